/*
 * Exercises a portal login built on PortalMessageTest.loggedIn. It checks three flows. A live
 * channel's cmd is resolved through create_link on the stub server before it plays. A VOD movie's
 * details screen receives the link create_link returns for type vod. A series' details lead to its
 * seasons. The helpers key, playing and details are shared by the tests: key sends a full key
 * press and lets the looper run, playing checks the active player, and details skips the main
 * screen's restarts to find the details intent.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;
import model.MovieItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A Stalker portal: a channel chosen in the live browse list plays the link create_link gives; a VOD category lists its movies and a movie's details open on create_link's link; a series lists its seasons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // the TV's screen, so the grid is laid out
public class StalkerPortalTest {
    /**
     * Stops the stub server that each test starts on a free port.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    static MenuMainActivity loggedIn(int port) throws Exception {
        MenuMainActivity a = PortalMessageTest.loggedIn(port);
        // This portal yields six groups, so the wait is for six, with one more second for the load
        // to settle.
        for (int n = 0; n < 300 && MenuMainActivity.groupList.size() < 6; n++) LiveChannelTest.run(50);
        LiveChannelTest.run(1000);
        return a;
    }

    /**
     * Sends a full press, down then up, and then gives the looper 100 ms to handle it.
     */
    static void key(View v, int code) throws InterruptedException {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        LiveChannelTest.run(100);
    }

    static boolean playing(MenuMainActivity a) {
        // The same useFirstPlayer flag that chose the player for playback picks which of the two
        // is checked; a player not yet made counts as not playing.
        org.videolan.libvlc.MediaPlayer player = a.useFirstPlayer ? a.playerA : a.playerB;
        return player != null && player.isPlaying();
    }

    @Test
    public void aChannelPlaysTheLinkCreateLinkGives() throws Exception {
        int port = StubServer.startOnFreePort();
        MenuMainActivity a = loggedIn(port);
        a.showBrowseDialog(); // as the live page's UP/DOWN keys and its list button do
        int news = -1;
        for (int i = 0; i < MenuMainActivity.groupList.size(); i++)
            if ("News".equals(((ChannelGroup) MenuMainActivity.groupList.get(i)).title)) news = i;
        a.channelList.performItemClick(null, news, news);
        // Position 1 is Stub News 24 rather than the channel that plays at start, so a playing
        // state must come from the new link.
        a.categoryList3.performItemClick(null, 1, 1); // Stub News 24 (the start plays Stub News): its cmd goes to create_link on the executor, then plays
        // Waits until the channel plays and the URI is an http link, which shows that the cmd was
        // replaced by the resolved link.
        for (int n = 0; n < 100 && !(playing(a) && a.currentUri.toString().startsWith("http")); n++) LiveChannelTest.run(50);
        assertTrue(playing(a));
        // The link carries a play_token query from create_link; the URI is the failure message so
        // that a mismatch shows the link itself.
        assertTrue(a.currentUri.toString(), a.currentUri.toString().startsWith("http://127.0.0.1:" + port + "/play/live/102.ts?play_token="));
    }

    @Test
    public void aVodCategoryListsItsMoviesAndAMovieOpensOnTheLinkCreateLinkGives() throws Exception {
        int port = StubServer.startOnFreePort();
        MenuMainActivity a = loggedIn(port);
        a.handleMenuSelection(1); // the side menu's VOD row
        for (int n = 0; n < 100 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) LiveChannelTest.run(50);
        // Position 4 of the VOD categories is Action, the row the key presses reach.
        assertEquals("Action", ((ChannelGroup) MenuMainActivity.categories.get(4)).title);
        // DOWN to Action, as the remote does (its selection makes the portal's server the session's), then CENTER.
        a.categoryList6.requestFocus();
        // Presses DOWN at most ten times and stops as soon as the selection reaches position 4.
        for (int n = 0; n < 10 && a.categoryList6.getSelectedItemPosition() < 4; n++) key(a.categoryList6, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a.categoryList6, KeyEvent.KEYCODE_DPAD_CENTER);
        // Waits for the category's three movies to be queued.
        for (int n = 0; n < 100 && a.pendingQueue.size() < 3; n++) LiveChannelTest.run(50);
        // The grid's adapter shows the same three movies.
        assertEquals(3, a.metroAdapter.getItemCount());
        assertEquals("Alpha Strike", ((MovieItem) a.pendingQueue.get(0)).title);

        a.categoryList6.focusSearch(View.FOCUS_RIGHT).requestFocus(); // the first movie's details load
        for (int n = 0; n < 100 && !a.isScrolling; n++) LiveChannelTest.run(50);
        key(a.metroView, KeyEvent.KEYCODE_DPAD_CENTER); // the details open on the link create_link (type=vod) gave for the movie's cmd
        // The playlink extra carries the resolved VOD link, not the movie's cmd.
        String link = details(a).getStringExtra("playlink");
        assertTrue(link, link.startsWith("http://127.0.0.1:" + port + "/play/vod/1001.mp4?play_token="));
    }

    /** The details screen the grid's CENTER started (the login's restarts of the main screen come first). */
    static Intent details(MenuMainActivity a) {
        // Takes started intents off the queue and skips those for the main screen; returns null if
        // no other intent is queued.
        Intent details = shadowOf(a).getNextStartedActivity();
        while (details != null && details.getComponent().getClassName().equals(MenuMainActivity.class.getName()))
            details = shadowOf(a).getNextStartedActivity();
        return details;
    }

    @Test
    public void aSeriesListsItsSeasons() throws Exception {
        MenuMainActivity a = loggedIn(StubServer.startOnFreePort());
        a.handleMenuSelection(2); // the side menu's TV Series row
        for (int n = 0; n < 100 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) LiveChannelTest.run(50);
        // On this portal Drama is at position 4 of the series groups, and the DOWN loop below
        // stops there.
        assertEquals("Drama", ((ChannelGroup) a.seriesGroups.get(4)).title);
        a.categoryList6.requestFocus();
        for (int n = 0; n < 10 && a.categoryList6.getSelectedItemPosition() < 4; n++) key(a.categoryList6, KeyEvent.KEYCODE_DPAD_DOWN);
        key(a.categoryList6, KeyEvent.KEYCODE_DPAD_CENTER);
        // Waits for the category's two series to be queued.
        for (int n = 0; n < 100 && a.pendingQueue.size() < 2; n++) LiveChannelTest.run(50);
        a.categoryList6.focusSearch(View.FOCUS_RIGHT).requestFocus(); // the first series' details load
        for (int n = 0; n < 100 && !a.isScrolling; n++) LiveChannelTest.run(50);
        key(a.metroView, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent details = details(a);
        // The first series' details carry its name.
        assertEquals("Harbour Lights", details.getStringExtra("prgname"));

        PlayerViewActivity d = Robolectric.buildActivity(PlayerViewActivity.class, details).setup().get();
        d.seasonButton.performClick();
        // The seasons button starts the series screen, which is built from that intent.
        TvSeriesActivity s = Robolectric.buildActivity(TvSeriesActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        for (int n = 0; n < 100 && (s.listView == null || s.listView.getAdapter() == null); n++) LiveChannelTest.run(50);
        // Two seasons are listed; the first title is read from the series screen's titles array.
        assertEquals(2, s.listView.getAdapter().getCount());
        assertEquals("Season 1", s.titles[0]);
    }
}
