/*
 * Holds one ImageView and one TextView set by callers; it has no logic.
 */
package com.tv.xtreamonline.activitys;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 {
    public ImageView iconView;
    public TextView titleView;
}
