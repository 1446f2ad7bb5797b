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
import com.tv.xtreamonline.host.RemoteSession;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.ijk.activities.FileListActivity;
import com.tv.xtreamonline.player.FileListActivityTest;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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
        MediaItem first = (MediaItem) saveAndOpenLiveGroup(sources, "News").items.get(0);
        assertEquals("Stub News", first.name);
        assertEquals("http://127.0.0.1:" + port + "/live/demo/demo123/101.ts", first.uri.toString());
    }

    /** Saves the playlist page and starts the main screen on it, as the save does; returns the live page's group once it has channels. */
    static CategoryItem saveAndOpenLiveGroup(ContentSourcesActivity sources, String group) throws Exception {
        sources.pageFour.findViewById(R.id.source_save_button).performClick();
        return liveGroup(sources, group);
    }

    /** The main screen that the sources screen starts on leaving, logged in: the live page's group once it has channels. */
    static CategoryItem liveGroup(ContentSourcesActivity sources, String group) throws Exception {
        Intent main = null;
        for (int n = 0; n < 100 && main == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(sources).getNextStartedActivity();
        }
        Robolectric.buildActivity(MenuMainActivity.class, main).setup();
        for (int n = 0; n < 300; n++) {
            LiveChannelTest.run(50);
            for (Object g : MenuMainActivity.groupList.toArray())
                if (group.equals(((CategoryItem) g).name) && !((CategoryItem) g).items.isEmpty()) return (CategoryItem) g;
        }
        return null;
    }

    @Test
    public void aLocalM3uPickedThroughThePickerAddsItsChannels() throws Exception {
        int port = StubServer.startOnFreePort();
        try {
            File dir = Files.createTempDirectory("usb").toFile(), m3u = new File(dir, "mine.m3u");
            String live = "http://127.0.0.1:" + port + "/live/demo/demo123/";
            Files.writeString(m3u.toPath(), "#EXTM3U\n#EXTINF:-1 tvg-name=\"My Golf\" group-title=\"Mine\",My Golf\n" + live + "203.ts\n"
                    + "#EXTINF:-1 tvg-name=\"My Racing\" group-title=\"Mine\",My Racing\n" + live + "202.ts\n");
            ContentSourcesActivity sources = open("isAddPlaylist");
            ((TextView) sources.pageFour.findViewById(R.id.playlist_name_edit)).setText("Local");
            sources.pageFour.findViewById(R.id.pick_file_button).performClick();
            ShadowActivity.IntentForResult ask = shadowOf(sources).getNextStartedActivityForResult();
            RemoteSession.allow(sources, ask.intent, ask.requestCode); // the user allows the storage permissions
            sources.pageFour.findViewById(R.id.pick_file_button).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(sources).getNextStartedActivityForResult();
            FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, pick.intent).setup().get();
            picker.show(dir); // the user goes to the drive's folder
            FileListActivityTest.click(picker, 1); // "..", then "mine.m3u"
            shadowOf(sources).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            CategoryItem mine = saveAndOpenLiveGroup(sources, "Mine");
            assertEquals(2, mine.items.size());
            assertEquals(live + "203.ts", ((MediaItem) mine.items.get(0)).uri.toString());
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void aCustomerCodeTypedOnTheSourceListAddsItsPortalWhichLogsIn() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: the remote moves the focus
        System.setProperty("stub.fixedHosts", "true"); // the provider's server list (https://www.provider.example) on port 443, as root
        StubServer.start(0);
        try {
            ContentSourcesActivity sources = open("isManager"); // Connections' Content sources
            for (int code : new int[] {KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1})
                StalkerPortalTest.key(sources.getWindow().getDecorView(), code);
            // 1.5 s after the last digit the code is looked up; its server_cfg shows in a dialog.
            for (int n = 0; n < 100 && ShadowDialog.getLatestDialog() == null; n++) LiveChannelTest.run(50);
            assertEquals("https://www.provider.example/server/0001/server_cfg.txt", sources.importCode); // as the list read over https links it
            StalkerPortalTest.key(ShadowDialog.getLatestDialog().getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER); // its OK
            assertEquals("Provider 0001", sources.serverList.get(0).serverName);
            StalkerPortalTest.key(sources.getWindow().getDecorView(), KeyEvent.KEYCODE_BACK);
            MediaItem first = (MediaItem) liveGroup(sources, "News").items.get(0);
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

    /** A text file picked on the source list replaces its servers; one that holds no server list keeps them. */
    @Test
    public void anImportedFileThatIsNoServerListKeepsTheServers() throws Exception {
        ContentSourcesActivity sources = open("isManager"); // Connections' Content sources
        File list = File.createTempFile("servers", ".txt"), notes = File.createTempFile("notes", ".txt");
        Files.writeString(list.toPath(), "{\"servers\":[{\"serverName\":\"Kept\",\"url\":\"http://127.0.0.1/\",\"isNeedPassword\":false,"
                + "\"loginName\":\"\",\"loginPassword\":\"\",\"isHidePortal\":false,\"hideAccountPassWord\":\"\"}]}");
        Files.writeString(notes.toPath(), "no server list");
        for (File picked : new File[] {list, notes}) { // as the file picker hands the path back
            sources.onActivityResult(10, -1, new Intent().putExtra("path", picked.getPath()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, sources.serverList.size());
        assertEquals("Kept", sources.serverList.get(0).serverName);
    }

    /** The set-up service's answer for a device paired to a playlist (no user or password in its link) adds it as the selected source. */
    @Test
    public void aPairedPlaylistIsAddedAsTheSelectedSource() {
        ContentSourcesActivity sources = open("isManager"); // Connections' Content sources
        sources.deviceInfoJson = "{\"serverType\":\"playList\",\"servers\":[{\"serverName\":\"Paired list\",\"isHide\":false,"
                + "\"url\":\"http://127.0.0.1/playlist.m3u\"}]}"; // as the pairing's poll keeps it (fetchDeviceInfo)
        sources.uiHandler.sendEmptyMessage(11);
        shadowOf(Looper.getMainLooper()).idle();
        int added = sources.serverList.size() - 1;
        assertEquals("Paired list", sources.serverList.get(added).serverName);
        assertEquals(added, Xtv.instance.settingsPrefs.getInt("select_server_position", -1));
    }
}
