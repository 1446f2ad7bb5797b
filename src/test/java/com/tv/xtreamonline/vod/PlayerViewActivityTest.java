/*
 * Robolectric tests of the movie details screen, opened with the intent extras a VOD grid click
 * gives and fed from StubServer, which each test starts on a free port and stops afterwards.
 * openAlphaStrike builds the screen and then waits, through waitFor, until the stub's cast list
 * and poster have arrived. Each test then checks either the shown details or the player started by
 * the play button. waitFor is static because the series screen tests poll with it too.
 */
package com.tv.xtreamonline.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.tv.ui.ItemData;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The movie details screen: TMDB's data from the stub (api/image.tmdb.org on 443), and its play action. */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewActivityTest {
    /**
     * Free port of this test's StubServer; the play link and the expected data URI are both built
     * from it.
     */
    int port;

    @Before
    public void start() throws Exception {
        // Set before the server starts and cleared in stop, so the property holds only while this
        // class's tests run.
        System.setProperty("stub.fixedHosts", "true");
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance; // set by the main screen that opens this one
        // Glide keeps the application of the test that used it first: start it again for this one.
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        // tearDown is invoked on a null receiver, so it is static; setAccessible lets reflection
        // call it even if it is not public.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("stub.fixedHosts");
    }

    /**
     * Polls at most 300 times, each round sleeping 50 ms of real time and advancing the main
     * looper 50 ms, so about 15 s at most. It returns quietly on timeout, which leaves the failure
     * to the caller's asserts.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int n = 0; n < 300 && !done.getAsBoolean(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The movie grid's click (MenuMainActivity.openPlayer) with the stub's Alpha Strike; grid 9 is Xtream VOD. */
    PlayerViewActivity openAlphaStrike() throws Exception {
        Xtv.deviceVersionCode = 9;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class)
                .putExtra("playlink", "http://127.0.0.1:" + port + "/movie/demo/demo123/1001.mp4")
                .putExtra("prgname", "Alpha Strike").putExtra("dsp", "A team races to stop a satellite strike.")
                .putExtra("tmdbId", "501001").putExtra("date", "2024-03-01").putExtra("genre", "Action")
                .putExtra("rating", "7.2").putExtra("director", "Ann Director").putExtra("actors", "Sam Lead, Kim Side");
        PlayerViewActivity a = Robolectric.buildActivity(PlayerViewActivity.class, i).setup().get();
        // Cast and poster arrive asynchronously from the stub after setup, and the tests read both
        // straight away.
        waitFor(() -> a.castView != null && a.castView.getAdapter() != null && a.posterImage.getDrawable() != null);
        return a;
    }

    @Test
    public void aMovieShowsItsTitlePlotCastAndPosterFromTmdb() throws Exception {
        PlayerViewActivity a = openAlphaStrike();
        assertEquals("Alpha Strike", a.titleText.getText().toString());
        assertEquals("A team races to stop a satellite strike.", a.descriptionText.getText().toString());
        assertEquals(2, a.castItems.size());
        assertEquals("Sam Lead", ((ItemData) a.castItems.get(0)).title);
        assertEquals("Captain Reyes", ((ItemData) a.castItems.get(0)).info);
        assertEquals(View.VISIBLE, a.castContainer.getVisibility());
        assertEquals(View.VISIBLE, a.posterImage.getVisibility());
        assertNotNull(a.posterImage.getDrawable());
    }

    @Test
    public void playStartsThePlayerChosenInTheSettingsWithTheMovieLink() throws Exception {
        PlayerViewActivity a = openAlphaStrike();
        Xtv.playerChoice = 1; // "ChoosePlayer" 1: the VLC player
        a.trailerButton.performClick();
        ShadowActivity s = shadowOf(a);
        // The shadow only records startActivityForResult, so the test waits until something is
        // recorded and then reads its intent.
        waitFor(() -> s.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = s.getNextStartedActivityForResult();
        assertEquals(VlcMainActivity.class.getName(), started.intent.getComponent().getClassName());
        // The movie link goes to the player unchanged as the intent's data URI.
        assertEquals("http://127.0.0.1:" + port + "/movie/demo/demo123/1001.mp4", started.intent.getDataString());
        assertEquals("Alpha Strike", started.intent.getStringExtra("prgname"));
        assertTrue(started.requestCode == 40);
    }
}
