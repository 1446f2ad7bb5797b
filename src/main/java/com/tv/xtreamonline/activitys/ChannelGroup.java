package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

import model.GroupItem;

/**
 * A named group holding an untyped list of items that starts empty. The five-value constructor
 * also stores its values under the other names its callers read.
 */
public class ChannelGroup {
	
	public final ArrayList items;
	/** The item list again, under the name its callers use. */
	public final ArrayList channels, movies;
	public String name, title, code, release, tag, favoriteTag;
	public String id, categoryId, key;
	public boolean hidden, isHidden, checked, parentId, primaryFlag;
	public boolean locked, isLocked, selected, isPlaylist, type, secondaryFlag;
	public boolean pinned, isPinned, icon, tertiaryFlag;
	public boolean favorite, isFavorite, isAdult, expandable, highlighted, special;
	public ArrayList sources;
	public GroupItem groupValue;
	public final Category category = new Category();
	public final Group group = new Group();
	public final Info info = new Info();

	public ChannelGroup() {
		this.items = channels = movies = new ArrayList();
	}

	public ChannelGroup(String name2) {
		this();
		this.name = title = name2;
	}

	public ChannelGroup(String name2, String id, boolean hidden, boolean locked, boolean pinned) {
		this(name2);
		this.id = categoryId = key = id;
		this.hidden = isHidden = checked = parentId = primaryFlag = hidden;
		this.locked = isLocked = selected = isPlaylist = type = secondaryFlag = locked;
		this.pinned = isPinned = icon = tertiaryFlag = pinned;
	}

	/** The category a series group belongs to. */
	public static final class Category {
		public String name;
		public int id, index, position;
	}

	/** The server a series group comes from: its name and its position. */
	public static final class Group {
		public String infoType;
		public int infoState;
	}

	/** Where a series group is loaded from. */
	public static final class Info {
		public String sourceKey;
		public int sourceIndex;
	}
}
