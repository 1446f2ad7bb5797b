/*
 * Closes the main activity's open dialog, if any, then re-marks favourites in teamsList and
 * refreshes the favourites adapter; both modes do the same. The holder's target must be the main
 * activity.
 */
package app.tv.ui;

import com.tv.xtreamonline.gameday.main;

import app.support.DispatchHandler;

public final class DismissDialogTask implements Runnable {
    public final int mode;
    public final DispatchHandler holder;

    public DismissDialogTask(DispatchHandler holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            main activity = (main) this.holder.target;
            // dialog may be null when none has been shown, so it is checked before dismiss.
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
            // markFavorites is called before the adapter is notified, so the redraw reflects
            // whatever it changed.
            activity.markFavorites(activity.teamsList);
            activity.favoritesListAdapter.notifyDataSetChanged();
        } else {
            main activity = (main) this.holder.target;
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
            activity.markFavorites(activity.teamsList);
            activity.favoritesListAdapter.notifyDataSetChanged();
        }
    }
}
