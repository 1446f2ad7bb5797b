/*
 * Handles keys on update and subtitle dialogs; the action code decides what the back key does. For
 * codes 0 and 2, back cancels the UpdateChecker and dismisses the dialog, and code 1 also closes
 * the app. Any other code treats owner as a settingSubtitle, refreshes its labels and dismisses.
 * Back is consumed only for codes 0 to 2. Other keys, and back in the subtitle case, return false
 * so the dialog keeps its own handling.
 */
package app.support;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.settingSubtitle;

public final class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;
    public final int action;
    /**
     * An UpdateChecker for codes 0 to 2 and a settingSubtitle for any other code; a mismatch
     * throws ClassCastException in onKey.
     */
    public final Object owner;

    public UpdateDialogKeyListener(Object owner, AlertDialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (action) {
            case 0:
                UpdateChecker updater0 = (UpdateChecker) owner;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    updater0.cancelled = true;

                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    // Returning true consumes back, so the dialog's own cancel handling does not
                    // run as well.
                    return true;
                } else {
                    updater0.getClass();
                }
                break;

            case 1:
                UpdateChecker updater1 = (UpdateChecker) owner;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    updater1.cancelled = true;
                    this.dialog.dismiss();
                    Xtv.closeApplication();
                    return true;
                } else {
                    updater1.getClass();
                }
                break;

            case 2:
                UpdateChecker updater2 = (UpdateChecker) owner;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    updater2.cancelled = true;

                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    return true;
                } else {
                    updater2.getClass();
                }
                break;

            default:
                settingSubtitle subtitle = (settingSubtitle) owner;

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // Labels are refreshed before the dismissal, and the method then returns
                    // false, so the dialog's default back handling still follows.
                    subtitle.refreshLabels();

                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                } else {
                    subtitle.getClass();
                }
                break;
        }

        return false;
    }
}
