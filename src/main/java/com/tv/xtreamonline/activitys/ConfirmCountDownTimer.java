package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.Button;

/** A recording's dialog: counts ten seconds down on its button, then closes and selects the channel. */
public final class ConfirmCountDownTimer extends CountDownTimer {
    private final MenuMainActivity activity;
    private final Button button;
    private final Dialog dialog;
    private final int group, item;

    public ConfirmCountDownTimer(MenuMainActivity activity, Button button, Dialog dialog, int group, int item) {
        super(10000, 1000);
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onTick(long left) {
        button.setText(left / 1000 + " s");
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        activity.onItemSelected(group, item);
    }
}
