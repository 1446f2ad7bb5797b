/*
 * Checks the TV Series page after a login on a TV-sized screen configured with Robolectric
 * qualifiers. It opens a series category and focuses the first series so that its info loads. It
 * presses CENTER to start the details screen and checks that screen's extras. It then builds the
 * details screen, presses its seasons button and counts the seasons listed on the series screen.
 * Each step polls LiveChannelTest.run in small slices until the data it needs has arrived.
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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The TV Series page after an Xtream login: a series in the grid opens its details with its plot, and its seasons button the series screen's seasons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // the TV's screen, so the grid is laid out
public class SeriesGridTest {
    /**
     * Stops the stub server after the test.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aSeriesInTheGridOpensItsDetailsAndItsSeasons() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.handleMenuSelection(2); // the side menu's TV Series row
        // The series list and its adapter are made asynchronously, so the test polls up to 100
        // times until both exist.
        for (int n = 0; n < 100 && (a.categoryList6 == null || a.categoryList6.getAdapter() == null); n++) LiveChannelTest.run(50);
        // Position 3 of the series groups is the Drama category clicked next.
        assertEquals("Drama", ((ChannelGroup) a.seriesGroups.get(3)).title);
        a.categoryList6.performItemClick(null, 3, 3);
        // Waits until the category's series, at least two, are queued.
        for (int n = 0; n < 100 && a.pendingQueue.size() < 2; n++) LiveChannelTest.run(50);
        a.categoryList6.requestFocus();
        a.categoryList6.focusSearch(View.FOCUS_RIGHT).requestFocus(); // the first series' get_series_info loads
        // Waits up to 100 polls for isScrolling to turn true before CENTER is pressed.
        for (int n = 0; n < 100 && !a.isScrolling; n++) LiveChannelTest.run(50);
        // CENTER on the grid starts the details screen for the focused series.
        a.metroView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        a.metroView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent details = shadowOf(a).getNextStartedActivity();
        // Intents that restart the main screen come first and are skipped; if only those were
        // queued, details ends as null.
        while (details != null && details.getComponent().getClassName().equals(MenuMainActivity.class.getName()))
            details = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Harbour Lights", details.getStringExtra("prgname"));
        assertEquals("Lives of a small harbour town.", details.getStringExtra("dsp"));
        // The flag marks the details screen as one for a season or a movie, not a live channel.
        assertTrue(details.getBooleanExtra("isSeasonOrMovie", false));

        PlayerViewActivity d = Robolectric.buildActivity(PlayerViewActivity.class, details).setup().get();
        // The seasons button starts the series screen with its own intent, which is then built as
        // an activity.
        d.seasonButton.performClick();
        Intent seasons = shadowOf(d).getNextStartedActivity();
        assertEquals(TvSeriesActivity.class.getName(), seasons.getComponent().getClassName());
        TvSeriesActivity s = Robolectric.buildActivity(TvSeriesActivity.class, seasons).setup().get();
        for (int n = 0; n < 100 && (s.listView == null || s.listView.getAdapter() == null); n++) LiveChannelTest.run(50);
        // The stub series has two seasons; the first title is read from the series screen's titles
        // array.
        assertEquals(2, s.listView.getAdapter().getCount());
        assertEquals("Season 1", s.titles[0]);
    }
}
