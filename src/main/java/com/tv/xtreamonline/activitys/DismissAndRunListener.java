/*
 * On click, dismisses the dialog if there is one, calls `handleMenuSelection(0)` on the menu
 * activity, then schedules a delayed action for the stored group and child IDs.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.view.View;

public final class DismissAndRunListener implements View.OnClickListener {
    public final int groupId;
    public final int childId;
    public final MenuMainActivity activity;
    public final Dialog dialog;

    public DismissAndRunListener(MenuMainActivity activity, Dialog dialog, int groupId, int childId) {
        this.activity = activity;
        this.dialog = dialog;
        this.groupId = groupId;
        this.childId = childId;
    }

    @Override
    public final void onClick(View v){
        final int groupId=this.groupId;
        final int childId=this.childId;

        final MenuMainActivity activity=this.activity;
        final Dialog dialog=this.dialog;

        // Exceptions are swallowed. A throw from `dismiss` or `handleMenuSelection` skips the
        // calls after it.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }

            activity.handleMenuSelection(0);
            activity.scheduleDelayed(groupId, childId);

        } catch (Exception unused) {
        }
    }
}
