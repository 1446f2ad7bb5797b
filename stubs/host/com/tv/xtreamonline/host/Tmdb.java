package com.tv.xtreamonline.host;

import static com.tv.xtreamonline.host.StubServer.m;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/*
 * Stand-in for TMDB (api.themoviedb.org/3: movie/<id>, tv/<id>, tv/<id>/season/<n>, with
 * append_to_response credits, recommendations, videos, images) and its images (image.tmdb.org: a small
 * PNG in a colour taken from the path), from stubs/data/tmdb.json; ids it doesn't hold answer 404.
 */
@SuppressWarnings("unchecked")
final class Tmdb implements HttpHandler {
    private final Map<String, Object> data;

    Tmdb(Path dir) throws IOException {
        data = StubServer.load(dir.resolve("tmdb.json"));
    }

    static void register(Path dir) throws IOException {
        Tmdb t = new Tmdb(dir);
        StubServer.HOSTS.put("api.themoviedb.org", t);
        StubServer.HOSTS.put("image.tmdb.org", Tmdb::image);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // No api_key or Authorization is checked; TMDB itself refuses a request that has neither
        // with 401.
        String[] p = ex.getRequestURI().getPath().split("/");
        Map<String, Object> v = p.length > 3 && p[1].equals("3") ? (Map<String, Object>) ((Map<String, Object>) data.getOrDefault(p[2], Map.of())).get(p[3]) : null;
        Object out = v == null ? null : p.length == 4 ? title(v, p[2].equals("tv"), StubServer.query(ex).getOrDefault("append_to_response", ""))
                : p.length == 6 && p[4].equals("season") ? season(v, Integer.parseInt(p[5])) : null;
        if (out == null) StubServer.send(ex, 404, StubServer.JSON, "{\"success\":false,\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\"}");
        else StubServer.send(ex, 200, StubServer.JSON, StubServer.json(out));
    }

    private Map<String, Object> title(Map<String, Object> v, boolean tv, String append) {
        Map<String, Object> out = m();
        v.forEach((k, x) -> { if (!List.of("cast", "recommendations", "videos", "backdrops", "logos", "seasons").contains(k)) out.put(k, x); });
        if (tv) {
            List<Object> s = new ArrayList<>();
            for (int n = 1; n <= seasons(v).size(); n++) s.add(m("season_number", n, "name", "Season " + n, "episode_count", seasons(v).get(n - 1).size()));
            out.putAll(m("number_of_seasons", s.size(), "seasons", s));
        }
        String kind = tv ? "tv" : "movie", name = tv ? "name" : "title", orig = tv ? "original_name" : "original_title";
        for (String a : append.split(",")) switch (a) {
            // The crew is always an empty list, where TMDB lists the title's crew.
            case "credits" -> out.put(a, m("cast", v.get("cast"), "crew", List.of()));
            case "recommendations" -> out.put(a, m("page", 1, "results", ((List<String>) v.get(a)).stream()
                    .map(id -> (Map<String, Object>) ((Map<String, Object>) data.get(kind)).get(id))
                    .map(r -> m("id", r.get("id"), name, r.get(name), orig, r.get(orig), "poster_path", r.get("poster_path"),
                            "backdrop_path", r.get("backdrop_path"), "vote_average", r.get("vote_average"))).collect(Collectors.toList())));
            case "videos" -> out.put(a, m("results", v.get("videos")));
            case "images" -> out.put(a, m("backdrops", ((List<String>) v.get("backdrops")).stream().map(f -> m("file_path", f, "aspect_ratio", 1.778))
                    .collect(Collectors.toList()), "logos", v.get("logos"), "posters", List.of(m("file_path", v.get("poster_path")))));
            default -> { }
        }
        return out;
    }

    private static Map<String, Object> season(Map<String, Object> v, int n) {
        if (n < 1 || n > seasons(v).size()) return null;
        List<Object> eps = new ArrayList<>(), names = seasons(v).get(n - 1);
        for (int e = 1; e <= names.size(); e++)
            eps.add(m("air_date", v.get("first_air_date"), "episode_number", e, "name", names.get(e - 1), "overview", v.get("overview"),
                    "runtime", 45, "season_number", n, "still_path", "/" + v.get("id") + "_s" + n + "e" + e + ".png", "vote_average", v.get("vote_average")));
        return m("id", v.get("id") + "" + n, "name", "Season " + n, "season_number", n, "air_date", v.get("first_air_date"), "episodes", eps);
    }

    private static List<List<Object>> seasons(Map<String, Object> v) {
        return (List<List<Object>>) v.get("seasons");
    }

    static void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(32, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = ex.getRequestURI().getPath().hashCode() | 0x404040;
        for (int y = 0; y < 48; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        StubServer.send(ex, 200, "image/png", out.toByteArray());
    }
}
