/*
 * RecyclerView holder with slots for five text views, two image views and a container layout. The
 * constructor only passes the row view to the superclass, so every field stays null until
 * something assigns it.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView infoText;
    public TextView statusText;
    public TextView detailText;
    public ImageView iconImage;
    public ImageView thumbImage;
    public LinearLayout container;

    public ItemViewHolder4(View view) {
        super(view);
    }
}
