/*
 * Click handler for a dialog choice that jumps to a group and item. It cancels the timer and
 * closes the dialog. It then starts recording if the target is already current, or otherwise
 * selects the target and schedules a refresh.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.Executor;

public final class DismissClickListener3 implements View.OnClickListener {
    public final int targetValue;
    public final int targetIndex;
    public final Dialog dialog;
    public final CountDownTimer timer;
    public final MenuMainActivity activity;

    public DismissClickListener3(MenuMainActivity activity, CountDownTimer timer1, Dialog dialog, int targetIndex, int targetValue) {
        this.activity = activity;
        this.timer = timer1;
        this.dialog = dialog;
        this.targetIndex = targetIndex;
        this.targetValue = targetValue;
    }

    @Override
    public final void onClick(View view) {
        CountDownTimer timer = this.timer;
        final Executor executor = MenuMainActivity.executor;
        MenuMainActivity activity = this.activity;
        activity.getClass();
        // All steps share one try block, so an exception ends the sequence silently. For example,
        // if handleMenuSelection throws, the timer keeps running and the dialog stays open.
        try {
            activity.handleMenuSelection(0);
            timer.cancel();
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            activity.hasEpgInfo = true;
            int selectedGroup = activity.selectedGroup;

            // Both targetIndex and targetValue must match the current group and item for the
            // recording path to run.
            if (targetIndex == selectedGroup && this.targetValue == activity.itemIndex) {
                activity.startRecording();
            } else {
                activity.onItemSelected(this.targetIndex, this.targetValue);
                activity.scheduleRefresh(4000L);
            }
        } catch (Exception e) {
        }
    }
}
