/*
 * Counts down 60 seconds in 1-second ticks, writing the remaining seconds into a retry button's
 * label, and when finished runs a PlaybackSwitchRunnable on the UI thread with this timer, the
 * dialog and both int arguments.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.Button;

import com.tv.xtreamonline.R;

public final class RetryCountdownTimer extends CountDownTimer {
    public final MenuMainActivity activity;
    public final Button button;
    public final Dialog dialog;
    public final int argOne;
    public final int argTwo;

    public RetryCountdownTimer(MenuMainActivity activity, Button button, Dialog dialog, int argOne, int argTwo) {
        super(60000L, 1000L);
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
        this.argOne = argOne;
        this.argTwo = argTwo;
    }

    @Override
    public final void onFinish() {
        PlaybackSwitchRunnable runnable = new PlaybackSwitchRunnable(this, dialog, argOne, argTwo);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long millisRemaining) {
        // For example, 42000 ms left shows the retry text followed by "  ( 42 )"; integer division
        // drops any partial second.
        String text = activity.getString(R.string.button_retry) +
                "  ( " + String.valueOf(millisRemaining / 1000) + " )";
        button.setText(text);
    }
}
