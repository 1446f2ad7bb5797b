package com.tv.xtreamonline.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.host.StubServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The details' TMDB requests (MovieDataLoader, TvSeriesActivity) answered by the stub through Xtv.httpGet. */
@RunWith(RobolectricTestRunner.class)
public class TmdbStubTest {
    @Test
    public void movieSeasonAndMissingId() throws Exception {
        System.setProperty("stub.fixedHosts", "true");
        StubServer.start(18090);
        try {
            check();
        } finally {
            StubServer.stop();
        }
    }

    private static void check() throws Exception {
        JSONObject movie = new JSONObject(Xtv.httpGet("https://api.themoviedb.org/3/movie/501001?api_key=&append_to_response=credits,recommendations&language=en-US", "", "", "", ""));
        assertEquals("Alpha Strike", movie.getString("title"));
        assertEquals("Sam Lead", movie.getJSONObject("credits").getJSONArray("cast").getJSONObject(0).getString("name"));
        assertEquals("Coastal Fire", movie.getJSONObject("recommendations").getJSONArray("results").getJSONObject(0).getString("title"));
        JSONObject season = new JSONObject(Xtv.httpGet("https://api.themoviedb.org/3/tv/602001/season/2?api_key=&language=en-US", "", "", "", ""));
        assertEquals("The Wreck", season.getJSONArray("episodes").getJSONObject(1).getString("name"));
        assertEquals("", Xtv.httpGet("https://api.themoviedb.org/3/movie/999?api_key=", "", "", "", ""));
        assertTrue(Xtv.httpGet("https://image.tmdb.org/t/p/w500/alpha_poster.png", "", "", "", "").contains("PNG"));
    }
}
