/*
 * Click listener whose action code is fixed at construction: code 0 toggles the player controller,
 * and other codes hide one of the player activity's dialogs. Codes 1 to 4 dismiss the info,
 * temporary, secondary and track dialogs, and any other code dismisses the subtitle dialog. Each
 * dialog field is read when the click happens, so a dialog assigned after the listener was created
 * is still the one dismissed. A null field makes the click do nothing.
 */
package app.vlc.menu;

import android.app.Dialog;
import android.view.View;

import com.tv.xtreamonline.vlc.VideControllerVLC;
import com.tv.xtreamonline.vlc.VlcMainActivity;

public final class VlcDialogDismissListener implements View.OnClickListener {
    public final int action;
    public final VlcMainActivity activity;

    public VlcDialogDismissListener(VlcMainActivity activity, int actionType) {
        this.action = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideControllerVLC controller = activity.controller;
                // An attached controller is detached; otherwise show is called with 5000.
                if (controller.attached) {
                    activity.controller.detach();
                } else {
                    activity.controller.show(5000);
                }
                return;
            case 2:
                if (activity.tempDialog != null) {
                    Dialog tempDialog = activity.tempDialog;
                    tempDialog.dismiss();
                    return;
                }
                return;
            case 3:
                if (activity.secondaryDialog != null) {
                    Dialog secondaryDialog = activity.secondaryDialog;
                    secondaryDialog.dismiss();
                    return;
                }
                return;
            case 4:
                if (activity.trackDialog != null) {
                    Dialog trackDialog = activity.trackDialog;
                    trackDialog.dismiss();
                    return;
                }
                return;
            case 1:
                if (activity.infoDialog != null) {
                    Dialog popupDialog = activity.infoDialog;
                    popupDialog.dismiss();
                    return;
                }
                return;
            default:
                if (activity.subtitleDialog != null) {
                    Dialog subtitleDialog = activity.subtitleDialog;
                    subtitleDialog.dismiss();
                }
        }
    }
}
