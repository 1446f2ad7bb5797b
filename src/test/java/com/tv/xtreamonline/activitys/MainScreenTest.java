/*
 * Covers the main screen's side menu. With no source saved, starting MenuMainActivity fires
 * startupWizard and finishes, yet MENU still shows the side menu, whose Settings row starts
 * SettingMainActivity. After a login, a recording and a reminder are scheduled, and the menu's
 * Schedule row opens the schedule dialog, whose visible texts are checked. Menu rows are looked up
 * by title in Xtv.recentItems, so the checks do not rest on the rows' order.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import app.support.MenuEntry;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's main screen: a first run gives way to the source wizard; MENU shows the side menu, whose rows open their screens (Schedule: the schedule). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aFirstRunOpensTheWizardAndTheMenuOpensSettings() {
        MenuMainActivity a = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later check sees
        // only activities started after this one.
        assertEquals(startupWizard.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing()); // the wizard takes its place: the login it leads to starts the one main screen
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // The side menu lives in a.adapter; MENU must have made it visible before its list is
        // used.
        assertTrue(a.adapter.isVisible());
        ListView menu = a.adapter.getListView();
        int settings = -1;
        // settings stays -1 if no entry has the title Settings.
        for (int i = 0; i < Xtv.recentItems.size(); i++)
            if ("Settings".equals(((MenuEntry) Xtv.recentItems.get(i)).title)) settings = i;
        menu.performItemClick(null, settings, settings);
        assertEquals(SettingMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The row shows its translated label (Schedule); the click goes by the entry's key (Schedule) and opens the schedule:
     *  its tabs' words and counts, the recording's row shown with its channel, the close button's word. */
    @Test
    public void theMenusScheduleRowOpensTheSchedule() throws Exception {
        new ReminderAlarmTest().freshSingletons(); // this app's task database
        MenuMainActivity a = new LiveChannelTest().loggedIn(); // the first run's menu has no Schedule
        // Ten minutes ahead, in seconds. The calls take start and end in seconds and the last two
        // times in milliseconds; the recording's first time, start * 1000 - 60000, is one minute
        // before the programme.
        long start = System.currentTimeMillis() / 1000 + 600; // as the guide's MEDIA_RECORD and F9 set them
        a.scheduleAlarm("recording", "Stub News", "Evening News", 0, "news.stub", start, start + 1800, 1800, "Stub News", "The day's news", "", false, "recording", start * 1000 - 60000, (start + 1800) * 1000);
        a.scheduleAlarm("remind", "Stub News 24", "Late News", 0, "news24.stub", start, start + 1800, 1800, "Stub News 24", "The day's news", "", false, "remind", start * 1000, (start + 1800) * 1000);
        // Waits until both entries are in Xtv.watchlistItems, so the schedule opened next lists
        // them.
        ReminderAlarmTest.until(() -> Xtv.watchlistItems.size() == 2);
        LiveGuideTest.key(a, KeyEvent.KEYCODE_MENU);
        int schedule = -1;
        for (int i = 0; i < Xtv.recentItems.size(); i++)
            if ("Schedule".equals(((MenuEntry) Xtv.recentItems.get(i)).title)) schedule = i;
        a.adapter.getListView().performItemClick(null, schedule, schedule);
        // The schedule opens as the dialog in dataStore.dialog, built around schedule_main_pager.
        assertTrue(a.dataStore.dialog.isShowing());
        assertNotNull(a.dataStore.dialog.findViewById(R.id.schedule_main_pager));
        LiveChannelTest.run(500);
        View dialog = a.dataStore.dialog.getWindow().getDecorView();
        assertTrue(LiveChannelTest.shows(dialog, "Stub News")); // the recording's row
        assertTrue(LiveChannelTest.shows(dialog, "Recording"));
        // The spaces are part of the shown count text, and shows needs an exact match.
        assertTrue(LiveChannelTest.shows(dialog, "  1  "));
        assertTrue(LiveChannelTest.shows(dialog, "Reminder"));
        assertTrue(LiveChannelTest.shows(dialog, "Watchlist"));
        assertTrue(LiveChannelTest.shows(dialog, "Close"));
    }
}
