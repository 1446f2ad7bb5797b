/*
 * Closes a retry countdown's dialog and then switches playback to the group and item captured at
 * construction, through the activity held by the timer.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;

/**
 * What a finished retry countdown does on the UI thread: closes its dialog and switches playback
 * to the item it was counting down for.
 */
public final class PlaybackSwitchRunnable implements Runnable {
    public final RetryCountdownTimer timer;
    public final Dialog dialog;
    public final int group;
    public final int item;

    public PlaybackSwitchRunnable(RetryCountdownTimer timer, Dialog dialog, int group, int item) {
        this.timer = timer;
        this.dialog = dialog;
        this.group = group;
        this.item = item;
    }

    @Override
    public final void run() {
        // The dialog is dismissed first, then playback switches.
        dialog.dismiss();
        timer.activity.onItemSelected(group, item);
    }
}
