/*
 * Plain holder for one title view; it is not a RecyclerView holder.
 */
package app.vod.adapter;

import android.widget.TextView;

public final class TextHolder{
    public TextView titleView;
}
