/*
 * Applies a pending enable or disable of a server group when a confirmation dialog button is
 * clicked, then closes the dialog and posts message 1 to the activity's UI handler.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ContentSourcesActivity activity;
    public final int groupId;
    public final boolean enabled;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(ContentSourcesActivity activity, int groupId, boolean enabled, AlertDialog dialog) {
        this.activity = activity;
        this.groupId = groupId;
        this.enabled = enabled;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = ContentSourcesActivity.DEFAULT_MODE;
        try {
            activity.setServerEnabled(groupId, enabled);
        } catch (Exception ex) {
            // If the change throws, the dialog stays open and no message is posted to the handler.
            return;
        }
        try {
            dialog.dismiss();
            activity.uiHandler.sendEmptyMessage(1);
        } catch (Exception ex) {
        }
    }
}
