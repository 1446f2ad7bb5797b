/*
 * Plain mutable record for one channel, filled once through the constructor and then read or
 * changed through its public fields. The constructor sets the core fields only. Everything
 * declared under the existing comment keeps Java defaults until assigned directly.
 */
package com.tv.xtreamonline.commonClass;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Channel {
    public String name;
    public String number;
    public Uri uri;
    public int useTmpLink;
    public String logoUri;
    public String chid;
    public String epgChannelId;
    public boolean isLockedTv;
    public boolean isFav;
    public int mark_archive;
    /**
     * The constructor stores the given list reference itself, so later changes to the caller's
     * list show up here, and a null argument stays null.
     */
    public List<EpgData> epgdata;
    public List<EpgData> shortEpgdata;
    public boolean isAddLocked;
    public int serverPortalPosition;
    /** The names the channel lists read. */
    public String id, channelId, streamId, title, subtitle, iconUrl, logo, epgId, categoryId, url;
    public boolean locked, favorite, isFavorite, checked, isHd, hasBadge, hasMarker;
    public int badge, overlayType, mediaType;
    /**
     * A raw ArrayList, so its elements have no checked type and readers must cast them.
     */
    public ArrayList programs;
    public Object epgCache;

    public Channel(String name, String number, Uri uri, int useTmpLink, String logoUri, String chid,
                   String epgChannelId, boolean isLockedTv, boolean isFav, int mark_archive,
                   List<EpgData> epgdata, List<EpgData> shortEpgdata, boolean isAddLocked,int serverPortalPosition) {
        this.name = name;
        this.number = number;
        this.uri = uri;
        this.useTmpLink = useTmpLink;
        this.logoUri = logoUri;
        this.chid = chid;
        this.epgChannelId = epgChannelId;
        this.isLockedTv = isLockedTv;
        this.isFav = isFav;
        this.mark_archive = mark_archive;
        this.epgdata = epgdata;
        this.shortEpgdata = shortEpgdata;
        this.isAddLocked = isAddLocked;
        this.serverPortalPosition = serverPortalPosition;
    }
}
