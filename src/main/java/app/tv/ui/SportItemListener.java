/*
 * Handles clicks and focus on a second list of the main activity. In mode 0, a click copies the
 * league entry's name, logo and sport into selectedItem and loads that league; other modes show a
 * match group's results labelled Football. Focus updates selectedItem and lockBottomList, then
 * schedules a DelayedLoadTask of mode 1 after 800 ms, replacing any pending one.
 */
package app.tv.ui;

import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;
import java.util.Timer;

public final class SportItemListener implements OnItemClickListener, IndexListener, OnItemSelectListener {
    public final main activity;
    public final ArrayList items;
    public final int mode;

    public SportItemListener(int mode, main activity, ArrayList items) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        main activity = this.activity;

        if (this.mode == 0) {
            int initialMode = main.initialMode;

            activity.getClass();

            try {
                // inLeagueView is cleared before this load, whereas the delayed focus load sets it
                // to true.
                activity.inLeagueView = false;
                String name = ((LeagueEntry) this.items.get(position)).name;
                String logo = ((LeagueEntry) this.items.get(position)).logo;
                String sport = ((LeagueEntry) this.items.get(position)).sport;
                activity.selectedItem.executor = logo;
                activity.selectedItem.loader = name;
                activity.selectedItem.context = sport;
                activity.loadLeagueAsync(position, name, this.items);
            } catch (Exception ignored) {
            }
        } else {
            // Items in this mode must be MatchGroup entries, or the cast throws, since this branch
            // has no try.
            activity.showResults(((MatchGroup) this.items.get(position)).items, ((MatchGroup) this.items.get(position)).label, "Football");
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Same last-row rule as the category list: only the final row sets lockBottomList.
        if (position == this.items.size() - 1) {
            this.activity.lockBottomList = true;
        } else {
            this.activity.lockBottomList = false;
        }

        try {
            this.activity.selectedItem.executor = ((LeagueEntry) this.items.get(position)).logo;
            this.activity.selectedItem.loader = ((LeagueEntry) this.items.get(position)).name;
            this.activity.selectedItem.context = ((LeagueEntry) this.items.get(position)).sport;

            // Cancelling the old Timer discards its unrun task, so only a row that keeps focus for
            // 800 ms is loaded, here through the team load of DelayedLoadTask mode 1.
            if (this.activity.refreshTimer != null) {
                this.activity.refreshTimer.cancel();
            }

            this.activity.refreshTimer = new Timer();
            this.activity.refreshTimer.schedule(new DelayedLoadTask(this.activity, position, this.items, 1), 800L);
        } catch (Exception ignored) {
        }
    }
}
