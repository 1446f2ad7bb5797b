/*
 * Writes the stored sport into the activity's selected item and then lets main.openLeague open the
 * clicked row of teamsList; the mode argument is not kept.
 */
package app.tv.ui;

import com.tv.xtreamonline.gameday.main;

/** Click on a team of the teams list: opens that team with sport as the selected item's sport. */
public final class TeamInfo implements OnItemClickListener {
    public final main activity;
    public final String sport;

    /** mode: the code only builds 7 (teams list). */
    public TeamInfo(main activity, int mode, String sport) {
        this.activity = activity;
        this.sport = sport;
    }

    @Override
    public void onItemClick(int position) {
        // selectedItem.context is the field that MainClickListener2 reads as a favourite's type,
        // and it is written before the open call.
        activity.selectedItem.context = sport;
        main.openLeague(position, activity, activity.teamsList);
    }
}
