package app.tv.ui;

import android.app.AlertDialog;

import com.tv.xtreamonline.gameday.main;

import com.tv.xtreamonline.gameday.view.DialogResultListener;

/**
 * The calendar's choice of a day: loads the matches of that date for the entry's sport.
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

    /** month counts from 0; the date goes to selectedLeague (the date the match pages read) and the sport's matches reload (122 soccer, 112 cricket). */
    @Override
    public void onDateSelected(int year, int month, int day) {
        activity.selectedLeague = String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        dialog.dismiss();
        activity.uiHandler.sendEmptyMessage("Football".equals(options.sport) ? 122 : 112);
    }
}
