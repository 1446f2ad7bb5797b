/*
 * Serves local HTTP answers in the forms of an Xtream Codes panel, a Stalker/MAG portal and a
 * plain M3U playlist: handle picks the protocol by request path, and anything it does not
 * recognise goes to stream as a media URL. Accounts and content are read once from accounts.json
 * and content.json. Listings, EPG slots and expiry dates are worked out from the clock on each
 * request. A Stalker client must call the handshake first, because only the tokens it records map
 * to a MAC. The token map and the set of confirmed messages stay in memory for the server's
 * lifetime.
 */
package com.tv.xtreamonline.host;

import static com.tv.xtreamonline.host.StubServer.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/*
 * Stand-in for the IPTV portals that the user types in (http://127.0.0.1:8080): an Xtream Codes
 * panel (player_api.php, get.php M3U, xmltv.php, /live /movie /series /timeshift streams), a
 * Stalker/MAG middleware (portal.php or server/load.php, /c/xpcom.common.js, /play links) and a
 * plain M3U playlist (/playlist.m3u). Answers come from stubs/data and the clock: each channel's
 * EPG runs its shows in turn in fixed slots counted from the epoch, account expiry is in days
 * from today.
 */
final class Portal implements HttpHandler {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String STAMP = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 86400;
    /** The media file: 64 MPEG-TS null packets. */
    private static final byte[] MEDIA = new byte[188 * 64];

    static {
        // Every authorised live, radio, timeshift or archive URL gets these same bytes, whatever
        // channel or time it names. A real portal sends that channel's own video and sound.
        Arrays.fill(MEDIA, (byte) 0xFF);
        for (int i = 0; i < MEDIA.length; i += 188) {
            MEDIA[i] = 0x47;
            MEDIA[i + 1] = 0x1F;
            MEDIA[i + 3] = 0x10;
        }
    }

    private final Map<String, Object> acc, data;
    private final List<Map<String, Object>> channels, radio, movies, series;
    private final int pageSize;
    private final Map<String, String> groups = new HashMap<>(); // category id -> name
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // Stalker token -> MAC
    private final Set<String> confirmed = ConcurrentHashMap.newKeySet(); // MACs that confirmed the message

    Portal(Path dir) throws IOException {
        acc = load(dir.resolve("accounts.json"));
        data = load(dir.resolve("content.json"));
        channels = list(data, "channels");
        radio = list(data, "radio");
        movies = list(data, "movies");
        series = list(data, "series");
        pageSize = (int) n(data, "page_size");
        Stream.of("live_categories", "vod_categories", "series_categories").forEach(k -> list(data, k).forEach(c -> groups.put(s(c, "id"), s(c, "name"))));
        groups.put(s(map(data, "radio_category"), "id"), s(map(data, "radio_category"), "name"));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, String> q = query(ex);
        long now = Instant.now().getEpochSecond();
        if (path.endsWith("/player_api.php")) {
            send(ex, 200, JSON, json(xtream(q, ex, now)));
        } else if (path.endsWith("portal.php") || path.endsWith("/load.php")) {
            send(ex, 200, JSON, stalker(q, ex, base, now));
        } else if (path.endsWith("/c/xpcom.common.js")) {
            // A real Stalker portal sends its full client script at this path. Here it is a single
            // statement that points ajax_loader at server/load.php, which handle also answers.
            send(ex, 200, "application/javascript", "this.ajax_loader = this.portal_protocol + '://' + this.portal_ip + '/' + this.portal_path + '/server/load.php';\n");
        } else if (path.equals("/get.php") || path.equals("/xmltv.php") || path.equals("/playlist.m3u")) {
            Map<String, Object> a = path.equals("/playlist.m3u")
                    ? list(acc, "xtream").stream().filter(x -> exp(x) > now).findFirst().orElse(null)
                    : xtreamAccount(q.get("username"), q.get("password"));
            int code = status(a, now);
            if (code != 200) send(ex, code, TEXT, "");
            else if (path.equals("/xmltv.php")) send(ex, 200, "application/xml", xmltv(now));
            else send(ex, 200, "audio/x-mpegurl", m3u(a, base, !"m3u".equals(q.get("type")), q.getOrDefault("output", "ts")));
        } else {
            stream(ex, path.split("/"), q, now);
        }
    }

