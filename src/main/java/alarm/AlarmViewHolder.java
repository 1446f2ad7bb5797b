/*
 * Plain holder for one row's container layout, image view and text view, with no logic.
 */
package alarm;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AlarmViewHolder {
    public LinearLayout container;
    public ImageView imageView;
    public TextView textView;
}
