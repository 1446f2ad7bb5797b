/*
 * Plays movie 1001 in VlcMainActivity, then opens the controller's audio and subtitle track
 * dialogs and clicks a row in each. It checks the rows listed and the track the mediaPlayer
 * reports afterwards. pick shows the controller with OK, clicks the given button, and clicks a row
 * of the latest dialog's list, returning that list so its contents can be checked.
 */
package com.tv.xtreamonline.vlc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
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

/** The VLC controller (the stub's MP4 for movie 1001 holds English and Deutsch audio and English subtitles)'s audio and subtitle buttons list the movie's tracks; a row picks one. */
@RunWith(RobolectricTestRunner.class)
public class VlcTracksTest {
    int port;

    @Before
    public void start() throws Exception {
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance; // set by the main screen
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    static ListView pick(VlcMainActivity a, int buttonId, int row) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)); // shows the controller
        a.findViewById(buttonId).performClick();
        // Both buttons open a dialog whose list has the same id.
        ListView list = ShadowDialog.getLatestDialog().findViewById(2131297145);
        // The row index is also passed as the item id.
        list.performItemClick(list.getChildAt(row), row, row);
        return list;
    }

    @Test
    public void audioAndSubtitleTracksArePicked() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VlcMainActivity.class)
                .setData(Uri.parse("http://127.0.0.1:" + port + "/movie/demo/demo123/1001.mp4"));
        VlcMainActivity a = Robolectric.buildActivity(VlcMainActivity.class, i).setup().get();
        // Polls up to 50 rounds of 50 ms for playback before any track menu is opened.
        for (int n = 0; n < 50 && !a.mediaPlayer.isPlaying(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Row 2 is Deutsch, and picking it makes getAudioTrack return 2.
        ListView audio = pick(a, R.id.next, 2);
        assertEquals(3, audio.getCount()); // Disable, English, Deutsch
        assertEquals("Deutsch", audio.getItemAtPosition(2));
        assertEquals(2, a.mediaPlayer.getAudioTrack()); // the media's track 2 (0: video, 1: English, 2: Deutsch, 3: subtitles)
        // Row 1 is English, yet the player then reports SPU track 3, so list rows and media track
        // numbers differ for subtitles.
        ListView subtitles = pick(a, R.id.other_next_button, 1);
        assertEquals(4, subtitles.getCount()); // Disable, English, then search online and a local file
        assertEquals(3, a.mediaPlayer.getSpuTrack());
    }
}
