/*
 * Opens the programme guide from the live page and checks its grid against the static group list.
 * openNewsGuide switches to Live TV and plays the first News channel. It then presses F6 and lays
 * the window out at 1920x1080, so the EPG view can build its rows. One test checks the grid's
 * rows, its focus and the DPAD_DOWN selection against that channel's own epgList. The other sends
 * message 4 to the UI handler and checks that the shown rows keep their size while a new guide
 * loads. key and layout are shared with LiveInfoPanelTest.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.epg.EPG;
import com.tv.xtreamonline.host.StubServer;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import schedule.EpgData;
import statusView.ReminderState;

/** The guide from the live page: F6 opens the grid of the playing channel's group; DPAD moves and shows the programme. */
@RunWith(RobolectricTestRunner.class)
public class LiveGuideTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Sends a DOWN then an UP for code, as one press on the remote.
     */
    static void key(MenuMainActivity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * Measures and lays the decor view out at exactly 1920x1080, giving the views the sizes and
     * screen positions that later checks read.
     */
    static void layout(MenuMainActivity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
    }

    /** Live TV, the first News channel played from the browse dialog, then F6; gives News' group index. */
    static int openNewsGuide(MenuMainActivity a) throws Exception {
        a.handleMenuSelection(0); // the side menu's Live TV (DispatchItemClickListener), on the live page the screen starts on
        LiveChannelTest.run(1000);
        a.showBrowseDialog();
        int news = -1;
        for (int i = 0; i < MenuMainActivity.groupList.size(); i++)
            if ("News".equals(((ChannelGroup) MenuMainActivity.groupList.get(i)).title)) news = i;
        a.channelList.performItemClick(null, news, news);
        a.categoryList3.performItemClick(null, 0, 0);
        LiveChannelTest.run(500);
        a.browseDialog.dismiss();

        key(a, KeyEvent.KEYCODE_F6);
        LiveChannelTest.run(500);
        layout(a); // as the TV's screen lays the shown guide out
        // Another 2.5 s lets the grid load the group's programmes after the layout.
        LiveChannelTest.run(2500);
        return news;
    }

    @Test
    public void f6OpensTheGuideOfTheNewsChannels() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        int news = openNewsGuide(a);
        assertTrue(a.epgReady);
        assertEquals(View.VISIBLE, a.previewView.getVisibility());
        EPG epg = a.epg; // the grid updateEpgView binds
        assertTrue(epg.isShown());
        assertTrue(epg.isFocused()); // the opened guide's focus is on its grid
        EpgData rows = epg.epgData;
        int size = ((ChannelGroup) MenuMainActivity.groupList.get(news)).items.size();
        assertEquals(size, rows.channels.size());
        assertEquals("News", ((TextView) a.findViewById(R.id.title_program)).getText().toString());

        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        // DPAD_DOWN from the first row moves the selection to channel position 1.
        ReminderState now = epg.selectedEvent;
        assertEquals(1, now.channelPosition);
        assertEquals(rows.getChannel(1).name, now.channelName);
        // The programme selected on the second channel is the one the portal's EPG of that channel gives.
        String title = null;
        // EpgEvent.start is in seconds and the selection's start in milliseconds, hence the factor
        // of 1000. title stays null if no event starts at that time.
        for (Object e : ((MediaItem) ((ChannelGroup) MenuMainActivity.groupList.get(news)).items.get(1)).epgList)
            if (((EpgEvent) e).start * 1000 == now.start) title = ((EpgEvent) e).title;
        assertEquals(title, now.title);
        // The same title also shows in the epg_1 label.
        assertEquals(title, ((TextView) a.findViewById(R.id.epg_1)).getText().toString());
    }

    /** The shown guide that loads again (message 4, as a group change sends it) keeps its channels until the new guide arrives. */
    @Test
    public void aGuideThatLoadsAgainKeepsItsChannelsUntilTheNewOneArrives() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        int size = ((ChannelGroup) MenuMainActivity.groupList.get(openNewsGuide(a))).items.size();
        ArrayList shown = ((EpgIndex) a.epg.epgData).items; // the channels the grid builds its rows from on each redraw (EPG.prepare)
        // Message 4 reloads the guide; idle runs the main-looper part of the reload. The loop
        // below only sleeps, so the new list is built without any further looper idling.
        a.uiHandler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 100 × 50 ms for categoryList4 to be a list other than the shown one, holding
        // at least size channels.
        for (int n = 0; n < 100 && (a.categoryList4 == shown || a.categoryList4.size() < size); n++) Thread.sleep(50); // the new guide is built
        // The list the grid draws from must still hold every channel, because the reload built a
        // new list rather than emptying this one.
        assertEquals(size, shown.size());
        LiveChannelTest.run(1000);
        // Once the looper has run, the grid holds the new guide, again with size channels.
        assertEquals(size, a.epg.epgData.channels.size()); // the new guide
    }
}
