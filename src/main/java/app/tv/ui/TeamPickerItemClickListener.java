/*
 * Handles a season pick: the chosen name becomes selectedSeason and is shown in seasonLabel. A
 * StandingsLoader for the given team and season then starts on a new thread, soccer for mode 0 and
 * cricket otherwise, and the dialog closes.
 */
package app.tv.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tv.xtreamonline.gameday.main;

public final class TeamPickerItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode; public final main activity; public final String[] names; public final LeagueEntry team; public final AlertDialog dialog;
    public TeamPickerItemClickListener(main a, String[] names, LeagueEntry team, AlertDialog dialog, int mode) {
        this.mode = mode;
        activity = a; this.names = names; this.team = team; this.dialog = dialog;
    }
    @Override public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) { Dialog dialog = this.dialog;
        main a = this.activity; String[] names = this.names; LeagueEntry team = this.team;
        switch (mode) {
            case 0:
                a.selectedSeason = names[position];
                TextView seasonLabel = a.seasonLabel;
                seasonLabel.setText(a.selectedSeason + "   ");
                // The season is read into a local before the thread starts, so the loader gets the
                // value from this click even if selectedSeason changes later. The loading then
                // runs off the UI thread that delivers item clicks.
                String selectedSeason = a.selectedSeason;
                try { (new Thread(new StandingsLoader(a, team, selectedSeason, 0))).start(); } catch (Exception ignored) {}
                // A failed thread start is swallowed and the dialog still closes; a null dialog is
                // skipped.
                if (dialog != null) dialog.dismiss();
                break;
            default:
                a.selectedSeason = names[position];
                seasonLabel = a.seasonLabel;
                seasonLabel.setText(a.selectedSeason + "   ");
                selectedSeason = a.selectedSeason;
                try { (new Thread(new StandingsLoader(a, team, selectedSeason, 1))).start(); } catch (Exception ignored) {}
                if (dialog != null) dialog.dismiss(); break;
        }

        }
}
