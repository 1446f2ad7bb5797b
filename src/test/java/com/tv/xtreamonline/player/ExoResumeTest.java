package com.tv.xtreamonline.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import com.google.android.exoplayer2.Player;
import com.tv.xtreamonline.PlayerActivity;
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
import org.robolectric.shadows.ShadowActivity;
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
        MenuMainActivity.selectedMovie = new ChannelItem("Stub", 0, "Alpha Strike", null, "http", "mp4", "", "", "1001", "", null, 0,
                "", "", false, "", "7.2", "", "", "", "", "", "", "", "", "", "501001", "", false, false, 1, 1001, 1, "movie", "mp4",
                false, "", "", 0, 0L, 0, "", ""); // the grid's movie (MenuMainActivity.openPlayer)
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (int n = 0; n < 100 && !done.getAsBoolean(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    PlayerActivity play(int buttonId) throws Exception {
        PlayerViewActivity details = Robolectric.buildActivity(PlayerViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class)
                        .putExtra("playlink", "http://127.0.0.1:" + port + "/movie/demo/demo123/1001.mp4").putExtra("prgname", "Alpha Strike"))
                .setup().get();
        details.findViewById(buttonId).performClick();
        ShadowActivity s = shadowOf(details);
        waitFor(() -> s.peekNextStartedActivityForResult() != null);
        Intent started = s.getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);
        return a;
    }

    @Test
    public void theExitDialogSavesThePositionAndResumeStartsThere() throws Exception {
        PlayerActivity first = play(2131297866); // "Play"
        first.player.seekTo(3_120_000); // half-way
        waitFor(() -> first.player.getPlaybackState() == Player.STATE_READY);
        first.playerView.hideController();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // "Do you want to exit the player?"
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(first.isFinishing());
        assertTrue(MenuMainActivity.xtv.getHistory("Vod2").contains("\"programStartPosition\":3120"));

        PlayerActivity second = play(2131296642); // "Resume"
        assertTrue(second.player.getCurrentPosition() >= 3_120_000);
    }
}
