/*
 * Robolectric tests of boot handling. boot() stores the auto_start preference, allows exact
 * alarms, sends BOOT_COMPLETED to this package, idles the main looper and returns the alarm
 * manager's shadow for inspection. With auto start on, firing the scheduled alarm's PendingIntent
 * must open MenuMainActivity; with it off, there must be neither an alarm nor a started activity.
 */
package com.tv.xtreamonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tv.xtreamonline.activitys.MenuMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager boot(boolean autoStart) {
        // commit() writes synchronously, so the preference is in place before the broadcast is
        // delivered.
        app.getSharedPreferences("settingSPF", Context.MODE_PRIVATE).edit().putBoolean("auto_start", autoStart).commit();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void bootWithAutoStartSetsTheAlarmWhoseFiringStartsTheMainMenu() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = boot(true).getNextScheduledAlarm();
        // Sending the operation directly plays the role of the alarm going off, and idling then
        // delivers the resulting start.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootWithAutoStartOffDoesNothing() {
        assertNull(boot(false).getNextScheduledAlarm());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
