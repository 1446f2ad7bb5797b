/*
 * Runs one of two follow-ups to an alert, and the constructor used decides which. Mode 0, built
 * from the countdown timer, broadcasts GotoRecord, opens the menu activity and then dismisses the
 * dialog. Mode 1, built from the alarm receiver, reports the task as triggered to TaskManager and
 * broadcasts refresh. Both modes pass the same task fields through unchanged.
 */
package alarm;

import android.app.Dialog;
import android.content.Context;

import com.tv.xtreamonline.schedule.AlertActivity;
import com.tv.xtreamonline.schedule.TaskAlarmReceiver;

import com.tv.xtreamonline.schedule.TaskManager;

public final class AlertRunnable implements Runnable {
    /**
     * The AlertCountdownTimer in mode 0 or the TaskAlarmReceiver in mode 1; only mode 0 reads it,
     * to reach the activity.
     */
    public final Object target;
    /**
     * A Dialog in mode 0 and a Context in mode 1; run casts it according to mode, so the two must
     * match.
     */
    public final Object context;
    public final int alertId;
    public final String title;
    public final String subName;
    public final String taskType;
    public final String description;
    public final int groupId;
    public final String chid;
    public final long startTimestamp;
    public final long stopTimestamp;
    /**
     * Set only by the constructors, to 0 for the timer path and 1 for the receiver path; run
     * treats any non-zero value as the receiver path.
     */
    public final int mode;

    public AlertRunnable(AlertCountdownTimer timer, int id, String title, String subName, String taskType, String description, int groupId, String chid, long startTimestamp, long stopTimestamp, Dialog dialog) {
        this.mode = 0;
        this.target = timer;
        this.alertId = id;
        this.title = title;
        this.subName = subName;
        this.taskType = taskType;
        this.description = description;

        this.groupId = groupId;
        this.chid = chid;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.context = dialog;
    }

    public AlertRunnable(TaskAlarmReceiver receiver, Context context, int id, String title, String subName, String taskType, String description, int groupId, String chid, long startTimestamp, long stopTimestamp) {
        this.mode = 1;
        this.target = receiver;
        this.context = context;
        this.alertId = id;
        this.title = title;
        this.subName = subName;
        this.taskType = taskType;
        this.description = description;
        this.groupId = groupId;
        this.chid = chid;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
    }

    @Override
    public final void run() {
        Object context = this.context;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                int id = this.alertId;
                String title = this.title;
                String subName = this.subName;
                String taskType = this.taskType;
                String description = this.description;
                int groupId = this.groupId;
                String chid = this.chid;
                long startTimestamp = this.startTimestamp;
                long stopTimestamp = this.stopTimestamp;

                AlertCountdownTimer receiver = (AlertCountdownTimer) target;
                AlertActivity activity = receiver.activity;

                // A failure in the broadcast or launch is swallowed and skips the dismiss; a
                // failing dismiss is swallowed on its own, after the other steps have already run.
                try {
                    int defaultValue = AlertActivity.DEFAULT_VALUE;
                    AlertActivity.sendTaskBroadcast(activity, "GotoRecord", id, title, subName, taskType, description, groupId, chid, startTimestamp, stopTimestamp);

                    AlertActivity.launchMenuActivity(activity, id, title, subName, taskType, description, groupId, chid, startTimestamp, stopTimestamp);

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
                // handleTaskTriggered runs before the refresh broadcast, and neither call is
                // guarded, so an exception in the first stops the broadcast.
                TaskManager manager = TaskManager.getInstance(context_);
                manager.handleTaskTriggered(this.alertId);

                id = this.alertId;
                title = this.title;
                subName = this.subName;
                taskType = this.taskType;
                description = this.description;
                groupId = this.groupId;
                chid = this.chid;
                startTimestamp = this.startTimestamp;
                stopTimestamp = this.stopTimestamp;

                TaskAlarmReceiver.sendTestBroadcast(context_, "refresh", id, title, subName, taskType, description, groupId, chid, startTimestamp, stopTimestamp);

        }
    }
}
