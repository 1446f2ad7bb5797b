package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import epg.EpgChannel;
import model.EpgProgram;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import models.Category;
import models.EpgEntry;
import models.SeriesItem;
import ui.MenuController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static List seriesItems = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public TextView titleText;
    public TextView subtitleText;
    public int selectedPosition;
    public MyListView categoryListView;
    public int focusedPosition;
    public MyListView channelListView;
    public ProgressBar loadingProgress;
    public MenuController controller;
    public TextView genreText;
    public ImageView backdropImage;
    public MyListView seriesListView;
    public LinearLayout detailsLayout;
    public Uri pendingUri;
    public TextView releaseText;
    public LinearLayout infoLayout;
    public TextView plotText;
    public TextView ratingText;
    public ProgressBar progressBar;
    public AlertDialog alertDialog;
    public final String tag;
    public boolean isRefreshing;
    public boolean epgLoaded;
    public int currentPage;
    public int pageCount;
    public boolean isFavorite;
    public String categoryId;
    public String currentName;
    public final int pageSize;
    public final int maxItems;
    public int itemCount;
    public final int maxRetries;
    public boolean isLoaded;
    public boolean isPlaying;
    public String currentUrl;
    public MediaPlayer mediaPlayer;
    public boolean isFiltered;
    public boolean isLive;
    public boolean isPaused;
    public final ArrayList history;
    public ContentLoader contentLoader;
    public String seriesName;
    public String seriesRating;
    public String airDate;
    public String seriesCast;
    public String seriesGenre;
    public String releaseDate;
    public String seriesPlot;
    public String coverUrl;
    public int selectedCategory;
    public int episodeCount;
    public boolean hasBackdrop;
    public final int retryDelay;
    public final ArrayList categories;
    public final ArrayList logos;
    public boolean isMovie;
    public int scrollPosition;

    /**
     * Builds programs for one channel in entry order. Entry times are in seconds and are stored in
     * milliseconds, so a start of 1700000000 becomes 1700000000000. Each program is appended both
     * to the returned list and to channel.programs.
     */
    public static ArrayList buildEpgPrograms(EpgChannel channel, List entries) {
        ArrayList programs = new ArrayList<>();
        EpgChannel previousChannel = channel.previousChannel;
        EpgChannel nextChannel = channel.nextChannel;
        EpgProgram previous = null;
        for (int i = 0; i < entries.size(); i++) {
            EpgEntry entry = (EpgEntry) entries.get(i);
            long start = entry.start * 1000L;
            long stop = entry.stop * 1000L;
            String title = entry.title;
            String description = entry.description;
            String id = entry.id;
            int hasArchive = entry.hasArchive;
            // The lookups use seconds again, matching the units the entries arrived in.
            long startSeconds = start / 1000L;
            long stopSeconds = stop / 1000L;
            String epgId = channel.epgId;
            boolean recording = Xtv.hasEntry("recording", epgId, startSeconds, stopSeconds);
            boolean reminder = Xtv.hasEntry("remind", epgId, startSeconds, stopSeconds);
            boolean watchlist = Xtv.hasEntry("watchlist", epgId, startSeconds, stopSeconds);
            EpgProgram program = new EpgProgram(start, stop, title, description, recording, reminder, watchlist, hasArchive, id);
            program.previousChannel = previousChannel;
            program.nextChannel = nextChannel;
            program.channelName = channel.name;
            program.channelEpgId = epgId;
            program.channelIcon = channel.icon;
            // Link each program to its neighbours.
            if (previous != null) {
                previous.next = program;
                program.previous = previous;
            }
            programs.add(program);
            channel.programs.add(program);
            previous = program;
        }
        return programs;
    }

    /**
     * A category counts as present only when both id and name match. The index must lie between 0
     * and the list size, or add throws.
     */
    public static void addCategoryIfMissing(String id, String name, List list, int index) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(((Category) list.get(i)).id) && name.equals(((Category) list.get(i)).name)) {
                return;
            }
        }
        list.add(index, new Category(id, name, false, false, false));
    }

    public static MenuController getController(MenuMainActivity activity) {
        return activity.controller;
    }

    /**
     * Fills the selected category with one SeriesItem per season. Seasons are collected locally
     * and attached only at the end, so any early return adds nothing to the list.
     */
    public static void loadSeriesInfo(MenuMainActivity activity, ArrayList list, String json, int seriesIndex) {
        ArrayList seasons = new ArrayList<>();
        ArrayList categories = activity.categories;
        JSONObject object;
        String categoryId;
        int categoryPosition;
        try {
            // If selectedCategory is out of range or the JSON does not parse, the method returns
            // before anything changes.
            categoryId = ((Category) categories.get(activity.selectedCategory)).group.id;
            categoryPosition = ((Category) categories.get(activity.selectedCategory)).group.position;
            object = new JSONObject(json);
        } catch (Exception e) {
            return;
        }

        String trailer = "";
        String tmdbId = "";
        String genre = "";
        String backdrop = "";
        // Each of these fields is optional. The first missing key stops the later reads, and the
        // remaining values stay empty.
        try {
            JSONObject info = new JSONObject(object.getString("info"));
            trailer = info.getString("youtube_trailer");
            tmdbId = info.getString("tmdb");
            info.getString("rating");
            genre = info.getString("genre");
            backdrop = info.getJSONArray("backdrop_path").getString(0);
        } catch (Exception ignored) {
        }

        String tmdbBackdrop = "";
        String firstAirDate = "";
        String overview = "";
        String voteAverage = "";
        String contentRating = "";
        // TMDB is queried only when the provider supplies a tmdb id. Otherwise every provider
        // value is used unchanged.
        if (!tmdbId.isEmpty()) {
            String language;
            String detailsUrl;
            try {
                language = Xtv.languageTag(xtv.getLanguage());
                detailsUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.tmdbApiKey + "&language=" + language;
            } catch (Exception e) {
                return;
            }
            String response;
            try {
                // A failed details request leaves the response empty, so the provider values are
                // kept.
                response = Xtv.httpGet(detailsUrl, Xtv.httpUserAgent, Xtv.httpReferer, "", Xtv.httpCookie);
            } catch (Exception e) {
                response = "";
            }
            try {
                if (!response.isEmpty()) {
                    JSONObject details = new JSONObject(response);
                    tmdbBackdrop = "https://image.tmdb.org/t/p/w1280" + details.getString("backdrop_path");
                    firstAirDate = details.getString("first_air_date");
                    overview = details.getString("overview");
                    voteAverage = details.getString("vote_average");
                }
            } catch (Exception ignored) {
            }

            ArrayList logos = activity.logos;
            try {
                // Logos are cleared before the request, so a failure anywhere below leaves the
                // list empty rather than stale.
                logos.clear();
                // The language tag is cut to its first two letters, for example "de-DE" becomes
                // "de". A tag shorter than two characters throws here, which skips both logos and
                // ratings.
                String languageCode = language.substring(0, 2);
                String imagesUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.tmdbApiKey
                        + "&append_to_response=images,content_ratings";
                String imagesResponse = Xtv.httpGet(imagesUrl, Xtv.httpUserAgent, Xtv.httpReferer, "", Xtv.httpCookie);
                if (!imagesResponse.isEmpty()) {
                    JSONObject full = new JSONObject(imagesResponse);
                    JSONArray logoArray = full.getJSONObject("images").getJSONArray("logos");
                    // Logos in the app language go first, English ones after; SVG logos are skipped.
                    for (int i = 0; i < logoArray.length(); i++) {
                        JSONObject logo = logoArray.getJSONObject(i);
                        logo.getDouble("aspect_ratio");
                        String logoLanguage = logoArray.getJSONObject(i).getString("iso_639_1");
                        String logoUrl = "https://image.tmdb.org/t/p/original" + logoArray.getJSONObject(i).getString("file_path");
                        if (logoLanguage.equals(languageCode) && !logoUrl.endsWith(".svg")) {
                            // Inserting at index 0 places each later app-language logo ahead of
                            // earlier ones, so these end up in reverse response order.
                            logos.add(0, new LogoItem(logoUrl));
                        } else if (logoLanguage.equals("en") && !logoUrl.endsWith(".svg")) {
                            logos.add(new LogoItem(logoUrl));
                        }
                    }
                    JSONArray ratings = full.getJSONObject("content_ratings").getJSONArray("results");
                    for (int i = 0; i < ratings.length(); i++) {
                        String country = ratings.getJSONObject(i).getString("iso_3166_1");
                        String rating = ratings.getJSONObject(i).getString("rating");
                        // The country code is compared with the language code, so "de" matches
                        // "DE". English also accepts "US". The first match wins.
                        if (country.equalsIgnoreCase(languageCode)
                                || (languageCode.equalsIgnoreCase("en") && country.equalsIgnoreCase("US"))) {
                            contentRating = rating;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        JSONArray seasonArray = null;
        try {
            seasonArray = object.getJSONArray("seasons");
        } catch (Exception ignored) {
        }
        String seasonId = null;
        // An empty or missing seasons array falls through to the episodes object in the else
        // branch.
        if (seasonArray != null && seasonArray.length() > 0) {
            for (int i = 0; i < seasonArray.length(); i++) {
                JSONObject season;
                try {
                    season = seasonArray.getJSONObject(i);
                    activity.airDate = season.getString("air_date");
                    activity.episodeCount = season.getInt("episode_count");
                } catch (Exception e) {
                    return;
                }
                try {
                    seasonId = season.getString("id");
                } catch (Exception ignored) {
                }
                String[] episodes;
                try {
                    activity.seriesName = season.getString("name");
                    activity.seriesPlot = season.getString("overview");
                    if (activity.seriesPlot.equalsIgnoreCase("N/A")) {
                        activity.seriesPlot = activity.getString(2131755592);
                    }
                    activity.coverUrl = season.getString("cover");
                    activity.seriesRating = "";
                    // Episode labels are just 1-based numbers. An episodeCount of 3 gives
                    // {"1","2","3"}, and 0 gives an empty array.
                    episodes = new String[activity.episodeCount];
                    for (int j = 0; j < activity.episodeCount; j++) {
                        episodes[j] = String.valueOf(j + 1);
                    }
                } catch (Exception e) {
                    return;
                }
                String mpaaRating = "";
                try {
                    mpaaRating = season.getString("rating_mpaa");
                } catch (Exception ignored) {
                }
                String age = "";
                try {
                    age = season.getString("age");
                } catch (Exception ignored) {
                }
                // TMDB details replace the provider's values when present.
                try {
                    // Non-empty TMDB values also write through to the static seriesItems entry at
                    // seriesIndex. An index out of range there ends the method. Repeating this for
                    // every season writes the same values each time.
                    if (!tmdbId.isEmpty()) {
                        if (!tmdbBackdrop.isEmpty()) {
                            ((SeriesItem) seriesItems.get(seriesIndex)).backdropUrl = tmdbBackdrop;
                            backdrop = tmdbBackdrop;
                        }
                        if (!firstAirDate.isEmpty()) {
                            activity.airDate = firstAirDate;
                            ((SeriesItem) seriesItems.get(seriesIndex)).releaseDate = activity.airDate;
                        }
                        if (!overview.isEmpty()) {
                            activity.seriesPlot = overview;
                            ((SeriesItem) seriesItems.get(seriesIndex)).plot = activity.seriesPlot;
                        }
                        if (!voteAverage.isEmpty()) {
                            activity.seriesRating = voteAverage;
                            ((SeriesItem) seriesItems.get(seriesIndex)).rating = activity.seriesRating;
                        }
                        if (!contentRating.isEmpty()) {
                            ((SeriesItem) seriesItems.get(seriesIndex)).mpaaRating = contentRating;
                            mpaaRating = contentRating;
                        }
                    }
                } catch (Exception e) {
                    return;
                }
                try {
                    // Each season shares the series-level genre, trailer and backdrop. Only the
                    // season fields differ between entries.
                    seasons.add(new SeriesItem(categoryId, categoryPosition, activity.seriesName, null, "", null, activity.coverUrl, null, seasonId, "", episodes,
                            activity.episodeCount, "", "", true, "", activity.seriesRating, tmdbId, activity.airDate, activity.airDate, "", "",
                            activity.seriesCast, "", genre, trailer, tmdbId, backdrop, false, false, 0, 0, 0, "", "", false, "",
                            "", 0, 0L, 0, age, mpaaRating));
                } catch (Exception e) {
                    return;
                }
            }
        } else {
            String age = "";
            JSONObject info;
            try {
                info = new JSONObject(object.getString("info"));
                activity.seriesName = info.getString("name");
                activity.coverUrl = info.getString("cover");
                activity.seriesPlot = info.getString("plot");
                activity.releaseDate = info.getString("releaseDate");
                activity.seriesRating = info.getString("rating");
            } catch (Exception e) {
                return;
            }
            String mpaaRating = "";
            try {
                mpaaRating = info.getString("rating_mpaa");
            } catch (Exception ignored) {
            }
            try {
                age = info.getString("age");
            } catch (Exception ignored) {
            }
            try {
                // Without a seasons array, every key of the episodes object becomes a season,
                // taken in the object's key order.
                JSONObject episodesObject = new JSONObject(object.getString("episodes"));
                if (!tmdbId.isEmpty()) {
                    if (!tmdbBackdrop.isEmpty()) {
                        ((SeriesItem) seriesItems.get(seriesIndex)).backdropUrl = tmdbBackdrop;
                        backdrop = tmdbBackdrop;
                    }
                    if (!firstAirDate.isEmpty()) {
                        activity.airDate = firstAirDate;
                        ((SeriesItem) seriesItems.get(seriesIndex)).releaseDate = activity.airDate;
                    }
                    if (!overview.isEmpty()) {
                        activity.seriesPlot = overview;
                        ((SeriesItem) seriesItems.get(seriesIndex)).plot = activity.seriesPlot;
                    }
                    if (!voteAverage.isEmpty()) {
                        activity.seriesRating = voteAverage;
                        ((SeriesItem) seriesItems.get(seriesIndex)).rating = activity.seriesRating;
                    }
                    if (!contentRating.isEmpty()) {
                        mpaaRating = ((SeriesItem) seriesItems.get(seriesIndex)).mpaaRating = contentRating;
                    }
                }
                // One entry per season key, numbered by its episode count.
                Iterator<String> keys = episodesObject.keys();
                while (keys.hasNext()) {
                    // The episode count is the length of that key's array, for example 10 entries
                    // gives labels "1" to "10".
                    activity.episodeCount = episodesObject.getJSONArray(keys.next()).length();
                    String[] episodes = new String[activity.episodeCount];
                    for (int j = 0; j < activity.episodeCount; j++) {
                        episodes[j] = String.valueOf(j + 1);
                    }
                    // This path uses the series releaseDate as the second date, where the seasons
                    // path repeats airDate.
                    seasons.add(new SeriesItem(categoryId, categoryPosition, activity.seriesName, null, "", null, activity.coverUrl, null, null, "", episodes,
                            activity.episodeCount, "", "", true, "", activity.seriesRating, tmdbId, activity.airDate, activity.releaseDate, "", "",
                            activity.seriesCast, "", genre, trailer, tmdbId, backdrop, false, false, 0, 0, 0, "", "", false, "",
                            "", 0, 0L, 0, age, mpaaRating));
                }
            } catch (Exception e) {
                return;
            }
        }
        try {
            // The built seasons are added to the category matching the selected one's fields,
            // created if absent.
            Category category = (Category) categories.get(activity.selectedCategory);
            getOrAddCategory(category.id, category.name, category.locked, category.hidden, category.favorite, list).items.addAll(seasons);
            // The local list is cleared after copying, which leaves the added items in the
            // category untouched.
            seasons.clear();
        } catch (Exception ignored) {
        }
    }
}
