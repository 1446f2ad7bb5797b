package com.tv.xtreamonline.activitys;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import app.support.DispatchHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.ChannelItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList<List<ChannelItem>> episodeLists = new ArrayList<>();
    public static int currentListIndex = 0;
    public static final ArrayList<List<ChannelItem>> seriesGroups2 = new ArrayList<>();
    public TextView infoText;
    public int messageCount;
    public int lastGroupPosition;
    public MyListView channelList;
    public int currentPage;
    public int filterIndex;
    public int groupIndex;
    public LinearLayout bottomPanel;
    public MyListView columnList;
    public View contentView;
    public MyListView groupListView;
    public MyListView seasonList;
    public MyListView episodeListView;
    public MyListView detailListView;
    public TextView countBadgeView;
    public String[] bootArgs;
    public TextView pageBadgeView;
    public Uri pendingUri;
    public TextView titleView;
    public LinearLayout rightPanel;
    public TextView durationText;
    public int totalItems;
    public int maxPageItems;
    public ProgressBar loadingBar;
    public String currentTitle;
    public TextView durationView;
    public Timer refreshTimer;
    public TextView statusText;
    public RelativeLayout overlayLayout;
    public Uri linkUri;
    public final String logTag;
    public boolean isLive;
    public int retryCount;
    public boolean isFavorite;
    public String currentName;
    public int pageSize;
    public int rowCount;
    public int countdownEnd;
    public int channelCount;
    public int badgeCount;
    public boolean isPlaying;
    public boolean fullscreenMode;
    public boolean isLoading;
    public String currentCommand;
    public boolean isHidden;
    public boolean recordingFlag;
    public String movieName;
    public String rating;
    public final ArrayList categoryFilter;
    public String airDate;
    public String language;
    public String genres;
    public String director;
    public String actors;
    public String dateAdded;
    public String description;
    public String coverUrl;
    public String kinopoiskId;
    public int selectedIndex;
    public int seriesCount;
    public final int maxRetries;
    public final ArrayList<ChannelGroup> categories;
    public int focusIndex;
    public final DispatchHandler uiHandler;

    public static String fetchVodPage(MenuMainActivity activity, String category, String movieId, int page) {
        try {
            // 1. Construct URL
            String url = Xtv.baseUrl + "action=get_ordered_list&type=vod&movie_id=" + movieId +
                "&season_id=0&episode_id=0&category=" + category +
                "&fav=0&sortby=added&hd=0&not_ended=0&p=" + page +
                "&JsHttpRequest=1-xml&abc=&genre=&years=&search=";

            // 2. Make request
            return Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo,
                    Xtv.authHeader,
                    Xtv.cookieHeader);

        } catch (Exception e) {
        }
        return "";
    }

    public static void reloadPage(MenuMainActivity activity, String seasonId, String categoryId) {
        activity.loadPage(1, seasonId, categoryId);
    }

    public static boolean isRecordingChannel(int firstId, int secondId) {
        try {
            if (Xtv.isRecording) {
                String[] recordInfo = readRecordInfo();
                if (recordInfo != null && recordInfo[7].equals(Integer.toString(firstId))
                        && recordInfo[8].equals(Integer.toString(secondId))) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String[] readRecordInfo() {
        try {
            String recordInfo = xtv.preferences.getString("record_info", "");
            JSONArray jsonArray = new JSONObject(recordInfo).getJSONArray("js");
            int length = jsonArray.length();
            String[] values = new String[length];
            for (int i = 0; i < length; i++) {
                values[i] = jsonArray.getString(i);
            }
            return values;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean parseSeriesPage(MenuMainActivity activity, String json, int page, int groupIndex, String categoryId, int categoryPosition) {
        try {
            if (json.isEmpty()) {
                return false;
            }
            JSONObject js = new JSONObject(json).getJSONObject("js");
            activity.totalItems = js.getInt("total_items");
            activity.maxPageItems = js.getInt("max_page_items");
            JSONArray dataArray = js.getJSONArray("data");
            if (activity.totalItems == 0) {
                return false;
            }
            String protocol = null;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String itemId = item.getString("id");
                String cmd = item.getString("cmd");
                activity.movieName = item.getString("name");
                activity.rating = item.getString("rating_kinopoisk");
                if (activity.rating.equalsIgnoreCase("N/A")) {
                    activity.rating = "";
                }
                activity.airDate = item.getString("year");
                activity.language = item.getString("time");
                activity.genres = item.getString("genres_str");
                activity.director = item.getString("director");
                activity.actors = item.getString("actors");
                try {
                    protocol = item.getString("protocol");
                } catch (Exception e) {

                }
                try {
                    activity.kinopoiskId = item.getString("tmdb_id");
                } catch (Exception e2) {

                }
                String ageFormat;
                try {
                    ageFormat = item.getString("rating_mpaa");
                } catch (Exception e3) {
                    ageFormat = "";
                }
                String censored = "";
                try {
                    censored = item.getString("age");
                } catch (Exception e4) {

                }
                boolean isHidden = false;
                try {
                    isHidden = item.getString("censored").equals("1");
                } catch (Exception e5) {

                }
                boolean hiddenCategory = false;
                if (activity.categoryFilter != null) {
                    try {
                        hiddenCategory = activity.categoryFilter.size() > 0
                                && item.getString("category_id").equals(activity.categoryFilter.get(0));
                    } catch (Exception e6) {
                        hiddenCategory = false;
                    }
                }
                boolean isHidden2 = isHidden || hiddenCategory;
                try {
                    activity.dateAdded = item.getString("added");
                } catch (Exception e7) {

                }
                activity.description = item.getString("description");
                if (activity.description.equalsIgnoreCase("N/A")) {
                    activity.description = activity.getString(2131755592);
                }
                try {
                    activity.coverUrl = item.getString("screenshot_uri");
                } catch (Exception e8) {
                    activity.coverUrl = "";
                }
                ChannelItem channelItem = new ChannelItem(
                        categoryId,
                        categoryPosition,
                        activity.movieName,
                        null,
                        protocol,
                        null,
                        activity.coverUrl,
                        null,
                        itemId,
                        cmd,
                        null,
                        activity.seriesCount,
                        "",
                        "",
                        false,
                        "",
                        activity.rating,
                        "",
                        activity.airDate,
                        activity.dateAdded,
                        activity.director,
                        activity.actors,
                        activity.language,
                        activity.description,
                        activity.genres,
                        "",
                        activity.kinopoiskId,
                        "",
                        false,
                        isHidden2,
                        0,
                        0,
                        0,
                        "",
                        "",
                        false,
                        "",
                        "",
                        0,
                        0L,
                        0,
                        censored,
                        ageFormat
                );

                // On the first page, fill the whole list with placeholders so every page can be slotted in by index
                if (page == 1 && i == 0) {
                    seriesGroups2.get(groupIndex).clear();
                    for (int j = 0; j < activity.totalItems; j++) {
                        ChannelItem tempItem = new ChannelItem(
                                categoryId,
                                categoryPosition,
                                "",
                                null,
                                null,
                                null,
                                "",
                                null,
                                "",
                                "",
                                null,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                false,
                                0,
                                0,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                0,
                                0L,
                                0,
                                "",
                                ""
                        );
                        seriesGroups2.get(groupIndex).add(tempItem);
                    }
                }

                seriesGroups2.get(groupIndex).remove((page - 1) * activity.maxPageItems + i);
                seriesGroups2.get(groupIndex).add((page - 1) * activity.maxPageItems + i, channelItem);
            }
            currentListIndex = groupIndex;
            activity.uiHandler.sendEmptyMessage(147);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String fetchAllSeriesPages(MenuMainActivity activity, String category, String movieId) {
        String result = "";
        try {
            String url = Xtv.baseUrl + "action=get_ordered_list&type=series&movie_id=" + movieId +
                "&season_id=0&episode_id=0&row=0&category=" + category +
                "&sortby=added&fav=0&hd=0&not_ended=0&p=1&JsHttpRequest=1-xml";
            result = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo,
                    Xtv.authHeader,
                    Xtv.cookieHeader);

            JSONObject json = new JSONObject(result);
            JSONObject js = json.getJSONObject("js");
            int totalItems = js.getInt("total_items");
            int maxPageItems = js.getInt("max_page_items");
            JSONArray dataArray = js.getJSONArray("data");

            int totalPages;
            if (totalItems != 0 && maxPageItems != 0) {
                totalPages = totalItems / maxPageItems;
                if (totalItems % maxPageItems != 0) {
                    totalPages = totalPages + 1;
                }
            } else {
                totalPages = 0;
            }

            // Append the data of every further page to the first page's array
            int pageNumber = 1;
            for (int fetched = 1; fetched < totalPages; fetched++) {
                pageNumber = pageNumber + 1;
                url = Xtv.baseUrl + "action=get_ordered_list&type=series&movie_id=" + movieId +
                    "&season_id=0&episode_id=0&row=0&category=" + category +
                    "&sortby=added&fav=0&hd=0&not_ended=0&p=" + pageNumber +
                    "&JsHttpRequest=1-xml";
                result = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo,
                        Xtv.authHeader,
                        Xtv.cookieHeader);
                JSONArray dataArray2 = new JSONObject(result).getJSONObject("js").getJSONArray("data");
                int length = dataArray2.length();

                for (int i = 0; i < length; i++) {
                    dataArray.put(dataArray2.getJSONObject(i));
                }
            }
            result = json.toString();
        } catch (Exception e) {

        }
        return result;
    }

    public static void setPageBadgeVisible(MenuMainActivity activity, boolean visible) {
        activity.fullscreenMode = visible;
        if (visible) {
            activity.pageBadgeView.setVisibility(View.VISIBLE);
            activity.pageBadgeView.setText(String.valueOf(activity.badgeCount));
        } else {
            activity.pageBadgeView.setText("");
            activity.pageBadgeView.setVisibility(View.GONE);
        }
    }

    public static String findTagAttribute(String key, HashMap map) {
        String value = (String) map.get(key);
        if (value == null) {
            value = (String) map.get("tvg-".concat(key));
            if (value == null) {
                value = (String) map.get(key.concat("-tvg"));
            }
        }
        return value;
    }

    public static boolean parseCategoryPage(int page, MenuMainActivity activity, String json) {
        try {
            if (json.isEmpty()) {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
        ArrayList<ChannelGroup> categories = activity.categories;
        try {
            String categoryName = categories.get(activity.selectedIndex).category.id;
            int categoryPosition = categories.get(activity.selectedIndex).category.position;
            JSONObject js = new JSONObject(json).getJSONObject("js");
            activity.totalItems = js.getInt("total_items");
            activity.maxPageItems = js.getInt("max_page_items");
            JSONArray dataArray = js.getJSONArray("data");
            if (activity.totalItems == 0) {
                return false;
            }
            String protocol = null;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String itemId = item.getString("id");
                String cmd = item.getString("cmd");
                activity.movieName = item.getString("name");
                activity.rating = item.getString("rating_kinopoisk");
                if (activity.rating.equalsIgnoreCase("N/A")) {
                    activity.rating = "";
                }
                activity.airDate = item.getString("year");
                activity.language = item.getString("time");
                activity.genres = item.getString("genres_str");
                activity.director = item.getString("director");
                activity.actors = item.getString("actors");
                try {
                    protocol = item.getString("protocol");
                } catch (Exception e) {

                }
                try {
                    activity.kinopoiskId = item.getString("tmdb_id");
                } catch (Exception e2) {

                }
                String ageFormat;
                try {
                    ageFormat = item.getString("rating_mpaa");
                } catch (Exception e3) {
                    ageFormat = "";
                }
                String censored = "";
                try {
                    censored = item.getString("age");
                } catch (Exception e4) {

                }
                boolean isHidden = false;
                try {
                    isHidden = item.getString("censored").equals("1");
                } catch (Exception e5) {

                }
                boolean hiddenCategory = false;
                if (activity.categoryFilter != null) {
                    try {
                        hiddenCategory = activity.categoryFilter.size() > 0
                                && item.getString("category_id").equals(activity.categoryFilter.get(0));
                    } catch (Exception e6) {
                        hiddenCategory = false;
                    }
                }
                boolean isHidden2 = isHidden || hiddenCategory;
                try {
                    activity.dateAdded = item.getString("added");
                } catch (Exception e7) {

                }
                activity.description = item.getString("description");
                if (activity.description.equalsIgnoreCase("N/A")) {
                    activity.description = activity.getString(2131755592);
                }
                try {
                    activity.coverUrl = item.getString("screenshot_uri");
                } catch (Exception e8) {
                    activity.coverUrl = "";
                }
                ChannelItem channelItem = new ChannelItem(
                        categoryName,
                        categoryPosition,
                        activity.movieName,
                        null,
                        protocol,
                        null,
                        activity.coverUrl,
                        null,
                        itemId,
                        cmd,
                        null,
                        activity.seriesCount,
                        "",
                        "",
                        false,
                        "",
                        activity.rating,
                        "",
                        activity.airDate,
                        activity.dateAdded,
                        activity.director,
                        activity.actors,
                        activity.language,
                        activity.description,
                        activity.genres,
                        "",
                        activity.kinopoiskId,
                        "",
                        false,
                        isHidden2,
                        0,
                        0,
                        0,
                        "",
                        "",
                        false,
                        "",
                        "",
                        0,
                        0L,
                        0,
                        censored,
                        ageFormat
                );

                // On the first page, fill the whole list with placeholders so every page can be slotted in by index
                if (page == 1 && i == 0) {
                    categories.get(activity.selectedIndex).items.clear();
                    for (int j = 0; j < activity.totalItems; j++) {
                        ChannelItem tempItem = new ChannelItem(
                                "",
                                0,
                                "",
                                null,
                                null,
                                null,
                                "",
                                null,
                                "",
                                "",
                                null,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                false,
                                0,
                                0,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                0,
                                0L,
                                0,
                                "",
                                ""
                        );
                        categories.get(activity.selectedIndex).items.add(tempItem);
                    }
                }

                categories.get(activity.selectedIndex).items.remove((page - 1) * activity.maxPageItems + i);
                categories.get(activity.selectedIndex).items.add((page - 1) * activity.maxPageItems + i, channelItem);
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String fetchSeriesInfo(MenuMainActivity activity, String seriesId) {
        try {
            String url = Xtv.baseUrl + "username=" + Xtv.portalHost + "&password=" +
                Xtv.portalPath + "&action=get_series_info&series_id=" + seriesId;

            return Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo,
                    "",
                    Xtv.cookieHeader);

        } catch (Exception e) {
            return "";
        }
    }

    public static void setCountBadgeVisible(MenuMainActivity activity, boolean visible) {
        activity.recordingFlag = visible;
        if (visible) {
            activity.countBadgeView.setVisibility(View.VISIBLE);
            activity.countBadgeView.setText(String.valueOf(activity.badgeCount));
        } else {
            activity.countBadgeView.setText("");
            activity.countBadgeView.setVisibility(View.GONE);
        }
    }

    public static boolean parseVodPage2(MenuMainActivity activity, String json, int page, int groupIndex, String categoryId, int categoryPosition) {
        try {
            if (json.isEmpty()) {
                return false;
            }
            JSONObject js = new JSONObject(json).getJSONObject("js");
            activity.totalItems = js.getInt("total_items");
            activity.maxPageItems = js.getInt("max_page_items");
            JSONArray dataArray = js.getJSONArray("data");
            if (activity.totalItems == 0) {
                return false;
            }
            String protocol = null;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String itemId = item.getString("id");
                String cmd = item.getString("cmd");
                activity.movieName = item.getString("name");
                activity.rating = item.getString("rating_kinopoisk");
                if (activity.rating.equalsIgnoreCase("N/A")) {
                    activity.rating = "";
                }
                activity.airDate = item.getString("year");
                activity.language = item.getString("time");
                activity.genres = item.getString("genres_str");
                activity.director = item.getString("director");
                activity.actors = item.getString("actors");
                try {
                    protocol = item.getString("protocol");
                } catch (Exception e) {

                }
                try {
                    activity.kinopoiskId = item.getString("tmdb_id");
                } catch (Exception e2) {

                }
                String ageFormat;
                try {
                    ageFormat = item.getString("rating_mpaa");
                } catch (Exception e3) {
                    ageFormat = "";
                }
                String censored = "";
                try {
                    censored = item.getString("age");
                } catch (Exception e4) {

                }
                boolean isHidden = false;
                try {
                    isHidden = item.getString("censored").equals("1");
                } catch (Exception e5) {

                }
                boolean hiddenCategory = false;
                if (activity.categoryFilter != null) {
                    try {
                        hiddenCategory = activity.categoryFilter.size() > 0
                                && item.getString("category_id").equals(activity.categoryFilter.get(0));
                    } catch (Exception e6) {
                        hiddenCategory = false;
                    }
                }
                boolean isHidden2 = isHidden || hiddenCategory;
                try {
                    activity.dateAdded = item.getString("added");
                } catch (Exception e7) {

                }
                activity.description = item.getString("description");
                if (activity.description.equalsIgnoreCase("N/A")) {
                    activity.description = activity.getString(2131755592);
                }
                try {
                    activity.coverUrl = item.getString("screenshot_uri");
                } catch (Exception e8) {
                    activity.coverUrl = "";
                }
                ChannelItem channelItem = new ChannelItem(
                        categoryId,
                        categoryPosition,
                        activity.movieName,
                        null,
                        protocol,
                        null,
                        activity.coverUrl,
                        null,
                        itemId,
                        cmd,
                        null,
                        activity.seriesCount,
                        "",
                        "",
                        false,
                        "",
                        activity.rating,
                        "",
                        activity.airDate,
                        activity.dateAdded,
                        activity.director,
                        activity.actors,
                        activity.language,
                        activity.description,
                        activity.genres,
                        "",
                        activity.kinopoiskId,
                        "",
                        false,
                        isHidden2,
                        0,
                        0,
                        0,
                        "",
                        "",
                        false,
                        "",
                        "",
                        0,
                        0L,
                        0,
                        censored,
                        ageFormat
                );

                // On the first page, fill the whole list with placeholders so every page can be slotted in by index
                if (page == 1 && i == 0) {
                    episodeLists.get(groupIndex).clear();
                    for (int j = 0; j < activity.totalItems; j++) {
                        ChannelItem tempItem = new ChannelItem(
                                categoryId,
                                categoryPosition,
                                "",
                                null,
                                null,
                                null,
                                "",
                                null,
                                "",
                                "",
                                null,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                false,
                                false,
                                0,
                                0,
                                0,
                                "",
                                "",
                                false,
                                "",
                                "",
                                0,
                                0L,
                                0,
                                "",
                                ""
                        );
                        episodeLists.get(groupIndex).add(tempItem);
                    }
                }

                episodeLists.get(groupIndex).remove((page - 1) * activity.maxPageItems + i);
                episodeLists.get(groupIndex).add((page - 1) * activity.maxPageItems + i, channelItem);
            }
            currentListIndex = groupIndex;
            activity.uiHandler.sendEmptyMessage(142);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String fetchWatchdogEvents(MenuMainActivity activity) {
        String result2 = "";
        try {
            String url = Xtv.baseUrl + "type=watchdog&action=get_events&cur_play_type=1&event_active_id=0&init=0&JsHttpRequest=1-xml";
            String result = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo,
                    Xtv.authHeader,
                    Xtv.cookieHeader);

            if (TextUtils.isEmpty(result)) {
                return result;
            }
            JSONObject data = new JSONObject(result).getJSONObject("js").getJSONObject("data");
            activity.messageCount = data.getInt("msgs");
            activity.currentTitle = data.getString("id");
            result2 = data.getString("msg");
        } catch (Exception e) {

        }
        return result2;
    }
}
