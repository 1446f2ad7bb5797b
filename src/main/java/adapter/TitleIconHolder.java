/*
 * Holds a row's icon and title views on top of BaseHolder, which receives the row view when
 * constructed.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.metro.BaseHolder;

// Title-icon holder
public final class TitleIconHolder extends BaseHolder
{
    public ImageView iconView;

    public TitleIconHolder(View itemView)
    {
        super(itemView);
    }

    public TextView titleView;
}
