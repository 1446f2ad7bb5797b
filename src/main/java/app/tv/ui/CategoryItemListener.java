/*
 * Handles clicks and focus changes on one list of the main activity; mode decides what a click
 * does. Mode 0 shows a match group's results labelled Cricket. Mode 1 flips a league entry's
 * favourite flag and saves a copy of it. Any other mode opens the league at the clicked position.
 * Focus records the highlighted entry on the activity and schedules a delayed load of it.
 */
package app.tv.ui;

import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;
import java.util.Timer;

import app.support.DispatchRunnable;

public final class CategoryItemListener implements IndexListener, OnItemClickListener, OnItemSelectListener {
    public final main activity;
    public final ArrayList items;
    public final int mode;

    public CategoryItemListener(int mode, main activity, ArrayList items) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        if (this.mode == 0) {
            ArrayList itemsList = ((MatchGroup) this.items.get(position)).items;
            String titleText = ((MatchGroup) this.items.get(position)).label;
            this.activity.showResults(itemsList, titleText, "Cricket");
        } else if (this.mode == 1) {
            boolean isFavorite = ((LeagueEntry) this.items.get(position)).favorite;

            // The flag is flipped in place before the copy is built, so the saved entry carries
            // the new value.
            if (isFavorite) {
                ((LeagueEntry) this.items.get(position)).favorite = false;
            } else {
                ((LeagueEntry) this.items.get(position)).favorite = true;
            }

            DispatchRunnable notifyDataSetChangedRunnable = new DispatchRunnable(this, 3);
            this.activity.runOnUiThread(notifyDataSetChangedRunnable);
            String title = "" + (String) this.activity.selectedItem.executor;
            // The saved entry is built from activity.selectedItem, which onItemSelected fills from
            // the focused row: loader holds the name, executor the logo and context the sport.
            LeagueEntry newLeagueItem = new LeagueEntry((String) this.activity.selectedItem.loader, "isLeague", title, "", (String) this.activity.selectedItem.context, ((LeagueEntry) this.items.get(position)).favorite);

            main.toggleFavorite(this.activity, this.activity.favoriteLeagues, newLeagueItem);
            this.activity.uiHandler.sendEmptyMessage(118);
        } else {
            main.openLeague(position, this.activity, this.items);
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Focus on the last row sets lockBottomList; any other row clears it.
        if (position == this.items.size() - 1) {
            this.activity.lockBottomList = true;
        } else {
            this.activity.lockBottomList = false;
        }

        // Any exception, such as an item that is not a LeagueEntry, is swallowed; if it happens
        // before the cancel, the earlier timer keeps running.
        try {
            this.activity.selectedItem.executor = ((LeagueEntry) this.items.get(position)).logo;
            this.activity.selectedItem.loader = ((LeagueEntry) this.items.get(position)).name;
            this.activity.selectedItem.context = ((LeagueEntry) this.items.get(position)).sport;

            // Cancelling the old Timer discards its pending task, so moving through rows quickly
            // loads only a row that keeps focus for 800 ms.
            if (this.activity.refreshTimer != null) {
                this.activity.refreshTimer.cancel();
            }

            this.activity.refreshTimer = new Timer();
            this.activity.refreshTimer.schedule(new DelayedLoadTask(this.activity, position, this.items, 0), 800L);
        } catch (Exception ignored) {
        }
    }
}
