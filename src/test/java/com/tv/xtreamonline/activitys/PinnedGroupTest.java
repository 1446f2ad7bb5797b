/*
 * Checks with Robolectric that pinning a live group in the group manager reorders the main
 * screen's groups. It logs in through LiveChannelTest, records the order before the change, and
 * pins one group on the manager's pin page. It then replays the result the main screen gets on
 * return from Connections and reads the new order through HiddenGroupTest.titles().
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A live group pinned in the group manager moves to the top of the main screen's groups (after Watch List, History and Favorite) on the return from Connections. */
@RunWith(RobolectricTestRunner.class)
public class PinnedGroupTest {
    /**
     * Stops the stub server after each test so that the next test can start its own.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aPinnedGroupMovesToTheTopOfTheMainList() throws Exception {
        MenuMainActivity.groupList.clear(); // as in a new process: the lists are static and an earlier test filled them
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.showTab(0); // the side menu's Live TV
        // Gives the group load time to finish before the order is read.
        LiveChannelTest.run(1000);
        // The starting order, so the later assertion shows a real move and not an order the list
        // already had.
        assertEquals("WatchList;History;Favorite;News;Sports;Kids;Radio;", HiddenGroupTest.titles());
        tvGroupMangerActivity m = Robolectric.buildActivity(tvGroupMangerActivity.class).setup().get();
        m.findViewById(R.id.tab_hide).performClick(); // the "Pin groups" page
        GroupManagerTest.click(m, 2); // Kids
        // Writes the pin choice so that the main screen's reload can see it.
        m.saveChanges();
        a.onActivityResult(400, 100, null); // back from Connections
        // Lets the main screen rebuild its group list after the result.
        LiveChannelTest.run(500);
        // Kids comes directly after the three fixed groups, and News, Sports and Radio keep their
        // order behind it.
        assertEquals("WatchList;History;Favorite;Kids;News;Sports;Radio;", HiddenGroupTest.titles());
    }
}
