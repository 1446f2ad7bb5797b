/*
 * Dismisses the given AlertDialog when the Back key is released, whatever the mode. The listener
 * always returns false, so the dialog's own key handling still runs.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener2
        implements DialogInterface.OnKeyListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogKeyListener2(AlertDialog dialog, int mode) {

        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:

                // Action 1 is ACTION_UP and key code 4 is KEYCODE_BACK, so only the release of
                // Back acts and the press passes through.
                if (keyEvent.getAction() == 1) {

                    if (keyCode == 4 && dialog != null) {
                        dialog.dismiss();
                    }
                }

                return false;

            case 1:
                if (keyEvent.getAction() == 1) {
                    if (keyCode == 4 && dialog != null) {
                        dialog.dismiss();
                    }

                }

                return false;
            default:

                if (keyEvent.getAction() == 1 && keyCode == 4) {
                    dialog.dismiss();
                }
                return false;
        }
    }
}
