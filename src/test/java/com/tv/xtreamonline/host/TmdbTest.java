package com.tv.xtreamonline.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tv.xtreamonline.Xtv;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The details' TMDB requests (MovieDataLoader, TvSeriesActivity) answered by the TMDB stand-in through Xtv.httpGet. */
@RunWith(RobolectricTestRunner.class)
public class TmdbTest {
    @Test
    public void movieSeasonImageAndMissingId() throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Tmdb tmdb = new Tmdb(Path.of(System.getProperty("stub.data", "stubs/data")));
        s.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().startsWith("/t/")) Tmdb.image(ex); else tmdb.handle(ex);
            ex.close();
        });
        s.start();
        String base = "http://127.0.0.1:" + s.getAddress().getPort();
        try {
            JSONObject movie = new JSONObject(Xtv.httpGet(base + "/3/movie/501001?api_key=&append_to_response=credits,recommendations&language=en-US", "", "", "", ""));
            assertEquals("Alpha Strike", movie.getString("title"));
            assertEquals("Sam Lead", movie.getJSONObject("credits").getJSONArray("cast").getJSONObject(0).getString("name"));
            assertEquals("Coastal Fire", movie.getJSONObject("recommendations").getJSONArray("results").getJSONObject(0).getString("title"));
            JSONObject season = new JSONObject(Xtv.httpGet(base + "/3/tv/602001/season/2?api_key=&language=en-US", "", "", "", ""));
            assertEquals("The Wreck", season.getJSONArray("episodes").getJSONObject(1).getString("name"));
            assertEquals("", Xtv.httpGet(base + "/3/movie/999?api_key=", "", "", "", ""));
            assertTrue(Xtv.httpGet(base + "/t/p/w500/alpha_poster.png", "", "", "", "").contains("PNG"));
        } finally {
            s.stop(0);
        }
    }
}
