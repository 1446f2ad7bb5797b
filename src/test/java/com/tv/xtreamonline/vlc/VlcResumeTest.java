/*
 * Opens the movie details for alphaStrike with playerChoice 1 and plays through VlcMainActivity.
 * It seeks half-way and stops through the back key and its dialog, then checks that the Vod2
 * history holds the position and that Resume starts at or after it. The static helpers
 * alphaStrike, details, startedBy and waitFor are also called by ExoResumeTest, so a change to
 * them affects both player choices. The statics in start must be set before details is built, and
 * the second play depends on the history the first one wrote.
 */
package com.tv.xtreamonline.vlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ChannelItem;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A movie played with the VLC choice, stopped half-way, keeps its position; the details' Resume seeks back to it. */
@RunWith(RobolectricTestRunner.class)
public class VlcResumeTest {
    int port;

    @Before
    public void start() throws Exception {
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance; // set by the main screen that opens the details
        Xtv.deviceMode = 2; // the VOD page
        Xtv.playerChoice = 1; // "ChoosePlayer": VLC
        MenuMainActivity.selectedMovie = alphaStrike();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /** The grid's movie (MenuMainActivity.openPlayer). */
    public static ChannelItem alphaStrike() {
        // The arguments are positional; the title Alpha Strike and the id 1001 match the 1001.mp4
        // playlink that details builds.
        return new ChannelItem("Stub", 0, "Alpha Strike", null, "http", "mp4", "", "", "1001", "", null, 0,
                "", "", false, "", "7.2", "", "", "", "", "", "", "", "", "", "501001", "", false, false, 1, 1001, 1, "movie", "mp4",
                false, "", "", 0, 0L, 0, "", "");
    }

    /** The details screen as MenuMainActivity.openPlayer starts it. */
    public static PlayerViewActivity details(int port) {
        // The playlink points at StubServer on the given port, and setup() runs the lifecycle so
        // the buttons exist before any click.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class)
                .putExtra("playlink", "http://127.0.0.1:" + port + "/movie/demo/demo123/1001.mp4").putExtra("prgname", "Alpha Strike");
        return Robolectric.buildActivity(PlayerViewActivity.class, i).setup().get();
    }

    /** Clicks the details' button and returns the player screen's intent that it starts. */
    public static Intent startedBy(PlayerViewActivity details, int buttonId) throws Exception {
        details.findViewById(buttonId).performClick();
        ShadowActivity s = shadowOf(details);
        // The start may come after background work. If nothing is started in about 5 s, the next
        // line throws a NullPointerException.
        waitFor(() -> s.peekNextStartedActivityForResult() != null);
        return s.getNextStartedActivityForResult().intent;
    }

    /**
     * Polls the condition up to 100 times, each time sleeping 50 ms and advancing the main looper
     * 50 ms, about 5 s in all. It returns quietly on timeout, so callers assert afterwards.
     */
    public static void waitFor(BooleanSupplier done) throws Exception {
        for (int n = 0; n < 100 && !done.getAsBoolean(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A click on the details' button plays through VLC. */
    VlcMainActivity play(int buttonId) throws Exception {
        PlayerViewActivity details = details(port);
        // Visibility is checked first because performClick would still fire on a hidden button.
        assertEquals(View.VISIBLE, details.findViewById(buttonId).getVisibility());
        Intent started = startedBy(details, buttonId);
        assertEquals(VlcMainActivity.class.getName(), started.getComponent().getClassName());
        VlcMainActivity a = Robolectric.buildActivity(VlcMainActivity.class, started).setup().get();
        waitFor(() -> a.mediaPlayer.isPlaying());
        return a;
    }

    @Test
    public void theStoppedPositionIsSavedAndResumed() throws Exception {
        VlcMainActivity first = play(2131297866); // "Play" (no resume point yet)
        // 104 * 60,000 = 6,240,000 ms, so the seek to 3,120,000 ms below is exactly half.
        assertEquals(104 * 60_000, first.mediaPlayer.getLength()); // as the stub's MP4 states it
        first.mediaPlayer.setTime(3_120_000); // half-way
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // the "stop playback?" dialog
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.yes).performClick();
        assertTrue(first.isFinishing());
        // The 3,120,000 ms position is stored as 3120, which is seconds.
        assertTrue(MenuMainActivity.xtv.getHistory("Vod2").contains("\"programStartPosition\":3120"));

        VlcMainActivity second = play(2131296642); // "Resume" (shown now that a position is saved)
        // The test waits for the resumed time to reach the saved point before asserting, since the
        // seek may land after playback has begun.
        waitFor(() -> second.mediaPlayer.getTime() >= 3_120_000);
        assertTrue(second.mediaPlayer.getTime() >= 3_120_000);
    }
}
