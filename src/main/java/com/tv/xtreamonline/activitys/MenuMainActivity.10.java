package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapter.MenuAdapter;
import adapters.MetroAdapter;
import adapter.TabAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import app.support.DispatchItemClickListener;
import handlers.UiHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import com.tv.xtreamonline.activitys.ChannelItem;
import models.MenuGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

public class MenuMainActivity extends AppCompatActivity
        implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    public static Xtv xtv;
    public static List currentItems = new ArrayList<>();
    public View rootView;
    public MenuAdapter groupAdapter;
    public TextView titleText;
    public TabAdapter channelAdapter2;
    public TextView footerText2;
    public int savedPosition;
    public MyListView mainList;
    public int savedOffset;
    public MyListView subList;
    public MyListView menuList;
    public ProgressBar loadingBar;
    public MetroRecyclerView metroView;
    public MetroAdapter metroAdapter;
    public TextView resetFilters;
    public MenuAdapter vodAdapter;
    public TextView infoText;
    public ImageView logoImage;
    public LinearLayout infoPanel;
    public MyListView categoryList6;
    public Uri streamUri;
    public TextView dateText;
    public LinearLayout detailPanel;
    public int totalItems;
    public int maxPageItems;
    public TextView ratingText;
    public TextView descriptionText;
    public ProgressBar progressBar;
    public AlertDialog dialog;
    public Timer timer;
    public LinearLayout headerPanel;
    public LinearLayout footerPanel;
    public final String tag;
    public boolean initialized;
    public boolean started;
    public int mode;
    public boolean isFavorite;
    public int currentId;
    public final int focusDelay;
    public final int scrollDelay;
    public int scrollState;
    public final int keyDelay;
    public final int hideDelay;
    public final int refreshDelay;
    public String currentUrl;
    public MediaPlayer mediaPlayer;
    public boolean isPlaying;
    public boolean isPaused;
    public final ArrayList channels;
    public MenuController controller;
    public boolean isLoading;
    public String seriesName;
    public String voteAverage;
    public String releaseDate;
    public String seriesInfo;
    public String selectedTitle;
    public String dateAdded;
    public String overview;
    public String coverUrl;
    public int selectedIndex;
    public int seriesCount;
    public boolean isSearching;
    public int loadingState;
    public final int defaultFocusIndex;
    public final int maxRetries;
    public boolean isGridMode;
    public final ArrayList groupItems;
    public final ArrayList backdropList;
    public boolean isRefreshing;
    public int lastKey;
    public final UiHandler uiHandler;

    /**
     * Parses one page of a portal response and adds its entries to the group with keys "000" and
     * "001" in groups. When the current item has a TMDB id, it first fetches that show's details,
     * logos and content rating. Returns the number of pages, or 0 if the response can't be parsed
     * or the page size is 0.
     */
    public static int loadPageCount(int position, int itemIndex, MenuMainActivity activity, String response,
            String groupName, List groups) {
        ArrayList items = new ArrayList<>();
        String[] seriesIds = new String[0];
        String tmdbId = "";
        // If itemIndex is outside currentItems, or that entry has no id, tmdbId stays empty and no
        // TMDB requests are made.
        try {
            tmdbId = ((ChannelItem) currentItems.get(itemIndex)).tmdbId;
        } catch (Exception e) {
        }
        String contentRating = "";
        String backdrop = "";
        String airDate = "";
        String vote = "";
        String overviewText = "";
        if (tmdbId != null && !tmdbId.isEmpty()) {
            String localeTag;
            String detailsUrl;
            // Returning here skips the response entirely, so a failure to build the locale tag
            // means no items are added for this page.
            try {
                localeTag = Xtv.getLocaleTag(xtv.getLanguage());
                detailsUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.xapiKey + "&language="
                        + localeTag;
            } catch (Exception e) {
                return 0;
            }
            String details = "";
            try {
                details = Xtv.httpGet(detailsUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
            } catch (Exception e) {
            }
            // Fields are read in order; after the first failure the remaining ones stay empty
            try {
                if (!details.isEmpty()) {
                    JSONObject object = new JSONObject(details);
                    backdrop = "https://image.tmdb.org/t/p/w1280" + object.getString("backdrop_path");
                    airDate = object.getString("first_air_date");
                    overviewText = object.getString("overview");
                    vote = object.getString("vote_average");
                }
            } catch (Exception e) {
            }
            ArrayList list2 = activity.backdropList;
            try {
                // backdropList is cleared before the request, so it ends up empty when the request
                // or the parsing fails.
                list2.clear();
                // The two-letter prefix of the locale tag is matched against both the logo
                // language codes and the rating country codes.
                String language = localeTag.substring(0, 2);
                String imagesUrl = "https://api.themoviedb.org/3/tv/" + tmdbId + "?api_key=" + Xtv.xapiKey
                        + "&append_to_response=images,content_ratings";
                String images = Xtv.httpGet(imagesUrl, Xtv.userAgent, Xtv.deviceInfo, "", Xtv.cookieHeader);
                if (!images.isEmpty()) {
                    JSONObject object = new JSONObject(images);
                    JSONArray logos = object.getJSONObject("images").getJSONArray("logos");
                    for (int i = 0; i < logos.length(); i++) {
                        logos.getJSONObject(i).getDouble("aspect_ratio");
                        String logoLanguage = logos.getJSONObject(i).getString("iso_639_1");
                        String logoUrl = "https://image.tmdb.org/t/p/original"
                                + logos.getJSONObject(i).getString("file_path");
                        // Logos in the user's language go to the front of backdropList and English
                        // ones go to the back, so index 0 holds the preferred logo. SVG files are
                        // never added.
                        if (logoLanguage.equals(language) && !logoUrl.endsWith(".svg")) {
                            list2.add(0, new StringHolder(logoUrl));
                        } else if (logoLanguage.equals("en") && !logoUrl.endsWith(".svg")) {
                            list2.add(new StringHolder(logoUrl));
                        }
                    }
                    JSONArray ratings = object.getJSONObject("content_ratings").getJSONArray("results");
                    for (int i = 0; i < ratings.length(); i++) {
                        String country = ratings.getJSONObject(i).getString("iso_3166_1");
                        String rating = ratings.getJSONObject(i).getString("rating");
                        // The first rating whose country code equals the language prefix wins. For
                        // English, a US rating is also accepted.
                        if (country.equalsIgnoreCase(language)) {
                            contentRating = rating;
                            break;
                        }
                        if (language.equalsIgnoreCase("en") && country.equalsIgnoreCase("US")) {
                            contentRating = rating;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        try {
            JSONObject js = new JSONObject(response).getJSONObject("js");
            activity.totalItems = js.getInt("total_items");
            activity.maxPageItems = js.getInt("max_page_items");
            // These two reads have no use for their values. If either key is missing, the whole
            // page is rejected and 0 is returned.
            js.getString("selected_item");
            js.getString("cur_page");
            // With zero total items, nothing is added, but the page count is still computed, and
            // it comes to 0.
            if (activity.totalItems > 0) {
                JSONArray data = js.getJSONArray("data");
                // linkType, uri, cmd and videoId are declared outside the loop. An item that lacks
                // one of these keys keeps the previous item's value.
                String linkType = "";
                Uri uri = null;
                String cmd = null;
                String videoId = null;
                String poster = "";
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    String id = item.getString("id");
                    // seriesName ends up holding the name of the last item on the page.
                    String name = activity.seriesName = item.getString("name");
                    try {
                        videoId = item.getString("video_id");
                    } catch (Exception e) {
                    }
                    try {
                        JSONArray series = item.getJSONArray("series");
                        // seriesCount is reset to 0 when an item has no series array, but
                        // seriesIds keeps the previous contents in that case.
                        seriesIds = new String[activity.seriesCount = series.length()];
                        for (int j = 0; j < activity.seriesCount; j++) {
                            seriesIds[j] = series.getString(j);
                        }
                    } catch (Exception e) {
                        activity.seriesCount = 0;
                    }
                    try {
                        String url = item.getString("url");
                        if (!url.isEmpty()) {
                            uri = Uri.parse(url);
                        } else {
                            uri = null;
                        }
                    } catch (Exception e) {
                    }
                    try {
                        cmd = item.getString("cmd");
                    } catch (Exception e) {
                    }
                    boolean isSeason = false;
                    try {
                        isSeason = item.getBoolean("is_season");
                    } catch (Exception e) {
                    }
                    try {
                        activity.dateAdded = item.getString("date_add");
                    } catch (Exception e) {
                    }
                    try {
                        linkType = item.getString("tmp_link_type");
                    } catch (Exception e) {
                    }
                    String ratingMpaa = "";
                    try {
                        ratingMpaa = item.getString("rating_mpaa");
                    } catch (Exception e) {
                    }
                    String age = "";
                    try {
                        age = item.getString("age");
                    } catch (Exception e) {
                    }
                    String trailer = "";
                    try {
                        trailer = item.getString("youtube_trailer");
                    } catch (Exception e) {
                    }
                    // The TMDB values override the item's fields and are also written back to the
                    // selected entry in currentItems. Empty TMDB values leave the existing ones
                    // untouched.
                    if (tmdbId != null && !tmdbId.isEmpty()) {
                        if (!backdrop.isEmpty()) {
                            ((ChannelItem) currentItems.get(itemIndex)).backdrop = backdrop;
                            poster = backdrop;
                        }
                        if (!airDate.isEmpty()) {
                            activity.releaseDate = airDate;
                            ((ChannelItem) currentItems.get(itemIndex)).releaseDate = activity.releaseDate;
                        }
                        if (!overviewText.isEmpty()) {
                            activity.overview = overviewText;
                            ((ChannelItem) currentItems.get(itemIndex)).overview = activity.overview;
                        }
                        if (!vote.isEmpty()) {
                            activity.voteAverage = vote;
                            ((ChannelItem) currentItems.get(itemIndex)).rating = activity.voteAverage;
                        }
                        if (!contentRating.isEmpty()) {
                            ((ChannelItem) currentItems.get(itemIndex)).ageRating = contentRating;
                            ratingMpaa = contentRating;
                        }
                    } else {
                        // Once an item supplies a tmdb_id, tmdbId is no longer empty, so later
                        // items on the same page take the branch above instead.
                        try {
                            tmdbId = item.getString("tmdb_id");
                        } catch (Exception e) {
                        }
                    }
                    // The rating, release date, cover, date-added and series info come from the
                    // activity fields. These may still hold values set by an earlier item or an
                    // earlier call.
                    items.add(new ChannelItem(groupName, position, name, uri, "", null, activity.coverUrl, null,
                            videoId, cmd, seriesIds, activity.seriesCount, id, "", isSeason, linkType,
                            activity.voteAverage, "", activity.releaseDate, activity.dateAdded, "", "",
                            activity.seriesInfo, "", "", trailer, tmdbId, poster, false, false, 0, 0, 0, "", "",
                            false, "", "", 0, 0L, 0, age, ratingMpaa));
                }
                // The items are appended, not replaced, so loading the same page twice adds
                // duplicate entries to the group.
                getGroup("000", "001", false, false, false, groups).items.addAll(items);
                items.clear();
            }
        } catch (Exception e) {
            return 0;
        }
        int pageSize = activity.maxPageItems;
        if (pageSize == 0) {
            return 0;
        }
        int total = activity.totalItems;
        // The page count is the total divided by the page size, rounded up. For example, 45 items
        // at 14 per page give 3 full pages plus a remainder, so 4 pages.
        int pages = total / pageSize;
        if (total % pageSize != 0) {
            pages++;
        }
        return pages;
    }

    /**
     * Wires up the menu list and the category list, then picks the starting category. arrayList
     * must have at least one element, because the title of element 0 is read outside any try
     * block.
     */
    public static void setupLists(MenuMainActivity activity, ArrayList arrayList) {

        // The saved "selectSort" preference, defaulting to 0, is stored in reconnectCount.
        Xtv.reconnectCount = xtv.settingsPrefs.getInt("selectSort", 0);

        activity.isGridMode = false;
        activity.footerPanel = activity.rootView.findViewById(2131296321);
        activity.categoryList6 = activity.rootView.findViewById(R.id.categoryList);
        activity.menuList = activity.rootView.findViewById(R.id.menuList);
        activity.footerText2 = activity.rootView.findViewById(R.id.footerRight);
        // If building the group list fails, the menu list keeps its previous adapter, but the
        // listeners below are still attached.
        try {
            activity.buildGroupList();
            activity.menuList.setAdapter(activity.channelAdapter2 = new TabAdapter(activity, activity.groupItems));
        } catch (Exception unused) {
        }
        activity.menuList.setOnItemSelectedListener(new MenuItemSelectedListener(activity, 18));
        activity.menuList.setOnItemClickListener(new MenuItemClickListener2(activity, 4));
        activity.menuList.setOnFocusChangeListener(new ListFocusChangeListener(activity, 5));
        int i = activity.selectedIndex;
        // The adapter starts focused on the previously selected index. The code that follows may
        // move that focus back to 0 or 1.
        MenuAdapter adapter = new MenuAdapter(2);
        adapter.type = 5;
        adapter.items = arrayList;
        adapter.activity = activity;
        adapter.focusedPosition = i;
        activity.vodAdapter = adapter;
        activity.categoryList6.setAdapter(activity.vodAdapter);
        activity.resetFilters.setText(((MenuGroup) arrayList.get(0)).title);
        activity.categoryList6.setOnItemSelectedListener(new MenuItemSelectedListener(activity, 19));
        activity.categoryList6.setOnItemClickListener(new DispatchItemClickListener(activity, 5, arrayList));
        activity.categoryList6.setOnFocusChangeListener(new ListFocusChangeListener(activity, 6));
        try {
            activity.metroView.setAdapter(activity.metroAdapter);
            boolean z = activity.isFavorite;
            int i2 = activity.defaultFocusIndex;
            // In favourites mode, id 0 selects the first category and id 1 the second. Any other
            // id leaves the selection, the loading state and the title as they were.
            if (z) {
                int id = activity.currentId;
                if (id == 0) {
                    activity.selectedIndex = 0;
                    activity.loadingState = i2;
                    activity.vodAdapter.focusedPosition = 0;
                    activity.vodAdapter.notifyDataSetChanged();
                    // This needs arrayList to hold at least selectedIndex + 1 elements. Otherwise
                    // the exception skips showing the panel and sending the handler message.
                    activity.resetFilters.setText(((MenuGroup) arrayList.get(activity.selectedIndex)).title);
                } else if (id == 1) {
                    activity.selectedIndex = 1;
                    // The second category sets loadingState from maxRetries, while the first uses
                    // defaultFocusIndex.
                    activity.loadingState = activity.maxRetries;
                    activity.vodAdapter.focusedPosition = 1;
                    activity.vodAdapter.notifyDataSetChanged();
                    activity.resetFilters.setText(((MenuGroup) arrayList.get(activity.selectedIndex)).title);
                }
            } else {
                activity.selectedIndex = 0;
                activity.loadingState = i2;
                activity.vodAdapter.focusedPosition = 0;
                activity.vodAdapter.notifyDataSetChanged();
                activity.resetFilters.setText(((MenuGroup) arrayList.get(activity.selectedIndex)).title);
            }
            // Showing the list panel, hiding progress and posting the handler message happen only
            // if every step above succeeded.
            activity.setListPanel(true);
            activity.setProgressVisible(false);
            activity.uiHandler.sendEmptyMessage(106);
        } catch (Exception unused2) {
        }
    }

    public static void setLoading(MenuMainActivity activity, boolean z) {
        activity.showLoading(z);
    }

}
