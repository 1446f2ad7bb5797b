/*
 * Caches the views of one channel row for ProgramListAdapter's mode 1, so a recycled row is
 * rebound without looking its views up again.
 */
package adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgramHolder2
{
    public TextView titleView;
    public TextView subtitleView;
    public ImageView posterView;
    public ImageView favoriteIcon;
    public TextView durationView;
    public ProgressBar progressBar;
    public ImageView hdIcon;
    public ImageView newIcon;
}
