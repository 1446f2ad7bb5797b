/*
 * Caches the single text view of a row; CountdownAdapter uses it.
 */
package adapter;

import android.widget.TextView;

public final class SingleTextHolder {
    public TextView titleView;
}
