/*
 * Handles the Back key for the player's menu dialogs, and the mode given at construction fixes
 * which dialog is closed and which one is shown next. Each dialog is read from a field on the
 * activity and checked for null, so a missing dialog is skipped. Mode 0 chooses its target from
 * the intent extra isSeasonOrMovie, modes 1 and 2 both return to subtitleDialog, and any other
 * mode goes from subtitleDialog to secondaryDialog.
 */
package app.vlc.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tv.xtreamonline.vlc.VlcMainActivity;

// Back key in a player menu dialog: closes it and reopens the menu it came from.
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Selects the branch in onKey: 0, 1 and 2 each have their own branch, and every other value
     * takes the default branch.
     */
    public final int mode;
    public final VlcMainActivity activity;

    public BackKeyListener(VlcMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        VlcMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                String programName = VlcMainActivity.programName;
                activity.getClass();
                // Only the key-up of Back is handled, so the down event of the same press does
                // nothing and one press moves back exactly one step.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (activity.tempDialog != null) {
                        activity.tempDialog.dismiss();
                    }
                    // A missing extra counts as false, which shows the track dialog; when
                    // isSeasonOrMovie is true the server dialog is shown instead.
                    if (!activity.getIntent().getBooleanExtra("isSeasonOrMovie", false)) {
                        if (activity.trackDialog != null) {
                            activity.trackDialog.show();
                        }
                    } else if (activity.serverDialog != null) {
                        activity.serverDialog.show();
                    }
                }
                // Every mode returns false, so the event is not consumed and the dialog's own key
                // handling still runs after this listener.
                return false;
            case 1:
                String programName1 = VlcMainActivity.programName;
                activity.getClass();
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (activity.serverDialog != null) {
                        activity.serverDialog.dismiss();
                    }
                    if (activity.subtitleDialog != null) {
                        activity.subtitleDialog.show();
                    }
                }
                return false;
            case 2:
                String programName2 = VlcMainActivity.programName;
                activity.getClass();
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (activity.trackDialog != null) {
                        activity.trackDialog.dismiss();
                    }
                    if (activity.subtitleDialog != null) {
                        activity.subtitleDialog.show();
                    }
                }
                return false;
            default:
                String programName3 = VlcMainActivity.programName;
                activity.getClass();
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (activity.subtitleDialog != null) {
                        activity.subtitleDialog.dismiss();
                    }
                    if (activity.secondaryDialog != null) {
                        activity.secondaryDialog.show();
                    }
                }
                return false;
        }
    }
}
