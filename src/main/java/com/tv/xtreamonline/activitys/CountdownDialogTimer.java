/*
 * Counts down ten seconds in one-second ticks, writes the remaining whole seconds into a label,
 * and dismisses the dialog when time runs out; nothing happens until the caller calls start().
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountdownDialogTimer extends CountDownTimer {
    public final TextView label;
    public final Dialog dialog;

   public CountdownDialogTimer(TextView label, Dialog dialog) {
        super(10000, 1000);
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        dialog.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9500 ms remaining shows as "9 s".
        label.setText( (millisUntilFinished / 1000) + " s");
    }
}
