package com.tv.xtreamonline.activitys;

import alarm.AlarmEntry;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PriorityTask;
import com.tv.xtreamonline.activitys.TaskExecutor;
import app.support.UpdateChecker;
import java.util.ArrayList;
import java.util.Timer;
import log.TimeUtils;
import menu.MenuController;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.EpgEvent;
import com.tv.xtreamonline.activitys.MediaItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    public static TaskExecutor executor;
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static final ArrayList dayTitleViews = new ArrayList<>();
    public TextView channelTitle;
    public TextView statusText;
    public LinearLayout rightPanel;
    public TextView headerText;
    public FrameLayout overlayFrame;
    public TextView epgTitle;
    public TextView footerLabel;
    public LinearLayout channelListLayout;
    public RelativeLayout leftPanel;
    public FrameLayout videoContainer;
    public TextView firstTitleView;
    public String currentUrl;
    public ImageView logoImage;
    public TextView footerText;
    public MenuController menuController;
    public TextView currentDescriptionLabel;
    public NoScrollViewPager viewPager;
    public TextView nextDescriptionLabel;
    public AlertDialog dialog;
    public TextView infoText;
    public View rootView;
    public int channelIndex;
    public int selectedGroup;
    public TextView categoryCountText;
    public int itemIndex;
    public int focusIndex;
    public MyListView channelListView;
    public int groupIndex;
    public MyListView categoryListView;
    public MyListView seasonListView;
    public ProgressBar loadingBar;
    public ImageView channelLogo;
    public ImageView posterImage;
    public TextView descView;
    public Uri uri;
    public TextView durationView2;
    public LinearLayout epgContainer;
    public TextView timeLabel;
    public TextView infoView;
    public TextView hourLabel;
    public TextView clockLabel2;
    public ProgressBar loadingBar2;
    public FrameLayout videoFrame;
    public TextView dateTextView;
    public TextView dateLabel;
    public TextView ratingLabel;
    public LinearLayout infoLayout;
    public TextView durationText3;
    public Timer timer;
    public TextView filterLabel;
    public TextView descLabel;
    public TextView currentTitleLabel;
    public TextView currentTitleLabelAlt;
    public TextView castText;
    public TextView dateText;
    public TextView nameText2;
    public TextView currentTimeRangeLabel;
    public boolean isLoading;
    public int currentPage;
    public int retryCount;
    public boolean isRefreshing;
    public String streamUrl;
    public int selectedItemIndex;
    public boolean isFavorite;
    public final UpdateChecker cache;
    public final int maxItems;
    public final int columnCount;
    public final int columnCount2;
    public final int rowCount;
    public String categoryId;
    public String channelId;
    public String streamId;
    public int currentEpgIndex;
    public boolean isPlaying;
    public boolean isLive;
    public final ArrayList history;
    public String currentCategory3;
    public String channelName;
    public String archiveStart;
    public String categoryTitle2;
    public final ArrayList programs;
    public NotificationMenu notificationMenu;
    public int categoryCount;
    public boolean isDetailShown;
    public final DispatchHandler uiHandler;

    /**
     * Puts a new "History" group at index 0 and fills it with media items whose channelId matches
     * the entries saved in the "Radio" history. Any JSON or index error is swallowed, leaving the
     * group with the items added up to that point.
     */
    public static void insertHistoryGroup(ArrayList list) {
        try {
            list.add(0, new CategoryItem("History", "History", false, false, false));
            String str = xtv.getHistory("Radio");
            if (!str.isEmpty()) {
                JSONArray jSONArray = new JSONObject(str).getJSONArray("historyChannel");
                int size = jSONArray.length();
                // The list size is taken after the History group was inserted, so the search runs
                // over indexes 1..size2-1 and never scans the group being filled.
                int size2 = list.size();
                int i = 0;
                while (i <= size) {
                    String string = jSONArray.getJSONObject(i).getString("channel");
                    int i2 = 1;
                    while (true) {
                        if (i2 >= size2) {
                            break;
                        }
                        int size3 = ((CategoryItem) list.get(i2)).items.size();
                        int i3 = 0;
                        while (true) {
                            if (i3 >= size3) {
                                break;
                            }
                            MediaItem mediaItem = (MediaItem) ((CategoryItem) list.get(i2)).items.get(i3);
                            // Only the first matching item across all groups is added per history
                            // entry; the inner break and the check below stop both loops.
                            if (string.equals(mediaItem.channelId)) {
                                ((CategoryItem) list.get(0)).items.add(mediaItem);
                                break;
                            }
                            i3++;
                        }
                        // Reaching i3 < size3 means the inner loop found a match, so the group
                        // search ends for this entry.
                        if (i3 < size3) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                    i++;
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Stores a single-entry "Portal" selection for channel str and program type str2 under
     * "sel_portal", using commit so the write is finished before returning. Errors are ignored and
     * nothing is written.
     */
    public static void openFavoriteGroup(String str, String str2) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("isBootFromLauncher", true);
            jSONObject2.put("sServerType", "PORTAL");
            jSONObject2.put("sServerPosition", 0);
            jSONObject2.put("sGroup", 0);
            jSONObject2.put("sTv", 0);
            jSONObject2.put("sChid", str);
            jSONObject2.put("programType", str2);
            jSONArray.put(jSONObject2);
            jSONObject.put("Portal", jSONArray);
            String jSONObject3 = jSONObject.toString();
            if (!jSONObject3.isEmpty()) {
                Log.d("TAG", "SELECT RECENT33: ".concat(jSONObject3));
                Xtv xtvVar = xtv;
                xtvVar.favRecentEditor.putString("sel_portal", jSONObject3);
                xtvVar.favRecentEditor.commit();
            }
        } catch (Exception unused) {
        }
    }

    public static void setSelectedTab(MenuMainActivity menuMainActivity, int i) {
        menuMainActivity.categoryCount = i;
    }

    /**
     * Queues low-priority MenuLoadTask jobs for every channel in the list, starting at the current
     * channel and widening outwards so the channels nearest the cursor are requested first. Any
     * failure stops queuing silently.
     */
    public static void prefetchEpg(int i, MenuMainActivity menuMainActivity, ArrayList arrayList) {
        menuMainActivity.getClass();
        try {
            int size = arrayList.size();
            int i2 = menuMainActivity.channelIndex;
            // The upward walk starts one above the current channel so the current channel is not
            // queued twice.
            int i3 = i2 - 1;
            // Queue loads alternately below and above the current channel, moving outwards
            for (int i4 = 0; i4 < size; i4++) {
                // Each side stops at its own edge; once one side runs out, the other keeps going,
                // so every index from 0 to size-1 is queued exactly once.
                if (i2 < size) {
                    executor.execute(new PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(menuMainActivity, i2, i, 2)));
                    i2++;
                }
                if (i3 >= 0) {
                    executor.execute(new PriorityTask(PriorityRunnable$Priority.LOW, new MenuLoadTask(menuMainActivity, i3, i, 2)));
                    i3--;
                }
            }
        } catch (Exception unused) {
        }
    }

    public static void scrollToTab(MenuMainActivity menuMainActivity, int i, ScrollView scrollView) {
        menuMainActivity.getClass();
        // Scrolls so the title view of tab i is at the top; i must be a valid index in
        // dayTitleViews.
        scrollView.smoothScrollTo(0, ((TextView) dayTitleViews.get(i)).getTop());
    }

    /**
     * Ensures a "WatchList" group sits at index 0 and refills it with items that have a watchlist
     * alarm running right now. If no group with both id and name "WatchList" exists, one is
     * inserted at the front.
     */
    public static void insertWatchListGroup(ArrayList arrayList) {
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                arrayList.add(0, new CategoryItem("WatchList", "WatchList", false, false, false));
                break;
            } else if ("WatchList".equals(((CategoryItem) arrayList.get(i)).id) && "WatchList".equals(((CategoryItem) arrayList.get(i)).name)) {
                CategoryItem categoryItem = (CategoryItem) arrayList.get(i);
                break;
            } else {
                i++;
            }
        }
        ((CategoryItem) arrayList.get(0)).items.clear();
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            ArrayList arrayList2 = new ArrayList();
            int i2 = 0;
            while (true) {
                ArrayList arrayList3 = Xtv.watchlistItems;
                if (i2 >= arrayList3.size()) {
                    break;
                }
                AlarmEntry alarmEntry = (AlarmEntry) arrayList3.get(i2);
                if (alarmEntry.eventType.equals("watchlist")) {
                    arrayList2.add(alarmEntry);
                }
                i2++;
            }
            if (!arrayList2.isEmpty()) {
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    AlarmEntry alarmEntry2 = (AlarmEntry) arrayList2.get(i3);
                    String str = alarmEntry2.channelName;
                    for (int i4 = 1; i4 < arrayList.size(); i4++) {
                        int size = ((CategoryItem) arrayList.get(i4)).items.size();
                        for (int i5 = 0; i5 < size; i5++) {
                            MediaItem mediaItem = (MediaItem) ((CategoryItem) arrayList.get(i4)).items.get(i5);
                            // Alarm timestamps are in seconds and multiplied by 1000 to compare
                            // with the millisecond clock; matching is by channel name, and both
                            // ends of the window are inclusive.
                            if (str.equals(mediaItem.name) && alarmEntry2.startTimestamp * 1000L <= jCurrentTimeMillis
                                    && alarmEntry2.stopTimestamp * 1000L >= jCurrentTimeMillis) {
                                ((CategoryItem) arrayList.get(0)).items.add(mediaItem);
                                Log.d(" test     ", "init ch.chid " + mediaItem.channelId + " ch.name " + mediaItem.name);
                                // The break stops at the first match inside one group, but later
                                // groups are still scanned, so the same name can be added once per
                                // group.
                                break;
                            }
                        }
                    }
                }
            }
            return;
        } catch (Exception unused) {
        }
    }

    public static void setActive(MenuMainActivity menuMainActivity, boolean z) {
        menuMainActivity.isPlaying = z;
    }

    /**
     * Builds the EPG list for the item at index i of group i2 in groupList. The source depends on
     * the mode flags: compact mode only signals the UI, logged-in mode parses "epg_listings", and
     * the portal mode queries get_short_epg. Any failure returns whatever was collected, possibly
     * an empty list, never null.
     */
    public static ArrayList loadChannelEpg(MenuMainActivity menuMainActivity, int i, int i2) {
        menuMainActivity.getClass();
        ArrayList arrayList = new ArrayList();
        // An index outside groupList or the group's items throws here, before the try blocks, and
        // reaches the caller.
        String str = ((MediaItem) ((CategoryItem) groupList.get(i2)).items.get(i)).channelId;
        // In compact mode no request is made: the handler gets message 22 and an empty list is
        // returned.
        if (Xtv.isCompactMode) {
            menuMainActivity.uiHandler.sendEmptyMessage(22);
        } else if (Xtv.isLoggedIn) {
            try {
                String strFetchStreamData = fetchStreamData(str);
                if (!TextUtils.isEmpty(strFetchStreamData)) {
                    JSONArray jSONArray = new JSONObject(strFetchStreamData).getJSONArray("epg_listings");
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i3);
                        String string = jSONObject.getString("id");
                        String string2 = jSONObject.getString("epg_id");
                        String string3 = jSONObject.getString("title");
                        String string4 = jSONObject.getString("description");
                        // Start and stop are shifted by Xtv.lastActionTime so every event is kept
                        // on the same adjusted clock as the non-logged-in branch below; EPG
                        // lookups compare against these shifted values.
                        long j = jSONObject.getLong("start_timestamp") + Xtv.lastActionTime;
                        long j2 = jSONObject.getLong("stop_timestamp") + Xtv.lastActionTime;
                        // Title and description arrive encoded in this response, so both are
                        // decoded before an event is built; an entry that fails to decode or lacks
                        // a field ends the loop through the catch, keeping the events already
                        // added.
                        String title = decodeBase64(string3);
                        String description = decodeBase64(string4);
                        // The duration stored here is derived as stop minus start, because this
                        // response carries no duration field; for example, 1700003600 - 1700000000
                        // gives 3600.
                        arrayList.add(new EpgEvent(string, string2, title, description, j, j2, (int) (j2 - j), 0));
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            try {
                String str2 = Xtv.baseUrl + "action=get_short_epg&ch_id=" + str + "&type=itv&JsHttpRequest=1-xml";
                Xtv xtvVar = xtv;
                String str3 = Xtv.userAgent;
                String str4 = Xtv.deviceInfo;
                String str6 = Xtv.authHeader;
                String str7 = Xtv.cookieHeader;
                xtvVar.getClass();
                String strHttpGet = Xtv.httpGet(str2, str3, str4, str6, str7);
                if (!TextUtils.isEmpty(strHttpGet)) {
                    JSONArray jSONArray = new JSONObject(strHttpGet).getJSONArray("js");
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i3);
                        String string = jSONObject.getString("id");
                        String string2 = jSONObject.getString("ch_id");
                        int i4 = jSONObject.getInt("duration");
                        String string3 = jSONObject.getString("name");
                        String string4 = jSONObject.getString("descr");
                        // The same offset as in the logged-in branch is added, so both sources
                        // yield comparable timestamps.
                        long j = jSONObject.getLong("start_timestamp") + Xtv.lastActionTime;
                        long j2 = jSONObject.getLong("stop_timestamp") + Xtv.lastActionTime;
                        int i5 = jSONObject.getInt("mark_archive");
                        // The mark_memo value is read but not stored; a missing field still
                        // throws, which ends parsing and returns the events gathered so far.
                        jSONObject.getInt("mark_memo");
                        arrayList.add(new EpgEvent(string, string2, string3, string4, j, j2, i4, i5));
                    }
                }
            } catch (Exception unused2) {
            }
        }
        return arrayList;
    }

    /**
     * Refreshes the info panel for the selected item: poster, clock and date labels, category
     * labels, and the current, next and following programs from the programs list. All program
     * fields are first cleared so stale text never remains when fewer events are available.
     */
    public static void updateProgramInfo(MenuMainActivity menuMainActivity) {
        menuMainActivity.getClass();
        try {
            String str = ((MediaItem) ((CategoryItem) groupList.get(menuMainActivity.selectedGroup)).items.get(menuMainActivity.itemIndex)).logoUrl;
            // Logos without "http" fall back to the default background instead of being loaded.
            if (TextUtils.isEmpty(str) || !str.contains("http")) {
                menuMainActivity.posterImage.setImageResource(R.drawable.tv_drawable_default_background);
            } else {
                ViewHelper.ImageLoader.load(menuMainActivity.posterImage, str);
            }
        } catch (Exception unused) {
        }
        menuMainActivity.channelLogo.setImageResource(R.drawable.tv_live);
        menuMainActivity.currentTitleLabel.setText("");
        menuMainActivity.currentTimeRangeLabel.setText("");
        menuMainActivity.castText.setText("");
        menuMainActivity.epgTitle.setText("");
        menuMainActivity.currentTitleLabelAlt.setText("");
        menuMainActivity.channelTitle.setText("");
        menuMainActivity.currentDescriptionLabel.setText("");
        menuMainActivity.dateText.setText("");
        menuMainActivity.firstTitleView.setText("");
        menuMainActivity.nextDescriptionLabel.setText("");
        menuMainActivity.nameText2.setText("");
        menuMainActivity.footerText.setText("");
        menuMainActivity.infoText.setText("");
        String strFormat = TimeUtils.format(TimeUtils.now(), "HH:mm");
        menuMainActivity.clockLabel2.setText(strFormat);
        menuMainActivity.dateTextView.setText(strFormat);
        menuMainActivity.dateLabel.setText(TimeUtils.currentDate());
        menuMainActivity.ratingLabel.setText(TimeUtils.currentWeekday());
        // The special groups show a remembered name from Xtv instead of the category title itself.
        if (menuMainActivity.currentCategory3.equals("Favorite")) {
            menuMainActivity.durationView2.setText(Xtv.lastChannelName);
            menuMainActivity.infoView.setText(Xtv.lastChannelName);
        } else if (menuMainActivity.currentCategory3.equals("History")) {
            menuMainActivity.durationView2.setText(Xtv.lastChannelId);
            menuMainActivity.infoView.setText(Xtv.lastChannelId);
        } else if (menuMainActivity.currentCategory3.equals("WatchList")) {
            menuMainActivity.durationView2.setText(Xtv.lastSeriesName);
            menuMainActivity.infoView.setText(Xtv.lastSeriesName);
        } else {
            menuMainActivity.durationView2.setText(menuMainActivity.currentCategory3);
            menuMainActivity.infoView.setText(menuMainActivity.currentCategory3);
        }
        menuMainActivity.descView.setText(menuMainActivity.channelName);
        menuMainActivity.descLabel.setText(menuMainActivity.channelName);
        menuMainActivity.durationText3.setText(menuMainActivity.categoryTitle2);
        menuMainActivity.currentEpgIndex = menuMainActivity.findCurrentProgramIndex();
        // With no current program, the fixed placeholder text is shown and the progress bar is
        // hidden.
        if (menuMainActivity.currentEpgIndex == -1) {
            menuMainActivity.currentTitleLabel.setText(menuMainActivity.getString(R.string.tv_txt79));
            menuMainActivity.loadingBar2.setProgress(0);
            menuMainActivity.castText.setText("");
            menuMainActivity.currentTitleLabelAlt.setText("");
            menuMainActivity.channelTitle.setText(menuMainActivity.getString(R.string.tv_txt79));
            menuMainActivity.loadingBar.setVisibility(View.INVISIBLE);
            menuMainActivity.dateText.setText("");
        } else if (menuMainActivity.programs.size() != 0) {
            try {
                menuMainActivity.loadingBar.setVisibility(0);
                // When the current event is the last one there is no next program, so the next
                // slots show the placeholder instead of indexing past the end.
                if (menuMainActivity.currentEpgIndex == menuMainActivity.programs.size() - 1) {
                    menuMainActivity.loadingBar2.setProgress(0);
                    menuMainActivity.castText.setText(menuMainActivity.getString(R.string.tv_txt79));
                    menuMainActivity.dateText.setText(menuMainActivity.getString(R.string.tv_txt79));
                    menuMainActivity.epgTitle.setText("");
                    menuMainActivity.firstTitleView.setText("");
                    menuMainActivity.currentTitleLabel.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).title);
                    menuMainActivity.currentTitleLabelAlt.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).title);
                    menuMainActivity.currentTimeRangeLabel.setText(TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).start, "HH:mm") + " - " + TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).stop, "HH:mm"));
                    menuMainActivity.channelTitle.setText(TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).start, "HH:mm") + " - " + TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).stop, "HH:mm"));
                    menuMainActivity.currentDescriptionLabel.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).description);
                } else {
                    menuMainActivity.currentTitleLabel.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).title);
                    menuMainActivity.currentTitleLabelAlt.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).title);
                    menuMainActivity.currentTimeRangeLabel.setText(TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).start, "HH:mm") + " - " + TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).stop, "HH:mm"));
                    menuMainActivity.channelTitle.setText(TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).start, "HH:mm") + " - " + TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).stop, "HH:mm"));
                    menuMainActivity.castText.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 1)).title);
                    menuMainActivity.dateText.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 1)).title);
                    menuMainActivity.epgTitle.setText(TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 1)).start, "HH:mm") + " - " + TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 1)).stop, "HH:mm"));
                    menuMainActivity.firstTitleView.setText(TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 1)).start, "HH:mm") + " - " + TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 1)).stop, "HH:mm"));
                    menuMainActivity.currentDescriptionLabel.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).description);
                    menuMainActivity.nextDescriptionLabel.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 1)).description);
                    // The third program is shown only when two more events follow the current one.
                    if (menuMainActivity.currentEpgIndex < menuMainActivity.programs.size() - 2) {
                        menuMainActivity.nameText2.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 2)).title);
                        menuMainActivity.footerText.setText(TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 2)).start, "HH:mm") + " - " + TimeUtils.format(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 2)).stop, "HH:mm"));
                        menuMainActivity.infoText.setText(((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex + 2)).description);
                    }
                }
                // Elapsed share of the current program in percent
                long jNow = TimeUtils.now();
                long j = ((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).start;
                // The float cast keeps the division from truncating to zero; for example, a
                // program from 1000 to 4600 viewed at 1900 gives 900 / 3600 = 0.25, shown as 25.
                int i = (int) (((jNow - j) / ((float) (((EpgEvent) menuMainActivity.programs.get(menuMainActivity.currentEpgIndex)).stop - j))) * 100.0f);
                menuMainActivity.loadingBar2.setProgress(i);
                menuMainActivity.loadingBar.setProgress(i);
            } catch (Exception unused2) {
            }
        }
    }

    public static void resetSeeking(MenuMainActivity menuMainActivity) {
        menuMainActivity.isDetailShown = false;
    }

    /**
     * Same as loadChannelEpg but reads the channel from channelGroups and signals message 95 in
     * compact mode. Returns an empty list, never null, when nothing could be loaded.
     */
    public static ArrayList loadArchiveEpg(MenuMainActivity menuMainActivity, int i, int i2) {
        menuMainActivity.getClass();
        ArrayList arrayList = new ArrayList();
        // As in loadChannelEpg, a bad index throws outside the try blocks and reaches the caller.
        String str = ((MediaItem) ((CategoryItem) channelGroups.get(i2)).items.get(i)).channelId;
        if (Xtv.isCompactMode) {
            menuMainActivity.uiHandler.sendEmptyMessage(95);
        } else if (Xtv.isLoggedIn) {
            try {
                if (!TextUtils.isEmpty("")) {
                    JSONArray jSONArray = new JSONObject("").getJSONArray("epg_listings");
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i3);
                        String string = jSONObject.getString("id");
                        String string2 = jSONObject.getString("epg_id");
                        String string3 = jSONObject.getString("title");
                        String string4 = jSONObject.getString("description");
                        long start = jSONObject.getLong("start_timestamp");
                        long j = Xtv.lastActionTime + start;
                        long stop = jSONObject.getLong("stop_timestamp");
                        long j2 = Xtv.lastActionTime + stop;
                        String strDecodeBase64 = decodeBase64(string3);
                        String strDecodeBase642 = decodeBase64(string4);
                        arrayList.add(new EpgEvent(string, string2, strDecodeBase64, strDecodeBase642, j, j2, (int) (j2 - j), 0));
                    }
                }
            } catch (Exception unused) {
            }
        } else {
            try {
                String str2 = Xtv.baseUrl + "action=get_short_epg&ch_id=" + str + "&type=itv&JsHttpRequest=1-xml";
                Xtv xtvVar = xtv;
                String str3 = Xtv.userAgent;
                String str4 = Xtv.deviceInfo;
                String str6 = Xtv.authHeader;
                String str7 = Xtv.cookieHeader;
                xtvVar.getClass();
                String strHttpGet = Xtv.httpGet(str2, str3, str4, str6, str7);
                if (!TextUtils.isEmpty(strHttpGet)) {
                    JSONArray jSONArray2 = new JSONObject(strHttpGet).getJSONArray("js");
                    for (int i6 = 0; i6 < jSONArray2.length(); i6++) {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i6);
                        String string5 = jSONObject2.getString("id");
                        String string6 = jSONObject2.getString("ch_id");
                        int i7 = jSONObject2.getInt("duration");
                        String string7 = jSONObject2.getString("name");
                        String string8 = jSONObject2.getString("descr");
                        // Timestamps are shifted by Xtv.lastActionTime, matching the events from
                        // loadChannelEpg.
                        long j3 = jSONObject2.getLong("start_timestamp") + Xtv.lastActionTime;
                        long j4 = jSONObject2.getLong("stop_timestamp") + Xtv.lastActionTime;
                        int i8 = jSONObject2.getInt("mark_archive");
                        jSONObject2.getInt("mark_memo");
                        arrayList.add(new EpgEvent(string5, string6, string7, string8, j3, j4, i7, i8));
                    }
                }
            } catch (Exception unused2) {
            }
        }
        return arrayList;
    }
}
