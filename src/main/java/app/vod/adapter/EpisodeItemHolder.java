/*
 * Keeps the views of an EpisodeListAdapter row; titleView comes from the view with id season and
 * is shown only at the selected position.
 */
package app.vod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpisodeItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView episodeView;
    public ImageView posterView;

    public EpisodeItemHolder(View itemView) {
        super(itemView);
    }
}
