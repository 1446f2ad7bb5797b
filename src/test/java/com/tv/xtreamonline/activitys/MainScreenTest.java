package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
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

/** The launcher's main screen: a first run gives way to the source wizard; MENU shows the side menu, whose rows open their screens (Matches: the schedule). */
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
        assertEquals(startupWizard.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing()); // the wizard takes its place: the login it leads to starts the one main screen
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertTrue(a.adapter.isVisible());
        ListView menu = a.adapter.getListView();
        int settings = -1;
        for (int i = 0; i < Xtv.recentItems.size(); i++)
            if ("Settings".equals(((MenuEntry) Xtv.recentItems.get(i)).title)) settings = i;
        menu.performItemClick(null, settings, settings);
        assertEquals(SettingMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The row shows its translated label (Matches); the click goes by the entry's key (Schedule) and opens the schedule. */
    @Test
    public void theMenusMatchesOpensTheSchedule() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn(); // the first run's menu has no Matches
        LiveGuideTest.key(a, KeyEvent.KEYCODE_MENU);
        int matches = -1;
        for (int i = 0; i < Xtv.recentItems.size(); i++)
            if ("Matches".equals(((MenuEntry) Xtv.recentItems.get(i)).title)) matches = i;
        a.adapter.getListView().performItemClick(null, matches, matches);
        assertTrue(a.dataStore.dialog.isShowing());
        assertNotNull(a.dataStore.dialog.findViewById(R.id.schedule_main_pager));
    }
}
