package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

/**
 * A named category holding an untyped list of items that starts empty.
 */
public final class ChannelCategory {
	/** One list under the names its callers use. */
	public final ArrayList items, entries, channels, programs;
	public final String name;
	/** The day the category stands for; the name it is made with. */
	public final String date;
	public String type;
	public boolean locked;

	public ChannelCategory(String name2) {
		this.name = date = name2;
		this.items = entries = channels = programs = new ArrayList();
	}
}
