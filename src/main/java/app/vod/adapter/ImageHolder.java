/*
 * Keeps the image view of an ImageCardAdapter card in mode 0, assigned after construction.
 */
package app.vod.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
