/*
 * Plays movie 1003 in VlcMainActivity and works through the subtitle menu. Without an account it
 * shows the login dialog, where a wrong and then a right password give the failure and success
 * toasts. With an account it picks a language, searches with the prefilled name from prgname, and
 * picks the one result. The test ends when the player's SPU track count rises and the file at
 * subtitlePath holds the downloaded text. Dialogs are always read as the latest one shown, through
 * top, and each step waits with waitFor, because login, search and download results appear only
 * after the looper runs.
 */
package com.tv.xtreamonline.vlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VLC screen's subtitle menu: OpenSubtitles login, search by the movie's name, download; the .srt joins the tracks. */
@RunWith(RobolectricTestRunner.class)
public class VlcSubtitleSearchTest {
    int port;

    @Before
    public void start() throws Exception {
        // Set here and cleared in stop, so later tests do not inherit it.
        System.setProperty("stub.fixedHosts", "true");
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance; // set by the main screen
    }

    @After
    public void stop() {
        StubServer.stop();
        System.clearProperty("stub.fixedHosts");
    }

    /**
     * This polls the same way as VlcResumeTest.waitFor: up to 100 rounds of 50 ms, returning
     * quietly on timeout.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int n = 0; n < 100 && !done.getAsBoolean(); n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static Dialog top() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickRow(Dialog d, int listId, int row) {
        ListView list = d.findViewById(listId);
        // The row index is also passed as the item id to the click listener.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /** The controller's subtitle button (shown by OK), then the list's first row, "Search online". */
    static void searchOnline(VlcMainActivity a) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        a.findViewById(R.id.other_next_button).performClick();
        clickRow(top(), 2131297145, 0);
        // The menu dialog is kept, and waitFor runs until another dialog becomes the latest. That
        // dialog is the login dialog without an account or the language list with one.
        Dialog menu = top();
        waitFor(() -> top() != menu);
    }

    @Test
    public void aSubtitleIsFoundDownloadedAndAdded() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VlcMainActivity.class)
                .setData(Uri.parse("http://127.0.0.1:" + port + "/movie/demo/demo123/1003.mp4")).putExtra("prgname", "Alpha Strike"); // a file without subtitle tracks
        VlcMainActivity a = Robolectric.buildActivity(VlcMainActivity.class, i).setup().get();
        waitFor(() -> a.mediaPlayer.isPlaying());
        searchOnline(a); // no account yet: the OpenSubtitles login dialog
        Dialog login = top();
        ((EditText) login.findViewById(2131297826)).setText("demo");
        ((EditText) login.findViewById(2131297828)).setText("wrong");
        // The wrong password has to produce subtitle_account_failed before the right one is tried.
        login.findViewById(2131296542).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.subtitle_account_failed), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(2131297828)).setText("demo123");
        login.findViewById(2131296542).performClick();
        // The test waits for the success text itself, because the failure toast stays the latest
        // until the new one arrives.
        waitFor(() -> a.getString(R.string.subtitle_account_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(a.getString(R.string.subtitle_account_ok), ShadowToast.getTextOfLatestToast());
        login.findViewById(2131296475).performClick(); // Close
        searchOnline(a); // logged in: the language list
        clickRow(top(), R.id.listview, 3); // the language list: English
        // A one-element array lets the lambda keep the dialog it found, since a lambda can only
        // capture effectively final locals.
        Dialog[] search = {null};
        // This waits for a latest dialog that contains the search field, meaning the language
        // click has finished opening it.
        waitFor(() -> (search[0] = top()) != null && search[0].findViewById(2131297670) != null);
        assertEquals("Alpha Strike", ((EditText) search[0].findViewById(2131297670)).getText().toString());
        search[0].findViewById(2131296475).performClick(); // Search
        // This waits until the latest dialog contains the list that is read below as the results.
        waitFor(() -> top().findViewById(2131297662) != null);
        ListView found = top().findViewById(2131297662);
        assertEquals(1, found.getCount()); // the stub's one English subtitle of Alpha Strike
        clickRow(top(), 2131297662, 0);
        // A rising track count is the sign that the downloaded file was added to the player.
        waitFor(() -> a.mediaPlayer.getSpuTracksCount() > 0);
        // The language part here reads English, not the en set directly in
        // OpenSubtitlesClientTest.
        assertTrue(a.subtitlePath.endsWith("subtitleMovie.name.Alpha Strike.language.English.fileName.Alpha.Strike.2019.en.srt"));
        assertTrue(new String(Files.readAllBytes(new File(a.subtitlePath).toPath())).contains("The satellite is live."));
        assertEquals(2, a.mediaPlayer.getSpuTracksCount()); // "Disable" and the downloaded file
    }
}
