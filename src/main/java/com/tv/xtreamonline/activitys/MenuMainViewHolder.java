package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one menu card (MenuMainAdapter); the adapter assigns the fields after
 * construction.
 */
public final class MenuMainViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public ImageView statusIcon;
    public ProgressBar progressBar;

    public MenuMainViewHolder(View view) {
        super(view);
    }
}
