/*
 * Runs a ten-second confirmation for a dialog. Once started, each one-second tick writes the
 * seconds left onto the dialog's button. When the count ends, it hands the activity, dialog, group
 * and item to FinishRunnable and runs it straight away.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.Button;

/** A recording's dialog: counts ten seconds down on its button, then does what FinishRunnable does (records the channel). */
public final class ConfirmCountDownTimer extends CountDownTimer {
    private final MenuMainActivity activity;
    private final Button button;
    private final Dialog dialog;
    private final int group, item;

    public ConfirmCountDownTimer(MenuMainActivity activity, Button button, Dialog dialog, int group, int item) {
        // The count lasts 10000 ms with a tick every 1000 ms; nothing here starts it, so the
        // caller must call start(), as with any CountDownTimer.
        super(10000, 1000);
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onTick(long left) {
        // Integer division truncates, so 9400 ms left shows "9 s".
        button.setText(left / 1000 + " s");
    }

    @Override
    public void onFinish() {
        // closes the dialog, then records the channel (at once if it is the one playing, else after switching)
        new FinishRunnable(new MenuHolder(activity), dialog, group, item).run();
    }
}
