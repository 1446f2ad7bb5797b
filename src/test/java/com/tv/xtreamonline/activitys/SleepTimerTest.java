/*
 * Checks the live sleep timer in the options dialog with Robolectric. A choice writes its length
 * in milliseconds to Xtv.lastUpdateTime and its deadline to Xtv.lastCheckTime. It keeps a
 * java.util.Timer in refreshTimer2. Off sets the length to zero and cancels that timer. The lock
 * itself is shown by running SleepTimerTask directly and reading the keyguard state.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.Context;
import android.widget.ListView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The live sleep timer (F8 / the live options button): a choice schedules the screen lock for its time; Off cancels it. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    @Test
    public void aChoiceLocksTheScreenAfterItsTimeAndOffCancelsIt() {
        MenuMainActivity a = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        a.showOptionsDialog();
        long before = System.currentTimeMillis();
        pick(1); // 10 minutes
        // Ten minutes is 10 × 60 × 1000 = 600000 ms.
        assertEquals(600000L, Xtv.lastUpdateTime);
        // The deadline falls between the time before the click plus 600000 ms and the time after
        // it plus 600000 ms.
        assertTrue(Xtv.lastCheckTime >= before + 600000L && Xtv.lastCheckTime <= System.currentTimeMillis() + 600000L);
        // A reference to the pending timer is kept, so that its cancellation can be checked after
        // Off.
        Timer pending = a.refreshTimer2;

        a.showOptionsDialog();
        pick(0); // Off
        assertEquals(0L, Xtv.lastUpdateTime);
        boolean cancelled = false;
        try {
            // Timer.schedule throws IllegalStateException once the timer is cancelled, so a throw
            // proves that Off cancelled it.
            pending.schedule(new TimerTask() { public void run() { } }, 1);
        } catch (IllegalStateException e) {
            cancelled = true; // the pending lock was cancelled with its timer
        }
        assertTrue(cancelled);

        // what the timer runs when the time is up: the device locks
        KeyguardManager keyguard = (KeyguardManager) a.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(keyguard.isKeyguardLocked());
        // Runs the timer's task at once instead of waiting ten minutes.
        new SleepTimerTask(a, 3).run();
        assertTrue(keyguard.isKeyguardLocked());
    }

    @Test
    public void theTwoHourChoicesLockTheScreenAfterTheirFullTime() {
        MenuMainActivity a = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        a.showOptionsDialog();
        long before = System.currentTimeMillis();
        pick(10); // 2 hours
        // Two hours is 2 × 3600 × 1000 = 7200000 ms.
        assertEquals(7200000L, Xtv.lastUpdateTime);
        assertTrue(Xtv.lastCheckTime >= before + 7200000L);

        a.showOptionsDialog();
        pick(12); // 2 hours 20
        // 2 h 20 min is 140 × 60000 = 8400000 ms, the full length and not a shorter one.
        assertEquals(8400000L, Xtv.lastUpdateTime);
    }

    /**
     * Clicks the given row of the list in the latest dialog, which is the options dialog opened
     * just before.
     */
    private static void pick(int position) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.dialogListView);
        list.performItemClick(null, position, position);
    }
}
