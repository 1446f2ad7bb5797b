/*
 * On device boot, reads the auto_start flag from the settingSPF preferences and, when it is set,
 * schedules an exact wake-up alarm that broadcasts CUSTOM_DELAYED_ACTION to DelayedActionReceiver,
 * which then opens the main menu.
 */
package com.tv.xtreamonline;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            SharedPreferences settingSPF = context.getSharedPreferences("settingSPF", Context.MODE_PRIVATE);
            // A missing key reads as false, so nothing is scheduled until auto_start has been
            // saved as true.
            if (settingSPF.getBoolean("auto_start",false)) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent1 = new Intent(context, DelayedActionReceiver.class);
                intent1.setAction("CUSTOM_DELAYED_ACTION");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, 201326592);
                // RTC_WAKEUP at the current time plus 10000 ms fires ten seconds later, and it
                // still fires while the device is idle.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000, pendingIntent);
            }
        }
    }
}
