/*
 * RecyclerView holder for ChannelAdapter's non-zero modes; createHolder assigns its three views
 * after construction.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

	public ImageView icon;
	public TextView title;
	public ImageView thumbnail;

	public GridViewHolder(View view) {
		super(view);
	}
}
