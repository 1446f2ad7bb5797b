/*
 * Runs under a 960x540dp xhdpi landscape television configuration; at 2x density that is 1920x1080
 * pixels, the area layout and onScreen use. The first test plays Stub News 24 and checks that the
 * title on now is one of that channel's programmes. It also checks that the number, name, now,
 * time, next and EPG title fields are filled and lie on the screen. The second test turns channel
 * numbering on through the Channelnum setting. It checks that the portal's numbers appear in the
 * browse rows and the panel, and that a typed number plays the matching channel of the current
 * group.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.tv.xtreamonline.host.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The live page on the TV's screen: a channel played from the browse list shows its number, name and its own now and next in the OSD; with numbering on, the portal's numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // the TV the start command's host runs (RemoteSession)
public class LiveInfoPanelTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void thePlayedChannelsNowAndNextLieOnTheScreen() throws Exception {
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.showBrowseDialog();
        int news = -1;
        for (int i = 0; i < MenuMainActivity.groupList.size(); i++)
            if ("News".equals(((ChannelGroup) MenuMainActivity.groupList.get(i)).title)) news = i;
        a.channelList.performItemClick(null, news, news);
        a.categoryList3.performItemClick(null, 1, 1); // Stub News 24 (the start plays Stub News)
        // Waits up to 100 × 50 ms until descView reads Stub News 24, so the panel belongs to the
        // new channel.
        for (int n = 0; n < 100 && !a.descView.getText().toString().equals("Stub News 24"); n++) LiveChannelTest.run(50);
        LiveGuideTest.layout(a);
        // its own programmes, not the ones of the channel played before
        assertTrue(a.currentTitleLabel.getText().toString(), java.util.List.of("News Hour", "Debate Night", "Late Edition").contains(a.currentTitleLabel.getText().toString()));

        // The channel's number and name, the programme on now and the next one, each with its time.
        for (TextView v : new TextView[] {a.durationText3, a.descView, a.currentTitleLabel, a.currentTimeRangeLabel, a.castText, a.epgTitle}) {
            // Each field must have text and lie wholly inside the 1920x1080 screen.
            assertTrue(v + " empty", v.getText().length() > 0);
            onScreen(v);
        }
    }

    /** Numbering on (Settings, Sort): the portal's numbers in the browse list and the panel; a typed number plays the channel showing it. */
    @Test
    public void withNumberingOnATypedNumberPlaysTheChannelShowingIt() throws Exception {
        LiveChannelTest live = new LiveChannelTest();
        MenuMainActivity a = live.loggedIn();
        // Committed before the browse dialog is shown, so its rows are built with numbering on.
        MenuMainActivity.xtv.settingsEditor.putInt("Channelnum", 1).commit();
        a.showBrowseDialog();
        int sports = -1;
        for (int i = 0; i < MenuMainActivity.groupList.size(); i++)
            if ("Sports".equals(((ChannelGroup) MenuMainActivity.groupList.get(i)).title)) sports = i;
        a.channelList.performItemClick(null, sports, sports);
        // Builds row 1's view straight from the adapter, without laying the list out, to read its
        // number.
        View row = a.categoryList3.getAdapter().getView(1, null, a.categoryList3); // Stub Racing, the portal's 5
        assertEquals("5", ((TextView) row.findViewById(com.tv.xtreamonline.R.id.row_number)).getText().toString());
        a.categoryList3.performItemClick(null, 0, 0); // Stub Sports, the portal's 4
        LiveChannelTest.run(500);
        assertEquals("4", a.durationText3.getText().toString());
        a.browseDialog.dismiss();

        LiveGuideTest.key(a, KeyEvent.KEYCODE_5); // in Sports, the second row
        // Four seconds of real and looper time for the typed digit to be acted on.
        LiveChannelTest.run(4000);
        assertEquals("http://127.0.0.1:" + live.port + "/live/demo/demo123/202.ts", String.valueOf(a.currentUri));
        assertEquals("5", a.durationText3.getText().toString());
        // 9 matches no Sports channel: a toast appears and the stream stays 202.
        LiveGuideTest.key(a, KeyEvent.KEYCODE_9); // no Sports channel has it
        LiveChannelTest.run(4000);
        assertEquals(".NO CHANNEL.", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:" + live.port + "/live/demo/demo123/202.ts", String.valueOf(a.currentUri));
    }

    /**
     * Asserts that v is shown, has a size above zero, and that its screen rectangle lies within
     * 0..1920 by 0..1080. A view 200 wide at x 1800 fails, since 1800 + 200 > 1920. The failure
     * message gives the view with its position and size.
     */
    static void onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String where = v + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight();
        assertTrue(where, v.isShown() && v.getHeight() > 0 && v.getWidth() > 0);
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= 1920 && at[1] + v.getHeight() <= 1080);
    }
}
