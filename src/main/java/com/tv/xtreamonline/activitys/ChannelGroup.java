package com.tv.xtreamonline.activitys;

import java.util.ArrayList;

/**
 * A named group holding an untyped list of items that starts empty.
 */
public final class ChannelGroup {
	
	public final ArrayList items;
	public final String name;

	public ChannelGroup(String name2) {
		this.name = name2;
		this.items = new ArrayList();
	}
}
