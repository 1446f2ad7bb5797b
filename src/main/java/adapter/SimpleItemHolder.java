/*
 * Pairs an icon view with a title view for one list row.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class SimpleItemHolder {
    public ImageView icon;
    public TextView title;
}
