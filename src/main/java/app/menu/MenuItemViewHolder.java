/*
 * Holds the four child views of one menu row so MenuItemAdapter can refill a recycled row without
 * searching for them again.
 */
package app.menu;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MenuItemViewHolder
{

    public LinearLayout badgeLayout;
    public TextView badgeText;
    public ImageView icon;
    public TextView title;
}
