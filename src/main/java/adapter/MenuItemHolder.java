/*
 * Caches a menu row's label and icon views for recycling.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MenuItemHolder {
    public TextView label;
    public ImageView icon;
}
