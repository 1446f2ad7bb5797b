/*
 * Caches a day row's title and subtitle views for view recycling.
 */
package adapter;

import android.widget.TextView;

public final class DayHolder {
    public TextView titleView;
    public TextView subtitleView;
}
