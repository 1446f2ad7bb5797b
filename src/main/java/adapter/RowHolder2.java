/*
 * Caches a row's container, icon and title views for reuse.
 */
package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowHolder2 {
    public LinearLayout container;
    public ImageView icon;
    public TextView title;
}
