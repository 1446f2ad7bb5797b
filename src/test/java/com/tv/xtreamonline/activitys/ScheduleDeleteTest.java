/*
 * Checks that a recording set on a programme shows up on the schedule page and that its Delete
 * button removes it. It schedules the recording with scheduleAlarm and opens the schedule page
 * through the side menu's listener. It deletes the first entry of the first day. It then checks
 * the alarm, the page's list and the stored task table, which is read on a worker thread.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import alarm.AlarmEntry;
import app.support.DispatchItemClickListener;
import app.support.MenuEntry;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.schedule.TaskDatabase;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The schedule page lists a recording set on a programme; its Delete removes the stored entry and cancels its alarm. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDeleteTest {
    @Before
    @After
    public void fresh() throws Exception {
        // Fresh task singletons before and after each test, through ReminderAlarmTest.
        new ReminderAlarmTest().freshSingletons();
    }

    @Test
    public void deletingAScheduleEntryCancelsItsAlarm() throws Exception {
        // No login is needed: scheduling and the schedule page work on the main screen alone.
        MenuMainActivity a = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        // Start is 600 s ahead; the trigger passed below is one minute before it, as for a
        // recording.
        long start = System.currentTimeMillis() / 1000 + 600;
        a.scheduleAlarm("recording", "Stub News", "Evening News", 0, "news.stub", start, start + 1800, 1800, "Stub News", "The day's news", "", false, "recording", start * 1000 - 60000, (start + 1800) * 1000);
        ReminderAlarmTest.until(() -> Xtv.watchlistItems.size() == 1 && alarms.peekNextScheduledAlarm() != null);

        // The side menu's Schedule row opens the schedule page on its recordings tab.
        List<MenuEntry> menu = new ArrayList<>();
        menu.add(new MenuEntry("Schedule", "Schedule", 0, 0));
        new DispatchItemClickListener(a.adapter, 3, menu).onItemClick(null, null, 0, 0);
        // The first cached item is the first day's adapter, and its tasks are the entries for that
        // day.
        ScheduledTaskAdapter day = (ScheduledTaskAdapter) MenuMainActivity.cachedItems.get(0);
        AlarmEntry entry = (AlarmEntry) day.tasks.get(0);
        assertEquals("Evening News", entry.name);

        new MenuActionClickListener(a, entry, new AlertDialog.Builder(a).create(), 0).onClick(null); // the entry's Delete button
        // The alarm and the page's list change at once, before the click returns.
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(day.tasks.isEmpty());
        // The stored row goes away in the background, so the test polls until the count reaches
        // zero.
        ReminderAlarmTest.until(() -> stored(a) == 0);
        assertEquals(0, stored(a));
    }

    /** The task table's row count, read off the main thread as Room wants. */
    static int stored(Context c) {
        // Holds -1 until the worker writes the count; if the query throws, the thread dies and -1
        // is returned.
        int[] n = {-1};
        Thread t = new Thread(() -> n[0] = TaskDatabase.getInstance(c).taskDao().getAllTasksSync().size());
        t.start();
        try {
            // join waits for the worker, so n[0] is read only after it wrote.
            t.join();
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, since the helper declares no checked exception.
            throw new RuntimeException(e);
        }
        return n[0];
    }
}
