package com.tv.xtreamonline.host;

import static com.tv.xtreamonline.host.StubServer.load;
import static com.tv.xtreamonline.host.StubServer.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

/*
 * Stand-in for the app's update mirrors (mirror1..3.example): XTVmaxpro/max.xml made from
 * stubs/data/update.json (read on each request) and the package file it names, linked with the
 * scheme it was asked with. The package is no real APK: its bytes name the release.
 */
final class Mirror implements HttpHandler {
    private final Path file;

    Mirror(Path dir) {
        file = dir.resolve("update.json");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, Object> d = load(file);
        String scheme = ex instanceof HttpsExchange ? "https://" : "http://";
        String path = ex.getRequestURI().getPath(), url = scheme + ex.getRequestHeaders().getFirst("Host") + "/XTVmaxpro/" + d.get("name");
        System.out.println("mirror: " + ex.getRequestMethod() + " " + scheme + ex.getRequestHeaders().getFirst("Host") + path);
        if (path.equals("/XTVmaxpro/max.xml")) {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
            d.forEach((k, v) -> b.append("  <").append(k).append('>').append(v).append("</").append(k).append(">\n"));
            b.append("  <url>").append(url).append("</url>\n  <url2>").append(url).append("</url2>\n</update>\n");
            send(ex, 200, "application/xml", b.toString());
        } else if (path.equals("/XTVmaxpro/" + d.get("name"))) {
            send(ex, 200, "application/vnd.android.package-archive", ("stand-in package " + d.get("version") + "\n").repeat(200).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, StubServer.TEXT, "");
        }
    }
}
