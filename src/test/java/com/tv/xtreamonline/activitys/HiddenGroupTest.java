/*
 * Logs in through LiveChannelTest, shows the Live TV tab, and toggles Sports twice in the group
 * manager. After each toggle the main screen gets the Connections result and reloads, and titles()
 * snapshots the static groupList.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A live group hidden in the group manager leaves the main screen's group list on the return from Connections, and comes back when shown. */
@RunWith(RobolectricTestRunner.class)
public class HiddenGroupTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Joins every group's title with a trailing ";", so the assertions compare the whole order at
     * once.
     */
    static String titles() {
        String s = "";
        for (Object g : MenuMainActivity.groupList) s += ((CategoryItem) g).title + ";";
        return s;
    }

    /**
     * Toggles Sports (row 1) in a fresh group manager and saves it, then passes the main screen
     * the request and result codes of a return from Connections.
     */
    static void toggleSports(MenuMainActivity a) throws Exception {
        tvGroupMangerActivity m = Robolectric.buildActivity(tvGroupMangerActivity.class).setup().get();
        GroupManagerTest.click(m, 1);
        m.saveChanges();
        a.onActivityResult(400, 100, null); // back from Connections
        LiveChannelTest.run(500);
    }

    @Test
    public void aHiddenGroupLeavesTheMainListAndComesBackWhenShown() throws Exception {
        MenuMainActivity.groupList.clear(); // as in a new process: the lists are static and an earlier test filled them
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.showTab(0); // the side menu's Live TV
        LiveChannelTest.run(1000);
        // The group list starts with the three fixed groups, followed by the portal's genres in
        // file order.
        assertEquals("WatchList;History;Favorite;News;Sports;Kids;Radio;", titles());
        toggleSports(a);
        assertEquals("WatchList;History;Favorite;News;Kids;Radio;", titles());
        toggleSports(a);
        assertEquals("WatchList;History;Favorite;News;Sports;Kids;Radio;", titles());
    }
}
