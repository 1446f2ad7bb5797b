/*
 * Tests Xtv.httpGet against an in-process HttpServer: one test echoes the received headers back in
 * the body, the other points at a port that was just freed, so nothing listens there.
 */
package com.tv.xtreamonline;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XtvHttpTest {
    @Test
    public void httpGetSendsTheNonEmptyHeadersAndReturnsTheBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The echoed body shows which headers arrived, and in what order of arguments. The
            // empty third argument must send no Authorization header (false), and the trailing
            // non-ASCII character checks that the body is decoded as UTF-8.
            byte[] body = (ex.getRequestHeaders().getFirst("User-Agent") + "|" + ex.getRequestHeaders().getFirst("X-User-Agent")
                    + "|" + ex.getRequestHeaders().containsKey("Authorization") + "|" + ex.getRequestHeaders().getFirst("Cookie")
                    + "|é").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/load.php";
            assertEquals("MAG|Model|false|mac=00:1A|é", Xtv.httpGet(url, "MAG", "Model", "", "mac=00:1A"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void httpGetGivesAnEmptyStringWhenTheConnectionIsRefused() throws Exception {
        int port;
        // Binding port 0 and closing the socket yields a free port, so the connection is refused
        // and httpGet must return an empty string rather than throw.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        assertEquals("", Xtv.httpGet("http://127.0.0.1:" + port + "/", "", "", "", ""));
    }
}
