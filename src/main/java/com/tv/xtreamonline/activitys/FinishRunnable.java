package com.tv.xtreamonline.activitys;

import android.app.Dialog;

/**
 * Dismisses the given dialog and then either starts recording the current
 * selection or switches to the captured group/item.
 */
public final class FinishRunnable implements Runnable {

    /**
     * outer supplies the activity whose state run() reads and changes.
     */
    public final MenuHolder outer;
    public final Dialog dialog;
    /** Group index captured at construction time. */
    public final int index;
    /** Item index captured at construction time. */
    public final int subIndex;

    public FinishRunnable(MenuHolder menuHolder, Dialog dialog, int i, int i2) {
        this.outer          = menuHolder;
        this.dialog         = dialog;
        this.index = i;
        this.subIndex = i2;
    }

    @Override
    public final void run() {
        MenuMainActivity activity = this.outer.activity;
        try {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss(); }
            // hasEpgInfo is set before the selection is compared, so it holds even when the action
            // below fails.
            activity.hasEpgInfo = true;
            int i = activity.selectedGroup;
            try {
                // If the captured group and item are already the current ones, recording starts;
                // otherwise that item is selected and an update is scheduled in 5000 ms.
                if (this.index == i && this.subIndex == activity.itemIndex) {
                    activity.startRecording();
                    return; }
                activity.onItemSelected(this.index, this.subIndex);
                activity.scheduleRefresh(5000L);
            }
            catch (Exception unused) { }
        }
        catch (Exception unused) { }
    }
}
