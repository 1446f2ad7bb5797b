package alarm;

import android.app.Dialog;
import android.content.Context;

import com.tv.xtreamonline.schedule.AlertActivity;
import com.tv.xtreamonline.schedule.TaskAlarmReceiver;

import com.tv.xtreamonline.schedule.TaskManager;

/**
 * Deferred work shared by two callers: mode 0 runs the countdown's timeout on the UI thread, mode
 * 1 runs the alarm receiver's follow-up work.
 */
public final class AlertRunnable implements Runnable {
    public final Object target;
    public final Object context;
    public final int alertId;
    public final String title;
    public final String description;
    public final String triggerTime;
    public final String repeatType;
    public final int groupId;
    public final String channelName;
    public final long startTime;
    public final long endTime;
    public final int mode;

    /**
     * Timeout form: the last argument is the dialog to dismiss, stored in context and cast back in
     * run.
     */
    public AlertRunnable(AlertCountdownTimer alarmReceiver, int id, String title, String description, String time, String configureList, int groupId, String channelName, long startTime, long intent, Dialog extras) {
        this.mode = 0;
        this.target = alarmReceiver;
        this.alertId = id;
        this.title = title;
        this.description = description;
        this.triggerTime = time;
        this.repeatType = configureList;

        this.groupId = groupId;
        this.channelName = channelName;
        this.startTime = startTime;
        this.endTime = intent;
        this.context = extras;
    }

    /**
     * Receiver form: context must be a Context, because run casts it to one for mode 1.
     */
    public AlertRunnable(TaskAlarmReceiver receiver, Context intent, int id, String title, String description, String time, String onAlarm, int interval, String pattern, long war, long context) {
        this.mode = 1;
        this.target = receiver;
        this.context = intent;
        this.alertId = id;
        this.title = title;
        this.description = description;
        this.triggerTime = time;
        this.repeatType = onAlarm;
        this.groupId = interval;
        this.channelName = pattern;
        this.startTime = war;
        this.endTime = context;
    }

    @Override
    public final void run() {
        Object context = this.context;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                int id = this.alertId;
                String name = this.title;
                String desc = this.description;
                String schedule = this.triggerTime;
                String pattern = this.repeatType;
                int interval = this.groupId;
                String onAlarm = this.channelName;
                long trigger = this.startTime;
                long repeatTime = this.endTime;

                AlertCountdownTimer receiver = (AlertCountdownTimer) target;
                AlertActivity activity = receiver.activity;

                // Broadcast and launch happen before the dismiss, so a dismiss failure cannot
                // block them; both failures end the run silently.
                try {
                    int defaultValue = AlertActivity.DEFAULT_VALUE;
                    AlertActivity.sendTaskBroadcast(activity, "GotoRecord", id, name, desc, schedule, pattern, interval, onAlarm, trigger, repeatTime);

                    AlertActivity.launchMenuActivity(activity, id, name, desc, schedule, pattern, interval, onAlarm, trigger, repeatTime);

                    try {
                        Dialog dialog = (Dialog) context;
                        dialog.dismiss();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            default:
                int initialCode = TaskAlarmReceiver.initialCode;

                Context context_ = (Context) context;
                TaskManager manager = TaskManager.getInstance(context_);
                // The database task is started on its own thread and not awaited, so the "refresh"
                // broadcast below can arrive before it completes.
                manager.handleTaskTriggered(this.alertId);

                id = this.alertId;
                name = this.title;
                desc = this.description;
                schedule = this.triggerTime;
                pattern = this.repeatType;
                interval = this.groupId;
                onAlarm = this.channelName;
                trigger = this.startTime;
                repeatTime = this.endTime;

                TaskAlarmReceiver.sendTestBroadcast(context_, "refresh", id, name, desc, schedule, pattern, interval, onAlarm, trigger, repeatTime);

        }
    }
}
