package com.tv.xtreamonline.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tv.xtreamonline.host.StubServer.*;

/*
 * Stand-in for the sports API (soccer.highlightly.net, cricket.highlightly.net): matches, leagues,
 * highlights, last-five-games and standings, computed from stubs/data/sports.json and the request's
 * query; match dates count from today (or -Dstub.today); a wrong or missing x-rapidapi-key gets 401.
 */
@SuppressWarnings("unchecked")
final class SportsApi implements HttpHandler {
    private final Map<String, Object> data;

    private SportsApi(Path dir) throws IOException {
        data = load(dir.resolve("sports.json"));
    }

    static void register(Path dir) throws IOException {
        SportsApi api = new SportsApi(dir);
        HOSTS.put("soccer.highlightly.net", api);
        HOSTS.put("cricket.highlightly.net", api);
        // The JDK's TLS groups are set up now, with the JDK's own providers: set up later, under
        // Robolectric (Conscrypt first), the stub's HTTPS server fails its first handshake.
        try {
            javax.net.ssl.SSLContext.getDefault().createSSLEngine();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!data.get("key").equals(ex.getRequestHeaders().getFirst("x-rapidapi-key"))) {
            send(ex, 401, JSON, json(m("message", "Invalid API key. Go to https://highlightly.net to get one.")));
            return;
        }
        boolean soccer = ex.getRequestHeaders().getFirst("Host").startsWith("soccer");
        Map<String, Object> sport = (Map<String, Object>) data.get(soccer ? "soccer" : "cricket");
        Map<String, String> q = query(ex);
        List<Map<String, Object>> leagues = (List<Map<String, Object>>) sport.get("leagues");
        Map<String, Map<String, Object>> teams = new LinkedHashMap<>(), matches = new LinkedHashMap<>();
        for (Object t : (List<?>) sport.get("teams")) teams.put((String) ((Map<?, ?>) t).get("id"), (Map<String, Object>) t);
        for (Object t : (List<?>) sport.get("matches")) matches.put((String) ((Map<?, ?>) t).get("id"), (Map<String, Object>) t);
        String path = ex.getRequestURI().getPath();
        System.out.println("sports api: " + ex.getRequestHeaders().getFirst("Host") + " " + path + " " + q);
        List<Object> out = new ArrayList<>();
        switch (path) {
            case "/leagues":
                for (Map<String, Object> l : leagues)
                    if (is(q.get("leagueName"), l.get("name")) && is(q.get("countryName"), l.get("country"))) {
                        List<Object> seasons = new ArrayList<>();
                        for (Object s : (List<?>) l.get("seasons")) seasons.add(m("season", s));
                        out.add(m("id", l.get("id"), "logo", logo(l.get("id")), "name", l.get("name"), "seasons", seasons));
                    }
                send(ex, 200, JSON, json(page(out, q)));
                return;
            case "/matches":
            case "/last-five-games":
                boolean five = path.equals("/last-five-games");
                for (Map<String, Object> mt : matches.values()) {
                    Map<String, Object> l = league(leagues, mt);
                    boolean finished = mt.containsKey("score");
                    if (five ? finished && (mt.get("home").equals(q.get("teamId")) || mt.get("away").equals(q.get("teamId")))
                            : is(q.get("leagueName"), l.get("name")) && is(q.get("leagueId"), l.get("id")) && is(q.get("season"), mt.get("season"))
                            && is(q.get("countryName"), l.get("country")) && is(q.get("date"), date(mt)))
                        out.add(match(soccer, mt, l, teams));
                }
                if (five) {
                    send(ex, 200, JSON, json(out.subList(Math.max(0, out.size() - 5), out.size())));
                    return;
                }
                send(ex, 200, JSON, json(page(out, q)));
                return;
            case "/highlights":
                for (Object o : (List<?>) sport.get("highlights")) {
                    Map<String, Object> h = (Map<String, Object>) o, mt = matches.get(h.get("match"));
                    Map<String, Object> l = league(leagues, mt);
                    if (is(q.get("leagueName"), l.get("name")) && is(q.get("homeTeamName"), teams.get(mt.get("home")).get("name"))) {
                        String v = (String) h.get("video");
                        // Every highlight is typed VERIFIED, gets a description that repeats its
                        // title and the fixed channel "Stub Sports", where the live service gives
                        // each clip its own description and channel.
                        out.add(m("id", h.get("id"), "type", "VERIFIED", "imgUrl", "https://img.youtube.com/vi/" + v + "/hqdefault.jpg",
                                "title", h.get("title"), "description", h.get("title"), "url", "https://www.youtube.com/watch?v=" + v,
                                "embedUrl", "https://www.youtube.com/embed/" + v, "channel", "Stub Sports", "source", h.get("source"),
                                "match", match(soccer, mt, l, teams)));
                    }
                }
                send(ex, 200, JSON, json(page(out, q)));
                return;
            case "/standings":
                for (Map<String, Object> l : leagues)
                    if (l.get("id").equals(q.get("leagueId"))) out.add(standings(soccer, l, q.get("season"), teams, matches));
                send(ex, 200, JSON, json(m("groups", out, "league", m("id", q.get("leagueId"), "season", q.get("season")))));
                return;
            default:
                send(ex, 404, JSON, json(m("message", "Not found")));
        }
    }

    private static boolean is(String want, Object have) {
        return want == null || want.equalsIgnoreCase(String.valueOf(have));
    }

