/*
 * Users and subtitles are loaded once from opensubtitles.json; a good login adds its token to a
 * set kept for the server's life, and only a listed token reaches the download link.
 */
package com.tv.xtreamonline.host;

import static com.tv.xtreamonline.host.StubServer.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/*
 * Stand-in for the OpenSubtitles REST API v1 (https://api.opensubtitles.com), data in
 * stubs/data/opensubtitles.json: POST /api/v1/login {username,password} gives a token (401 for a
 * wrong password), GET /api/v1/subtitles?query=&languages=&season_number=&episode_number= lists
 * matches, POST /api/v1/download {file_id} with "Authorization: Bearer <token>" gives a link to
 * GET /download/<file_id>/<file_name>, the .srt. Every /api call needs an Api-Key header.
 */
final class OpenSubtitles implements HttpHandler {
    private final List<Map<String, Object>> users, subs;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    @SuppressWarnings("unchecked")
    OpenSubtitles(Path dir) throws IOException {
        Map<String, Object> d = load(dir.resolve("opensubtitles.json"));
        users = (List<Map<String, Object>>) d.get("users");
        subs = (List<Map<String, Object>>) d.get("subtitles");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        Map<String, String> q = query(ex);
        if (path.startsWith("/download/")) {
            Map<String, Object> f = file(path.split("/")[2]);
            if (f == null) { send(ex, 404, TEXT, ""); return; }
            StringBuilder srt = new StringBuilder();
            List<Object> lines = (List<Object>) f.get("lines");
            for (int i = 0; i < lines.size(); i++)
                srt.append(i + 1).append(String.format("\n00:00:%02d,000 --> 00:00:%02d,000\n", 3 * i + 1, 3 * i + 4)).append(lines.get(i)).append("\n\n");
            send(ex, 200, "application/x-subrip", srt.toString());
        } else if (ex.getRequestHeaders().getFirst("Api-Key") == null) {
            send(ex, 403, JSON, json(m("message", "You cannot consume this service")));
        } else if (path.equals("/api/v1/login")) {
            boolean ok = users.stream().anyMatch(u -> u.get("username").equals(field(body, "username")) && u.get("password").equals(field(body, "password")));
            String token = UUID.randomUUID().toString();
            if (ok) tokens.add(token);
            send(ex, ok ? 200 : 401, JSON, json(ok ? m("user", m("allowed_downloads", 100, "level", "Sub leecher"), "token", token, "status", 200)
                    : m("message", "Error, invalid username/password", "status", 401)));
        } else if (path.equals("/api/v1/subtitles")) {
            String query = q.getOrDefault("query", "").toLowerCase(), langs = q.getOrDefault("languages", "");
            List<Object> data = subs.stream().filter(s -> s.get("title").toString().toLowerCase().contains(query)
                    && (langs.isEmpty() || List.of(langs.split(",")).contains(s.get("language")))
                    && (!q.containsKey("season_number") || q.get("season_number").equals(s.get("season")))
                    && (!q.containsKey("episode_number") || q.get("episode_number").equals(s.get("episode"))))
                    .map(s -> m("id", "" + ((Map<String, Object>) ((List<Object>) s.get("files")).get(0)).get("file_id"), "type", "subtitle",
                            "attributes", m("language", s.get("language"), "upload_date", s.get("upload_date"), "release", s.get("release"),
                                    "fps", s.get("fps"), "files", ((List<Map<String, Object>>) s.get("files")).stream()
                                            .map(f -> m("file_id", f.get("file_id"), "cd_number", 1, "file_name", f.get("file_name"))).collect(Collectors.toList()))))
                    .collect(Collectors.toList());
            send(ex, 200, JSON, json(m("total_pages", 1, "total_count", data.size(), "page", 1, "data", data)));
        } else if (path.equals("/api/v1/download") && tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
            Map<String, Object> f = file(field(body, "file_id"));
            if (f == null) { send(ex, 404, JSON, json(m("message", "Invalid file_id"))); return; }
            // requests, remaining and the reset times are fixed here on every call, where the real
            // service counts each user's downloads.
            send(ex, 200, JSON, json(m("link", "https://api.opensubtitles.com/download/" + f.get("file_id") + "/" + f.get("file_name"),
                    "file_name", f.get("file_name"), "requests", 1, "remaining", 99, "message", "Your quota will be renewed in 23 hours",
                    "reset_time", "23 hours", "reset_time_utc", "2030-01-01T00:00:00.000Z")));
        } else send(ex, path.equals("/api/v1/download") ? 401 : 404, JSON, json(m("message", "Unauthorized", "status", 401)));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> file(String id) {
        return subs.stream().flatMap(s -> ((List<Map<String, Object>>) s.get("files")).stream())
                .filter(f -> f.get("file_id").toString().equals(id)).findFirst().orElse(null);
    }

    /** A top-level string or number field of the request's JSON body. */
    private static String field(String body, String key) {
        Matcher mt = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(body);
        return mt.find() ? mt.group(1) : null;
    }
}
