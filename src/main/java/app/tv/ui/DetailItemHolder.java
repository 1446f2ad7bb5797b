/*
 * View holder with fields for a fixture row: date, time, both team names, league, both scores, an
 * extra text and a home logo. The constructor only stores the view, so every field stays null
 * until its creator assigns it.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailItemHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView time;
    public TextView homeName;
    public TextView awayName;
    public TextView league;
    public TextView homeScore;
    public TextView awayScore;
    public TextView extraInfo;
    public ImageView homeLogo;

    public DetailItemHolder(View view) {
        super(view);
    }
}
