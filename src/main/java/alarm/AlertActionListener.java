/*
 * Click handler with two behaviours chosen by mode, both using task fields captured at
 * construction and passed through unchanged. Each click first cancels the countdown and dismisses
 * the dialog, then sends a task broadcast. Mode 0 sends GotoRecord and opens the menu activity;
 * any other mode sends RecordCancel and finishes the activity.
 */
package alarm;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.tv.xtreamonline.schedule.AlertActivity;

public final class AlertActionListener implements View.OnClickListener {
    /**
     * 0 selects the GotoRecord path, any other value the RecordCancel path.
     */
    public final int mode;
    public final AlertActivity activity;
    /**
     * Cancelled first on either click, so it stops ticking and its finish callback does not run
     * after the user has chosen.
     */
    public final CountDownTimer timer;
    public final Dialog dialog;
    public final int alertId;
    public final String title;
    public final String subName;
    public final String taskType;
    public final String description;
    public final int groupId;
    public final String chid;
    public final long startTime;
    public final long endTime;

    public AlertActionListener(AlertActivity activity,
                               CountDownTimer countDownTimer,
                               Dialog dialog,
                               int id,
                               String title,
                               String subName,
                               String taskType,
                               String description,
                               int groupId,
                               String chid,
                               long startTime,
                               long endTime, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.timer = countDownTimer;
        this.dialog = dialog;
        this.alertId = id;
        this.title = title;
        this.subName = subName;
        this.taskType = taskType;
        this.description = description;
        this.groupId = groupId;
        this.chid = chid;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void onClick(View view) {
        Dialog alertDialog = this.dialog;
        CountDownTimer countDownTimer = this.timer;
        switch (this.mode) {
            case 0:
                int id = this.alertId;
                String title = this.title;
                String subName = this.subName;
                String taskType = this.taskType;
                String description = this.description;

                int groupId = this.groupId;
                String chid = this.chid;
                long start = this.startTime;
                long stop = this.endTime;

                int defaultValue = AlertActivity.DEFAULT_VALUE;
                AlertActivity activity = this.activity;

                // Every exception is swallowed, so a failure at one step silently skips the steps
                // after it; e.g. if dismiss throws, no broadcast is sent and no activity opens.
                try {
                    countDownTimer.cancel();
                    alertDialog.dismiss();
                    // The broadcast goes out before the menu activity is launched, both with
                    // identical task fields.
                    AlertActivity.sendTaskBroadcast(activity, "GotoRecord", id, title, subName, taskType, description, groupId, chid, start, stop);
                    AlertActivity.launchMenuActivity(activity, id, title, subName, taskType, description, groupId, chid, start, stop);
                } catch (Exception ignored) {

                }
                return;
            default:
                id = this.alertId;
                title = this.title;
                subName = this.subName;
                taskType = this.taskType;
                description = this.description;

                groupId = this.groupId;
                chid = this.chid;
                start = this.startTime;
                stop = this.endTime;

                defaultValue = AlertActivity.DEFAULT_VALUE;
                Activity activity1 = this.activity;
                try {
                    countDownTimer.cancel();
                    alertDialog.dismiss();
                    // RecordCancel is broadcast and the activity then finishes, without opening
                    // any other screen.
                    AlertActivity.sendTaskBroadcast(activity1, "RecordCancel", id, title, subName, taskType, description, groupId, chid, start, stop);
                    activity1.finish();
                } catch (Exception ignored) {

                }
        }
    }
}
