/*
 * Plays Stub News 24 from the News group and adds it to favourites with F11. It then finishes the
 * screen, clears the static group list and builds a new main screen from the same intent. The
 * checks confirm that the History and Favorite groups come back from the saved data. names renders
 * a group as its title, a colon, and each item's name followed by a semicolon, so an empty group
 * reads "Favorite:".
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live page's F11 puts the playing channel into the Favorite group (index 2); it and the History group (index 1) show again on a restarted main screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveFavoritesTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    static String names(int group) {
        String s = "";
        // Every name gets a trailing semicolon; two items give, for example, "History:Stub News
        // 24;Stub News;".
        for (Object m : ((CategoryItem) MenuMainActivity.groupList.get(group)).items) s += ((MediaItem) m).name + ";";
        return ((CategoryItem) MenuMainActivity.groupList.get(group)).title + ":" + s;
    }

    @Test
    public void aChannelAddedWithF11ShowsInTheFavoriteGroupAfterARestart() throws Exception {
        MenuMainActivity.groupList.clear(); // as in a new process: the lists are static and an earlier test filled them
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        assertEquals("Favorite:", names(2));
        a.showBrowseDialog();
        a.channelList.performItemClick(null, 3, 3); // News, after Watch List, History and Favorite
        // Row 1 of News is Stub News 24; the screen's start already played row 0, Stub News.
        a.categoryList3.performItemClick(null, 1, 1);
        LiveChannelTest.run(500);
        assertEquals("History:Stub News 24;Stub News;", names(1)); // the channel played heads the History group, the start's one next
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F11));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F11));
        LiveChannelTest.run(1000);
        assertEquals("Favorite:Stub News 24;", names(2));
        // The favourites stored under the name Favorite, compared as the exact stored text.
        assertEquals("{\"js\":[Stub News 24] }", Xtv.instance.getFavorites("Favorite"));

        a.finish();
        MenuMainActivity.groupList.clear(); // the new screen loads the lists again, from the saved favourites
        // Reuses the first screen's intent, so the new screen starts just as the login started the
        // first one.
        Robolectric.buildActivity(MenuMainActivity.class, a.getIntent()).setup();
        // Three seconds for the reload; the new start plays Stub News again, which moves it back
        // to the head of History.
        LiveChannelTest.run(3000);
        assertEquals("History:Stub News;Stub News 24;", names(1)); // the new screen's start played Stub News again
        assertEquals("Favorite:Stub News 24;", names(2));
    }
}
