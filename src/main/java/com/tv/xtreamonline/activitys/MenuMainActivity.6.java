package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import alarm.AlarmEntry;
import app.menu.NotificationMenu;
import com.tv.xtreamonline.activitys.ChannelItem;
import model.GroupItem;
import com.tv.xtreamonline.activitys.MediaItem;
import app.support.DispatchHandler;
import app.support.UpdateChecker;
import com.tv.xtreamonline.Xtv;
import log.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

// This file holds one section of the MenuMainActivity class, covering saved notifications, radio
// favourites, stopping a recording, parsing of movie and series pages, and building of archive
// links. The members below are declared in other sections:
//   public static void setLinkUri(MenuMainActivity activity, Uri linkUri)
//   public static boolean parseSeriesPage(MenuMainActivity activity, String json, int page, int listIndex, String categoryName, int categoryType)
//   public static Uri getStreamUri(MenuMainActivity activity)
//   public static int getFocusIndex(MenuMainActivity activity)
//   public static DispatchHandler getUiHandler(MenuMainActivity activity)
//   public static boolean getListVisible(MenuMainActivity activity)
//   public final void loadRecordingItems(ArrayList listA, ArrayList listB)
//   public final void loadRemindItems(ArrayList listA, ArrayList listB)
//   public final void loadWatchListItems(ArrayList listA, ArrayList listB)
//   public final void stopPlayers(boolean keepRecording)
//   public final void updateStatusMessage(int code, String title, String text)
//   public final void updateSecondaryIcons()
//   public final void showStatusMessage(int code, String title, String text)
public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    public static Xtv api;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList episodeLists = new ArrayList<>();
    public static int currentListIndex = 0;
    public NotificationMenu adapter;
    public TextView nameText;
    public TextView infoText;
    public TextView timeTextView;
    public int retryCount;
    public MyListView channelList;
    public int totalPages;
    public TextView bitrateView;
    public MyListView channelList2;
    public int currentPage2;
    public int firstTiles;
    public MyListView channelList3;
    public int futureTiles;
    public int historyTiles;
    public int previousSelectedItem;
    public MyListView categoryList;
    public int previousSelectedGroup;
    public MyListView categoryList2;
    public MyListView menuList;
    public MyListView sideList;
    public MyListView sideListView;
    public MyListView groupListView;
    public MyListView seasonList;
    public MyListView epgList;
    public String[] episodeUrls;
    public TextView durationView;
    public Uri streamUri;
    public TextView titleView;
    public TextView durationText;
    public int totalItems;
    public int maxPageItems;
    public TextView chName;
    public ProgressBar loadingBar;
    public FrameLayout playerContainer;
    public AlertDialog mainMenuDialog;
    public LinearLayout menuLayout;
    public TextView bitrateText;
    public Timer refreshTimer;
    public TextView infoSubtitleText;
    public RelativeLayout infoPanel;
    public Uri linkUri;
    public final String logTag;
    public boolean isLoading;
    public boolean isInitializing;
    public int currentPage;
    public int selectedTab;
    public boolean isRefreshing;
    public String portalUrl;
    public boolean isPlaying;
    public final UpdateChecker cache;
    public final int columnCount;
    public final int defaultHeight;
    public final int statusBarUpdateInterval;
    public int lastVisibleListView;
    public final int maxMessagesPerCategory;
    public LibVLC libVlc1;
    public MediaPlayer playerA;
    public LibVLC libVlc;
    public MediaPlayer playerB;
    public boolean useFirstPlayer;
    public boolean recordOnFirstPlayer;
    public int selectedPosition;
    public int itemIndex;
    public boolean isListVisible;
    public boolean isDataLoaded;
    public boolean isSearching;
    public String channelMetadata;
    public String channelLogoUrl;
    public boolean hasEpgInfo;
    public boolean fullscreenMode;
    public MediaPlayer castPlayer;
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
    public String kinopoiskId;
    public int selectedIndex;
    public int seriesCount;
    public final int maxRetries;
    public final ArrayList categories;
    public final ArrayList groupItems;
    public final DispatchHandler uiHandler;

    /**
     * Stores the group as the newest entry of the "notifications" list in preferences, as
     * {"notifications":[{infoType, infoState, info1..info5}, ...]}. Any exception, such as stored
     * text that is not valid JSON, is swallowed and leaves the stored list as it was.
     */
    public static void saveNotification(MenuMainActivity activity, GroupItem group) {
        String str = "notifications";
        String string = api.notificationPrefs.getString(str, "");
        try {
            // With nothing stored yet, a new list is written that holds only this entry.
            if (string.isEmpty()) {
                JSONArray jSONArray = new JSONArray();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("infoType", group.infoType);
                jSONObject.put("infoState", group.infoState);
                jSONObject.put("info1", group.info1);
                jSONObject.put("info2", group.info2);
                jSONObject.put("info3", group.info3);
                jSONObject.put("info4", group.info4);
                jSONObject.put("info5", group.info5);
                jSONArray.put(jSONObject);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(str, jSONArray);
                String jSONObject3 = jSONObject2.toString();
                api.notificationEditor.putString(str, "" + jSONObject3);
                api.notificationEditor.commit();
                activity.adapter.refreshNotificationCount(Xtv.recentItems);
                return;
            }
            JSONObject jSONObject4 = new JSONObject();
            jSONObject4.put("infoType", group.infoType);
            jSONObject4.put("infoState", group.infoState);
            jSONObject4.put("info1", group.info1);
            jSONObject4.put("info2", group.info2);
            jSONObject4.put("info3", group.info3);
            jSONObject4.put("info4", group.info4);
            jSONObject4.put("info5", group.info5);
            JSONObject jSONObject5 = new JSONObject(string);
            JSONArray jSONArray2 = jSONObject5.getJSONArray(str);
            jSONArray2.put(jSONObject4);
            // Move the new entry to the front and keep at most 20 entries
            int length = jSONArray2.length();
            Object obj = jSONArray2.get(length - 1);
            for (int i = length - 1; i >= 1; i--) {
                jSONArray2.put(i, jSONArray2.get(i - 1));
            }
            jSONArray2.put(0, obj);
            // For example, 21 entries after the append means index 20, the oldest, is dropped, so
            // at most 20 entries are kept.
            if (length >= 20) {
                jSONArray2.remove(20);
            }
            String jSONObject6 = jSONObject5.toString();
            api.notificationEditor.putString(str, "" + jSONObject6);
            api.notificationEditor.commit();
            activity.adapter.refreshNotificationCount(Xtv.recentItems);
        } catch (Exception unused) {
        }
    }

    public static void runLoadRecording(MenuMainActivity menuMainActivity, ArrayList arrayList, ArrayList arrayList2) {
        menuMainActivity.loadRecordingItems(arrayList, arrayList2);
    }

    /**
     * Ends a running recording. The status message is shown only when hasEpgInfo is set, and a
     * failure there does not stop the player teardown below.
     */
    public static void stopRecordingSession(MenuMainActivity activity) {
        try {
            if (activity.hasEpgInfo) {
                activity.showStatusMessage(3, activity.getString(2131755653), "");
                activity.updateStatusMessage(3, activity.getString(2131755653), "");
            }
        } catch (Exception unused) {
        }
        try {
            // In series mode, when the recording flag and the active-player flag differ, the
            // player chosen by useFirstPlayer has its views detached before it is stopped, and its
            // LibVLC reference is dropped.
            if (activity.recordOnFirstPlayer != activity.useFirstPlayer && Xtv.isSeriesMode) {
                if (activity.useFirstPlayer) {
                    MediaPlayer mediaPlayer = activity.playerA;
                    if (mediaPlayer != null) {
                        mediaPlayer.getVLCVout().detachViews();
                    }
                    MediaPlayer mediaPlayer2 = activity.playerA;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.stop();
                    }
                    if (activity.libVlc1 != null) {
                        activity.libVlc1 = null;
                    }
                } else {
                    MediaPlayer mediaPlayer3 = activity.playerB;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.getVLCVout().detachViews();
                    }
                    MediaPlayer mediaPlayer4 = activity.playerB;
                    if (mediaPlayer4 != null) {
                        mediaPlayer4.stop();
                    }
                    if (activity.libVlc != null) {
                        activity.libVlc = null;
                    }
                }
            }
            // Both flags are cleared whichever player is active. record(null) on the active player
            // ends its recording output.
            activity.stopPlayers(false);
            if (activity.useFirstPlayer) {
                activity.hasEpgInfo = false;
                Xtv.isSeriesMode = false;
                MediaPlayer mediaPlayer5 = activity.playerA;
                if (mediaPlayer5 != null) {
                    mediaPlayer5.record(null);
                }
            } else {
                activity.hasEpgInfo = false;
                Xtv.isSeriesMode = false;
                MediaPlayer mediaPlayer6 = activity.playerB;
                if (mediaPlayer6 != null) {
                    mediaPlayer6.record(null);
                }
            }
        } catch (Exception unused2) {
        }
    }

    // Removes the station from the stored radio list if it is there, else puts it in front
    public static void removeRadioStation(MenuMainActivity activity, String name) {
        // The list is stored as {"js":[...]}. The values are joined with commas and put between
        // the brackets as they are, so each name must already be a JSON literal for the text to
        // read back as JSON.
        try {
            String jsonStr = api.getLockPassword("Radio");
            // With nothing stored, or an empty array, the saved list holds only the given name.
            if (!jsonStr.isEmpty()) {
                JSONArray jSONArray = new JSONObject(jsonStr).getJSONArray("js");
                if (jSONArray.length() > 0) {
                    String finalStr = "";
                    int i = 0;
                    while (true) {
                        if (i >= jSONArray.length()) {
                            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                String obj = jSONArray.getString(i2);
                                if (i2 == 0) {
                                    finalStr = name + "," + obj;
                                } else {
                                    finalStr = finalStr + "," + obj;
                                }
                            }
                            break;
                        }
                        // The comparison ignores case, and only the first match is removed. The
                        // loop breaks after either branch, so the list is rebuilt exactly once.
                        if (jSONArray.getString(i).equalsIgnoreCase(name)) {
                            jSONArray.remove(i);
                            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                                String obj2 = jSONArray.getString(i3);
                                if (i3 == 0) {
                                    finalStr = obj2;
                                } else {
                                    finalStr = finalStr + "," + obj2;
                                }
                            }
                            break;
                        }
                        i++;
                    }
                    name = finalStr;
                }
            }
            api.saveLockState("Radio", "{\"js\":[" + name + "] }");
        } catch (Exception unused) {
        }
        // The icons are refreshed even when saving failed.
        activity.updateSecondaryIcons();
    }

    public static void runLoadRemind(MenuMainActivity menuMainActivity, ArrayList arrayList, ArrayList arrayList2) {
        menuMainActivity.loadRemindItems(arrayList, arrayList2);
    }

    /**
     * Runs MenuMainRunnable with task code 2 on a new thread. An error starting the thread is
     * ignored.
     */
    public static void startBackgroundTask(MenuMainActivity menuMainActivity) {
        try {
            new Thread(new MenuMainRunnable(menuMainActivity, 2)).start();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text "Format error" instead of throwing when the pattern is invalid or
     * formatting fails.
     */
    public static String formatDate(long time, String pattern) {
        SimpleDateFormat simpleDateFormat;
        String str2 = "Format error";
        try {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        } catch (Exception unused) {
            return str2;
        }
        try {
            return simpleDateFormat.format(new Date(time));
        } catch (Exception unused2) {
            return str2;
        }
    }

    /**
     * Parses one page of a movie or series listing into the items of the selected category.
     * Returns false on empty input, on a missing "js" field, or when total_items is 0.
     */
    public static boolean parseEpisodePage(int page, MenuMainActivity activity, String json) {
        new ArrayList<>();
        try {
            if (json.isEmpty()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        ArrayList list = activity.categories;
        String infoType;
        int infoState;
        JSONArray jsonArray;
        try {
            infoType = ((ChannelGroup) list.get(activity.selectedIndex)).group.infoType;
            infoState = ((ChannelGroup) list.get(activity.selectedIndex)).group.infoState;
            JSONObject jsonObject = new JSONObject(json).getJSONObject("js");
            activity.totalItems = jsonObject.getInt("total_items");
            activity.maxPageItems = jsonObject.getInt("max_page_items");
            // selected_item and cur_page are read only so that a response without them fails here
            // and returns false.
            jsonObject.getString("selected_item");
            jsonObject.getString("cur_page");
            jsonArray = jsonObject.getJSONArray("data");
            if (activity.totalItems == 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String protocol = null;
        String isSeries = null;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String cmd = jsonObject.getString("cmd");
                activity.movieName = jsonObject.getString("name");
                activity.airDate = jsonObject.getString("year");
                activity.language = jsonObject.getString("time");
                activity.genres = jsonObject.getString("genres_str");
                activity.director = jsonObject.getString("director");
                activity.actors = jsonObject.getString("actors");
                String[] series = new String[0];
                try {
                    JSONArray seriesArray = jsonObject.getJSONArray("series");
                    // seriesCount is set only when a "series" array is present.
                    series = new String[activity.seriesCount = seriesArray.length()];
                    for (int j = 0; j < activity.seriesCount; j++) {
                        series[j] = seriesArray.getString(j);
                    }
                } catch (Exception e) {
                }
                try {
                    protocol = jsonObject.getString("protocol");
                } catch (Exception e) {
                }
                try {
                    isSeries = jsonObject.getString("is_series");
                    // An entry marked is_series "0" that has more than one series is still treated
                    // as a series.
                    if (isSeries.equals("0") && activity.seriesCount > 1) {
                        isSeries = "1";
                    }
                } catch (Exception e) {
                }
                try {
                    activity.dateAdded = jsonObject.getString("added");
                } catch (Exception e) {
                }
                activity.description = jsonObject.getString("description");
                if (activity.description.equalsIgnoreCase("N/A")) {
                    activity.description = activity.getString(2131755592);
                }
                try {
                    activity.coverUrl = Xtv.imageBaseUrl + jsonObject.getString("screenshot_uri");
                } catch (Exception e) {
                    activity.coverUrl = "";
                }
                // The kinopoisk rating is taken only when the id parses as a non-zero number. A
                // rating that parses as 0 clears the id. An id that is not a number also clears
                // the id.
                try {
                    activity.rating = "";
                    activity.kinopoiskId = "";
                    activity.kinopoiskId = jsonObject.getString("kinopoisk_id");
                    if (!activity.kinopoiskId.isEmpty() && Float.valueOf(activity.kinopoiskId).floatValue() != 0.0f) {
                        activity.rating = jsonObject.getString("rating_kinopoisk");
                    }
                    if (!activity.rating.isEmpty() && Float.valueOf(activity.rating).floatValue() == 0.0f) {
                        activity.kinopoiskId = "";
                    }
                } catch (Exception e) {
                    activity.kinopoiskId = "";
                }
                String ratingMpaa = "";
                try {
                    ratingMpaa = jsonObject.getString("rating_mpaa");
                } catch (Exception e) {
                }
                String age = "";
                try {
                    age = jsonObject.getString("age");
                } catch (Exception e) {
                }
                ChannelItem channelItem = new ChannelItem(infoType, infoState, activity.movieName, null, protocol, null,
                        activity.coverUrl, isSeries, id, cmd, series, activity.seriesCount, "", "", false, "",
                        activity.rating, "", activity.airDate, activity.dateAdded, activity.director, activity.actors,
                        activity.language, activity.description, activity.genres, "", activity.kinopoiskId, "", false,
                        false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, age, ratingMpaa);
                // The first item of page 1 resets the list to totalItems placeholders. Later pages
                // can then arrive in any order and each one lands at its own slot.
                if (page == 1 && i == 0) {
                    // Fill the whole list with empty items so each page can be put at its place
                    ((ChannelGroup) list.get(activity.selectedIndex)).items.clear();
                    for (int j = 0; j < activity.totalItems; j++) {
                        ChannelItem emptyItem = new ChannelItem("", 0, "", null, null, null, "", null, "", "", null, 0,
                                "", "", false, "", "", "", "", "", "", "", "", "", "", "", "", "", false, false, 0, 0,
                                0, "", "", false, "", "", 0, 0L, 0, "", "");
                        ((ChannelGroup) list.get(activity.selectedIndex)).items.add(emptyItem);
                    }
                }
                ArrayList items = ((ChannelGroup) list.get(activity.selectedIndex)).items;
                // Slot = (page - 1) * maxPageItems + i. For example, page 3 with 14 items per page
                // puts i = 2 at slot 30. The remove followed by the add keeps the list size equal
                // to totalItems. A slot past the end throws, and the method then returns false.
                int pageIndex = page - 1;
                items.remove(activity.maxPageItems * pageIndex + i);
                ((ChannelGroup) list.get(activity.selectedIndex)).items.add(pageIndex * activity.maxPageItems + i,
                        channelItem);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void runLoadWatchList(MenuMainActivity menuMainActivity, ArrayList arrayList, ArrayList arrayList2) {
        menuMainActivity.loadWatchListItems(arrayList, arrayList2);
    }

    /**
     * Asks the portal for the archive link of a channel. The link is the cmd text from the first
     * "http" up to the next space. When cmd has no "http" the result is null, and when there is no
     * space after it the exception also gives null.
     */
    public static Uri buildArchiveUri(MenuMainActivity menuMainActivity, String channelId) {
        Uri uri = null;
        try {
            String strStr = Xtv.baseUrl + "type=tv_archive&action=get_link_for_channel&ch_id=" + channelId + "&JsHttpRequest=1-xml";

            String strStr2 = api.httpGet(strStr, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
            JSONObject jSONObject = new JSONObject(strStr2).getJSONObject("js");
            String string = jSONObject.getString("cmd");
            if (string.contains("http")) {
                string = string.substring(string.indexOf("http"));
                return Uri.parse(string.substring(0, string.indexOf(" ")));
            }
            return uri;

        } catch (Exception unused) {
            return uri;
        }
    }

    /**
     * Sets repeatDays to a single digit for the weekday of startTimestamp, which is in seconds,
     * hence the multiplication by 1000. English day names are used so the comparisons below match
     * in any device locale.
     */
    public static void computeWeekdayMask(AlarmEntry alarmEntry) {
        long time = alarmEntry.startTimestamp * 1000L;
        String str = "Format error";
        try {
            str = new SimpleDateFormat("EEE", new Locale("en", "")).format(new Date(time));
        } catch (Exception unused) {
        }
        StringBuilder sb = new StringBuilder();
        // Sunday = 1 through Saturday = 7, the same numbering as Calendar.DAY_OF_WEEK. If
        // formatting fails, repeatDays becomes an empty string.
        if (str.equalsIgnoreCase("Sun")) {
            sb.append("1");
        } else if (str.equalsIgnoreCase("Mon")) {
            sb.append("2");
        } else if (str.equalsIgnoreCase("Tue")) {
            sb.append("3");
        } else if (str.equalsIgnoreCase("Wed")) {
            sb.append("4");
        } else if (str.equalsIgnoreCase("Thu")) {
            sb.append("5");
        } else if (str.equalsIgnoreCase("Fri")) {
            sb.append("6");
        } else if (str.equalsIgnoreCase("Sat")) {
            sb.append("7");
        }
        alarmEntry.repeatDays = sb.toString();
    }

    /**
     * Works like parseEpisodePage, but fills episodeLists at listIndex and tags every item,
     * placeholders included, with the given category name and type. It also does not change
     * is_series.
     */
    public static boolean parseSearchPage(MenuMainActivity activity, String json, int page, int listIndex,
            String categoryName, int categoryType) {
        new ArrayList<>();
        JSONArray jsonArray;
        try {
            if (json.isEmpty()) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(json).getJSONObject("js");
            activity.totalItems = jsonObject.getInt("total_items");
            activity.maxPageItems = jsonObject.getInt("max_page_items");
            jsonObject.getString("selected_item");
            jsonObject.getString("cur_page");
            jsonArray = jsonObject.getJSONArray("data");
            if (activity.totalItems == 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String protocol = null;
        String isSeries = null;
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String cmd = jsonObject.getString("cmd");
                activity.movieName = jsonObject.getString("name");
                activity.airDate = jsonObject.getString("year");
                activity.language = jsonObject.getString("time");
                activity.genres = jsonObject.getString("genres_str");
                activity.director = jsonObject.getString("director");
                activity.actors = jsonObject.getString("actors");
                String[] series = new String[0];
                try {
                    JSONArray seriesArray = jsonObject.getJSONArray("series");
                    series = new String[activity.seriesCount = seriesArray.length()];
                    for (int j = 0; j < activity.seriesCount; j++) {
                        series[j] = seriesArray.getString(j);
                    }
                } catch (Exception e) {
                }
                try {
                    protocol = jsonObject.getString("protocol");
                } catch (Exception e) {
                }
                try {
                    isSeries = jsonObject.getString("is_series");
                } catch (Exception e) {
                }
                try {
                    activity.dateAdded = jsonObject.getString("added");
                } catch (Exception e) {
                }
                activity.description = jsonObject.getString("description");
                if (activity.description.equalsIgnoreCase("N/A")) {
                    activity.description = activity.getString(2131755592);
                }
                try {
                    activity.coverUrl = Xtv.imageBaseUrl + jsonObject.getString("screenshot_uri");
                } catch (Exception e) {
                    activity.coverUrl = "";
                }
                try {
                    activity.rating = "";
                    activity.kinopoiskId = "";
                    activity.kinopoiskId = jsonObject.getString("kinopoisk_id");
                    if (!activity.kinopoiskId.isEmpty() && Float.valueOf(activity.kinopoiskId).floatValue() != 0.0f) {
                        activity.rating = jsonObject.getString("rating_kinopoisk");
                    }
                    if (!activity.rating.isEmpty() && Float.valueOf(activity.rating).floatValue() == 0.0f) {
                        activity.kinopoiskId = "";
                    }
                } catch (Exception e) {
                    activity.kinopoiskId = "";
                }
                String ratingMpaa = "";
                try {
                    ratingMpaa = jsonObject.getString("rating_mpaa");
                } catch (Exception e) {
                }
                String age = "";
                try {
                    age = jsonObject.getString("age");
                } catch (Exception e) {
                }
                ChannelItem channelItem = new ChannelItem(categoryName, categoryType, activity.movieName, null, protocol,
                        null, activity.coverUrl, isSeries, id, cmd, series, activity.seriesCount, "", "", false, "",
                        activity.rating, "", activity.airDate, activity.dateAdded, activity.director, activity.actors,
                        activity.language, activity.description, activity.genres, "", activity.kinopoiskId, "", false,
                        false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, age, ratingMpaa);
                ArrayList list = episodeLists;
                if (page == 1 && i == 0) {
                    // Fill the whole list with empty items so each page can be put at its place
                    ((List) list.get(listIndex)).clear();
                    for (int j = 0; j < activity.totalItems; j++) {
                        ChannelItem emptyItem = new ChannelItem(categoryName, categoryType, "", null, null, null, "",
                                null, "", "", null, 0, "", "", false, "", "", "", "", "", "", "", "", "", "", "", "",
                                "", false, false, 0, 0, 0, "", "", false, "", "", 0, 0L, 0, "", "");
                        ((List) list.get(listIndex)).add(emptyItem);
                    }
                }
                List items = (List) list.get(listIndex);
                int pageIndex = page - 1;
                items.remove(activity.maxPageItems * pageIndex + i);
                ((List) list.get(listIndex)).add(pageIndex * activity.maxPageItems + i, channelItem);
            }
            // currentListIndex is set before message 142 is sent, so the handler sees which list
            // was filled.
            currentListIndex = listIndex;
            activity.uiHandler.sendEmptyMessage(142);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns 0 for the History, Watchlist, isFav and special categories. Otherwise it returns the
     * position in groupItems whose value equals the groupId of the category's first item. 100000
     * means not found, an empty category, or a bad index.
     */
    public static int findCategoryIndex(MenuMainActivity activity, int i) {
        CategoryItem categoryItem;
        try {
            categoryItem = (CategoryItem) groupList.get(i);
            if (categoryItem.name.equalsIgnoreCase("History") || categoryItem.name.equalsIgnoreCase("Watchlist") || categoryItem.name.equalsIgnoreCase("isFav") || categoryItem.isSpecial) {
                return 0;
            }
            if (categoryItem.items.size() <= 0) {
                return 100000;
            }
        } catch (Exception unused) {
            return 100000;
        }
        try {
            for (int i2 = 0; i2 < activity.groupItems.size(); i2++) {
                if (((LabeledValue) activity.groupItems.get(i2)).value == ((MediaItem) categoryItem.items.get(0)).groupId) {
                    return i2;
                }
            }
            return 100000;
        } catch (Exception unused) {
            return 100000;
        }
    }

    public static Uri buildTimeshiftUri(MenuMainActivity menuMainActivity, String cmd) {
        Uri uri = null;
        try {
            // The time is formatted as yyyy-MM-dd:HH-mm and placed after the fixed "/30/" path
            // segment, with ".ts" appended after cmd.
            String baseTime = TimeUtils.formatTimestamp(TimeUtils.nowMillis() - 300L, "yyyy-MM-dd:HH-mm");
            return Uri.parse(Xtv.macAddress + Xtv.portalHost + "/" + Xtv.portalPath + "/30/" + baseTime + "/" + cmd + ".ts");
        } catch (Exception unused) {
            return uri;
        }
    }

}
