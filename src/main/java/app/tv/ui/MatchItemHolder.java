/*
 * View holder for the non-zero ItemAdapter variant, with texts for date, time, names, league,
 * score and teams plus both logos. ItemAdapter.createHolder assigns every field right after
 * construction.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MatchItemHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView time;
    public TextView homeName;
    public TextView awayName;
    public TextView league;
    public TextView scoreText;
    public TextView teamsText;
    public ImageView homeLogo;
    public ImageView awayLogo;

    public MatchItemHolder(View view) {
        super(view);
    }
}
