/*
 * Caches the three views of one reorder row so that a recycled row skips the view lookups.
 */
package com.tv.xtreamonline.activitys;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
	public TextView title;
	public ImageView icon;
	public ImageView badge;
}
