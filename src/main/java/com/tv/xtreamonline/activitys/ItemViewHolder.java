/*
 * Plain holder pairing one indicator ImageView with one title TextView.
 */
package com.tv.xtreamonline.activitys;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView indicator;
    public TextView title;
}
