/*
 * Checks that playing a channel publishes it on the home screen, and that the published link opens
 * the main screen on that channel. The test logs in through LiveChannelTest.loggedIn and plays the
 * first Sports channel. It then reads every intent_uri from the preview programmes table through
 * the content resolver. Next it starts a fresh MenuMainActivity with that link as an ACTION_VIEW
 * intent. Finally it polls the static group list until the new screen's selected item is stream
 * 201. StubServer.stop after each test frees the stub's port.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import com.tv.xtreamonline.host.StubServer;
import com.tv.xtreamonline.host.TvProvider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen: a channel played on the live page is published in the history row, and that row's link opens the main screen on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenLinkTest {
    @After
    public void stop() {
        StubServer.stop();
    }

    // One login for both jobs: the app keeps its lists in static fields, which a second login in the same run would share.
    @Test
    public void aPlayedChannelIsPublishedAndItsDeepLinkOpensTheMainScreenOnIt() throws Exception {
        // Installed before anything plays, because the query below reads
        // TvContract.PreviewPrograms through the application's content resolver.
        TvProvider.install();
        MenuMainActivity a = new LiveChannelTest().loggedIn();
        a.showBrowseDialog();
        // Stays -1 if no group is titled Sports; when titles repeat, the last match wins.
        int sports = -1;
        for (int i = 0; i < MenuMainActivity.groupList.size(); i++)
            if ("Sports".equals(((ChannelGroup) MenuMainActivity.groupList.get(i)).title)) sports = i;
        a.channelList.performItemClick(null, sports, sports);
        a.categoryList3.performItemClick(null, 0, 0); // Stub Sports (201): saveHistoryAndPlay, then the sync task
        // Sleeps and idles the main looper together in 50 ms steps, giving the sync task time to
        // write its rows.
        LiveChannelTest.run(1500);
        // Every intent_uri is appended with a trailing space, so the check below matches only the
        // whole link; a longer id such as 2010 does not pass for 201.
        String link = "https://tv.xtreamonline.example/programHistory/201", links = "";
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(TvContract.PreviewPrograms.CONTENT_URI, new String[]{"intent_uri"}, null, null, null)) {
            while (c.moveToNext()) links += c.getString(0) + " ";
        }
        assertTrue(links, links.contains(link + " "));

        MenuMainActivity b = Robolectric.buildActivity(MenuMainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        String shown = "";
        // Up to 30 rounds of 500 ms, about 15 s; the loop ends as soon as the selected item's
        // stream id reads 201.
        for (int n = 0; n < 30 && !shown.equals("201"); n++) {
            LiveChannelTest.run(500);
            try {
                // Reads through the shared static groupList using the new screen's selectedGroup
                // and itemIndex. While that list is empty or half filled, the index or cast
                // throws, and the round is simply retried.
                shown = ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(b.selectedGroup)).items.get(b.itemIndex)).streamId;
            } catch (RuntimeException listNotThereYet) {
            }
        }
        assertEquals("201", shown);
    }
}
