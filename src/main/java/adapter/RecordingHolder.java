/*
 * Caches the row layout, the three texts and the three event-type icons of one scheduled-entry
 * row; CategoryAdapter fills it when it inflates the row.
 */
package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RecordingHolder {
    public LinearLayout rowLayout;
    public TextView timeView;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView recordingIcon;
    public ImageView remindIcon;
    public ImageView watchlistIcon;
}