    /** Stream URLs answer the media file for a valid account: 401 unknown, 403 expired. */
    private void stream(HttpExchange ex, String[] s, Map<String, String> q, long now) throws IOException {
        int code = 404;
        if (s.length == 4 && s[1].equals("play")) {
            String mac = tokens.get(q.getOrDefault("play_token", ""));
            code = status(mac == null ? null : macAccount(mac), now);
        } else if (s.length == 5 && Set.of("live", "movie", "series").contains(s[1]) || s.length == 7 && s[1].equals("timeshift")) {
            code = status(xtreamAccount(s[2], s[3]), now);
        }
        Map<String, Object> movie = s.length == 5 && s[1].equals("movie") ? find(movies, s[4].replaceAll("\\..*", ""))
                : s.length == 5 && s[1].equals("series") ? find(series, s[4].replaceAll("\\d{3}\\..*", "")) // an episode: an MP4 of its series' minutes
                : s.length == 4 && s[2].equals("vod") ? find(movies, s[3].replaceAll("\\..*", "")) : null;
        // Movies and episodes get an MP4 with correct durations and track lists, but each sample
        // is one byte, so no frame decodes. A real panel serves the title's actual file.
        if (code == 200 && movie != null) send(ex, 200, "video/mp4", mp4(movie));
        else if (code == 200) send(ex, 200, "video/mp2t", MEDIA);
        else send(ex, code, TEXT, "");
    }

    /**
     * A movie's file: an MP4 whose movie header states its length (the movie's "minutes") and whose
     * tracks are H.264 video (1280x720, 25 frames a second), one audio track per "audio" language
     * (AAC stereo, then AC-3 5.1; English when none is given) and one timed-text track per "subs"
     * language; its media data holds one byte per sample.
     */
    private static final java.util.HexFormat HEX = java.util.HexFormat.of();

    static byte[] mp4(Map<String, Object> v) {
        List<?> audio = v.get("audio") instanceof List<?> a ? a : List.of("English");
        List<?> subs = v.get("subs") instanceof List<?> t ? t : List.of();
        int secs = (int) n(v, "minutes") * 60, tracks = 1 + audio.size() + subs.size();
        byte[] ftyp = box("ftyp", "isom", 512, "isomiso2avc1mp41");
        int moovSize = moov(v, audio, subs, secs, 0).length; // the sample offsets change no size
        byte[] moov = moov(v, audio, subs, secs, ftyp.length + moovSize + 8);
        return cat(ftyp, moov, box("mdat", new byte[secs * 25 + tracks - 1]));
    }

    private static byte[] moov(Map<String, Object> v, List<?> audio, List<?> subs, int secs, int data) {
        List<byte[]> parts = new ArrayList<>();
        parts.add(box("mvhd", 0, 0, 0, 1000, secs * 1000, 0x10000, (short) 0x100, new byte[10], matrix(), new byte[24], 2 + audio.size() + subs.size()));
        // avcC: H.264 baseline 3.1, one SPS (1280x720) and one PPS
        byte[] avc1 = box("avc1", new byte[6], (short) 1, new byte[16], (short) 1280, (short) 720, 0x480000, 0x480000, 0, (short) 1, new byte[32], (short) 0x18, (short) -1,
                box("avcC", HEX.parseHex("0142c01fffe100096742c01fda014016e401000468ce3c80")));
        parts.add(trak(1, "vide", "Video", avc1, 25, secs * 25, 1, data, 1280, 720));
        int id = 2, at = data + secs * 25;
        for (int i = 0; i < audio.size(); i++, id++, at++) {
            String codec = i == 0 ? "mp4a" : "ac-3";
            // esds: AAC LC 48 kHz stereo; dac3: AC-3 48 kHz 3/2 + LFE, 448 kbit/s
            byte[] config = i == 0 ? box("esds", 0, HEX.parseHex("031900010004114015000000000000000000000005021190060102")) : box("dac3", HEX.parseHex("103de0"));
            byte[] entry = box(codec, new byte[6], (short) 1, new byte[8], (short) (i == 0 ? 2 : 6), (short) 16, 0, 48000 << 16, config);
            parts.add(trak(id, "soun", String.valueOf(audio.get(i)), entry, 48000, secs * 48000, secs * 48000, at, 0, 0));
        }
        for (Object name : subs) {
            parts.add(trak(id, "text", String.valueOf(name), box("tx3g", new byte[6], (short) 1, new byte[30]), 1000, secs * 1000, secs * 1000, at, 0, 0));
            id++;
            at++;
        }
        return box("moov", parts.toArray());
    }

