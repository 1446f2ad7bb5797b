package com.tv.xtreamonline.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/*
 * Stand-in for the outside servers the app talks to, on this machine (127.0.0.1), JDK only.
 * Now it serves the IPTV portals (Portal.java) from stubs/data. The fixed hosts (set-up service,
 * provider list, mirrors, TMDB, OpenSubtitles, sports API, YouTube thumbnails) each get a handler
 * in HOSTS, chosen by the Host header; stubs/hosts points their names here.
 *
 * Settings (system properties): stub.port (8080, or the first argument of main), stub.data
 * (stubs/data), stub.fixedHosts=true to listen on 80 and 443 too, stub.keystore (PKCS12 file for
 * 443) and stub.storepass (changeit). The app's JVM takes -Djdk.net.hosts.file=stubs/hosts and
 * -Djavax.net.ssl.trustStore=<the same keystore> -Djavax.net.ssl.trustStorePassword=changeit.
 *
 * The certificate, made at build time:
 * keytool -genkeypair -keystore target/stub.p12 -storetype PKCS12 -storepass changeit -keypass changeit -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-host -ext SAN=dns:api.themoviedb.org,dns:image.tmdb.org,dns:api.opensubtitles.com,dns:soccer.highlightly.net,dns:cricket.highlightly.net,dns:img.youtube.com,dns:www.youtube.com,dns:pagead2.googlesyndication.com,dns:www.provider.example,dns:mirror1.example,dns:mirror2.example,dns:mirror3.example,dns:update1.example,dns:update2.example,dns:update3.example
 */
public final class StubServer {
    static final String JSON = "application/json; charset=utf-8", TEXT = "text/plain; charset=utf-8";
    /** Handlers of the fixed host names, keyed by host name. */
    static final Map<String, HttpHandler> HOSTS = new HashMap<>();
    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static ExecutorService pool;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080));
    }

    /** Starts the stub server on a port of this machine that is free now (the tests' way) and gives that port. */
    public static int startOnFreePort() throws Exception {
        int port;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            port = s.getLocalPort();
        }
        start(port);
        return port;
    }

    public static synchronized void start(int port) throws Exception {
        HttpHandler portal = new Portal(Path.of(System.getProperty("stub.data", "stubs/data")));
        SportsApi.register(Path.of(System.getProperty("stub.data", "stubs/data")));
        HttpHandler mirror = new Mirror(Path.of(System.getProperty("stub.data", "stubs/data")));
        for (int i = 1; i <= 3; i++) HOSTS.put("mirror" + i + ".example", mirror);
        HOSTS.put("api.opensubtitles.com", new OpenSubtitles(Path.of(System.getProperty("stub.data", "stubs/data"))));
        Provision.register(HOSTS, Path.of(System.getProperty("stub.data", "stubs/data")));
        Tmdb.register(Path.of(System.getProperty("stub.data", "stubs/data")));
        HOSTS.put("img.youtube.com", YouTubeImages::thumbnail);
        HttpHandler root = ex -> {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            try {
                HOSTS.getOrDefault(host, portal).handle(ex);
            } catch (Exception e) {
                send(ex, 500, TEXT, String.valueOf(e));
            } finally {
                ex.close();
            }
        };
        pool = Executors.newCachedThreadPool();
        SERVERS.add(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        if (Boolean.getBoolean("stub.fixedHosts")) {
            char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(KeyStore.getInstance(new File(System.getProperty("stub.keystore")), pass), pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            SERVERS.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
            SERVERS.add(https);
        }
        for (HttpServer s : SERVERS) {
            s.createContext("/", root);
            s.setExecutor(pool);
            s.start();
        }
    }

    public static synchronized void stop() {
        SERVERS.forEach(s -> s.stop(0));
        SERVERS.clear();
        pool.shutdownNow();
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return q;
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            ((Map<?, ?>) o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            ((Collection<?>) o).forEach(v -> j.add(json(v)));
            return j.toString();
        }
        if (!(o instanceof String)) return String.valueOf(o);
        StringBuilder b = new StringBuilder("\"");
        for (char c : ((String) o).toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < ' ') b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** Reads a data file: JSON with // comment lines, no escapes but \" and \\. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> load(Path file) throws IOException {
        return (Map<String, Object>) read(Files.readString(file), new int[1]);
    }

    private static Object read(String s, int[] p) {
        skip(s, p);
        char c = s.charAt(p[0]);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            p[0]++;
            while (skip(s, p) != (c == '{' ? '}' : ']')) {
                if (c == '{') {
                    String k = (String) read(s, p);
                    skip(s, p);
                    p[0]++;
                    map.put(k, read(s, p));
                } else list.add(read(s, p));
                if (skip(s, p) == ',') p[0]++;
            }
            p[0]++;
            return c == '{' ? map : list;
        }
        StringBuilder b = new StringBuilder();
        if (c == '"') {
            for (char d; (d = s.charAt(++p[0])) != '"'; ) b.append(d == '\\' ? s.charAt(++p[0]) : d);
            p[0]++;
            return b.toString();
        }
        while (",}] \t\r\n".indexOf(s.charAt(p[0])) < 0) b.append(s.charAt(p[0]++));
        String t = b.toString();
        return t.equals("true") || t.equals("false") ? (Object) Boolean.valueOf(t) : t.equals("null") ? null
                : t.matches("-?\\d+") ? (Object) Long.valueOf(t) : Double.valueOf(t);
    }

    /** Skips blanks and // comments; returns the next character. */
    private static char skip(String s, int[] p) {
        while (true) {
            char c = s.charAt(p[0]);
            if (c == '/') p[0] = s.indexOf('\n', p[0]);
            else if (!Character.isWhitespace(c)) return c;
            p[0]++;
        }
    }
}
