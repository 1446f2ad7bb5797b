/*
 * Holds no behaviour: every field starts null, and whatever code inflates the row must assign all
 * seven before the row is bound.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of an EPG list row (MenuAdapter view type 1), cached in the view tag for recycling:
 * the title, start time and description, the recording and reminder icons, the play badge and
 * the selection marker.
 */
public final class EpgItemHolder {
    public TextView title;
    public TextView time;
    public TextView description;
    public ImageView icon;
    public ImageView overlay;
    public ImageView badge;
    public ImageView marker;
}
