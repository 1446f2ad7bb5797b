/*
 * Plain pair of a title view and a subtitle view.
 */
package app.vod.adapter;

import android.widget.TextView;

public final class TextPairHolder{
    public TextView titleView;
    public TextView subtitleView;
}
