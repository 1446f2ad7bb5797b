/*
 * Sends the app's alarm-trigger broadcast with a reminder's extras, idles the main looper, and
 * reads the next activity the application started. A start 10 s in the past starts AlertActivity,
 * whose dialog badge shows task_sub_name. A start 181 s in the past, one second beyond three
 * minutes, starts nothing.
 */
package com.tv.xtreamonline.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An alarm that fires with no screen of the app in front starts the alert screen; one more than three minutes late is dropped. */
@RunWith(RobolectricTestRunner.class)
public class TaskAlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * start_timestamp is in seconds (currentTimeMillis / 1000) minus the lateness, and the stop
     * time is 1,800 s (30 minutes) later. For example, lateSeconds 181 sets the start 181 s ago.
     */
    private Intent fire(long lateSeconds) {
        long start = System.currentTimeMillis() / 1000 - lateSeconds;
        app.sendBroadcast(new Intent("com.tv.xtreamonline.ACTION_ALARM_TRIGGER").setPackage(app.getPackageName())
                .putExtra("task_id", 7).putExtra("task_type", "remind").putExtra("task_title", "Stub News")
                .putExtra("task_sub_name", "Evening News").putExtra("alarm_type", 5)
                .putExtra("start_timestamp", start).putExtra("stop_timestamp", start + 1800));
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when the receiver started nothing, which the final assertion relies
        // on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anAlarmInTheBackgroundStartsTheAlertScreenAndALateOneIsDropped() {
        Intent alert = fire(10);
        assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
        Robolectric.buildActivity(AlertActivity.class, alert).setup();
        assertEquals("Evening News", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.badge_text)).getText().toString());
        assertNull(fire(181));
    }
}
