/*
 * Holds a RecyclerView row's view plus fields for its icon, title, subtitle, progress bar and
 * status icon, which stay null until a caller assigns them.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ProgressBar progressBar;
    public ImageView statusIcon;

    public TaskViewHolder(View view) {
        super(view);
    }
}
