/*
 * Opens VlcMainActivity on StubServer URLs and waits until its mediaPlayer plays or a dialog
 * appears. The demo123 URL plays and its time advances, while the URL with wrong in that path
 * segment shows a dialog with the movie_not_available text. open is shared by both tests and polls
 * up to 50 rounds of 50 ms, sleeping real time for the player and advancing the main looper for
 * posted callbacks.
 */
package com.tv.xtreamonline.vlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The VLC screen plays a stream from the stub portal through the LibVLC stand-in; a refused one shows the error. */
@RunWith(RobolectricTestRunner.class)
public class VlcMainActivityTest {
    int port;

    @Before
    public void start() throws Exception {
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance; // set by the main screen that opens this one
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    VlcMainActivity open(String url) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VlcMainActivity.class).setData(Uri.parse(url));
        VlcMainActivity a = Robolectric.buildActivity(VlcMainActivity.class, i).setup().get();
        // The loop stops on whichever comes first, playback or any dialog, because the two tests
        // expect different outcomes.
        for (int n = 0; n < 50 && (a.mediaPlayer.isPlaying() == false) && ShadowDialog.getLatestDialog() == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return a;
    }

    @Test
    public void aStreamPlaysAndItsTimeAdvances() throws Exception {
        VlcMainActivity a = open("http://127.0.0.1:" + port + "/movie/demo/demo123/7.mp4");
        assertTrue(a.mediaPlayer.isPlaying());
        // 600 ms of real sleep and 600 ms of looper time give getTime a span in which to move past
        // 0.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(a.mediaPlayer.getTime() > 0);
    }

    @Test
    public void aRefusedStreamShowsTheError() throws Exception {
        // Only the third path segment differs from the URL that plays.
        VlcMainActivity a = open("http://127.0.0.1:" + port + "/movie/demo/wrong/7.mp4");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        // The dialog's text is compared with the string resource rather than a literal.
        assertEquals(a.getString(R.string.movie_not_available), ((TextView) d.findViewById(2131296727)).getText().toString());
    }
}
