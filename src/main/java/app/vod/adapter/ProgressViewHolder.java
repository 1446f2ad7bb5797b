/*
 * Groups title, subtitle, progress bar, poster and favorite views on a BaseHolder. The constructor
 * only passes the row view up, so every field starts null.
 */
package app.vod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.metro.BaseHolder;

public final class ProgressViewHolder extends BaseHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ProgressBar progressBar;
    public ImageView posterView;
    public ImageView favoriteView;

    public ProgressViewHolder(View itemView) {
        super(itemView);
    }
}
