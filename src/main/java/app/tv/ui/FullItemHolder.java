/*
 * View holder with the same fixture fields as the detail holder plus venue and status texts. The
 * constructor only stores the view, so each field stays null until a caller assigns it after
 * inflation.
 */
package app.tv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FullItemHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView time;
    public TextView homeName;
    public TextView awayName;
    public TextView league;
    public TextView homeScore;
    public TextView awayScore;
    public TextView venue;
    public TextView status;
    public TextView extraInfo;
    public ImageView homeLogo;

    public FullItemHolder(View view) {
        super(view);
    }
}
