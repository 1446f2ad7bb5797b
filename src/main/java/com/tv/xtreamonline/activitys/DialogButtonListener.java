/*
 * Turns a click on a dialog button into one follow-up action in MenuMainActivity, chosen by the
 * mode fixed when the listener is built. Modes 0 to 3 close the dialog only when it is non-null
 * and then open the next screen. Mode 4 first clears the activity's loaded flag, then queues a
 * background job, and only then closes the dialog. The listener keeps no state of its own beyond
 * its three final fields, which it reads on every click.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;

import app.support.PriorityRunnable;

import app.support.PriorityTask;
import com.tv.xtreamonline.activitys.TaskExecutor;

// Generic button click listener for various dialog buttons.
// mode 0, 2: dismiss and show the timer panel
// mode 1, 3: dismiss and show the sort dialog
// mode 4: reload data in the background and dismiss
// other modes: dismiss & reset scroll offset
public final class DialogButtonListener implements View.OnClickListener {

    /**
     * Never changes after construction, so one instance always performs the same action on every
     * click.
     */
    public final int mode;
    public final MenuMainActivity activity;
    /**
     * Modes 0 to 3 allow this to be null because they check it; mode 4 and the default branch call
     * dismiss on it without a check.
     */
    public final AlertDialog dialog;

    public DialogButtonListener(MenuMainActivity act, AlertDialog alertDialog, int i) {
        this.mode = i;
        this.activity = act;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        MenuMainActivity act = this.activity;
        switch (this.mode) {
            case 0:
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                if (alertDialog != null) {
                    act.getClass();
                    alertDialog.dismiss();
                }
                act.showTimerPanel();
                return;
            case 1:
                TaskExecutor taskExecutor2 = MenuMainActivity.executor;
                if (alertDialog != null) {
                    act.getClass();
                    alertDialog.dismiss();
                }
                act.showSortDialog();
                return;
            case 2:
                TaskExecutor taskExecutor3 = MenuMainActivity.executor;
                if (alertDialog != null) {
                    act.getClass();
                    alertDialog.dismiss();
                }
                act.showTimerPanel();
                return;
            case 3:
                TaskExecutor taskExecutor4 = MenuMainActivity.executor;
                if (alertDialog != null) {
                    act.getClass();
                    alertDialog.dismiss();
                }
                act.showSortDialog();
                return;
            case 4:
                TaskExecutor taskExecutor5 = MenuMainActivity.executor;
                act.getClass();
                try {
                    // Cleared before the job is queued, so the flag already reads false by the
                    // time the job can start.
                    act.isDataLoaded = false;
                    PriorityRunnable.Priority priority = PriorityRunnable.Priority.HIGH;
                    // The queued work is wrapped in a PriorityTask tagged HIGH and handed to the
                    // activity's shared static executor.
                    MenuMainActivity.executor.execute(new PriorityTask(priority, new ActionRunnable(act, 9)));
                    // Reached only when execute returned normally; if queuing or dismiss throws,
                    // the catch swallows it and the dialog can stay open.
                    alertDialog.dismiss();
                    return;
                } catch (Exception e) {
                    // continue
                }
                return;
            default:
                // The offset is reset before dismiss, so it is already zero even if the dismiss
                // call fails.
                act.scrollOffset = 0;
                alertDialog.dismiss();
                return;
        }
    }
}
