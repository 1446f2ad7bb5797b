/*
 * Restores alarms after a reboot: when the boot-completed broadcast arrives, the task manager
 * reschedules every stored task.
 */
package com.tv.xtreamonline.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Sets the stored tasks' alarms again after the device starts. */
public class BootReceiver extends BroadcastReceiver {
    public static final int initialCode = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            TaskManager.getInstance(context).rescheduleAllTasks();
        }
    }
}
