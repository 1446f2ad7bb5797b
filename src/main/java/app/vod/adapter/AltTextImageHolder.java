/*
 * Keeps title, subtitle and image views for TextCardAdapter cards in modes other than 0, and
 * createHolder assigns them after construction.
 */
package app.vod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AltTextImageHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;

    public AltTextImageHolder(View itemView) {
        super(itemView);
    }
}
