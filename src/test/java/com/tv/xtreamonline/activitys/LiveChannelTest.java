/*
 * Drives MenuMainActivity against the StubServer portal. loggedIn adds the portal through
 * ContentSourcesActivity, starts the main screen from the intent that screen fires, and waits for
 * the static group list to settle. The test then searches with F9 and plays a News channel from
 * the browse dialog. It checks the stream URL and the now-and-next labels against the stub's own
 * short EPG. The static helpers run, title and shows, and loggedIn itself, are reused by the other
 * screen tests in this package.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen on the stub portal: a channel chosen in the live browse list plays; the search finds channels. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Advances real time and the paused main looper together, so background threads and posted UI
     * work both progress. ms is rounded up to a multiple of 50: 120 gives three steps (n = 0, 50,
     * 100), and 0 or less gives none.
     */
    static void run(long ms) throws InterruptedException {
        for (long n = 0; n < ms; n += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The stub's port from the last loggedIn call, kept so tests can build the expected stream
     * URLs.
     */
    int port;

    /** Adds the stub portal on the sources screen, as the first-run wizard's Portal opens it, and starts the main screen on it. */
    MenuMainActivity loggedIn() throws Exception {
        port = StubServer.startOnFreePort();
        // Points the static xtv at the shared Xtv.instance before any screen starts.
        MenuMainActivity.xtv = Xtv.instance;
        Intent add = new Intent(RuntimeEnvironment.getApplication(), ContentSourcesActivity.class)
                .putExtra("isFromPortalOrPlaylist", "isAddPortal");
        ContentSourcesActivity sources = Robolectric.buildActivity(ContentSourcesActivity.class, add).setup().get();
        ((TextView) sources.findViewById(R.id.portal_name_edit)).setText("Stub");
        ((TextView) sources.findViewById(R.id.source_url_edit)).setText("http://127.0.0.1:" + port);
        // Switches the login on; after this, gd_row_title takes the user name and
        // login_password_edit the password, and the stub accepts demo/demo123.
        sources.findViewById(R.id.login_switch).performClick();
        ((TextView) sources.findViewById(R.id.gd_row_title)).setText("demo");
        ((TextView) sources.findViewById(R.id.login_password_edit)).setText("demo123");
        sources.findViewById(R.id.source_save_button).performClick();
        // Runs the save's posted work, so the main-screen intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Building the main screen from the intent the save fired starts it exactly as the save
        // asked.
        Intent main = shadowOf(sources).getNextStartedActivity();
        MenuMainActivity a = Robolectric.buildActivity(MenuMainActivity.class, main).setup().get();
        // The login fills the shared group lists on its own thread; the screen is laid out again once they stand.
        for (int n = 0, last = -1, same = 0; n < 300 && same < 10; n++) {
            Thread.sleep(50);
            int size = MenuMainActivity.groupList.size();
            same = size >= 3 && size == last ? same + 1 : 0;
            last = size;
        }
        // A second of looper time lets the posted relayout and the start's work run before the
        // caller acts.
        run(1000);
        return a;
    }

    // One login for both jobs: the app keeps its lists in static fields, which a second login in the same run would share.
    @Test
    public void theSearchFindsAChannelAndAChannelClickedInTheBrowseListPlaysWithItsNowAndNext() throws Exception {
        MenuMainActivity a = loggedIn();
        // F9 opens the search dialog kept in dataStore.dialog; a down and an up event are sent, as
        // from a remote.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F9));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F9));
        run(300);
        View dialog = a.dataStore.dialog.getWindow().getDecorView();
        EditText query = dialog.findViewById(R.id.search1);
        query.setText("spo");
        // Only ENTER's down event reaches the field, so the search must run on it for the checks
        // below to pass.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        run(500);
        // "spo" matches Stub Sports but not Stub News; shows counts only visible text views whose
        // whole text matches.
        assertTrue(shows(dialog, "Stub Sports"));
        assertFalse(shows(dialog, "Stub News"));
        a.dataStore.dialog.dismiss();

        a.showBrowseDialog(); // as the live page's UP/DOWN keys and its list button do
        int news = -1;
        for (int i = 0; i < MenuMainActivity.groupList.size(); i++)
            if ("News".equals(((ChannelGroup) MenuMainActivity.groupList.get(i)).title)) news = i;
        a.channelList.performItemClick(null, news, news);
        a.categoryList3.performItemClick(null, 0, 0);
        run(500);
        // The screen keeps two players and useFirstPlayer tells which one is current, so the check
        // must pick the right one.
        org.videolan.libvlc.MediaPlayer player = a.useFirstPlayer ? a.playerA : a.playerB;
        assertTrue(player.isPlaying());
        // The stream URL is built as /live/<user>/<password>/<stream id>.ts, here for 101, the
        // first News channel.
        assertEquals("http://127.0.0.1:" + port + "/live/demo/demo123/101.ts", a.currentUri.toString());

        // The group's click loaded its channels' EPG: the panel shows the programme on now and the next one.
        for (int n = 0; n < 100 && a.currentTitleLabel.getText().length() == 0; n++) run(50);
        // The expected titles come from the stub's own short EPG for stream 101 with limit 2:
        // entry 0 is the programme on now, entry 1 the next one.
        JSONArray epg = new JSONObject(Xtv.httpGet("http://127.0.0.1:" + port + "/player_api.php?username=demo&password=demo123"
                + "&action=get_short_epg&stream_id=101&limit=2", "", "", "", "")).getJSONArray("epg_listings");
        assertEquals(title(epg, 0), a.currentTitleLabel.getText().toString());
        assertEquals(title(epg, 1), a.castText.getText().toString());
    }

    /**
     * EPG titles arrive Base64-encoded; this decodes entry i as UTF-8, so it can be compared with
     * the labels.
     */
    static String title(JSONArray epg, int i) throws Exception {
        return new String(Base64.getDecoder().decode(epg.getJSONObject(i).getString("title")), StandardCharsets.UTF_8);
    }

    /**
     * Depth-first walk of the view tree for a shown TextView whose whole text equals text. isShown
     * also checks ancestors, so text inside a hidden parent never counts, and a partial match
     * never counts either.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
