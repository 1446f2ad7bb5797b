package alarm;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.Button;

import com.tv.xtreamonline.schedule.AlertActivity;

/**
 * Counts down 60 seconds in 1 second ticks on the alert button, then acts as if the user chose to
 * record.
 */
public final class AlertCountdownTimer extends CountDownTimer {
    public final AlertActivity activity;
    public final Button button;
    public final int alertId;
    public final String title;
    public final String description;
    public final String triggerTime;
    public final String repeatType;
    public final int groupId;
    public final String channelName;
    public final long startTime;
    public final long endTime;
    public final Dialog dialog;

    public AlertCountdownTimer(AlertActivity activity, Button button, int id, String title, String description, String time, String recur, int reminder, String type, long chid, long start, Dialog dialog) {
        // 60000 ms total with a 1000 ms interval gives roughly 60 ticks.
        super(60000L, 1000L);
        this.activity = activity;
        this.button = button;
        this.alertId = id;
        this.title = title;
        this.description = description;
        this.triggerTime = time;
        this.repeatType = recur;
        this.groupId = reminder;
        this.channelName = type;
        this.startTime = chid;
        this.endTime = start;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        int id = this.alertId;
        String title = this.title;
        String description = this.description;
        String time = this.triggerTime;
        String recur = this.repeatType;

        int reminder = this.groupId;
        String type = this.channelName;
        long chid = this.startTime;
        long start = this.endTime;

        Dialog dialog = this.dialog;
        AlertRunnable runnable = new AlertRunnable(this, id, title, description, time, recur, reminder, type, chid, start, dialog);
        // onFinish may not be on the main thread, so dialog and activity work is posted to the UI
        // thread.
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void onTick(long tick) {
        // Integer division truncates, so 59999 ms shows as 59.
        long seconds = tick / 1000L;
        String text = this.activity.getString(2131755399) + "  ( " + seconds + " )";
        this.button.setText(text);
    }
}
