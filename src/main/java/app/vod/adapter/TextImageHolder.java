/*
 * Keeps title, subtitle and image views for TextCardAdapter cards in mode 0, which createHolder
 * assigns and sets in the condensed font.
 */
package app.vod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextImageHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;

    public TextImageHolder(View itemView) {
        super(itemView);
    }
}
