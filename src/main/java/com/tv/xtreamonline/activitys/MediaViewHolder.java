/*
 * Caches the views of one media list row for RecyclerView reuse; the constructor only hands the
 * row view to the superclass, so every field stays null until it is assigned after construction.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView4;
    public TextView durationView;
    public ProgressBar progressBar;

    public MediaViewHolder(View itemView) {
        super(itemView);
    }
}
