/*
 * Holds a server category's flags and items; items and channels are one list, and every category
 * gets its own empty group and source for callers to fill.
 */
package models;

import java.util.ArrayList;

/** A category of a server with its channels. */
public class Category {
    public String id, name, title;
    public boolean censored, locked, hidden, favorite;
    public String content;
    public int serverIndex;
    public final ArrayList items = new ArrayList();
    /** The item list again, under the name its callers use. */
    public final ArrayList channels = items;
    public final Group group = new Group();
    public final Source source = new Source();

    public Category(String id, String name, boolean censored, boolean locked, boolean hidden) {
        this.id = id;
        // title always starts as the name; content, favorite and serverIndex keep their defaults
        // until set.
        this.name = title = name;
        this.censored = censored;
        this.locked = locked;
        this.hidden = hidden;
    }

    /** The group and place a series category is listed under. */
    public static class Group {
        public String id;
        public int position;
    }

    /** The server a category comes from. */
    public static class Source {
        public String name;
        public int kind;
    }
}
