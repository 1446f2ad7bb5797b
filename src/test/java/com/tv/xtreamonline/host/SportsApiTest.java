package com.tv.xtreamonline.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SportsApiTest {
    private static int port;

    // 443 may be taken on this machine, so the handler is reached through the portal port by its Host header
    @BeforeClass
    public static void start() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        StubServer.start(port);
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static String get(String url, String key) throws IOException {
        URL u = new URL(url);
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.getOutputStream().write(("GET " + u.getFile() + " HTTP/1.1\r\nHost: " + u.getHost() + "\r\nx-rapidapi-key: " + key
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            String r = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return r.startsWith("HTTP/1.1 200") ? r.substring(r.indexOf("\r\n\r\n") + 4) : r.substring(9, 12);
        }
    }

    @Test
    public void standingsListTheTeamsInOrderOfPoints() throws Exception {
        String s = get("https://soccer.highlightly.net/standings?leagueId=33973&season=2025", "YOUR_API_KEY");
        int a = s.indexOf("Arsenal"), l = s.indexOf("Liverpool"), c = s.indexOf("Chelsea"), e = s.indexOf("Everton");
        assertTrue(s, 0 < a && a < l && l < c && c < e);
        assertTrue(s, s.contains("\"points\":6") && s.contains("\"points\":4"));
    }

    @Test
    public void matchesAreThoseOfTheDateAndAWrongKeyIsRefused() throws Exception {
        String today = LocalDate.now().toString(), url = "https://soccer.highlightly.net/matches?leagueName=Premier League&date=";
        assertTrue(get(url.replace(" ", "%20") + today, "YOUR_API_KEY").contains("\"totalCount\":1"));
        assertTrue(get(url.replace(" ", "%20") + LocalDate.now().plusDays(9), "YOUR_API_KEY").startsWith("{\"data\":[]"));
        assertEquals("401", get(url.replace(" ", "%20") + today, "wrong"));
    }
}
