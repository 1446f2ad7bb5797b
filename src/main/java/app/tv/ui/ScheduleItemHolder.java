/*
 * View holder for ItemAdapter variant 0, with venue and status texts instead of score and teams.
 * ItemAdapter.createHolder assigns all nine fields after construction.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ScheduleItemHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView time;
    public TextView homeName;
    public TextView awayName;
    public TextView league;
    public TextView venue;
    public TextView status;
    public ImageView homeLogo;
    public ImageView awayLogo;

    public ScheduleItemHolder(View view) {
        super(view);
    }
}
