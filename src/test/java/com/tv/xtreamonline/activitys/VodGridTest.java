/*
 * Logs in through LiveChannelTest against the stub server, opens the VOD page from the side menu,
 * and checks its category list, movie grid, D-pad handling and sort button. Each wait loops
 * LiveChannelTest.run(50) for at most 100 rounds until its condition holds, and the stub server is
 * stopped after every test.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import model.MovieItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VOD page after an Xtream login: a category's grid shows the movies cached at login, and a movie opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // the TV's screen, so the grid is laid out
public class VodGridTest {
    @After
    public void stop() {
        // Runs after every test so no stub server is left running into the next one.
        StubServer.stop();
    }

    @Test
    public void aCategoryShowsItsMoviesAndAMovieOpensItsDetails() throws Exception {
        LiveChannelTest live = new LiveChannelTest();
        // The LiveChannelTest instance is kept because its port is needed later to build the
        // expected play link.
        MenuMainActivity a = live.loggedIn();
        a.handleMenuSelection(1); // the side menu's VOD row
        for (int n = 0; n < 100 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) LiveChannelTest.run(50);
        // The portal's Action category must sit at index 3 of the shared categories list.
        assertEquals("Action", ((ChannelGroup) MenuMainActivity.categories.get(3)).title);
        a.categoryList6.performItemClick(null, 3, 3);
        // Waits for the three cached Action movies to be queued; the grid's adapter must then hold
        // the same three.
        for (int n = 0; n < 100 && a.pendingQueue.size() < 3; n++) LiveChannelTest.run(50);
        assertEquals(3, a.metroAdapter.getItemCount());
        assertEquals("Alpha Strike", ((MovieItem) a.pendingQueue.get(0)).title);

        a.categoryList6.requestFocus();
        // focusSearch finds the view to the right of the list; the loop after it waits until
        // isScrolling turns true.
        a.categoryList6.focusSearch(View.FOCUS_RIGHT).requestFocus(); // RIGHT from the list: the grid's first movie's details load
        for (int n = 0; n < 100 && !a.isScrolling; n++) LiveChannelTest.run(50);
        a.metroView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        a.metroView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent details = shadowOf(a).getNextStartedActivity(); // the login's restarts of the main screen come first
        // Skips started main-screen intents until the first other one, which must be the details
        // screen.
        while (details != null && details.getComponent().getClassName().equals(MenuMainActivity.class.getName()))
            details = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Alpha Strike", details.getStringExtra("prgname"));
        assertEquals("501001", details.getStringExtra("tmdbId"));
        // The expected link carries the port of the stub server this same LiveChannelTest started.
        assertEquals("http://127.0.0.1:" + live.port + "/movie/demo/demo123/1001.mp4", details.getStringExtra("playlink"));
    }

    /** RIGHT into the grid closes the list panel; LEFT there asks the page's filter buttons (firstTab...) whether they hold the focus. */
    @Test
    public void leftOnTheGridWithTheListPanelClosedKeepsThePageRunning() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.handleMenuSelection(1); // the side menu's VOD row
        for (int n = 0; n < 100 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) LiveChannelTest.run(50);
        a.categoryList6.performItemClick(null, 3, 3); // Action
        for (int n = 0; n < 100 && a.pendingQueue.size() < 3; n++) LiveChannelTest.run(50);
        a.categoryList6.requestFocus(); // as the category's DPAD_CENTER leaves it
        // Two RIGHT presses from the focused list; afterwards isLoaded must be false.
        LiveGuideTest.key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        LiveGuideTest.key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(a.isLoaded); // the list panel closed
        // LEFT on the grid must not finish the activity.
        LiveGuideTest.key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(a.isFinishing());
    }

    /** The sort button (reached by UP from the grid) shows the chosen sort on focus; the Xtream page has no genre names to read. */
    @Test
    public void theSortButtonShowsTheChosenSortWhenFocused() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.handleMenuSelection(1); // the side menu's VOD row
        for (int n = 0; n < 100 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) LiveChannelTest.run(50);
        // Focusing detailsLayout must set channelLabel to the bootArgs entry at Xtv.reconnectCount
        // followed by two spaces.
        a.detailsLayout.requestFocus();
        assertEquals(a.bootArgs[com.tv.xtreamonline.Xtv.reconnectCount] + "  ", a.channelLabel.getText().toString());
    }
}
