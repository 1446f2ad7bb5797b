/*
 * RecyclerView holder for ChannelAdapter's mode 0 rows; its three views stay null until
 * createHolder assigns them.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

	public ImageView icon;
	public TextView title;
	public ImageView thumbnail;

	public ItemViewHolder2(View view) {
		super(view);
	}
}
