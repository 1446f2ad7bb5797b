/*
 * Plays the selected movie through ExoPlayer by clicking the details screen's buttons with
 * VlcResumeTest's helpers. It seeks half-way, leaves through the back key and the confirm button
 * of its dialog, then checks the Vod2 history and that a second start through Resume begins at or
 * after that point. Xtv.deviceMode, Xtv.playerChoice and MenuMainActivity.selectedMovie are static
 * state set in start, so play depends on start having run. Both play calls read and write the same
 * history through MenuMainActivity.xtv, which is how the second run finds the position.
 */
package com.tv.xtreamonline.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import com.google.android.exoplayer2.Player;
import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.tv.xtreamonline.vlc.VlcResumeTest;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With the ExoPlayer choice, the exit dialog's confirm saves the position of the movie; the details' Resume starts there. */
@RunWith(RobolectricTestRunner.class)
public class ExoResumeTest {
    int port;

    @Before
    public void start() throws Exception {
        System.clearProperty("stub.fixedHosts"); // no https host is needed here
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = MenuMainActivity.xtvApp = Xtv.instance; // set by the main screen
        Xtv.deviceMode = 2; // the VOD page
        Xtv.playerChoice = 0; // "ChoosePlayer": ExoPlayer
        MenuMainActivity.selectedMovie = VlcResumeTest.alphaStrike();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Builds fresh details for the current port, clicks the given button, and asserts that the
     * started screen is PlayerActivity. It then builds that screen and waits up to about 5 s for
     * STATE_READY.
     */
    PlayerActivity play(int buttonId) throws Exception {
        Intent started = VlcResumeTest.startedBy(VlcResumeTest.details(port), buttonId);
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        VlcResumeTest.waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);
        return a;
    }

    @Test
    public void theExitDialogSavesThePositionAndResumeStartsThere() throws Exception {
        PlayerActivity first = play(2131297866); // "Play"
        // 3,120,000 ms is half of the 6,240,000 ms (104-minute) movie, and it is stored below as
        // 3120, which is seconds.
        first.player.seekTo(3_120_000); // half-way
        VlcResumeTest.waitFor(() -> first.player.getPlaybackState() == Player.STATE_READY);
        // With the controller hidden, the back key below is expected to open the exit dialog.
        first.playerView.hideController();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // "Do you want to exit the player?"
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(first.isFinishing());
        // contains searches the raw JSON text of the Vod2 entry, so the check depends on the exact
        // key and number format.
        assertTrue(MenuMainActivity.xtv.getHistory("Vod2").contains("\"programStartPosition\":3120"));

        PlayerActivity second = play(2131296642); // "Resume"
        // The test uses >= rather than ==, because playback may already have moved past the resume
        // point when it is read.
        assertTrue(second.player.getCurrentPosition() >= 3_120_000);
    }
}
