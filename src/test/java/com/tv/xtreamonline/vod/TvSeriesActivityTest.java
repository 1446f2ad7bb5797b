package com.tv.xtreamonline.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.host.StubServer;
import model.Episode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The series screen of an Xtream series (grid 10) from the stub portal's get_series_info. */
@RunWith(RobolectricTestRunner.class)
public class TvSeriesActivityTest {
    int port;

    @Before
    public void start() throws Exception {
        port = StubServer.startOnFreePort();
        MenuMainActivity.xtv = Xtv.instance;
    }

    @After
    public void stop() {
        StubServer.stop();
        Xtv.currentItems.clear();
        Xtv.dataSources.clear();
    }

    @Test
    public void aSeriesListsItsSeasonsAndASeasonItsEpisodes() throws Exception {
        // What the series grid's focus left for this screen (PlaylistLoader): the series info and the account.
        Xtv.deviceVersionCode = 10;
        Xtv.portalBase = "http://127.0.0.1:" + port;
        Xtv.portalHost = "demo";
        Xtv.portalPath = "demo123";
        Xtv.portalPort = Xtv.httpGet(Xtv.portalBase + "/player_api.php?username=demo&password=demo123&action=get_series_info&series_id=2001",
                Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TvSeriesActivity.class)
                .putExtra("videoName", "Harbour Lights").putExtra("prgname", "Harbour Lights").putExtra("tmdbId", "602001");
        TvSeriesActivity a = Robolectric.buildActivity(TvSeriesActivity.class, i).setup().get();
        PlayerViewActivityTest.waitFor(() -> a.listView != null && a.listView.getAdapter() != null);
        assertEquals(2, a.listView.getAdapter().getCount());
        assertEquals("Season 1", a.titles[0]);
        assertEquals("Season 2", a.titles[1]);
        assertEquals("2 Seasons", a.yearView.getText().toString());

        a.listView.performItemClick(null, 1, 1);
        PlayerViewActivityTest.waitFor(() -> a.adapter.items.size() == 2);
        Episode second = (Episode) a.adapter.items.get(1);
        assertTrue(second.name, second.name.endsWith("The Wreck"));
        assertEquals("http://127.0.0.1:" + port + "/series/demo/demo123/2001202.mkv", String.valueOf(second.uri));
    }
}
