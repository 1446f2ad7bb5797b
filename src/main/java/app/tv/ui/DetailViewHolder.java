/*
 * RecyclerView row holder whose title, subtitle and icon views stay null until code outside it
 * assigns them.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DetailViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView title;
    public TextView subtitle;
    public ImageView icon;

    public DetailViewHolder(View view) {
        super(view);
    }
}