    /** One track: its samples are `count` (one per `delta` of timescale) in one chunk at `offset`. */
    private static byte[] trak(int id, String handler, String name, byte[] entry, int timescale, int duration, int delta, int offset, int w, int h) {
        int count = duration / delta;
        byte[] stbl = box("stbl", box("stsd", 0, 1, entry), box("stts", 0, 1, count, delta), box("stsc", 0, 1, 1, count, 1),
                box("stsz", 0, 1, count), box("stco", 0, 1, offset));
        byte[] head = handler.equals("vide") ? box("vmhd", 1, new byte[8]) : handler.equals("soun") ? box("smhd", 0, 0) : box("nmhd", 0);
        byte[] minf = box("minf", head, box("dinf", box("dref", 0, 1, box("url ", 1))), stbl);
        byte[] mdia = box("mdia", box("mdhd", 0, 0, 0, timescale, duration, (short) 0x55c4, (short) 0),
                box("hdlr", 0, 0, handler, new byte[12], name + "\0"), minf);
        return box("trak", box("tkhd", 3, 0, 0, id, 0, (int) ((long) duration * 1000 / timescale), new byte[8], (short) 0, (short) 0,
                (short) (handler.equals("soun") ? 0x100 : 0), (short) 0, matrix(), w << 16, h << 16), mdia);
    }

    private static byte[] matrix() {
        return cat(box0(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000));
    }

    /** A box: its size, its type and the parts (int: 4 bytes, short: 2, String: its ASCII bytes, byte[] as is). */
    private static byte[] box(String type, Object... parts) {
        byte[] body = box0(parts);
        return cat(box0(body.length + 8, type), body);
    }

