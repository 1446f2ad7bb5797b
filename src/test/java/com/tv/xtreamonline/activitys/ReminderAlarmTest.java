/*
 * Checks a programme reminder from end to end on the main screen. scheduleAlarm stores the
 * reminder in the watch list and sets an alarm for the programme's start. Firing that alarm shows
 * a dialog whose Play button tunes the channel. Calling scheduleAlarm again with the same
 * arguments removes the entry and its alarm. until() and freshSingletons() are shared with
 * RecordAlarmTest and ScheduleDeleteTest.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.schedule.TaskDatabase;
import com.tv.xtreamonline.schedule.TaskManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** A reminder set on a programme from the main screen: stored, its alarm set for the start, shown there when it fires, its Play plays the channel; set again, removed. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    /**
     * Polls at most 200 times; each round sleeps 25 ms of real time for background threads and
     * moves the main looper on by 25 ms. It returns without failing if done never holds, so
     * callers assert afterwards.
     */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Stops the stub server after the test.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    /** The task database and TaskManager are process singletons: each test starts and ends with new ones for its own app. */
    @Before
    @After
    public void freshSingletons() throws Exception {
        // Sets each class's static field named instance to null by reflection; the next
        // getInstance makes a new one bound to the current test's app. A class without that field
        // makes getDeclaredField throw NoSuchFieldException.
        for (Class<?> c : new Class<?>[] {TaskManager.class, TaskDatabase.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void aReminderIsStoredItsAlarmFiresOnTheMainScreenItsPlayPlaysTheChannelAndSettingItAgainRemovesIt() throws Exception {
        LiveChannelTest live = new LiveChannelTest();
        MenuMainActivity a = live.loggedIn();
        // Ends on the last group titled News; if there is none, news stays -1 and get throws.
        int news = -1;
        for (int i = 0; i < MenuMainActivity.groupList.size(); i++)
            if ("News".equals(((ChannelGroup) MenuMainActivity.groupList.get(i)).title)) news = i;
        String chid = ((MediaItem) ((ChannelGroup) MenuMainActivity.groupList.get(news)).items.get(1)).id; // Stub News 24, as its guide row holds it
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getApplication().getSystemService(Context.ALARM_SERVICE));
        // start is in seconds, 120 s ahead; the last two arguments pass the same times in
        // milliseconds.
        long start = System.currentTimeMillis() / 1000 + 120;
        // As the EPG's reminder key does (setReminder, MenuChannelCallback): the channel, the programme, its times.
        a.scheduleAlarm("remind", "Stub News 24", "Evening News", news, chid, start, start + 1800, 1800, "Stub News 24", "The day's news", "", false, "remind", start * 1000, (start + 1800) * 1000);
        // Both the stored entry and the alarm come from background work, so the test waits for the
        // two together.
        until(() -> Xtv.watchlistItems.size() == 1 && alarms.peekNextScheduledAlarm() != null);
        assertEquals("Evening News", Xtv.watchlistItems.get(0).name);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // A reminder triggers at the start itself, whereas a recording triggers a minute earlier.
        assertEquals(start * 1000, alarm.triggerAtTime);

        alarms.fireAlarm(alarm); // as AlarmManager does at the programme's start
        // Idling delivers the alarm's broadcast to the main screen, which shows the reminder
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals("Evening News", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick(); // Play
        LiveChannelTest.run(500);
        // The played URL is the channel's live stream on the stub server's port.
        assertEquals("http://127.0.0.1:" + live.port + "/live/demo/demo123/102.ts", String.valueOf(a.currentUri));

        // The same call for a programme that is already stored toggles it off.
        a.scheduleAlarm("remind", "Stub News 24", "Evening News", news, chid, start, start + 1800, 1800, "Stub News 24", "The day's news", "", false, "remind", start * 1000, (start + 1800) * 1000);
        until(() -> Xtv.watchlistItems.isEmpty());
        assertTrue(Xtv.watchlistItems.isEmpty());
        // The alarm is cancelled together with the watch list entry.
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
