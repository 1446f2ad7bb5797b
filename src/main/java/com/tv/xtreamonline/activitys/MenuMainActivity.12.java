package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.menu.NotificationMenu;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.ChannelItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import com.tv.xtreamonline.activitys.PagerController;
import app.support.ScrollListener;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    public static Xtv xtv;
    public static List currentItems = new ArrayList();
    public static final ArrayList dayTitleViews = new ArrayList();
    public static final ArrayList listViews = new ArrayList();
    public static final ArrayList listAdapters = new ArrayList();
    public static final ArrayList cachedItems = new ArrayList();
    public static ArrayList categories2 = new ArrayList<>();
    public NotificationMenu adapter;
    public int retryCount;
    public TextView titleView;
    public int retryCount2;
    public MyListView listView;
    public int defaultHeight;
    public MyListView channelList2;
    public PagerController dataStore;
    public MyListView seasonList;
    public ImageView channelLogo;
    public TextView descriptionText3;
    public ImageView backdropImage2;
    public LinearLayout rightPanel;
    public Uri pendingUri;
    public TextView durationText3;
    public LinearLayout leftPanel2;
    public int totalItems;
    public int maxPageItems;
    public TextView durationView2;
    public TextView genreText;
    public ProgressBar loadingBar2;
    public AlertDialog dialog3;
    public TextView actorsText;
    public Timer refreshTimer2;
    public TextView channelCountView;
    public RelativeLayout overlayLayout;
    public final String logTag;
    public boolean isLive;
    public boolean isLoaded;
    public int selectedItem;
    public int scrollPosition;
    public boolean isRefreshing;
    public String currentName;
    public String sysData;
    public final int pageSize2;
    public final int maxItems;
    public int currentPage;
    public final int rowHeight;
    public final int dimColor;
    public int selectedGroup;
    public String currentUrl2;
    public MediaPlayer player;
    public boolean isFavorite;
    public boolean hasLogo;
    public boolean isPlaying2;
    public final ArrayList recentItems;
    public String deviceInfo;
    public EpgLoadTask loadTask;
    public String movieName;
    public String rating;
    public String airDate;
    public String language;
    public String genres;
    public String director;
    public String actors;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public int selectedIndex;
    public int seriesCount;
    public boolean isLoading;
    public final int posterWidth;
    public final int posterHeight;
    public final ArrayList seriesGroups;
    public final ArrayList backdropList;
    public boolean isFavoritePanelShown;
    public int focusIndex;

    /**
     * Parses one portal page of series entries and appends them to the matching group in groups.
     * mode 0 reads the selected entry from seriesGroups at selectedIndex and position, mode 1
     * reads it from currentItems at position, and any other mode skips the TMDB lookup and adds no
     * group. Any failure in the first lookup or in parsing the portal JSON ends the method
     * silently, so groups may be left unchanged.
     */
    public static void appendMovieItems(MenuMainActivity activity, ArrayList groups, String json, int mode, int position) {
        ArrayList movies = new ArrayList();
        ArrayList seriesGroups = activity.seriesGroups;

        String tmdbId, categoryName, locale = null, url6 = null;
        int src;
        try {
            categoryName = ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).info.sourceKey;
            src = ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).info.sourceIndex;

            if (mode == 0)
                tmdbId = ((ChannelItem) ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(position)).tmdbId;
            else if (mode == 1)
                tmdbId = ((ChannelItem) currentItems.get(position)).tmdbId;
            else
                tmdbId = "";

            // The TMDB URLs are only built when the entry carries a tmdbId, so locale and url6
            // stay null otherwise and the TMDB block below is skipped.
            if (tmdbId != null && !tmdbId.isEmpty()) {
                locale = Xtv.getLocaleTag(xtv.getLanguage());
                url6 = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.apiKey + "&language=" + locale;
            }
        } catch (Exception e) {
            // A bad selectedIndex or position lands here, and the method returns before any
            // network call or change to groups.
            return;
        }

        String backdro = "", tm = "", tm2 = "", rating = "", contentRating = "";

        if (tmdbId != null && !tmdbId.isEmpty()) {
            String tmdbJson;
            try {
                // A failed request becomes an empty string, which skips the detail parse but still
                // lets the logo and rating request run.
                tmdbJson = xtv.httpGet(url6, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
            } catch (Exception e) {
                tmdbJson = "";
            }

            try {
                if (!tmdbJson.isEmpty()) {
                    JSONObject obj = new JSONObject(tmdbJson);
                    // One missing key aborts the rest of this parse, so the fields read after it
                    // keep their empty defaults.
                    backdro = "https://image.tmdb.org/t/p/w1280" + obj.getString("backdrop_path");
                    tm2 = obj.getString("first_air_date");
                    tm = obj.getString("overview");
                    rating = obj.getString("vote_average");
                }
            } catch (Exception e) {
            }

            try {
                activity.backdropList.clear();
                // Only the first two characters of the locale tag are matched against logo
                // languages and rating countries, so locale must be at least two characters long
                // or this block falls through to the catch.
                String lang = locale.substring(0, 2);
                String tmdbJson1 = xtv.httpGet("https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.apiKey + "&append_to_response=images,content_ratings", Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);

                if (!tmdbJson1.isEmpty()) {
                    JSONObject jsonRoot = new JSONObject(tmdbJson1);
                    JSONArray logosArray = jsonRoot.getJSONObject("images").getJSONArray("logos");

                    String logo_url;
                    // Logos in the user's language go first, English ones after
                    for (int i = 0; i < logosArray.length(); i++) {
                        JSONObject obj2 = logosArray.getJSONObject(i);
                        obj2.getDouble("aspect_ratio");
                        String language = logosArray.getJSONObject(i).getString("iso_639_1");

                        logo_url = "https://image.tmdb.org/t/p/" + "original" + logosArray.getJSONObject(i).getString("file_path");
                        if (language.equals(lang) && !logo_url.endsWith(".svg"))
                            activity.backdropList.add(0, new StringHolder(logo_url));
                        else if (language.equals("en") && !logo_url.endsWith(".svg"))
                            activity.backdropList.add(new StringHolder(logo_url));
                    }
                    JSONArray contentRatings = jsonRoot.getJSONObject("content_ratings").getJSONArray("results");

                    for (int i = 0; i < contentRatings.length(); i++) {
                        String iso = contentRatings.getJSONObject(i).getString("iso_3166_1");
                        String ratingValue = contentRatings.getJSONObject(i).getString("rating");

                        // The first country code equal to the language code wins. An English UI
                        // also accepts the US rating. The loop stops at the first match, so list
                        // order decides ties.
                        if (iso.equalsIgnoreCase(lang)) {
                            contentRating = ratingValue;
                            break;
                        } else if (lang.equalsIgnoreCase("en") && iso.equalsIgnoreCase("US")) {
                            contentRating = ratingValue;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // A failure in the logo part also lands here and clears the rating, but logos
                // added before the failure stay in backdropList.
                contentRating = "";
            }
        }

        try {
            JSONObject response = new JSONObject(json);
            JSONObject obj = response.getJSONObject("js");
            // totalItems and maxPageItems are written on the activity before the entries are
            // parsed, so they keep the new page values even if parsing fails later on.
            activity.totalItems = obj.getInt("total_items");
            activity.maxPageItems = obj.getInt("max_page_items");
            obj.getString("selected_item");
            obj.getString("cur_page");
            JSONArray data = obj.getJSONArray("data");
            ChannelGroup group = null;
            String itemBackdrop = "";
            String protocol = null;
            for (int i2 = 0; i2 < data.length(); i2++) {
                JSONObject movieObj = data.getJSONObject(i2);

                String id = movieObj.getString("id");
                String cmd = movieObj.getString("cmd");
                activity.movieName = movieObj.getString("name");

                // rating_imdb is tried first and rating_kinopoisk second. If neither exists, the
                // value left from the previous entry or the previous call is kept.
                try {
                    activity.rating = movieObj.getString("rating_imdb");
                } catch (Exception e) {
                    try {
                        activity.rating = movieObj.getString("rating_kinopoisk");
                    } catch (JSONException e5) {
                    }
                }

                // Entries reporting "N/A" get an empty rating so that no placeholder text is
                // shown.
                if (activity.rating.equalsIgnoreCase("N/A"))
                    activity.rating = "";

                activity.airDate = movieObj.getString("year");
                activity.language = movieObj.getString("time");
                activity.genres = movieObj.getString("genres_str");
                activity.director = movieObj.getString("director");

                activity.actors = movieObj.getString("actors");

                try {
                    // protocol is declared outside the loop, so an entry without one inherits the
                    // value from the previous entry.
                    protocol = movieObj.getString("protocol");
                } catch (Exception e) {
                }

                JSONArray seasonsArray = movieObj.getJSONArray("series");

                activity.seriesCount = seasonsArray.length();

                String[] series = new String[activity.seriesCount];

                for (int i3 = 0; i3 < activity.seriesCount; i3++)
                    series[i3] = seasonsArray.getString(i3);

                try {
                    activity.dateAdded = movieObj.getString("added");
                } catch (Exception e) {
                }
                String mpaaRating = "";
                try {
                    mpaaRating = movieObj.getString("rating_mpaa");
                } catch (Exception e) {
                }
                String ageRating = "";
                try {
                    ageRating = movieObj.getString("age");
                } catch (Exception e) {
                }
                appendMovie:
                {
                    activity.description = movieObj.getString("description");
                    if (activity.description.equalsIgnoreCase("N/A"))
                        activity.description = activity.getString(R.string.text_no_description_available);

                    activity.coverUrl = movieObj.getString("screenshot_uri");
                    // With no TMDB id from the selection, the id is taken from the portal entry,
                    // and the TMDB overrides below are skipped for this entry. Once set, that id
                    // also counts as non-empty for the following entries of the same page.
                    if (tmdbId == null || tmdbId.isEmpty()) {
                        try {
                            tmdbId = movieObj.getString("tmdb_id");
                        } catch (Exception e) {

                        }
                        break appendMovie;
                    }

                    // TMDB details override the portal's values on the selected entry
                    if (mode == 0) {
                        // Each non-empty TMDB value replaces the portal value, both on the
                        // activity and on the stored selected item. Empty TMDB values leave the
                        // portal data untouched.
                        if (!backdro.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(position)).backdropUrl = backdro;
                            itemBackdrop = backdro;
                        }
                        if (!tm2.isEmpty()) {
                            activity.airDate = tm2;
                            ((ChannelItem) ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(position)).airDate = activity.airDate;
                        }
                        if (!tm.isEmpty()) {
                            activity.description = tm;
                            ((ChannelItem) ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(position)).description = activity.description;
                        }
                        if (!rating.isEmpty()) {
                            activity.rating = rating;
                            ((ChannelItem) ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(position)).rating = activity.rating;
                        }
                        if (!contentRating.isEmpty()) {
                            ((ChannelItem) ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items.get(position)).mpaaRating = contentRating;
                            mpaaRating = contentRating;
                        }
                    } else if (mode == 1) {
                        if (!backdro.isEmpty()) {
                            ((ChannelItem) currentItems.get(position)).backdropUrl = backdro;
                            itemBackdrop = backdro;
                        }
                        if (!tm2.isEmpty()) {
                            activity.airDate = tm2;
                            ((ChannelItem) currentItems.get(position)).airDate = activity.airDate;
                        }
                        if (!tm.isEmpty()) {
                            activity.description = tm;
                            ((ChannelItem) currentItems.get(position)).description = activity.description;
                        }
                        if (!rating.isEmpty()) {
                            activity.rating = rating;
                            ((ChannelItem) currentItems.get(position)).rating = activity.rating;
                        }
                        if (!contentRating.isEmpty()) {
                            ((ChannelItem) currentItems.get(position)).mpaaRating = contentRating;
                            mpaaRating = contentRating;
                        }
                    }
                }
                // The item is built from the activity fields, so any field an entry lacks
                // (dateAdded, rating) carries over from the entry before it.
                movies.add(new ChannelItem(categoryName, src, activity.movieName, (String) null, protocol, (String) null, activity.coverUrl, (String) null, id, cmd, series, activity.seriesCount, "",
                        "", true, "", activity.rating, "", activity.airDate, activity.dateAdded, activity.director, activity.actors,
                        activity.language, "", activity.genres, "", tmdbId, itemBackdrop, false, false,
                        0, 0, 0, "", "", false, "", "", 0, 0L, 0, ageRating, mpaaRating));
            }

            // mode 0 files the items under the selected group's own name and flags. mode 1 uses a
            // fixed group keyed "000"/"001". With any other mode, group stays null, the next line
            // throws, and the exception is swallowed.
            if (mode == 0)
                group = findOrCreateGroup(((ChannelGroup) seriesGroups.get(activity.selectedIndex)).name,
                        ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).categoryId,
                        ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).isAdult,
                        ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).isHidden,
                        ((ChannelGroup) seriesGroups.get(activity.selectedIndex)).isPinned, groups);
            else if (mode == 1)
                group = findOrCreateGroup("000", "001", false, false, false, groups);

            group.items.addAll(movies);
            // The list is cleared after copying, so the ChannelItems are only referenced by the
            // group from here on.
            movies.clear();

        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the home screen: each entry of categories2 gets a title TextView followed by a
     * horizontal list. The three static lists are cleared first so that index i in each of them
     * refers to category i.
     */
    public static void buildCategoryViews(MenuMainActivity activity) {
        activity.dataStore.contentLayout = (LinearLayout) activity.findViewById(R.id.main_layout_data);
        activity.dataStore.scrollRadio = (ScrollView) activity.findViewById(R.id.scroll_v_view);
        dayTitleViews.clear();
        listViews.clear();
        listAdapters.clear();

        // Any exception stops the build partway, so only the categories before the failing one are
        // shown.
        try {
            activity.dataStore.contentLayout.removeAllViews();

            int titleIndex = 0;
            for (int catIdx = 0; catIdx < categories2.size(); ++catIdx) {
                titleIndex = catIdx;
                TextView titleView = new TextView(activity);
                dayTitleViews.add(titleIndex, titleView);

                // Item change animations are turned off on each list.
                RecyclerView listView = new newlyAddRecyclerView(activity, (android.util.AttributeSet) null);
                ((androidx.recyclerview.widget.i_2) listView.getItemAnimator()).g = false;

                listViews.add(titleIndex, listView);

                listAdapters.add(titleIndex, new MovieAdapter(activity, ((HomeCategory) categories2.get(titleIndex)).items));

                // Orientation 0 makes a horizontal staggered grid with one row of posters per
                // category.
                androidx.recyclerview.widget.M_2 layoutManagerd = new StaggeredGridLayoutManager(0);
                layoutManagerd.h = true;
                ((newlyAddRecyclerView) listViews.get(titleIndex)).setLayoutManager(layoutManagerd);

                ScrollListener scrollListener = new ScrollListener(1);
                ((newlyAddRecyclerView) listViews.get(titleIndex)).setOnScrollListener(scrollListener);

                ((newlyAddRecyclerView) listViews.get(titleIndex)).setAdapter((RecyclerView.Adapter) listAdapters.get(titleIndex));

                ((MovieAdapter) listAdapters.get(titleIndex)).selectListener = new ListSelectionHandler(activity, titleIndex, 1);
                ((MovieAdapter) listAdapters.get(titleIndex)).optionListener = new ListSelectionHandler(activity, titleIndex, 7);

                ((TextView) dayTitleViews.get(titleIndex)).setTextSize(2, 24.0f);
                ((TextView) dayTitleViews.get(titleIndex)).setTextColor(activity.getResources().getColor(R.color.colorWhite));

                // The font asset is loaded again for every category, not cached.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), Xtv.lightFontPath);
                ((TextView) dayTitleViews.get(titleIndex)).setTypeface(typeface);
                // -2 is WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                // The first title has no top margin so it sits flush with the top of the scroll
                // area. Later titles get 40 px of space above.
                if (catIdx == 0) {
                    params.topMargin = 0;
                } else {
                    params.topMargin = 40;
                }
                params.bottomMargin = 20;

                activity.dataStore.contentLayout.addView((View) dayTitleViews.get(titleIndex), params);
                activity.dataStore.contentLayout.addView((View) listViews.get(titleIndex));
                ((TextView) dayTitleViews.get(titleIndex)).setText(((HomeCategory) categories2.get(titleIndex)).name);

            }
        } catch (Exception e) {
        }

    }

    public static void handleUri(MenuMainActivity activity, Uri incomingUri, boolean flag) {
        activity.playOnPlayer(incomingUri, flag);
    }

    public static String fetchStreamData(String streamId) {
        try {

            // The credentials go in the query string of a GET request, not in a request body.
            String postData = "username=" + Xtv.portalHost + "&password=" + Xtv.portalPath + "&action=get_simple_data_table&stream_id=" + streamId;
            String apiUrl = Xtv.baseUrl + postData;

            String response = xtv.httpGet(apiUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);

            return response;
        } catch (Exception e) {
            return "";
        }
    }

}
