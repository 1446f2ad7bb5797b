/*
 * Holds the child views of one stream row, text fields, icons and a progress bar, so they are
 * looked up once and reused.
 */
package adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class StreamItemHolder {
    public ImageView logoView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView durationView;
    public ImageView lockIcon;
    public ProgressBar progressBar;
    public ImageView hdIcon;
    public ImageView favoriteIcon;
}
