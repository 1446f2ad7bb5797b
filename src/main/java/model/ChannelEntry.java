/*
 * Holds one channel entry under several alias fields; the constructor fills only name, uri, type,
 * the lock flags, the category name and the server index, and every other field stays at its
 * default until callers set it.
 */
package model;

import android.net.Uri;

import java.util.ArrayList;

/** A channel found by a search or listed for the player, with the category it was found in. */
public class ChannelEntry {
    public String name;
    public Uri uri;
    public String link;
    public int type;
    public boolean locked, isLocked, favorite;
    public String channelName, title, subtitle, iconUrl;
    public int serverPosition, badge;
    public ArrayList epgEvents, nodes;

    public ChannelEntry(String name, Uri uri, int type, String label, boolean locked, boolean flagged, int position,
                        String extras, boolean marked, String categoryName, int groupIndex, int entryIndex, int serverIndex) {
        this.name = name;
        this.uri = uri;
        this.type = type;
        // locked and isLocked get the same value; label, flagged, position, extras, marked and the
        // group and entry indexes are not kept.
        this.locked = isLocked = locked;
        // The category name, not the label, becomes both channelName and title.
        this.channelName = title = categoryName;
        this.serverPosition = serverIndex;
    }
}
