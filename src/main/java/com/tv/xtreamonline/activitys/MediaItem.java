/*
 * Describes one list entry, a live channel or a VOD title, as plain public fields. Many fields are
 * aliases that hold the same value, so different adapters and screens can read the name they
 * expect. The first constructor takes the channel form. The second takes a VOD title's full value
 * set, routes part of it through the first, and then sets the stream link, ids and playback state.
 * Fields that neither constructor sets keep Java defaults until callers write them.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;

import java.util.ArrayList;

/** A channel or title of a list, with its stream, its artwork and its state flags. */
public class MediaItem {
    public String name, title, channelName, channelId, id, streamId, epgId, number;
    public Uri uri, streamUri;
    public String url;
    public String logo, cover, iconUrl, logoUrl;
    public String group, groupTitle, category, label, extras, info;
    public String description, tags, ageRating;
    public String rating, certification, year, added, releaseDate, plot, overview, backdropUrl, tmdbId;
    public int type, pageSize, serverIndex, timeOffset, position, duration, groupId, favorite, replayFlag, hasBackdrop, progress;
    public long startPosition;
    public boolean locked, playing, isFavorite, checked, selected, requested, hidden, flagged, catchup, marked, watched;
    /** The channel row's marks (adapter.MenuListAdapter): a badge, a marker, and overlay 1; none is shown while unset. */
    public boolean hasBadge, hasMarker;
    public int overlayType;
    /**
     * Two separate empty lists, unlike EpgNode's children and items, which share one object.
     */
    public final ArrayList events = new ArrayList(), programs = new ArrayList();
    /** The channel's programmes once loaded; null until then. */
    public ArrayList epgList;

    public MediaItem(String name, String logo, String group, String epgId, String number, String url, int type,
                     String info, boolean checked, String rating, String year, String plot, String cover, String added) {
        // Chained assignments copy one value into each alias; changing one alias later does not
        // change the others.
        this.name = channelName = name;
        this.logo = iconUrl = logoUrl = logo;
        this.group = groupTitle = group;
        this.epgId = epgId;
        this.number = title = category = number; // the number the channel shows, read as title and category where numbering is on
        this.url = url;
        // type is mirrored into pageSize.
        this.type = pageSize = type;
        this.info = description = info;
        this.checked = checked;
        this.rating = rating;
        this.year = year;
        this.plot = overview = plot;
        this.cover = cover;
        this.added = releaseDate = added;
    }

    /** A title of a VOD list, made from the values a ChannelItem takes. */
    public MediaItem(String serverName, int serverPosition, String name, Uri uri, String protocol, String extension,
                     String screenshotUri, String other, String move_id, String cmd, String[] series, int series_num,
                     String season_id, String episode_id, boolean is_season, String tmpLinkType, String ratingImdb,
                     String imdbId, String dateAdded, String lastModified, String director, String actors,
                     String duration, String description, String genre, String youtubeTrailer, String tmdb,
                     String backdropPath, boolean isFav, boolean isLocked, int num, int streamId, int categoryId,
                     String streamType, String containerExtension, boolean isProgramMoveOrSeason,
                     String programSeasonNumber, String programEpisodeNumber, int programStartWindow,
                     long programStartPosition, int programProgress, String age, String pg) {
        // The VOD form passes name; screenshotUri as logo and cover; serverName as group; empty
        // epgId and number, so title and category are empty; cmd as url; type 0; description as
        // info and plot; ratingImdb as rating; and dateAdded as year and added.
        this(name, screenshotUri, serverName, "", "", cmd, 0, description, false, ratingImdb, dateAdded, description,
                screenshotUri, dateAdded);
        // serverPosition is stored as both serverIndex and timeOffset.
        this.serverIndex = timeOffset = serverPosition;
        this.uri = streamUri = uri;
        this.id = move_id;
        this.backdropUrl = backdropPath;
        this.tmdbId = tmdb;
        this.isFavorite = isFav;
        // isLocked sets both locked and playing.
        this.locked = playing = isLocked;
        // The numeric id becomes text, e.g. 1234 gives "1234", which is the form ListLoadTask
        // compares with currentStreamId.
        this.streamId = String.valueOf(streamId);
        this.startPosition = programStartPosition;
        this.progress = programProgress;
        this.certification = pg;
        this.ageRating = age;
    }

    /** The channel's guide slots (EpgEvent) once built; null until then. */
    public ArrayList epgNodes;
}
