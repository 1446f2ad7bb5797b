/*
 * Groups public references to one row's three text views, four image views and a container layout.
 */
package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final   class RowHolder {
    public    TextView label;
    public    TextView subtitle;
    public   TextView detail;
    public ImageView icon, badge, marker,overlay;
    public LinearLayout container;

}
