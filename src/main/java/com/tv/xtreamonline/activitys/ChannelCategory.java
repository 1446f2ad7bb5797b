package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

/**
 * A named category holding an untyped list of items that starts empty.
 */
public final class ChannelCategory {
	public final ArrayList items;
	public final String name;

	public ChannelCategory(String name2) {
		this.name = name2;
		this.items = new ArrayList();
	}
}
