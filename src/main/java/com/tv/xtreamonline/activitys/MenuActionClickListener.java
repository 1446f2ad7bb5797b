/*
 * Handles the two buttons of a dialog about a scheduled AlarmEntry in the main menu activity.
 * Action 0 removes the entry and closes the dialog. Any other action re-registers the entry with
 * the activity: it removes the entry, adds it back with trigger times in milliseconds and sets
 * scheduleMode. One-time entries (repeatType 0) are re-added only if they start in a later minute,
 * and weekly ones (5) always are.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;

import alarm.AlarmEntry;
import com.tv.xtreamonline.activitys.TaskExecutor;
import log.TimeUtils;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int action;
    public final MenuMainActivity activity;
    public final AlarmEntry item;
    public final AlertDialog dialog;

    public MenuActionClickListener(MenuMainActivity activity, AlarmEntry item, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                activity.removeFavoriteChannel(item);
                dialog.dismiss();
                break;
            default:
                taskExecutor = MenuMainActivity.executor;
                long start = item.startTimestamp;
                long end = item.endTime;
                // Start and end are in seconds, since they are multiplied by 1000 below, so the
                // duration is in seconds as well; for example, start 1000 and end 4600 give 3600.
                int duration = (int) (end - start);
                // Recordings are started one minute early
                int leadTimeMs;
                if (item.eventType.equals("recording")) {
                    leadTimeMs = 60000;
                } else {
                    leadTimeMs = 0;
                }
                int repeatMode = item.repeatType;
                if (repeatMode == 0) {
                    // The comparison is done in whole minutes, so an entry starting in the current
                    // minute counts as already started; only a message is shown and the dialog
                    // stays open.
                    if (start / 60L <= TimeUtils.currentTimeSeconds() / 60L) {
                        activity.showMessage(activity.getString(2131755263), activity.getString(2131755768));
                    } else {
                        activity.removeFavoriteChannel(item);
                        String type = item.eventType;
                        // Trigger time example: with start 1000, a recording fires at 1000000 -
                        // 60000 = 940000 ms and any other type fires at 1000000 ms.
                        activity.addTaskToManager(type, item.channelName, item.name, item.groupId, item.chid, start, end,
                                duration, item.title, item.description, item.soundUri, item.vibrate, type, item.repeatType,
                                item.repeatDays, start * 1000L - leadTimeMs, end * 1000L);
                        activity.scheduleMode = 1;
                        dialog.dismiss();
                    }
                } else if (repeatMode == 5) {
                    activity.removeFavoriteChannel(item);
                    String type = item.eventType;
                    activity.addTaskToManager(type, item.channelName, item.name, item.groupId, item.chid, start, end,
                            duration, item.title, item.description, item.soundUri, item.vibrate, type, item.repeatType,
                            item.repeatDays, start * 1000L - leadTimeMs, end * 1000L);
                    activity.scheduleMode = 2;
                    dialog.dismiss();
                }
                break;
        }
    }
}
