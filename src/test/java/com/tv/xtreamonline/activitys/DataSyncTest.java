/*
 * Checks Connections' data sync screen and the main screen's periodic refresh against one stub
 * Xtream portal. The main screen is built first so its menuTask exists, and a portal is saved and
 * loaded. The sync screen's two rows then open picker dialogs whose choices go to settingsPrefs
 * and the screen's labels. Finally the job is run by hand at the current hour, and the test waits
 * for the reload to rewrite the genres file and the UpdatedTime stamp.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import java.io.File;
import log.TimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Connections' data sync screen stores the auto update hour and EPG days; at that hour the main screen's 80 s job reloads the portals. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncTest {
    /**
     * Stops the stub after each test even when an assertion failed, since the test starts it
     * itself.
     */
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void theHourIsStoredAndTheRefreshRunsAtIt() throws Exception {
        int port = StubServer.startOnFreePort();
        MenuMainActivity a = Robolectric.buildActivity(MenuMainActivity.class).setup().get();
        // the stub portal (Xtream), as the wizard saves it
        Xtv.instance.saveServerDataList("{\"servers\":[{\"serverType\":\"portal\",\"serverName\":\"s\",\"url\":\"http://127.0.0.1:" + port
                + "\",\"isNeedPassword\":true,\"loginName\":\"demo\",\"loginPassword\":\"demo123\",\"isEnable\":true}]}");
        // Reloads the server list from the data just saved, so the refresh job sees the enabled
        // stub portal.
        PagerController.loadServers();

        dataSyncActivity sync = Robolectric.buildActivity(dataSyncActivity.class).setup().get();
        sync.epgTab.requestFocus();
        // Uses the current hour so the periodic job run below is at the auto update hour.
        int hour = Integer.parseInt(TimeUtils.format(TimeUtils.now(), "HH"));
        sync.portalRow.performClick();
        // In the hour list, position n stores hour n; for example, at 14:xx position 14 stores 14
        // and the label shows "14:00".
        pick(hour);
        assertEquals(hour, Xtv.instance.settingsPrefs.getInt("autoUpdatePortalDataTime", -1));
        assertEquals(hour, Xtv.autoUpdatePortalDataTime);
        assertEquals(String.format("%02d:00", hour), sync.portalUpdateText.getText().toString());
        sync.epgRow.performClick();
        // The EPG list starts at one day, so position 2 stores 3 days and the label reads "3 day".
        pick(2);
        assertEquals(3, Xtv.instance.settingsPrefs.getInt("autoUpdateTimeEpg", 0));
        sync.epgTab.requestFocus(); // the page reads both back
        assertEquals("3 day", sync.epgUpdateText.getText().toString());

        // the main screen's periodic job, at its 4th tick, finds the hour and reloads the enabled portals
        File genres = new File(Xtv.filesDirPath, "sPORTAL_end_liveGenres.json");
        // Deleting the genres file first means that its reappearance, larger than 100 bytes,
        // proves the reload ran.
        genres.delete();
        // UpdatedTime is in seconds, as the under-60 check at the end shows, so 7200 means two
        // hours ago.
        long lastUpdate = TimeUtils.now() - 7200; // the portals were last loaded two hours ago
        Xtv.instance.settingsEditor.putLong("UpdatedTime", lastUpdate).commit();
        // Sets the tick counter so that this run of menuTask counts as the fourth tick, the one
        // that checks the hour.
        a.rowCount = 4;
        a.menuTask.run();
        // Waits at most 200 × 50 ms, until the reload writes a new UpdatedTime, idling the main
        // looper for the job's posted steps.
        for (int i = 0; i < 200 && Xtv.instance.settingsPrefs.getLong("UpdatedTime", 0) == lastUpdate; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(genres.length() > 100);
        assertTrue(TimeUtils.now() - Xtv.instance.settingsPrefs.getLong("UpdatedTime", 0) < 60);
    }

    /**
     * Clicks a position in the latest dialog's list, found by its resource id, with the id equal
     * to the position. It then requires that the choice closed the dialog.
     */
    private static void pick(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = (ListView) d.getWindow().getDecorView().findViewById(2131297145);
        list.performItemClick(null, position, position);
        assertTrue(!d.isShowing());
    }
}
