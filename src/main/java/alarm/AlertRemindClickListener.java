/*
 * Takes every detail of the reminder at construction, so the click never reads the dialog back. A
 * click closes the dialog, broadcasts GoToLive with those same values, and then opens the menu
 * activity with them, in that order.
 */
package alarm;

import android.app.Dialog;
import android.view.View;

import com.tv.xtreamonline.schedule.AlertActivity;

/** The reminder dialog's button: tells the main screen to go to the channel and opens it. */
public final class AlertRemindClickListener implements View.OnClickListener {
    private final AlertActivity activity;
    private final Dialog dialog;
    private final int id, groupId;
    private final String title, subName, type, description, chid;
    private final long start, stop;

    public AlertRemindClickListener(AlertActivity activity, Dialog dialog, int id, String title, String subName, String type,
                                    String description, int groupId, String chid, long start, long stop) {
        this.activity = activity;
        this.dialog = dialog;
        this.id = id;
        this.title = title;
        this.subName = subName;
        this.type = type;
        this.description = description;
        this.groupId = groupId;
        this.chid = chid;
        this.start = start;
        this.stop = stop;
    }

    @Override
    public void onClick(View view) {
        // An exception from any step is swallowed, and the steps after it are skipped without any
        // error shown.
        try {
            dialog.dismiss();
            // The broadcast goes out before the launch, so a screen that is already running gets
            // the channel change even if starting the activity fails.
            AlertActivity.sendTaskBroadcast(activity, "GoToLive", id, title, subName, type, description, groupId, chid, start, stop);
            AlertActivity.launchMenuActivity(activity, id, title, subName, type, description, groupId, chid, start, stop);
        } catch (Exception ignored) {
        }
    }
}
