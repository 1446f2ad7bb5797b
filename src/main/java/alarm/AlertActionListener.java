package alarm;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.tv.xtreamonline.schedule.AlertActivity;

/**
 * Click handler for the two buttons of the alert dialog; mode 0 goes to recording, any other mode
 * cancels it.
 */
public final class AlertActionListener implements View.OnClickListener {
    public final int mode;
    public final AlertActivity activity;
    public final CountDownTimer timer;
    public final Dialog dialog;
    public final int alertId;
    public final String title;
    public final String description;
    public final String triggerTime;
    public final String repeatType;
    public final int groupId;
    public final String channelName;
    public final long startTime;
    public final long endTime;

    public AlertActionListener(AlertActivity activity,
                               CountDownTimer countDownTimer,
                               Dialog dialog,
                               int id,
                               String title,
                               String description,
                               String triggerTime,
                               String repeatType,
                               int groupId,
                               String channelName,
                               long startTime,
                               long endTime, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.timer = countDownTimer;
        this.dialog = dialog;
        this.alertId = id;
        this.title = title;
        this.description = description;
        this.triggerTime = triggerTime;
        this.repeatType = repeatType;
        this.groupId = groupId;
        this.channelName = channelName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void onClick(View view) {
        Dialog alertDialog = this.dialog;
        CountDownTimer countDownTimer = this.timer;
        // Both branches stop the countdown before dismissing the dialog, so onFinish cannot later
        // fire and repeat the "GotoRecord" action after the user has already chosen.
        switch (this.mode) {
            case 0:
                int id = this.alertId;
                String title = this.title;
                String description = this.description;
                String time = this.triggerTime;
                String recur = this.repeatType;

                int reminder = this.groupId;
                String type = this.channelName;
                // The values are passed on in the same positional order they were received, so
                // swapping constructor arguments silently swaps broadcast extras.
                long chid = this.startTime;
                long start = this.endTime;

                int defaultValue = AlertActivity.DEFAULT_VALUE;
                AlertActivity activity = this.activity;

                // Any exception from the cancel, dismiss, broadcast or launch is swallowed, so a
                // failure part way through leaves the later steps unrun without notice.
                try {
                    countDownTimer.cancel();
                    alertDialog.dismiss();
                    AlertActivity.sendTaskBroadcast(activity, "GotoRecord", id, title, description, time, recur, reminder, type, chid, start);
                    AlertActivity.launchMenuActivity(activity, id, title, description, time, recur, reminder, type, chid, start);
                } catch (Exception ignored) {

                }
                return;
            default:
                id = this.alertId;
                String name = this.title;
                String desc = this.description;
                String schedule = this.triggerTime;
                String pattern = this.repeatType;

                int interval = this.groupId;
                String onAlarm = this.channelName;
                long trigger = this.startTime;
                long repeatTime = this.endTime;

                defaultValue = AlertActivity.DEFAULT_VALUE;
                Activity activity1 = this.activity;
                try {
                    countDownTimer.cancel();
                    alertDialog.dismiss();
                    AlertActivity.sendTaskBroadcast(activity1, "RecordCancel", id, name, desc, schedule, pattern, interval, onAlarm, trigger, repeatTime);
                    // Only the cancel path finishes the activity; the record path leaves that to
                    // the menu activity launch.
                    activity1.finish();
                } catch (Exception ignored) {

                }
        }
    }
}
