/*
 * Row holder for mode 0 MatchListAdapter rows; createHolder fills its title and logo views.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView titleView;

    public ImageView logoView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
