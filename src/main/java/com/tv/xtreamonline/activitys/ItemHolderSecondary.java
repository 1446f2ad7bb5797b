/*
 * Holds a title view and two image views for one list row.
 */
package com.tv.xtreamonline.activitys;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolderSecondary {
	public TextView titleView;
	public ImageView leftIcon;
	public ImageView rightIcon;
}
