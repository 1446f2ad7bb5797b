/*
 * Keeps the image view of an ImageCardAdapter card in any mode other than 0.
 */
package app.vod.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** @noinspection ALL*/
public final class ImageOnlyHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageOnlyHolder(View itemView) {
        super(itemView);
    }
}
