/*
 * Opens the movie details screen with Xtv.playerChoice set to 0, clicks its trailerButton, and
 * follows the intent it starts into PlayerActivity. PlayerActivity is then built from that intent
 * and polled until its player reaches STATE_READY or about 5 s pass. The test checks that
 * contentUri equals the playlink given to the details screen, that the duration comes from the
 * file StubServer serves, and that the unsupported-audio toast is shown. StubServer runs on a free
 * port for each test, and the MenuMainActivity statics are set first, as the main screen would set
 * them.
 */
package com.tv.xtreamonline.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.google.android.exoplayer2.Player;
import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** With the ExoPlayer choice, the movie details' Play opens the ExoPlayer screen, which loads the movie's URL and, when it can't decode its tracks, says so. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerFromDetailsTest {
    int port;

    @Before
    public void start() throws Exception {
        System.clearProperty("stub.fixedHosts"); // no https host is needed here
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = MenuMainActivity.xtvApp = Xtv.instance; // set by the main screen
        Xtv.playerChoice = 0; // "ChoosePlayer": ExoPlayer
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void playOpensTheExoPlayerScreenOnTheMovieUrl() throws Exception {
        String link = "http://127.0.0.1:" + port + "/movie/demo/demo123/1001.mp4";
        // Only playlink and prgname are passed, the same two extras the details screen is opened
        // with.
        PlayerViewActivity details = Robolectric.buildActivity(PlayerViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class).putExtra("playlink", link)
                        .putExtra("prgname", "Alpha Strike")).setup().get();
        details.trailerButton.performClick();
        ShadowActivity s = shadowOf(details);
        // The start may come after background work, so this polls up to 100 times at 50 ms (about
        // 5 s). If nothing was started, the next line throws a NullPointerException.
        for (int n = 0; n < 100 && s.peekNextStartedActivityForResult() == null; n++) Thread.sleep(50);
        Intent started = s.getNextStartedActivityForResult().intent;
        s.getNextStartedActivity(); // the same start, off the list of started screens
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        assertEquals(link, a.contentUri.toString()); // the source built and prepared from the movie's URL
        // Each round sleeps 50 ms of real time for the loading thread and advances the main looper
        // 50 ms so player callbacks run. The loop ends on STATE_READY or after 100 rounds, and the
        // assertions below do not require READY.
        for (int n = 0; n < 100 && a.player.getPlaybackState() != Player.STATE_READY; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The stub's MP4 is read (its length), but the host has no H.264/AAC decoder: the screen says so.
        assertEquals(104 * 60_000L, a.player.getDuration());
        assertEquals(a.getString(R.string.error_unsupported_audio), ShadowToast.getTextOfLatestToast());
    }
}
