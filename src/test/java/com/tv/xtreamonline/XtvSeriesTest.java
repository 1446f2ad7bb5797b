/*
 * Robolectric tests of Xtv's static series state and JSON helpers. toJson and toProgressJson
 * serialise a ChannelItem's resume data, and resolveStreamUri picks a playable URI for an entry of
 * currentItems. loadEpisodes copies the first group of dataSources into currentItems, and
 * loadChannelPage fetches one page from a local server into the first group. currentItems and
 * dataSources are static and shared by every test in the JVM, so the After method clears both.
 */
package com.tv.xtreamonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.tv.xtreamonline.activitys.ChannelItem;

import model.ChannelGroup2;
import model.Episode;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The players' history entries and the episode list the VLC screen switches through. */
@RunWith(RobolectricTestRunner.class)
public class XtvSeriesTest {
    @After
    public void clear() {
        Xtv.currentItems.clear();
        Xtv.dataSources.clear();
    }

    private static ChannelItem movie() {
        // A movie with a local stream URI; only the name, URI and fields set in the tests are
        // asserted, and the other arguments are empty, zero or false.
        return new ChannelItem("srv", 0, "Alpha Strike", Uri.parse("http://127.0.0.1:8080/movie/demo/demo123/501.mp4"), "http",
                "mp4", "", "", "501", "", null, 0, "", "", false, "", "7.1", "", "", "", "", "", "", "", "", "", "501001", "",
                false, false, 1, 501, 5, "movie", "mp4", false, "", "", 0, 0L, 0, "", "");
    }

    @Test
    public void historyEntryCarriesTheResumePointThePlayerSet() throws Exception {
        ChannelItem item = movie();
        // The fields are set directly, and the assertions below read them back under different key
        // names, e.g. playbackStarted as isProgramMoveOrSeason.
        item.playbackStarted = true;
        item.season = "2";
        item.episode = "3";
        item.watchedTime = 1800000L;
        item.lastPosition = 4;
        item.progress = 50;
        JSONObject o = new JSONObject(Xtv.toJson(item));
        assertEquals("Alpha Strike", o.getString("name"));
        assertEquals("http://127.0.0.1:8080/movie/demo/demo123/501.mp4", o.getString("uri"));
        assertTrue(o.getBoolean("isProgramMoveOrSeason"));
        assertEquals("2", o.getString("programSeasonNumber"));
        assertEquals("3", o.getString("programEpisodeNumber"));
        // watchedTime becomes programStartPosition and lastPosition becomes programStartWindow, so
        // the resume point is a position plus a window index.
        assertEquals(1800000L, o.getLong("programStartPosition"));
        assertEquals(4, o.getInt("programStartWindow"));
        assertEquals(50, o.getInt("programProgress"));

        JSONObject p = new JSONObject(Xtv.toProgressJson(item));
        // The progress JSON uses the plain keys season and episode rather than the
        // program-prefixed ones.
        assertEquals("Alpha Strike", p.getString("name"));
        assertEquals("2", p.getString("season"));
        assertEquals("3", p.getString("episode"));
    }

    @Test
    public void episodeStreamIsItsLinkOrTheHttpPartOfItsCmd() {
        Xtv.currentItems.clear(); // a series screen tested earlier in the same JVM leaves its episodes there
        Uri link = Uri.parse("http://127.0.0.1:8080/series/demo/demo123/1001.mkv");
        Xtv.currentItems.add(new Episode("E1", link, "", "1", "", null, 2, "", "", "", "", "", "", "1", "1"));
        Xtv.currentItems.add(new Episode("E2", null, "", "1", "ffmpeg http://127.0.0.1:8080/e2.ts", null, 2, "", "", "", "", "",
                "", "1", "2"));
        Xtv.currentItems.add(new Episode("E3", null, "", "1", "", null, 2, "", "", "", "", "", "", "1", "3"));
        // E1 has a link, which is returned unchanged.
        assertEquals(link, Xtv.resolveStreamUri(0));
        // E2 has no link but a cmd whose text after the first word is an http URL, and that URL
        // part is what comes back.
        assertEquals("http://127.0.0.1:8080/e2.ts", Xtv.resolveStreamUri(1).toString());
        // E3 has neither a link nor a cmd, and index 9 is past the end of the list; both give null
        // instead of throwing.
        assertNull(Xtv.resolveStreamUri(2));
        assertNull(Xtv.resolveStreamUri(9));
    }

    @Test
    public void loadEpisodesShowsTheFirstSeriesGroup() {
        ChannelGroup2 group = new ChannelGroup2("Season 1");
        group.episodes.add(new Episode("E1", null, "", "1", "", null, 1, "", "", "", "", "", "", "1", "1"));
        Xtv.dataSources.add(group);
        // The stale entry shows that loadEpisodes replaces the contents of currentItems rather
        // than appending to them.
        Xtv.currentItems.add("stale");
        Xtv.loadEpisodes();
        assertEquals(1, Xtv.currentItems.size());
        assertEquals("E1", ((Episode) Xtv.currentItems.get(0)).name);
    }

    @Test
    public void loadChannelPageFillsThePageFromTheEndOfTheList() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder query = new StringBuilder();
        server.createContext("/", ex -> {
            // The server records each query it receives, so the request parameters can be checked
            // after the call.
            query.append(ex.getRequestURI().getQuery());
            // A total of 3 with only two items on the page shows how a short page is placed into a
            // list sized by the total.
            byte[] body = ("{\"js\":{\"total_items\":3,\"max_page_items\":2,\"data\":["
                    + "{\"id\":\"1101\",\"name\":\"Episode 1\",\"cmd\":\"/media/1101.mpg\",\"series\":[1],\"description\":\"One\"},"
                    + "{\"id\":\"1102\",\"name\":\"Episode 2\",\"cmd\":\"/media/1102.mpg\",\"series\":[2],\"description\":\"Two\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = Xtv.baseUrl;
        try {
            Xtv.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/portal.php?";
            Xtv.currentSeriesId = "11";
            Xtv.currentCategoryId = "111";
            Xtv.dataSources.add(new ChannelGroup2("Season 1"));
            // The return value is the total item count, 3, not the number of items received.
            assertEquals(3, new Xtv().loadChannelPage(1));
            // movie_id carries currentSeriesId and season_id carries currentCategoryId, with the
            // requested page 1 sent as p=1.
            assertTrue(query.toString().contains("movie_id=11&season_id=111&episode_id=0&p=1"));
            java.util.ArrayList items = ((ChannelGroup2) Xtv.dataSources.get(0)).items;
            // Received entries fill the list from its end: Episode 1 lands at index 2, Episode 2
            // at index 1, and index 0 is an empty Episode.
            assertEquals(3, items.size());
            assertEquals("Episode 1", ((Episode) items.get(2)).name);
            assertEquals("Episode 2", ((Episode) items.get(1)).name);
            // The episode number comes from the series array, [2].
            assertEquals("2", ((Episode) items.get(1)).episodeNumber);
            assertEquals("", ((Episode) items.get(0)).name);
            assertEquals("", ((Episode) items.get(0)).details);
        } finally {
            // baseUrl is static, so it is restored in finally, keeping the original for later
            // tests even if an assertion fails.
            Xtv.baseUrl = base;
            server.stop(0);
        }
    }
}
