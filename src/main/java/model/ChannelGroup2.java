/*
 * Groups one season's episodes under a name that also serves as its id.
 */
package model;

import java.util.ArrayList;

/** The episodes of one series season, keyed by the series id. */
public class ChannelGroup2 {
    public final String name;
    public final String id;
    /** One list under both names. */
    public final ArrayList<Episode> episodes = new ArrayList<>(), items = episodes;

    public ChannelGroup2(String name) {
        // id always equals name, so a lookup by either matches.
        this.name = id = name;
    }
}
