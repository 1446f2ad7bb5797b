/*
 * Carries no logic: the eight public view references stay null until the inflating code assigns
 * them, and binding then reads them directly.
 */
package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View holder for one MultiModeAdapter option row (mode 0); fields are set directly after inflation.
 */
public final class GroupItemHolder {
    public TextView nameView;
    public TextView detailView;
    public TextView statusView;
    public TextView countView;
    public TextView valueView;
    public ImageView iconView;
    public ImageView badgeView;
    public LinearLayout layout;
}
