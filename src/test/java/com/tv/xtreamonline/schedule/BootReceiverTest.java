/*
 * Stores one active reminder Task in TaskDatabase off the main thread and sends
 * ACTION_BOOT_COMPLETED to the app's own package. It then waits for AlarmManager to hold an alarm
 * at the task's trigger time whose PendingIntent carries the task's row id in task_id. Singletons
 * are reset through ReminderAlarmTest.freshSingletons both before and after each test.
 */
package com.tv.xtreamonline.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** After the device starts, the stored reminders get their alarms again. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    @Before
    @After
    public void freshSingletons() throws Exception {
        new com.tv.xtreamonline.activitys.ReminderAlarmTest().freshSingletons();
    }

    @Test
    public void bootSetsTheStoredTasksAlarmsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // auto_start is set to false in settingSPF before the broadcast, so boot handling is
        // tested with that option off.
        app.getSharedPreferences("settingSPF", Context.MODE_PRIVATE).edit().putBoolean("auto_start", false).commit();
        // 600,000 ms puts the trigger ten minutes ahead, so it is still in the future when the
        // alarm is set.
        long start = System.currentTimeMillis() + 600000;
        // The insert runs on its own executor thread, and get() waits for the row id. The cast
        // narrows Room's long id to the int compared with task_id below.
        int id = Executors.newSingleThreadExecutor().submit(() -> {
            Task t = new Task();
            t.setTitle("Stub News");
            t.setEventType("remind");
            t.setAlarmType(5);
            t.setTriggerTime(start);
            t.setNextTriggerTime(start);
            t.setActive(true);
            return (int) TaskDatabase.getInstance(app).taskDao().insert(t);
        }).get();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Polls up to 200 rounds of 25 ms (about 5 s), idling the main looper each time so the
        // receiver's posted work can run.
        for (int n = 0; n < 200 && alarms.peekNextScheduledAlarm() == null; n++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(start, alarms.peekNextScheduledAlarm().triggerAtTime);
        // The -1 default makes a missing task_id fail the comparison with the inserted id.
        assertEquals(id, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("task_id", -1));
    }
}
