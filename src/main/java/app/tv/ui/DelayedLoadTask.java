/*
 * Runs one delayed load for a focused list row. Mode 0 loads the league at position and any other
 * mode loads the team, each with the entry's name and the whole list.
 */
package app.tv.ui;

import com.tv.xtreamonline.gameday.main;

import java.util.ArrayList;
import java.util.TimerTask;

import app.support.DispatchRunnable;

public final class DelayedLoadTask extends TimerTask {
    public final int position;
    public final ArrayList items;
    /**
     * Always true; the activity is marked as in the league view as soon as the load starts.
     */
    public final boolean refresh = true;
    public final main activity;
    public final int mode;

    public DelayedLoadTask(main activity, int position, ArrayList items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            // run executes on the Timer's background thread, so the UI step goes through
            // runOnUiThread while the async load is started from here.
            this.activity.runOnUiThread(new DispatchRunnable(this, 1));
            this.activity.inLeagueView = refresh;
            this.activity.loadLeagueAsync(this.position, ((LeagueEntry) this.items.get(this.position)).name, this.items);
        } else {
            this.activity.runOnUiThread(new DispatchRunnable(this, 2));
            this.activity.inLeagueView = refresh;
            this.activity.loadTeamAsync(this.position, ((LeagueEntry) this.items.get(this.position)).name, this.items);
        }
    }
}
