package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a source on the sources screen, as the first-run wizard and Connections open it. */
@RunWith(RobolectricTestRunner.class)
public class ContentSourcesTest {
    static ContentSourcesActivity open(String mode) {
        MenuMainActivity.xtv = Xtv.instance;
        Intent add = new Intent(RuntimeEnvironment.getApplication(), ContentSourcesActivity.class).putExtra("isFromPortalOrPlaylist", mode);
        return Robolectric.buildActivity(ContentSourcesActivity.class, add).setup().get();
    }

    @Test
    public void anM3uPlaylistUrlIsParsedIntoTheLiveGroups() throws Exception {
        int port = StubServer.startOnFreePort();
        try {
            playlistLogin(port);
        } finally {
            StubServer.stop();
        }
    }

    static void playlistLogin(int port) throws Exception {
        ContentSourcesActivity sources = open("isAddPlaylist");
        ((TextView) sources.pageFour.findViewById(R.id.playlist_name_edit)).setText("List");
        ((TextView) sources.pageFour.findViewById(R.id.source_url_edit)).setText("http://127.0.0.1:" + port + "/playlist.m3u");
        sources.pageFour.findViewById(R.id.source_save_button).performClick();
        MediaItem first = firstNewsChannel(sources);
        assertEquals("Stub News", first.name);
        assertEquals("http://127.0.0.1:" + port + "/live/demo/demo123/101.ts", first.uri.toString());
    }

    /** The main screen that the sources screen starts on leaving, logged in: the first channel of its News group. */
    static MediaItem firstNewsChannel(ContentSourcesActivity sources) throws Exception {
        Intent main = null;
        for (int n = 0; n < 100 && main == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(sources).getNextStartedActivity();
        }
        Robolectric.buildActivity(MenuMainActivity.class, main).setup();
        CategoryItem news = null;
        for (int n = 0; n < 300 && news == null; n++) {
            LiveChannelTest.run(50);
            for (Object g : MenuMainActivity.groupList.toArray())
                if ("News".equals(((CategoryItem) g).name) && !((CategoryItem) g).items.isEmpty()) news = (CategoryItem) g;
        }
        return (MediaItem) news.items.get(0);
    }

    @Test
    public void aCustomerCodeTypedOnTheSourceListAddsItsPortalWhichLogsIn() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: the remote moves the focus
        System.setProperty("stub.fixedHosts", "true"); // the provider's server list (www.provider.example) on port 80, as root
        StubServer.start(0);
        try {
            ContentSourcesActivity sources = open("isManager"); // Connections' Content sources
            for (int code : new int[] {KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1})
                StalkerPortalTest.key(sources.getWindow().getDecorView(), code);
            // 1.5 s after the last digit the code is looked up; its server_cfg shows in a dialog.
            for (int n = 0; n < 100 && ShadowDialog.getLatestDialog() == null; n++) LiveChannelTest.run(50);
            StalkerPortalTest.key(ShadowDialog.getLatestDialog().getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER); // its OK
            assertEquals("Provider 0001", sources.serverList.get(0).serverName);
            StalkerPortalTest.key(sources.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
            MediaItem first = firstNewsChannel(sources);
            assertEquals("http://127.0.0.1:80/live/demo/demo123/101.ts", first.uri.toString());
        } finally {
            StubServer.stop();
            System.clearProperty("stub.fixedHosts");
        }
    }

    @Test
    public void aPortalWithAnEmptyUrlIsRefused() {
        ContentSourcesActivity sources = open("isAddPortal");
        ((TextView) sources.findViewById(R.id.portal_name_edit)).setText("Stub");
        sources.findViewById(R.id.source_save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Portal URL is empty!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sources).getNextStartedActivity());
    }
}
