/*
 * Holds one category's id, name, flags and item list. Each constructor argument is copied into
 * several field names so that readers using any of those names see the same value. The item list
 * is the superclass's list, aliased again under three more names, so a change made through any of
 * them shows in all. Details and Group start with default values for each instance.
 */
package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

/**
 * A category (or server tab) with its items. The constructor's five values are also stored under
 * the other names its callers read: the id, the name and three flags. It is the ChannelGroup that the
 * code casts the same list entries to (groupList): the name, id, flags and the one item list are shared.
 */
public class CategoryItem extends ChannelGroup {
    public String id, categoryId, groupId, categoryName;
    public String name, groupName, title, source, tag, type;
    public boolean selected, enabled, icon;
    public boolean locked, pinned, isPinned, position;
    public boolean expanded, grouped, isHidden;
    public boolean checked, marked, isSpecial, parental, visible, useJson;
    public String prefix, iconName;
    /** The category filter; only stored here. */
    public Object filter;
    /**
     * Field initialisers run after super(...) returns, so this takes whatever list ChannelGroup
     * holds at that point; if super.items is replaced later, this field and the aliases below
     * still point at the old list.
     */
    public ArrayList items = super.items;
    /** The item list again, under the names its callers use. */
    public final ArrayList channels = items, entries = items, subItems = items;
    public final Details details = new Details();
    public final Group group = new Group();

    public CategoryItem(String id, String name, boolean selected, boolean locked, boolean expanded) {
        // The locked flag fills two of ChannelGroup's constructor parameters.
        super(name, id, expanded, locked, locked);
        // Each chain stores one value under every name. For example, id "12" makes id, categoryId,
        // groupId and categoryName all "12", so categoryName holds the id, not the name.
        this.id = categoryId = groupId = categoryName = id;
        this.name = groupName = title = source = tag = type = name;
        this.selected = enabled = icon = selected;
        this.locked = pinned = isPinned = position = locked;
        this.expanded = grouped = isHidden = expanded;
        // A favourite group is made as (its name, "isFav"): type and tag say "isFav", it shows and is found under its name.
        if ("isFav".equals(name)) this.name = title = groupName = source = super.name = super.title = id;
    }

    /** The EPG source of a category. */
    public static class Details {
        public int type, position;
        public String sourceId;
        public String[] names, ids, channels, extras, fields, providers;
    }

    /** The kind of content a server tab holds. */
    public static class Group {
        public int kind;
    }
}
