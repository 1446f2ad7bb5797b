package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static Xtv xtv;
    public static final ArrayList cachedItems = new ArrayList<>();
    public TextView titleView;
    public int currentPage;
    public MyListView seasonList;
    public int retryCount;
    public MyListView epgList;
    public MyListView channelList;
    public TextView channelCountView;
    public ImageView backdropImage;
    public LinearLayout leftPanel;
    public TextView nameView;
    public LinearLayout descriptionPanel;
    public TextView genreText;
    public TextView yearText;
    public ProgressBar progressBar;
    public AlertDialog dialog;
    public final String logTag;
    public boolean isRefreshing;
    public boolean isPlaying;
    public int lastPosition;
    public int lastIndex;
    public boolean isFavorite;
    public String currentUrl;
    public final int posterType;
    public final int backdropType;
    public int visibleCount;
    public final int previewType;
    public String streamUrl;
    public MediaPlayer player;
    public boolean isLoaded;
    public boolean isLoading;
    public final ArrayList history;
    public EpgLoadTask loadTask;
    public String movieName;
    public String rating;
    public String airDate;
    public String language;
    public String genres;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public int selectedIndex;
    public int seriesCount;
    public boolean isSeriesMode;
    public final int listType;
    public final ArrayList seriesGroups;
    public final ArrayList backdropList;
    public boolean isSearching;
    public int loadCount;

    // Parses the series details response, enriches it with TMDB data when a TMDB id is present and
    // adds one entry per season to the matching group in the given list.
    public static void loadSeriesDetails(MenuMainActivity activity, ArrayList groups, final String response, final int index) {
        try {
            ArrayList items = new ArrayList<>();
            ArrayList seriesGroups = activity.seriesGroups;
            // The group at selectedIndex supplies the category name and id stamped on every new
            // item, and its item at index receives any TMDB values; an out-of-range index throws
            // and the outer catch drops the whole load silently.
            String categoryName2 = ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).category.name;
            int categoryId2 = ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).category.id;
            String genre = "";
            String backdropUrl = "";
            String tmdbBackdrop = "";
            String tmdbRating = "";
            String tmdbReleaseDate = "";
            String tmdbOverview = "";
            String contentRating = "";

            String trailerLink = "";
            String tmdbId = "";
            JSONObject data = new JSONObject(response);

            // Each info field is read in order and the first missing one throws, so every later
            // field keeps its empty default; a series without a trailer key, for example, also
            // ends up with no TMDB id and skips TMDB entirely.
            try {
                JSONObject info = new JSONObject(data.getString("info"));
                trailerLink = info.getString("youtube_trailer");
                tmdbId = info.getString("tmdb");
                info.getString("rating");
                genre = info.getString("genre");
                backdropUrl = info.getJSONArray("backdrop_path").getString(0);
            } catch (Exception e) {
            }

            // Query TMDB for details
            if (tmdbId != null && !tmdbId.isEmpty()) {
                String tmdbLang = xtv.getLocaleTag(xtv.getLanguage());
                String tmdbUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + tmdbLang;
                String tmdbResponse = "";
                try {
                    // A failed request turns into an empty response, which the next block skips,
                    // leaving the TMDB fields empty and the server values in place.
                    tmdbResponse = xtv.httpGet(tmdbUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                } catch (Exception e) {
                    tmdbResponse = "";
                }
                try {
                    if (!tmdbResponse.isEmpty()) {
                        JSONObject tmdbData = new JSONObject(tmdbResponse);
                        // The TMDB fields are read in sequence inside one try, so a missing later
                        // key leaves only the earlier values filled.
                        tmdbBackdrop = "https://image.tmdb.org/t/p/w1280" + tmdbData.getString("backdrop_path");
                        tmdbReleaseDate = tmdbData.getString("first_air_date");
                        tmdbOverview = tmdbData.getString("overview");
                        tmdbRating = tmdbData.getString("vote_average");
                    }
                } catch (Exception e) {
                }

                try {
                    // The list is cleared before the request, so a failed or empty response leaves
                    // no logos at all rather than those of the previously shown series.
                    activity.backdropList.clear();
                    // Only the first two characters of the locale tag are compared with TMDB
                    // language and country codes; a tag shorter than two characters throws and
                    // lands in the catch below.
                    String langCode = tmdbLang.substring(0, 2);
                    // This request carries no language parameter, so logos and content ratings for
                    // every language come back and are filtered here.
                    String url = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.apiKey + "&append_to_response=images,content_ratings";
                    String str = xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                    if (!str.isEmpty()) {

                        JSONObject obj = new JSONObject(str);
                        JSONArray logos = obj.getJSONObject("images").getJSONArray("logos");
                        for (int i = 0; i < logos.length(); i++) {
                            JSONObject logo = logos.getJSONObject(i);
                            logo.getDouble("aspect_ratio");
                            String currentLang = logos.getJSONObject(i).getString("iso_639_1");
                            String logoUrl = "https://image.tmdb.org/t/p/original" + logos.getJSONObject(i).getString("file_path");

                            // Logos in the user's language go first, English ones are appended
                            if (currentLang.equals(langCode) && !logoUrl.endsWith(".svg")) {
                                activity.backdropList.add(0, new StringHolder(logoUrl));
                            } else if (currentLang.equals("en") && !logoUrl.endsWith(".svg")) {
                                activity.backdropList.add(new StringHolder(logoUrl));
                            }
                        }

                        JSONArray c = obj.getJSONObject("content_ratings").getJSONArray("results");
                        for (int r = 0; r < c.length(); r++) {
                            String cc = c.getJSONObject(r).getString("iso_3166_1");
                            String countryRating = c.getJSONObject(r).getString("rating");
                            // The first entry whose country matches the language code wins;
                            // English is also mapped to US because TMDB ratings are keyed by
                            // country, not language.
                            if (cc.equalsIgnoreCase(langCode) || (langCode.equalsIgnoreCase("en") && cc.equalsIgnoreCase("US"))) {
                                contentRating = countryRating;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure clears the rating, including one found before the failure,
                    // while logos added before it stay in the list.
                    contentRating = "";
                }
            }
            JSONArray seasonsArray = null;
            try {
                seasonsArray = data.getJSONArray("seasons");
            } catch (Exception ignored) { }
            // A non-empty seasons array yields one item per season; otherwise one item is built
            // per key of the episodes object.
            if (seasonsArray != null && seasonsArray.length() > 0) {
                // Keeps the last successfully read season id when a season has none
                String seasonId = null;
                for (int i = 0; i < seasonsArray.length(); i++) {
                    JSONObject season = seasonsArray.getJSONObject(i);
                    // These reads have no fallback, so a season missing air_date, episode_count,
                    // name, overview or cover aborts the whole method through the outer catch and
                    // no seasons are added.
                    activity.airDate = season.getString("air_date");
                    activity.seriesCount = season.getInt("episode_count");
                    try {
                        seasonId = season.getString("id");
                    } catch (Exception e) {
                    }
                    activity.movieName = season.getString("name");
                    activity.description = season.getString("overview");
                    if (activity.description.equalsIgnoreCase("N/A")) {
                        activity.description = activity.getString(R.string.no_description);
                    }
                    activity.coverUrl = season.getString("cover");
                    activity.rating = "";
                    // Episode labels are 1-based numbers, e.g. an episode_count of 3 gives "1",
                    // "2", "3"; a negative count throws when the array is created.
                    String[] episodes = new String[activity.seriesCount];
                    for (int j = 0; j < activity.seriesCount; j++) {

                        episodes[j] = String.valueOf(j + 1);
                    }
                    String ratingMpaa = "";
                    try {
                        ratingMpaa = season.getString("rating_mpaa");
                    } catch (Exception e) {
                    }
                    String age = "";
                    try {
                        age = season.getString("age");
                    } catch (Exception e) {
                    }

                    // TMDB values are written both to the selected series item and to the activity
                    // fields used for this season's item, so every season shows the series-level
                    // backdrop, date, overview and rating when TMDB supplied them.
                    if (!(tmdbId==null) && !tmdbId.isEmpty()) {
                        if (!tmdbBackdrop.isEmpty()) {
                            backdropUrl = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).backdropUrl = tmdbBackdrop;
                        }
                        if (!tmdbReleaseDate.isEmpty())
                            activity.airDate = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).releaseDate = tmdbReleaseDate;
                        if (!tmdbOverview.isEmpty())
                            activity.description = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).plot = tmdbOverview;
                        if (!tmdbRating.isEmpty()) {
                            activity.rating = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).rating = tmdbRating;
                        }
                        if(!contentRating.isEmpty()) ratingMpaa = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).ageRating = contentRating;
                    }
                    CategoryData.ChannelItem item = new CategoryData.ChannelItem(categoryName2, categoryId2, activity.movieName, null, "", null, activity.coverUrl, null, seasonId, "", episodes, activity.seriesCount, "", "", true, "", activity.rating, tmdbId, activity.airDate, activity.airDate, "", "", activity.language, "", genre, trailerLink, tmdbId, backdropUrl, false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, age, ratingMpaa);
                    items.add(item);
                }
            } else {
                // In this branch the release date goes to dateAdded, while airDate keeps whatever
                // value it held before this call unless TMDB replaces it.
                JSONObject info = new JSONObject(data.getString("info"));
                activity.movieName = info.getString("name");
                activity.coverUrl = info.getString("cover");
                activity.description = info.getString("plot");
                activity.dateAdded = info.getString("releaseDate");
                activity.rating= info.getString("rating");

                String ratingMpaa = "";
                try {
                    ratingMpaa = info.getString("rating_mpaa");
                } catch (Exception e) {
                }

                String age = "";
                try {
                    age = info.getString("age");
                } catch (Exception e) {
                }

                JSONObject episodes = new JSONObject(data.getString("episodes"));
                if (!(tmdbId==null) && !tmdbId.isEmpty()) {
                    if (!tmdbBackdrop.isEmpty()) {
                        backdropUrl = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).backdropUrl = tmdbBackdrop;
                    }
                    if (!tmdbReleaseDate.isEmpty())
                        activity.airDate = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).releaseDate = tmdbReleaseDate;
                    if (!tmdbOverview.isEmpty())
                        activity.description = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).plot = tmdbOverview;
                    if (!tmdbRating.isEmpty()) {
                        activity.rating = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).rating = tmdbRating;
                    }
                    if(!contentRating.isEmpty()) ratingMpaa = ((CategoryData.ChannelItem) ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(index)).ageRating = contentRating;
                }

                Iterator<String> keys = episodes.keys();

                while (keys.hasNext()) {

                    String key = keys.next();
                    JSONArray list1 = episodes.getJSONArray(key);
                    // The episode count comes from the length of each key's array, e.g. a key with
                    // 10 episodes gives labels "1" to "10"; item order follows the key order of
                    // the JSON object.
                    activity.seriesCount = list1.length();
                    String[] episodes1 = new String[activity.seriesCount];
                    for (int j = 0; j < activity.seriesCount; j++) {
                        episodes1[j] = String.valueOf(j + 1);
                    }
                    CategoryData.ChannelItem item = new CategoryData.ChannelItem(
                            categoryName2,
                            categoryId2,
                            activity.movieName,
                            null,
                            "",
                            null,
                            activity.coverUrl,
                            null,
                            null,
                            "",
                            episodes1,
                            activity.seriesCount,
                            "",
                            "",
                            true,
                            "",
                            activity.rating,
                            tmdbId,
                            activity.airDate,
                            activity.dateAdded,
                            "",
                            "",
                            activity.language,
                            "",
                            genre,
                            trailerLink,
                            tmdbId,
                            backdropUrl,
                            false,
                            false,
                            0, 0, 0,
                            "",
                            "",
                            false,
                            "",
                            "",
                            0, 0L, 0,
                            age,
                            ratingMpaa);
                    items.add(item);
                }
            }
            // The target group is looked up or created from the selected group's name, key and
            // three flags, so seasons are appended to the group found in the given list, not to
            // seriesGroups itself.
            CategoryData.ChannelGroup group = findOrCreateGroup(
                    ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).name,
                    ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).key,
                    ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).primaryFlag,
                    ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).secondaryFlag,
                    ((CategoryData.ChannelGroup) seriesGroups.get(activity.selectedIndex)).tertiaryFlag,
                    groups);
            // Items are added only after every season has been parsed, so any failure earlier
            // leaves the group unchanged.
            group.items.addAll(items);
            items.clear();
        } catch (Exception ignoredEx2) { }
    }
}
