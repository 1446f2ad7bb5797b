/*
 * Tests catch-up playback on the stub Xtream portal, logged in through LiveChannelTest. One test
 * selects a finished programme in the guide's EPG, draws the grid so the programme gets its
 * archived mark, and presses DPAD_CENTER. The other presses Play/Pause on live channels, once with
 * an archive and once without. The link is built off the main thread and handed back as nextUri,
 * so both tests poll it before checking that the player moves it to currentUri.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import com.tv.xtreamonline.epg.EPG;
import com.tv.xtreamonline.host.StubServer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import statusView.ReminderState;

/** In the guide, DPAD_CENTER on a finished programme of a channel with archive plays it by the Xtream timeshift URL; so does the live page's Play/Pause. */
@RunWith(RobolectricTestRunner.class)
public class GuideCatchUpTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aPastProgrammeOfAnArchiveChannelPlaysAsCatchUp() throws Exception {
        LiveChannelTest login = new LiveChannelTest();
        MenuMainActivity a = login.loggedIn();
        int news = LiveGuideTest.openNewsGuide(a);
        EPG epg = a.epg;
        // The first News channel with catch-up, and its last programme that has finished.
        ChannelGroup group = (ChannelGroup) MenuMainActivity.groupList.get(news);
        // Finds the News group's first channel with catchup set; the loop assumes at least one
        // such channel.
        int row = 0;
        while (!((MediaItem) group.items.get(row)).catchup) row++;
        ReminderState past = null;
        // Keeps overwriting, so it ends with the last finished event in the channel's event list
        // order.
        for (ReminderState e : epg.epgData.getChannel(row).events) if (e.end < System.currentTimeMillis()) past = e;
        epg.selectEvent(past, false);
        LiveGuideTest.layout(a); // as the TV lays out and draws the grid scrolled to the selection
        epg.draw(new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888))); // the grid marks what it draws
        // archived is set only once the grid has drawn the event, which is why the draw above
        // comes first.
        assertEquals(1, past.archived);

        LiveGuideTest.key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // PlaybackUriRunnable builds the link on the executor, then hands it to playLink on the main thread.
        for (int n = 0; n < 100 && (a.nextUri == null || !a.nextUri.toString().contains("/timeshift/")); n++) Thread.sleep(20);
        // The start goes into the link as yyyy-MM-dd:HH-mm in the default locale and time zone.
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault()).format(new Date(past.start));
        // The duration is in whole minutes: a 30-minute programme is 1 800 000 ms, and dividing by
        // 60000 gives 30.
        assertEquals("http://127.0.0.1:" + login.port + "/timeshift/demo/demo123/" + (past.end - past.start) / 60000 + "/" + start + "/"
                + ((MediaItem) group.items.get(row)).streamId + ".ts", a.nextUri.toString());
        LiveChannelTest.run(500);
        // Two players alternate, and useFirstPlayer tells which one holds the current stream.
        org.videolan.libvlc.MediaPlayer player = a.useFirstPlayer ? a.playerA : a.playerB;
        assertTrue(player.isPlaying());
        assertEquals(a.nextUri, a.currentUri);
    }

    @Test
    public void playPauseOnALiveChannelPlaysItsTimeshiftOrSaysItHasNoArchive() throws Exception {
        LiveChannelTest login = new LiveChannelTest();
        MenuMainActivity a = login.loggedIn(); // the start plays Stub News, which has a 3-day archive
        LiveGuideTest.key(a, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        for (int n = 0; n < 100 && (a.nextUri == null || !a.nextUri.toString().contains("/timeshift/")); n++) LiveChannelTest.run(50);
        // Play/Pause on live Stub News builds a 30-minute timeshift of stream 101 with some start
        // time, hence the pattern.
        assertTrue(a.nextUri.toString(), a.nextUri.toString().matches("http://127.0.0.1:" + login.port + "/timeshift/demo/demo123/30/[-0-9:]+/101.ts"));
        LiveChannelTest.run(500);
        assertEquals(a.nextUri, a.currentUri);

        a.showBrowseDialog();
        // Position 1 in the channel list is Stub News 24, stream 102, which has no archive.
        a.categoryList3.performItemClick(null, 1, 1); // Stub News 24, no archive
        LiveChannelTest.run(500);
        a.browseDialog.dismiss();
        LiveGuideTest.key(a, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        LiveChannelTest.run(300);
        assertTrue(LiveChannelTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This channel has no archive."));
        // With no archive, the dialog shows and the live stream keeps playing unchanged.
        assertEquals("http://127.0.0.1:" + login.port + "/live/demo/demo123/102.ts", a.currentUri.toString());
    }
}
