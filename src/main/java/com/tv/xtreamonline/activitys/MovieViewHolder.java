/*
 * Holds the views that MovieAdapter looks up once in onCreateViewHolder, so binding can set the
 * texts, card image and selection icon without searching the layout again.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView studioView;
    public TextView descriptionView;
    public ImageView cardImageView;
    public ImageView selectIcon;

    public MovieViewHolder(View itemView) {
        super(itemView);
    }
}
