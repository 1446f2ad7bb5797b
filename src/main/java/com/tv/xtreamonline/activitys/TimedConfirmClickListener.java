/*
 * Keeps a countdown dialog's activity, timer, dialog and group and item numbers, and on click
 * hands them all, with the clicked view, to a new DismissClickListener3.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

/** The countdown dialog's button: stops the countdown and records at once, as DismissClickListener3 does. */
public final class TimedConfirmClickListener implements View.OnClickListener {
    private final MenuMainActivity activity;
    private final CountDownTimer timer;
    private final Dialog dialog;
    private final int group, item;

    public TimedConfirmClickListener(MenuMainActivity activity, CountDownTimer timer, Dialog dialog, int group, int item) {
        this.activity = activity;
        this.timer = timer;
        this.dialog = dialog;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A fresh DismissClickListener3 is built from the stored values on every click, so this
        // button behaves exactly as that listener does.
        new DismissClickListener3(activity, timer, dialog, group, item).onClick(v);
    }
}
