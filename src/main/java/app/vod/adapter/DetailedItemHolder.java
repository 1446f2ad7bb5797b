/*
 * Keeps the views of an EpisodeAdapter row, and onCreateViewHolder assigns every field after
 * construction, with the season text in the episode view and the day in the day view.
 */
package app.vod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailedItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView seasonView;
    public TextView episodeView;
    public TextView subtitleView;
    public ImageView imageView;
    public ProgressBar progressBar;

    public DetailedItemHolder(View itemView) {
        super(itemView);
    }
}
