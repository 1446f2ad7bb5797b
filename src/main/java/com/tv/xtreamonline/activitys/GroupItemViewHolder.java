/*
 * Holds the title, subtitle, icon, action icon and progress bar views of one list row. The
 * constructor only passes the row view to RecyclerView.ViewHolder, so these fields start null and
 * are set by the code that creates the holder.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public ImageView actionIcon;
    public ProgressBar progressBar;

    public GroupItemViewHolder(View view) {
        super(view);
    }
}
