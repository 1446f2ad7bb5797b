package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.menu.NotificationMenu;
import com.tv.xtreamonline.activitys.ChannelItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import support.ServerConfig;
import app.support.ServerManager;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static Xtv xtv;
    public static List currentItems = new ArrayList<>();
    public NotificationMenu adapter;
    public TextView titleView;
    public MyListView groupList;
    public int currentFocusGroup;
    public MyListView channelList;
    public int currentFocusChannel;
    public MyListView categoryList;
    public MyListView seasonList;
    public ImageView posterImage;
    public TextView descriptionText;
    public ImageView backdropImage;
    public LinearLayout leftPanel;
    public MyListView episodeList;
    public TextView durationView;
    public LinearLayout rightPanel;
    public int totalItems;
    public int maxPageItems;
    public TextView genreText;
    public TextView dateView;
    public ProgressBar loadingBar;
    public AlertDialog dialog;
    public final String logTag;
    public boolean isLoading;
    public int retryCount;
    public boolean isBusy;
    public String currentName;
    public boolean isLoaded;
    public boolean epgLoaded;
    public final ServerConfig serverConfig;
    public final int itemHeight;
    public final int itemWidth;
    public int currentViewPosition;
    public final int rowCount;
    public final int columnCount;
    public boolean isPlaying;
    public String currentUrl;
    public MediaPlayer player;
    public boolean isFullscreen;
    public boolean hasLogo;
    public final ArrayList history;
    public ItemAdapter itemAdapter;
    public String movieName;
    public String rating;
    public String airDate;
    public String duration;
    public String genres;
    public String director;
    public String actors;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public String seriesInfo;
    public int seriesCount;
    public boolean isMenuVisible;
    public final int keyDelay;
    public final int keyRepeatDelay;
    public final ArrayList backdropList;
    public boolean isPaused;
    public int scrollPosition;

    // Loads TMDB details and logos for the selected series, then parses one page of the portal's series list.
    public static void parseSeriesPage(MenuMainActivity activity, ArrayList groupList, String responseJson, String groupId, int type, int itemIndex) {
        ArrayList pageItems = new ArrayList<>();
        String tmdb = "";
        try {
            // An out-of-range index or a missing item leaves tmdb empty, so no TMDB requests are
            // made.
            ChannelItem item = (ChannelItem) currentItems.get(itemIndex);
            tmdb = item.tmdbId;
        } catch (Exception ignored) {
        }

        String backdrop = "";
        String airDate = "";
        String plot = "";
        String rating = "";
        String rating2 = "";

        if (tmdb != null && !tmdb.isEmpty()) {
            String lang3;
            String apiUrl;
            try {
                lang3 = Xtv.getLocaleTag(xtv.getLanguage());
                apiUrl = "https://api.themoviedb.org/3/tv/" + tmdb + "?api_key=" + Xtv.apiKey + "&language=" + lang3;
            } catch (Exception e) {
                return;
            }
            String apiResponse = "";
            try {
                apiResponse = Xtv.httpGet(apiUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
            } catch (Exception ignored) {
            }
            // On an empty or unparsable response the detail fields stay empty, and the portal's
            // own values are used further down.
            try {
                if (!apiResponse.isEmpty()) {
                    JSONObject json = new JSONObject(apiResponse);
                    backdrop = "https://image.tmdb.org/t/p/w1280" + json.getString("backdrop_path");
                    airDate = json.getString("first_air_date");
                    plot = json.getString("overview");
                    rating = json.getString("vote_average");
                }
            } catch (Exception ignored) {
            }

            // Clearing the list before the request means a failed request leaves it empty rather
            // than showing logos from the previous series.
            try {
                activity.backdropList.clear();
                // The language code is the first two characters of the locale tag. A tag shorter
                // than two characters throws here and skips all logo and content-rating loading.
                String langCode = lang3.substring(0, 2);
                String imagesUrl = "https://api.themoviedb.org/3/tv/" + tmdb + "?api_key=" + Xtv.apiKey + "&append_to_response=images,content_ratings";
                String imgResponse = Xtv.httpGet(imagesUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                if (!imgResponse.isEmpty()) {
                    JSONObject imgJson = new JSONObject(imgResponse);
                    JSONObject imagesObj = imgJson.getJSONObject("images");
                    JSONArray logos = imagesObj.getJSONArray("logos");

                    // Logos in the user's language go first, English ones after them.
                    for (int i = 0; i < logos.length(); i++) {
                        JSONObject logo = logos.getJSONObject(i);
                        // The value is read only for its side effect. A logo without an aspect
                        // ratio throws, which ends the loop and skips the content ratings.
                        logo.getDouble("aspect_ratio");
                        String langISO = logos.getJSONObject(i).getString("iso_639_1");
                        String url = "https://image.tmdb.org/t/p/" + "original" + logos.getJSONObject(i).getString("file_path");
                        // SVG logos are skipped. Each matching logo for the user's language is
                        // inserted at index 0, so the last one in the response ends up first.
                        if (langISO.equals(langCode) && !url.endsWith(".svg")) {
                            activity.backdropList.add(0, new StringHolder(url));
                        } else if (langISO.equals("en") && !url.endsWith(".svg")) {
                            activity.backdropList.add(new StringHolder(url));
                        }
                    }

                    JSONObject contentRatings = imgJson.getJSONObject("content_ratings");
                    JSONArray results = contentRatings.getJSONArray("results");

                    for (int i = 0; i < results.length(); i++) {
                        String country = results.getJSONObject(i).getString("iso_3166_1");
                        String countryRating = results.getJSONObject(i).getString("rating");
                        // The content rating is matched by comparing the two-letter language code
                        // to a country code, with "US" standing in for English. Only the first
                        // match is kept.
                        if (country.equalsIgnoreCase(langCode)
                                || (langCode.equalsIgnoreCase("en") && country.equalsIgnoreCase("US"))) {
                            rating2 = countryRating;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        try {
            JSONObject root = new JSONObject(responseJson);
            JSONObject js = root.getJSONObject("js");
            // The totals are stored before the entries are parsed, so they stay updated even if a
            // later entry throws and the page is discarded.
            activity.totalItems = js.getInt("total_items");
            activity.maxPageItems = js.getInt("max_page_items");
            // These reads are unused values, but a response missing either key throws and the
            // whole page is skipped.
            js.getString("selected_item");
            js.getString("cur_page");
            JSONArray data = js.getJSONArray("data");

            // Kept from the previous entry when an entry has no protocol.
            String protocol = null;
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                String id = entry.getString("id");
                String cmd = entry.getString("cmd");
                activity.movieName = entry.getString("name");
                try {
                    activity.rating = entry.getString("rating_imdb");
                } catch (Exception e) {
                    try {
                        activity.rating = entry.getString("rating_kinopoisk");
                    } catch (JSONException ignored) {
                    }
                }
                // Reading rating here requires one of the two rating fields to have filled it, in
                // this entry or an earlier one; otherwise the outer catch drops the whole page.
                if (activity.rating.equalsIgnoreCase("N/A")) activity.rating = "";
                activity.airDate = entry.getString("year");
                activity.duration = entry.getString("time");
                activity.genres = entry.getString("genres_str");
                activity.director = entry.getString("director");
                activity.actors = entry.getString("actors");

                // When an entry has no protocol field, the previous entry's value stays and is
                // passed on to this item. The first entry starts from null.
                try {
                    protocol = entry.getString("protocol");
                } catch (Exception ignored) {
                }

                // An entry without a "series" array throws and stops parsing. Items already built
                // for this page are not added to the group.
                JSONArray seasonArray = entry.getJSONArray("series");
                activity.seriesCount = seasonArray.length();
                String[] seasons = new String[activity.seriesCount];
                for (int j = 0; j < activity.seriesCount; j++) {
                    seasons[j] = seasonArray.getString(j);
                }

                // Optional fields that are missing keep the previous entry's values on the
                // activity (dateAdded) or fall back to "" (maturity, maturityAge).
                try {
                    activity.dateAdded = entry.getString("added");
                } catch (Exception ignored) {
                }
                String maturity = "";
                try {
                    maturity = entry.getString("rating_mpaa");
                } catch (Exception ignored) {
                }
                String maturityAge = "";
                try {
                    maturityAge = entry.getString("age");
                } catch (Exception ignored) {
                }
                activity.description = entry.getString("description");
                if (activity.description.equalsIgnoreCase("N/A")) {
                    // Portal descriptions of "N/A", in any case, become the localized placeholder.
                    activity.description = activity.getString(R.string.no_description);
                }
                activity.coverUrl = entry.getString("screenshot_uri");
                // TMDB values override the portal's only when they are non-empty. They are written
                // both to the activity fields, which feed the new item, and to the selected item
                // in currentItems.
                if (tmdb != null && !tmdb.isEmpty()) {
                    if (!backdrop.isEmpty()) {
                        ((ChannelItem) currentItems.get(itemIndex)).backdropUrl = backdrop;
                    }
                    if (!airDate.isEmpty()) {
                        activity.airDate = airDate;
                        ((ChannelItem) currentItems.get(itemIndex)).airDate = activity.airDate;
                    }
                    if (!plot.isEmpty()) {
                        activity.description = plot;
                        ((ChannelItem) currentItems.get(itemIndex)).description = activity.description;
                    }
                    if (!rating.isEmpty()) {
                        activity.rating = rating;
                        ((ChannelItem) currentItems.get(itemIndex)).rating = activity.rating;
                    }
                    if (!rating2.isEmpty()) {
                        ((ChannelItem) currentItems.get(itemIndex)).contentRating = rating2;
                        maturity = rating2;
                    }
                } else {
                    try {
                        tmdb = entry.getString("tmdb_id");
                    } catch (Exception ignored) {
                    }
                }

                pageItems.add(new ChannelItem(
                        groupId,
                        type,
                        activity.movieName,
                        null,
                        protocol,
                        null,
                        activity.coverUrl,
                        null,
                        id,
                        cmd,
                        seasons,
                        activity.seriesCount,
                        "",
                        "",
                        true,
                        "",
                        activity.rating,
                        "",
                        activity.airDate,
                        activity.dateAdded,
                        activity.director,
                        activity.actors,
                        activity.duration,
                        "",
                        activity.genres,
                        "",
                        tmdb,
                        "",
                        false,
                        false,
                        0, 0, 0,
                        "",
                        "",
                        false,
                        "",
                        "",
                        0,
                        0L,
                        0,
                        maturityAge,
                        maturity
                ));
            }

            // Items are appended to the group only after the whole page has parsed, so a page is
            // added completely or not at all.
            findOrCreateGroup("000", "001", false, false, false, groupList).items.addAll(pageItems);
            pageItems.clear();

        } catch (Exception ignored) {
        }
    }

    // Picks the menu tab layout from the kinds of content the active servers offer.
    public static void updateMenuState(MenuMainActivity activity) {
        boolean hasMovie = false;

        // Each check runs in its own try block, so a bad entry only stops its own check. The flags
        // already set still decide the tab.
        try {
            for (int i = 0; i < ServerManager.serverList.size(); i++) {
                if (((ServerEntry) ServerManager.serverList.get(i)).active &&
                    ((ServerEntry) ServerManager.serverList.get(i)).group.count > 0) {
                    hasMovie = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean hasVOD = false;

        try {
            for (int i = 0; i < ServerManager.serverList.size(); i++) {
                if (((ServerEntry) ServerManager.serverList.get(i)).active &&
                    ((ServerEntry) ServerManager.serverList.get(i)).group.kind == 0) {
                    hasVOD = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean hasSeries = false;

        try {
            for (int i = 0; i < ServerManager.serverList.size(); i++) {
                if (((ServerEntry) ServerManager.serverList.get(i)).active &&
                    ((ServerEntry) ServerManager.serverList.get(i)).group.kind == 1) {
                    hasSeries = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean hasArchive = false;

        try {
            for (int i = 0; i < ServerManager.serverList.size(); i++) {
                if (((ServerEntry) ServerManager.serverList.get(i)).active &&
                    ((ServerEntry) ServerManager.serverList.get(i)).group.archiveCount > 0) {
                    hasArchive = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tab depends on which kinds exist among active servers. Movie counts take priority,
        // then VOD, then series, then archive, and tab 0 is used when none apply.
        if (hasMovie) {
            if (hasVOD) {
                activity.selectTab(3);
            } else {
                activity.selectTab(2);
            }
        } else {
            if (hasVOD) {
                activity.selectTab(5);
            } else if (hasSeries) {
                activity.selectTab(4);
            } else if (hasArchive) {
                activity.selectTab(1);
            } else {
                activity.selectTab(0);
            }
        }

        // The recent-items list is set up after the tab is chosen, whatever layout was picked.
        activity.adapter.setupList(Xtv.recentItems);
    }

    public static void handleUri(MenuMainActivity activity, Uri uri) {
        activity.openUri(uri);
    }

    // Steps back one week at a time until the range holds the file's modification time.
    public static String weekRangeLabel(File dir) {
        // Only the day is shown, so the label for a window ending today names today's date as its
        // end.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        long to = System.currentTimeMillis();
        // The window is seven days of milliseconds, 7 × 24 × 60 × 60 × 1000 = 604,800,000, written
        // with a long literal so the product does not overflow int.
        long from = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000;
        long lastModified = dir.lastModified();
        // Both bounds are strict, so a modification time exactly on a week boundary does not match
        // that week and the window moves back one more step. A file changed 10 days ago gives the
        // window from 14 days ago to 7 days ago.
        while (!(to > lastModified && lastModified > from)) {
            from -= 7L * 24 * 60 * 60 * 1000;
            to -= 7L * 24 * 60 * 60 * 1000;
        }
        String toStr = df.format(new Date(to));
        String fromStr = df.format(new Date(from));
        return fromStr + " - " + toStr;
    }
}
