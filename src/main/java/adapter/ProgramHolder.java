/*
 * Caches the text, time and icon views of one program row, so a recycled row skips view lookups.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProgramHolder {
    public TextView titleView;

    public TextView subtitleView;

    public TextView timeView;

    public ImageView thumbnailView;

    public ImageView recordingIcon;

    public ImageView remindIcon;

    public ImageView watchlistIcon;
}
