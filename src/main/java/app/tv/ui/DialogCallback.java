package app.tv.ui;

import android.app.AlertDialog;

import com.tv.xtreamonline.gameday.main;

import com.tv.xtreamonline.gameday.view.DialogResultListener;

/**
 * Holds the activity, dialog and entry for a dialog result callback.
 */
public final class DialogCallback implements DialogResultListener
{

    public final main activity;
    public final AlertDialog dialog;
    public final LeagueEntry options;

    public DialogCallback(main activity, AlertDialog dialog, LeagueEntry options) {
        this.activity = activity;
        this.dialog = dialog;
        this.options = options;
    }
}
