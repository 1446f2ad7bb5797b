/*
 * Caches a tab row's icon, layout, subtitle and title views for reuse.
 */
package adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TabItemHolder {
    public ImageView icon;
    public RelativeLayout row;
    public TextView subtitle;
    public TextView title;
}