    private static byte[] box0(Object... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof Integer i) out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(i).array());
            else if (p instanceof Short x) out.writeBytes(java.nio.ByteBuffer.allocate(2).putShort(x).array());
            else if (p instanceof String x) out.writeBytes(x.getBytes(StandardCharsets.ISO_8859_1));
            else out.writeBytes((byte[]) p);
        }
        return out.toByteArray();
    }

    private static byte[] cat(byte[]... parts) {
        return box0((Object[]) parts);
    }

    // ---- Xtream Codes: player_api.php?username=&password=&action=

    private Object xtream(Map<String, String> q, HttpExchange ex, long now) {
        Map<String, Object> a = xtreamAccount(q.get("username"), q.get("password"));
        if (a == null) return m("user_info", m("auth", 0));
        long exp = exp(a);
        String action = q.getOrDefault("action", ""), cat = q.get("category_id");
        if (action.isEmpty()) {
            // The connection counts and is_trial are fixed strings here, whatever the client has
            // open. A real panel reports the account's actual values.
            return m("user_info", m("username", a.get("username"), "password", a.get("password"), "message", "", "auth", 1,
                            "status", exp > now ? "Active" : "Expired", "exp_date", "" + exp, "is_trial", "0", "active_cons", "0",
                            "max_connections", "1", "allowed_output_formats", List.of("m3u8", "ts")),
                    "server_info", m("url", ex.getLocalAddress().getHostString(), "port", "" + ex.getLocalAddress().getPort(),
                            "https_port", "443", "server_protocol", "http", "timezone", ZONE.getId(),
                            "timestamp_now", now, "time_now", fmt(now, STAMP)));
        }
        if (exp <= now) return List.of();
        switch (action) {
            case "get_live_categories":
                return categories(Stream.concat(list(data, "live_categories").stream(), Stream.of(map(data, "radio_category"))));
            case "get_vod_categories":
            case "get_series_categories":
                return categories(list(data, action.substring(4)).stream());
            case "get_live_streams":
                return Stream.concat(channels.stream(), radio.stream()).filter(c -> cat == null || cat.equals(s(c, "cat")))
                        .map(c -> m("num", number(c), "name", c.get("name"), "stream_type", radio.contains(c) ? "radio_streams" : "live",
                                "stream_id", c.get("id"), "stream_icon", "", "epg_channel_id", s(c, "epg"), "category_id", s(c, "cat"),
                                "custom_sid", "", "tv_archive", n(c, "archive") > 0 ? 1 : 0, "direct_source", "",
                                "tv_archive_duration", n(c, "archive")))
                        .collect(Collectors.toList());
            case "get_vod_streams":
                return movies.stream().filter(v -> cat == null || cat.equals(s(v, "cat")))
                        .map(v -> m("num", movies.indexOf(v) + 1, "name", v.get("name"), "stream_type", "movie", "stream_id", v.get("id"),
                                "stream_icon", "", "rating", s(v, "rating"), "added", "" + day(v), "category_id", s(v, "cat"),
                                "container_extension", v.get("ext"), "custom_sid", "", "direct_source", ""))
                        .collect(Collectors.toList());
            case "get_series":
                return series.stream().filter(v -> cat == null || cat.equals(s(v, "cat")))
                        .map(v -> m("num", series.indexOf(v) + 1, "name", v.get("name"), "series_id", v.get("id"), "cover", "",
                                "plot", v.get("plot"), "cast", v.get("cast"), "director", v.get("director"), "genre", v.get("genre"),
                                "releaseDate", v.get("added"), "last_modified", "" + day(v), "rating", s(v, "rating"),
                                "backdrop_path", List.of(), "youtube_trailer", "", "episode_run_time", s(v, "minutes"),
                                "category_id", s(v, "cat")))
                        .collect(Collectors.toList());
            case "get_vod_info": {
                Map<String, Object> v = find(movies, q.get("vod_id"));
                return v == null ? List.of() : m("info", m("tmdb_id", v.getOrDefault("tmdb", ""), "name", v.get("name"), "o_name", v.get("name"),
                                "cover_big", "", "movie_image", "", "releasedate", v.get("added"), "youtube_trailer", "",
                                "director", v.get("director"), "actors", v.get("cast"), "cast", v.get("cast"), "description", v.get("plot"),
                                "plot", v.get("plot"), "age", "", "country", "", "genre", v.get("genre"), "backdrop_path", List.of(),
                                "duration_secs", n(v, "minutes") * 60, "duration", String.format("%02d:%02d:00", n(v, "minutes") / 60, n(v, "minutes") % 60),
                                "rating", s(v, "rating")),
                        "movie_data", m("stream_id", v.get("id"), "name", v.get("name"), "added", "" + day(v), "category_id", s(v, "cat"),
                                "container_extension", v.get("ext"), "custom_sid", "", "direct_source", ""));
            }
            case "get_series_info": {
                Map<String, Object> v = find(series, q.get("series_id"));
                if (v == null) return List.of();
                List<Object> seasons = new ArrayList<>();
                Map<String, Object> episodes = new LinkedHashMap<>();
                List<List<Object>> titles = seasons(v);
                for (int sn = 1; sn <= titles.size(); sn++) {
                    long sid = n(v, "id") * 10 + sn;
                    List<Object> eps = new ArrayList<>();
                    for (int e = 1; e <= titles.get(sn - 1).size(); e++) {
                        eps.add(m("id", "" + (sid * 100 + e), "episode_num", e, "season", sn, "container_extension", v.get("ext"),
                                "title", String.format("%s - S%02dE%02d - %s", v.get("name"), sn, e, titles.get(sn - 1).get(e - 1)),
                                "info", m("plot", v.get("plot"), "movie_image", "", "rating", s(v, "rating"), "duration_secs", n(v, "minutes") * 60)));
                    }
                    seasons.add(m("id", sid, "season_number", sn, "name", "Season " + sn, "episode_count", eps.size(),
                            "air_date", v.get("added"), "overview", v.get("plot"), "cover", ""));
                    episodes.put("" + sn, eps);
                }
                return m("seasons", seasons, "info", m("name", v.get("name"), "cover", "", "plot", v.get("plot"), "cast", v.get("cast"),
                                "director", v.get("director"), "genre", v.get("genre"), "releaseDate", v.get("added"),
                                "last_modified", "" + day(v), "rating", s(v, "rating"), "backdrop_path", List.of(), "youtube_trailer", "",
                                "tmdb", v.getOrDefault("tmdb", ""), "episode_run_time", s(v, "minutes"), "category_id", s(v, "cat")),
                        "episodes", episodes);
            }
            case "get_short_epg":
            case "get_simple_data_table": {
                Map<String, Object> c = find(channels, q.get("stream_id"));
                boolean table = action.equals("get_simple_data_table");
                Stream<Long> slots = c == null ? Stream.empty() : table ? slots(c, now - 2 * DAY, now + 2 * DAY).stream()
                        : slots(c, now, now + DAY).stream().limit(Integer.parseInt(q.getOrDefault("limit", "4")));
                return m("epg_listings", slots.map(k -> {
                    long st = k * len(c), en = st + len(c);
                    Map<String, Object> p = m("id", "" + (k * 1000 + n(c, "id")), "epg_id", s(c, "id"), "title", b64(title(c, k)),
                            "lang", "en", "start", fmt(st, STAMP), "end", fmt(en, STAMP), "description", b64(desc(c, k)),
                            "channel_id", s(c, "epg"), "start_timestamp", "" + st, "stop_timestamp", "" + en);
                    if (table) {
                        p.put("now_playing", st <= now && now < en ? 1 : 0);
                        p.put("has_archive", archived(c, st, now) ? 1 : 0);
                    }
                    return p;
                }).collect(Collectors.toList()));
            }
            default:
                return List.of();
        }
    }

    private String m3u(Map<String, Object> a, String base, boolean plus, String ext) {
        String up = "/" + a.get("username") + "/" + a.get("password") + "/";
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        Stream.concat(channels.stream(), radio.stream()).forEach(c -> entry(b, plus, s(c, "epg"), s(c, "name"),
                groups.get(s(c, "cat")), base + "/live" + up + c.get("id") + "." + ext));
        movies.forEach(v -> entry(b, plus, "", s(v, "name"), groups.get(s(v, "cat")),
                base + "/movie" + up + v.get("id") + "." + v.get("ext")));
        for (Map<String, Object> v : series) {
            List<List<Object>> titles = seasons(v);
            for (int sn = 1; sn <= titles.size(); sn++)
                for (int e = 1; e <= titles.get(sn - 1).size(); e++)
                    entry(b, plus, "", String.format("%s S%02dE%02d", v.get("name"), sn, e), groups.get(s(v, "cat")),
                            base + "/series" + up + ((n(v, "id") * 10 + sn) * 100 + e) + "." + v.get("ext"));
        }
        return b.toString();
    }

    private static void entry(StringBuilder b, boolean plus, String id, String name, String group, String url) {
        b.append("#EXTINF:-1");
        if (plus) b.append(" tvg-id=\"").append(id).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"\" group-title=\"").append(group).append('"');
        b.append(',').append(name).append('\n').append(url).append('\n');
    }

    private String xmltv(long now) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stub\">\n");
        channels.forEach(c -> b.append("<channel id=\"").append(x(s(c, "epg"))).append("\"><display-name>").append(x(s(c, "name")))
                .append("</display-name></channel>\n"));
        String xt = "yyyyMMddHHmmss Z";
        for (Map<String, Object> c : channels)
            for (long k : slots(c, now - 2 * DAY, now + 2 * DAY))
                b.append("<programme start=\"").append(fmt(k * len(c), xt)).append("\" stop=\"").append(fmt((k + 1) * len(c), xt))
                        .append("\" channel=\"").append(x(s(c, "epg"))).append("\"><title>").append(x(title(c, k)))
                        .append("</title><desc>").append(x(desc(c, k))).append("</desc></programme>\n");
        return b.append("</tv>\n").toString();
    }

    // ---- Stalker/MAG: portal.php?type=&action=&JsHttpRequest=1-xml, with Authorization: Bearer <token>

    private String stalker(Map<String, String> q, HttpExchange ex, String base, long now) {
        String type = q.getOrDefault("type", ""), action = q.getOrDefault("action", "");
        if (action.equals("handshake")) {
            String t = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            tokens.put(t, cookieMac(ex));
            return json(m("js", m("token", t, "random", UUID.randomUUID().toString().replace("-", ""))));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization"), t = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "");
        String mac = tokens.get(t);
        if (mac == null) return "Authorization failed.";
        Map<String, Object> a = macAccount(mac);
        if (a == null) return "Access denied.";
        String end = fmt(exp(a), STAMP), play = "?play_token=" + t;
        Object js = switch (type + "/" + action) {
            // The profile's name and stb_type are the same fixed values for every MAC. Fields that
            // come from the request, such as device model or serial, are ignored.
            case "stb/get_profile" -> m("id", mac, "name", "stub", "mac", mac, "status", exp(a) > now ? 0 : 1, "stb_type", "MAG254",
                    "token", t, "end_date", end, "expire_billing_date", end, "timezone", ZONE.getId(), "locale", "en_GB.utf8",
                    "watchdog_timeout", 120);
            case "stb/get_localization" -> m("lang", "en");
            case "account_info/get_main_info" -> m("mac", mac, "phone", end, "end_date", end, "tariff_plan", "Stub");
            case "stb/log" -> 1;
            case "watchdog/get_events" -> m("data", confirmed.contains(mac) || !a.containsKey("message")
                    ? m("msgs", 0, "additional_services_on", "1")
                    : m("msgs", 1, "id", "1", "event", "send_msg", "need_confirm", 1, "msg", a.get("message"), "reboot_after_ok", 0));
            case "watchdog/confirm_event" -> confirmed.add(mac);
            default -> null;
        };
        if (js != null) return json(m("js", js));
        if (exp(a) <= now) return "Access denied.";
        long cmd = lastNumber(q.get("cmd"));
        js = switch (type + "/" + action) {
            case "itv/get_genres" -> genres(list(data, "live_categories"));
            case "vod/get_categories", "series/get_categories" -> genres(list(data, type + "_categories"));
            case "vod/get_genres_by_category_alias", "series/get_genres_by_category_alias" -> distinct(type, q, v -> s(v, "genre"));
            case "vod/get_abc", "series/get_abc" -> distinct(type, q, v -> s(v, "name").substring(0, 1));
            case "vod/get_years", "series/get_years" -> distinct(type, q, v -> s(v, "year"));
            case "itv/get_all_channels" -> page(channels.stream().map(c -> channel(c, base, play)).collect(Collectors.toList()), "1", channels.size());
            case "itv/get_ordered_list", "radio/get_ordered_list" -> page((type.equals("radio") ? radio : channels).stream()
                    .filter(c -> is(q.get("genre"), s(c, "cat"))).map(c -> channel(c, base, play)).collect(Collectors.toList()), q.get("p"), pageSize);
            case "itv/create_link" -> link(cmd, "ffmpeg " + base + "/play/live/" + cmd + ".ts" + play);
            case "itv/get_short_epg" -> {
                Map<String, Object> c = find(channels, q.get("ch_id"));
                yield c == null ? List.of() : slots(c, now, now + DAY).stream().limit(Integer.parseInt(q.getOrDefault("size", "4")))
                        .map(k -> programme(c, k, now)).collect(Collectors.toList());
            }
            case "epg/get_week" -> {
                List<Object> week = new ArrayList<>();
                for (int d = -7; d <= 7; d++) {
                    LocalDate day = LocalDate.now(ZONE).plusDays(d);
                    week.add(m("f_human", day.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)), "f_mysql", day.toString(), "today", d == 0 ? 1 : 0));
                }
                yield week;
            }
            case "epg/get_simple_data_table" -> {
                Map<String, Object> c = find(channels, q.get("ch_id"));
                String date = q.get("date");
                long from = (date == null || date.isEmpty() ? LocalDate.now(ZONE) : LocalDate.parse(date)).atStartOfDay(ZONE).toEpochSecond();
                yield page(c == null ? List.of() : slots(c, from, from + DAY).stream().map(k -> programme(c, k, now)).collect(Collectors.toList()), q.get("p"), pageSize);
            }
            case "tv_archive/get_link_for_channel" -> m("cmd", "ffmpeg " + base + "/play/archive/" + q.get("ch_id") + ".ts" + play + " position:0");
            case "tv_archive/create_link" -> link(cmd, base + "/play/archive/" + cmd + ".ts" + play);
            case "vod/create_link" -> {
                String ep = q.getOrDefault("series", "");
                long id = ep.isEmpty() || ep.equals("0") ? cmd : cmd * 100 + Long.parseLong(ep); // a season's episode
                Map<String, Object> movie = find(movies, "" + id); // a movie's link names its file, which plays as the movie's MP4
                yield link(id, "ffmpeg " + base + "/play/vod/" + id + "." + (movie == null ? "ts" : movie.get("ext")) + play);
            }
            case "vod/get_ordered_list" -> page(movies.stream().filter(v -> matches(v, q))
                    .map(v -> vod(v, v.get("id"), s(v, "name"), List.of())).collect(Collectors.toList()), q.get("p"), pageSize);
            case "series/get_ordered_list" -> page(seriesList(q), q.get("p"), pageSize);
            default -> List.of();
        };
        return json(m("js", js));
    }

    /** Series, the seasons of movie_id, or the episodes of season_id (season id = series id * 10 + n). */
    private List<Object> seriesList(Map<String, String> q) {
        Map<String, Object> v = find(series, q.get("movie_id"));
        if (v == null) return series.stream().filter(x -> matches(x, q)).map(x -> vod(x, x.get("id"), s(x, "name"), List.of())).collect(Collectors.toList());
        List<List<Object>> titles = seasons(v);
        List<Object> out = new ArrayList<>();
        String want = q.getOrDefault("season_id", "");
        long season = want.isEmpty() ? 0 : Long.parseLong(want);
        for (int sn = 1; sn <= titles.size(); sn++) {
            long sid = n(v, "id") * 10 + sn;
            List<Object> eps = titles.get(sn - 1), numbers = new ArrayList<>();
            for (int e = 1; e <= eps.size(); e++) {
                numbers.add(e);
                if (season != sid) continue;
                Map<String, Object> x = vod(v, sid * 100 + e, "Episode " + e + " - " + eps.get(e - 1), List.of(e));
                x.put("is_episode", true);
                out.add(x);
            }
            if (season != 0) continue;
            Map<String, Object> x = vod(v, sid, "Season " + sn, numbers);
            x.putAll(m("is_season", true, "season_number", "" + sn, "season_series", numbers.size()));
            out.add(x);
        }
        return out;
    }

    private static Map<String, Object> vod(Map<String, Object> v, Object id, String name, List<Object> episodes) {
        String added = v.get("added") + " 00:00:00";
        return m("id", "" + id, "name", name, "video_id", s(v, "id"), "cmd", "/media/" + id + ".mpg", "year", s(v, "year"),
                "time", s(v, "minutes"), "genres_str", v.get("genre"), "director", v.get("director"), "actors", v.get("cast"),
                "description", v.get("plot"), "rating_imdb", s(v, "rating"), "rating_kinopoisk", s(v, "rating"), "added", added,
                "date_add", added, "screenshot_uri", "", "is_series", v.containsKey("seasons") ? "1" : "0", "series", episodes,
                "category_id", s(v, "cat"), "censored", "0", "protocol", "");
    }

    private static Map<String, Object> link(long id, String cmd) {
        return m("id", id, "cmd", cmd, "streamer_id", 0, "link_id", id, "load", 0, "error", "");
    }

    private Map<String, Object> channel(Map<String, Object> c, String base, String play) {
        boolean isRadio = radio.contains(c);
        return m("id", s(c, "id"), "name", c.get("name"), "number", "" + number(c),
                "cmd", isRadio ? "ffmpeg " + base + "/play/radio/" + c.get("id") + ".ts" + play : "ffmpeg http://localhost/ch/" + c.get("id"),
                "logo", "", "tv_genre_id", s(c, "cat"), "xmltv_id", s(c, "epg"), "archive", n(c, "archive") > 0 ? 1 : 0,
                "tv_archive_duration", n(c, "archive") * 24, "censored", 0, "radio", isRadio);
    }

    private static Map<String, Object> programme(Map<String, Object> c, long k, long now) {
        long st = k * len(c), en = st + len(c);
        return m("id", "" + (k * 1000 + n(c, "id")), "ch_id", s(c, "id"), "time", fmt(st, STAMP), "time_to", fmt(en, STAMP),
                "duration", len(c), "name", title(c, k), "descr", desc(c, k), "real_id", c.get("id") + "_" + st,
                "start_timestamp", st, "stop_timestamp", en, "t_time", fmt(st, "HH:mm"), "t_time_to", fmt(en, "HH:mm"),
                "mark_memo", 0, "mark_archive", archived(c, st, now) ? 1 : 0);
    }

    private static Map<String, Object> page(List<?> l, String p, int size) {
        int cur = p == null || p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        return m("total_items", l.size(), "max_page_items", size, "selected_item", 0, "cur_page", cur,
                "data", l.subList(Math.min(l.size(), (cur - 1) * size), Math.min(l.size(), cur * size)));
    }

    private static List<Object> genres(List<Map<String, Object>> cats) {
        List<Object> out = new ArrayList<>(List.of(m("id", "*", "title", "All", "alias", "*", "censored", 0)));
        cats.forEach(c -> out.add(m("id", s(c, "id"), "title", c.get("name"), "alias", s(c, "name").toLowerCase(), "censored", 0)));
        return out;
    }

    /** The genres, initials or years of the movies or series (of category cat_alias when given). */
    private List<Object> distinct(String type, Map<String, String> q, Function<Map<String, Object>, String> f) {
        List<Object> out = new ArrayList<>(List.of(m("id", "*", "title", "*")));
        (type.equals("vod") ? movies : series).stream().filter(v -> is(q.get("cat_alias"), groups.get(s(v, "cat")))).map(f).distinct().sorted().forEach(x -> out.add(m("id", x, "title", x)));
        return out;
    }

    private static boolean matches(Map<String, Object> v, Map<String, String> q) {
        return is(q.get("category"), s(v, "cat")) && is(q.get("genre"), s(v, "genre")) && is(q.get("years"), s(v, "year"))
                && is(q.get("abc"), s(v, "name").substring(0, 1))
                && s(v, "name").toLowerCase().contains(q.getOrDefault("search", "").toLowerCase());
    }

    /** A filter value: empty or * takes all. */
    private static boolean is(String want, String have) {
        return want == null || want.isEmpty() || want.equals("*") || want.equalsIgnoreCase(have);
    }

    private static long lastNumber(String cmd) {
        Matcher mt = Pattern.compile("(\\d+)\\D*$").matcher(cmd == null ? "" : cmd);
        return mt.find() ? Long.parseLong(mt.group(1)) : 0;
    }

    private static String cookieMac(HttpExchange ex) {
        Matcher mt = Pattern.compile("(?:^|;)\\s*mac=([^;]*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
        return mt.find() ? dec(mt.group(1)).toUpperCase() : "";
    }

    // ---- data

    private Map<String, Object> xtreamAccount(String user, String pass) {
        return list(acc, "xtream").stream().filter(a -> a.get("username").equals(user) && a.get("password").equals(pass)).findFirst().orElse(null);
    }

    private Map<String, Object> macAccount(String mac) {
        return list(acc, "mac").stream().filter(a -> s(a, "mac").equalsIgnoreCase(mac)).findFirst().orElse(null);
    }

    private static int status(Map<String, Object> a, long now) {
        return a == null ? 401 : exp(a) > now ? 200 : 403;
    }

    /** Expiry: midnight, "days" days from today. */
    private static long exp(Map<String, Object> a) {
        return LocalDate.now(ZONE).plusDays(n(a, "days")).atStartOfDay(ZONE).toEpochSecond();
    }

    private static long day(Map<String, Object> v) {
        return LocalDate.parse(s(v, "added")).atStartOfDay(ZONE).toEpochSecond();
    }

    private int number(Map<String, Object> c) {
        return channels.contains(c) ? channels.indexOf(c) + 1 : channels.size() + radio.indexOf(c) + 1;
    }

    /** EPG slot indexes k (programme k runs from k * len) that overlap [from, to). */
    private static List<Long> slots(Map<String, Object> c, long from, long to) {
        List<Long> l = new ArrayList<>();
        for (long k = Math.floorDiv(from, len(c)); k * len(c) < to; k++) l.add(k);
        return l;
    }

    private static long len(Map<String, Object> c) {
        return n(c, "slot") * 60;
    }

    private static String title(Map<String, Object> c, long k) {
        List<?> shows = (List<?>) c.get("shows");
        return (String) shows.get((int) Math.floorMod(k, (long) shows.size()));
    }

    private static String desc(Map<String, Object> c, long k) {
        return title(c, k) + " on " + c.get("name") + ".";
    }

    private static boolean archived(Map<String, Object> c, long start, long now) {
        return start + len(c) <= now && start >= now - n(c, "archive") * DAY;
    }

    private static List<Object> categories(Stream<Map<String, Object>> cats) {
        return cats.map(c -> m("category_id", s(c, "id"), "category_name", c.get("name"), "parent_id", 0)).collect(Collectors.toList());
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String id) {
        return l.stream().filter(x -> s(x, "id").equals(id)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String k) {
        return (List<Map<String, Object>>) m.get(k);
    }

    /** The episode titles of each season of a series. */
    @SuppressWarnings("unchecked")
    private static List<List<Object>> seasons(Map<String, Object> v) {
        return (List<List<Object>>) v.get("seasons");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String k) {
        return (Map<String, Object>) m.get(k);
    }

    private static String s(Map<String, Object> m, String k) {
        return String.valueOf(m.get(k));
    }

    private static long n(Map<String, Object> m, String k) {
        return ((Number) m.get(k)).longValue();
    }

    private static String fmt(long secs, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(secs).atZone(ZONE));
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String x(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
