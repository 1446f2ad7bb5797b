/*
 * View holder caching a title text and an icon image; both stay null until its creator assigns
 * them.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconItemHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;

    public IconItemHolder(View view) {
        super(view);
    }
}
