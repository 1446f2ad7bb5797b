/*
 * Handles the confirm button of a reminder dialog: a click closes the dialog and then asks the
 * activity to play the channel at the group and item indexes given when the listener was built.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.view.View;

/** A reminder's dialog button: closes the dialog and plays the reminded channel. */
public final class ConfirmEventClickListener implements View.OnClickListener {
    private final MenuMainActivity activity;
    private final Dialog dialog;
    private final int group, item;

    public ConfirmEventClickListener(MenuMainActivity activity, Dialog dialog, int group, int item) {
        this.activity = activity;
        this.dialog = dialog;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already gone when playChannel switches the picture.
        dialog.dismiss();
        activity.playChannel(group, item);
    }
}