    private static String logo(Object id) {
        return "https://img.youtube.com/logo/" + id + ".png";
    }

    private static Map<String, Object> league(List<Map<String, Object>> leagues, Map<String, Object> mt) {
        return leagues.stream().filter(l -> l.get("id").equals(mt.get("league"))).findFirst().orElseThrow();
    }

    private static String date(Map<String, Object> mt) {
        // Days count from -Dstub.today (yyyy-MM-dd), else from the real today: the app's clock under
        // Robolectric starts at 1970-01-01, so a remote run passes -Dstub.today=1970-01-01.
        String today = System.getProperty("stub.today");
        return (today == null ? LocalDate.now() : LocalDate.parse(today)).plusDays((Long) mt.get("day")).toString();
    }

    private static Map<String, Object> page(List<Object> all, Map<String, String> q) {
        int off = Integer.parseInt(q.getOrDefault("offset", "0")), lim = Integer.parseInt(q.getOrDefault("limit", "100"));
        // The plan is always reported as BASIC with an empty message, whatever the key, where the
        // live service reports the caller's own plan.
        return m("data", all.subList(Math.min(off, all.size()), Math.min(off + lim, all.size())), "plan", m("tier", "BASIC", "message", ""),
                "pagination", m("totalCount", all.size(), "offset", off, "limit", lim));
    }

    private static Map<String, Object> team(Map<String, Map<String, Object>> teams, Object id) {
        Map<String, Object> t = teams.get(id);
        String n = (String) t.get("name");
        return m("id", id, "logo", logo(id), "name", n, "abbreviation", n.substring(0, 3).toUpperCase());
    }

    private static Map<String, Object> match(boolean soccer, Map<String, Object> mt, Map<String, Object> l, Map<String, Map<String, Object>> teams) {
        List<?> sc = (List<?>) mt.get("score");
        // Every match starts at 15:00 UTC on its computed day, a finished soccer match always
        // shows a clock of 90, and the country code is always empty; the live service gives each
        // match its own kickoff time, clock and country code.
        String when = date(mt) + "T15:00:00.000Z", state = sc == null ? "Not started" : "Finished";
        Map<String, Object> country = m("code", "", "name", l.get("country"), "logo", logo(l.get("country"))),
                league = m("id", l.get("id"), "logo", logo(l.get("id")), "name", l.get("name"), "season", mt.get("season"));
        if (soccer)
            return m("id", mt.get("id"), "round", mt.get("round"), "date", when, "country", country,
                    "awayTeam", team(teams, mt.get("away")), "homeTeam", team(teams, mt.get("home")), "league", league,
                    "state", m("description", state, "clock", sc == null ? null : 90,
                            "score", m("current", sc == null ? null : sc.get(0) + " - " + sc.get(1), "penalties", null)));
        return m("id", mt.get("id"), "startDate", when, "endDate", when, "dayType", "Day", "format", mt.get("format"), "startTime", "15:00",
                "country", country, "state", m("teams", m("away", m("info", "", "score", sc == null ? "" : String.valueOf(sc.get(1))),
                        "home", m("info", "", "score", sc == null ? "" : String.valueOf(sc.get(0)))), "report", "", "description", state),
                "awayTeam", team(teams, mt.get("away")), "homeTeam", team(teams, mt.get("home")), "league", league);
    }

    /** The league's table from its finished matches: 3 points a win (cricket 2), 1 a draw. */
    private static Map<String, Object> standings(boolean soccer, Map<String, Object> l, String season,
                                                 Map<String, Map<String, Object>> teams, Map<String, Map<String, Object>> matches) {
        Map<String, long[]> rows = new LinkedHashMap<>(); // games, wins, draws, loses, for, against, points
        teams.forEach((id, t) -> { if (t.get("league").equals(l.get("id"))) rows.put(id, new long[7]); });
        for (Map<String, Object> mt : matches.values()) {
            List<?> sc = (List<?>) mt.get("score");
            if (sc == null || !mt.get("league").equals(l.get("id")) || !is(season, mt.get("season"))) continue;
            long h = (Long) sc.get(0), a = (Long) sc.get(1);
            add(rows.get(mt.get("home")), h, a, soccer);
            add(rows.get(mt.get("away")), a, h, soccer);
        }
        List<Map.Entry<String, long[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort(Comparator.comparingLong((Map.Entry<String, long[]> e) -> -e.getValue()[6]).thenComparingLong(e -> e.getValue()[5] - e.getValue()[4]));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) {
            long[] r = sorted.get(i).getValue();
            Map<String, Object> team = team(teams, sorted.get(i).getKey());
            list.add(soccer ? m("team", team, "position", i + 1, "points", r[6], "total",
                    m("games", r[0], "wins", r[1], "draws", r[2], "loses", r[3], "scoredGoals", r[4], "receivedGoals", r[5]))
                    : m("team", team, "position", i + 1, "points", r[6], "wins", r[1], "loses", r[3], "ties", r[2],
                    "matchesPlayed", r[0], "netRunRate", String.format("%+.3f", (r[4] - r[5]) / 20.0 / Math.max(1, r[0]))));
        }
        return m(soccer ? "name" : "groupName", l.get("name"), "standings", list);
    }

    private static void add(long[] r, long f, long a, boolean soccer) {
        r[0]++;
        r[f > a ? 1 : f == a ? 2 : 3]++;
        r[4] += f;
        r[5] += a;
        r[6] += f > a ? (soccer ? 3 : 2) : f == a ? 1 : 0;
    }
}
