/*
 * Checks that the record key writes the playing live stream to the chosen USB folder and that the
 * side menu's Recordings row lists it afterwards. It logs in, adds two storage volumes, and sets
 * the record path on the first one. It plays the News group's first channel and presses RECORD.
 * After that it opens MENU and picks the row whose title is Recordings. The listing is read from
 * the first group in MenuMainActivity.categories2.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import app.support.MenuEntry;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The record key writes the playing channel's stream to <record path>/<name>, and MENU -> Recordings lists the file. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Stops the stub server so that the next test can start one.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void theRecordKeyWritesTheStreamAndTheRecordingsRowListsIt() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        File dir = Files.createTempDirectory("usb").toFile();
        // Two USB drives: the recording goes to the folder chosen in the settings (recordSavePath).
        for (String usb : new String[] {"usb1", "usb2"})
            shadowOf(a.getSystemService(StorageManager.class)).addStorageVolume(
                    new StorageVolumeBuilder(usb, new File(dir, usb), usb, UserHandle.getUserHandleForUid(0), "mounted").build());
        // The path lies on usb1, one of the two mounted volumes, so the recording has a matching
        // drive.
        MenuMainActivity.xtv.saveRecordPath(dir + "/usb1/record", "usb1( usb1 )");
        MenuMainActivity.saveRecordInfo(new String[] {"Stub News", "", "", "", "", "", ""}); // an earlier recording's info
        // Only the drive folder is created here; the record folder under it is left to the app.
        new File(dir, "usb1").mkdir();
        a.showBrowseDialog(); // as in LiveChannelTest: the News group's first channel plays
        int news = MenuMainActivity.groupList.size() - 1; // the last one: an earlier login in this run leaves its groups in the static list
        while (!"News".equals(((ChannelGroup) MenuMainActivity.groupList.get(news)).title)) news--;
        a.channelList.performItemClick(null, news, news);
        a.categoryList3.performItemClick(null, 0, 0);
        // Polls at most 40 times, checking whichever of the two players useFirstPlayer selects.
        for (int n = 0; n < 40 && !(a.useFirstPlayer ? a.playerA : a.playerB).isPlaying(); n++) LiveChannelTest.run(100);
        // RECORD is sent as a key press, down and then up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_RECORD));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_RECORD));
        LiveChannelTest.run(1500);
        // One non-empty file named after the channel with an underscore shows that the stream was
        // written.
        File[] files = new File(dir, "usb1/record").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith(a.channelName + "_"));
        assertTrue(files[0].length() > 0);

        // The last row titled Recordings wins; if none matches, row stays at -1 and the click
        // below has no valid row.
        int row = -1;
        for (int i = 0; i < Xtv.recentItems.size(); i++)
            if ("Recordings".equals(((MenuEntry) Xtv.recentItems.get(i)).title)) row = i;
        // MENU opens the side menu whose list the Recordings row is clicked in.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        a.adapter.getListView().performItemClick(null, row, row);
        LiveChannelTest.run(1500);
        ChannelGroup day = (ChannelGroup) MenuMainActivity.categories2.get(0);
        // The first item of the first group carries the channel's name as its title.
        assertEquals(a.channelName, ((Movie) day.items.get(0)).getTitle());
    }
}
