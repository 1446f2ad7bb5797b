/*
 * Counts down one minute on the alert, rewriting a button's label every second with the seconds
 * left. If the minute runs out without the timer being cancelled, it hands all alert fields to a
 * mode 0 AlertRunnable on the activity's UI thread, which performs the same GotoRecord steps as
 * choosing that option by hand.
 */
package alarm;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.Button;

import com.tv.xtreamonline.schedule.AlertActivity;

public final class AlertCountdownTimer extends CountDownTimer {
    public final AlertActivity activity;
    public final Button button;
    public final int alertId;
    public final String title;
    public final String subName;
    public final String taskType;
    public final String description;
    public final int groupId;
    public final String chid;
    public final long startTime;
    public final long endTime;
    public final Dialog dialog;

    public AlertCountdownTimer(AlertActivity activity, Button button, int id, String title, String subName, String taskType, String description, int groupId, String chid, long start, long stop, Dialog dialog) {
        // 60000 ms in total with a 1000 ms interval, so onTick fires about once a second and
        // onFinish after one minute.
        super(60000L, 1000L);
        this.activity = activity;
        this.button = button;
        this.alertId = id;
        this.title = title;
        this.subName = subName;
        this.taskType = taskType;
        this.description = description;
        this.groupId = groupId;
        this.chid = chid;
        this.startTime = start;
        this.endTime = stop;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        int id = this.alertId;
        String title = this.title;
        String subName = this.subName;
        String taskType = this.taskType;
        String description = this.description;

        int groupId = this.groupId;
        String chid = this.chid;
        long start = this.startTime;
        long stop = this.endTime;

        Dialog dialog = this.dialog;
        AlertRunnable runnable = new AlertRunnable(this, id, title, subName, taskType, description, groupId, chid, start, stop, dialog);
        // Posted to the UI thread because the runnable dismisses the dialog and starts an
        // activity.
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long tick) {
        // Integer division truncates, so a tick of 59400 ms shows 59.
        long seconds = tick / 1000L;
        String text = this.activity.getString(2131755399) + "  ( " + seconds + " )";
        this.button.setText(text);
    }
}
