package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.ContentAdapter;
import com.tv.xtreamonline.activitys.ItemListAdapter;
import adapter.MenuAdapter;
import adapter.TabAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;
import com.tv.xtreamonline.activitys.PagerController;
import data.UiHandler;
import java.util.ArrayList;
import java.util.Locale;
import com.tv.xtreamonline.activitys.ChannelGroup;
import model.EpgProgram;
import app.portal.PortalAuth;
import log.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public LinearLayout contentLayout;
    public RelativeLayout leftPanel;
    public ImageView logoImage;
    public ImageView nextButton;
    public RelativeLayout headerLayout;
    public RelativeLayout footerLayout;
    public int lastFocusedIndex;
    public int lastGroupIndex;
    public MenuAdapter categoryAdapter2;
    public int selectedGroup;
    public TabAdapter channelAdapter;
    public TextView titleView;
    public int itemIndex;
    public MyListView channelList;
    public MyListView categoryList3;
    public int focusIndex;
    public int countdownEnd;
    public ItemListAdapter epgListAdapter;
    public MyListView seasonList;
    public View overlayView;
    public PagerController dataStore;
    public ProgressBar progressBar;
    public ContentAdapter contentAdapter;
    public ImageView iconImage;
    public TextView statusText;
    public TextView infoText;
    public ImageView posterImage;
    public MyListView menuList;
    public Uri videoUri;
    public TextView timeText;
    public TextView dateText;
    public String currentUrl3;
    public AlertDialog loadingDialog;
    public AlertDialog browseDialog;
    public String currentTitle2;
    public AlertDialog confirmDialog;
    public View dialogView;
    public LinearLayout detailLayout;
    public TextView descriptionText;
    public TextView categoryText;
    public TextView nameText;
    public TextView countText2;
    public long lastTapTime;
    public TextView indexText;
    public long endTime;
    public final String logTag;
    public boolean isReady;
    public boolean isPlaying;
    public boolean isBusy;
    public final int screenMode;
    public final int layoutMode;
    public int groupIndex3;
    public int pageIndex;
    public boolean isFirstLoad;
    public boolean fullscreen;
    public String selectedCategoryId;
    public String selectedStreamId;
    public int currentEpgIndex;
    public boolean dialogReady;
    public boolean isSearchMode;
    public boolean isEditMode;
    public boolean isLocked;
    public long lastClickTime;
    public long lastTickTime;
    public final ArrayList history;
    public String currentCategory3;
    public String channelName;
    public String itemCountText;
    public EPG epg;
    public ArrayList epgList;
    public final ArrayList programs;
    public boolean hasEpgInfo;
    public boolean isCatchUp;
    public final ArrayList vodList;
    public final ArrayList seriesList;
    public final ArrayList categoryFilter;
    public String[] menuItems;
    public int menuIndex;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public final ArrayList groupItems;
    public final UiHandler uiHandler;


    /**
     * Rebuilds the VOD and series category lists from every enabled server. Three fixed groups
     * (Favorite, History, Newly Added) are put at positions 0 to 2, and the result is then passed
     * to the pin step starting at position 3. isBusy stays true while this runs and is cleared on
     * both the normal and the exception path.
     */
    public final void loadVodTvSeries() {
        Log.d(logTag, "test3   load Vod tv series  start");

        try {

            if (categories != null) {
                categories.clear();
            }

            if (seriesGroups != null) {
                seriesGroups.clear();
            }

            // categoryFilter is cleared without a null check, unlike the two lists above, so a
            // null value here lands in the catch.
            categoryFilter.clear();

            for (int i = 0; i < PagerController.serverList.size(); i++) {

                isBusy = true;

                if (((ServerEntry) PagerController.serverList.get(i)).enabled) {

                    ServerEntry server = (ServerEntry) PagerController.serverList.get(i);

                    String s = server.kind;
                    String label = server.label;

                    // Xtv.isCompactMode is a global that each server overwrites in turn. A kind
                    // other than "portal" or "playlist" leaves the previous server's value in
                    // place, so that server is handled as the prior one was.
                    if (s.equals("portal")) {
                        s = "PORTAL";
                        Xtv.isCompactMode = false;
                    } else if (s.equals("playlist")) {
                        s = "M3U";
                        Xtv.isCompactMode = true;
                    }

                    // Only portal servers get categories loaded. Playlist servers are skipped
                    // here.
                    if (!Xtv.isCompactMode) {

                        final boolean isAdult = server.adultFlag;
                        int id = server.extras.id;

                        String host = server.extras.host;
                        String un = server.userName;
                        String pass = server.password;

                        // The key passed is label + kind + "_end". For example, label "A" on a
                        // portal server gives "APORTAL_end". The URL prefix has the form
                        // host/movie/user/pass/.
                        loadCategories(i, label + s + "_end", label, host + "/movie/" + un + "/" + pass + "/", isAdult, id);
                    }
                }

            }

            final ArrayList categories2 = categories;

            if (categories2 != null) {

                addSpecialGroup("Favorite", "Favorite", categories2, 0);
                addSpecialGroup("History", "History", categories2, 1);
                addSpecialGroup("Newly Added", "Newly Added", categories2, 2);

                Log.d(logTag, "test3   backupAllVodData start");
                backupAllVodData();
                Log.d(logTag, "test3   backupAllVodData end");

                // 3 is the first index after the three fixed groups added above.
                PagerController.pinGroupsVod(3, categories2);
            }

            final ArrayList seriesGroups2 = seriesGroups;

            if (seriesGroups2 != null) {

                addSpecialGroup("Favorite", "Favorite", seriesGroups2, 0);
                addSpecialGroup("History", "History", seriesGroups2, 1);
                addSpecialGroup("Newly Added", "Newly Added", seriesGroups2, 2);


                Log.d(logTag, "test3   backupAllTvSeriesData start");

                backupAllTvSeriesData();

                Log.d(logTag, "test3   backupAllTvSeriesData end");

                PagerController.pinGroupsTvSeries(3, seriesGroups2);

            }

            isBusy = false;
            Log.d(logTag, "test3   load Vod tv series  end");

        } catch (Exception e) {

            isBusy = false;
        }


    }


    /**
     * Drops VOD categories that the saved hide state marks as hidden. A category is matched only
     * when both its name and its id are equal. Only the first match for each entry is removed. Any
     * JSON or parse error stops the loop silently, so entries already processed stay removed.
     */
    public final void removeHiddenGroups() {
        try {

            // 处理需要隐藏的数据

            JSONObject preferences2 = new JSONObject(xtv.getHideState("Vod"));

            JSONArray list2 = preferences2.getJSONArray("hideGroupData");

            for (int i = 0; i < list2.length(); i++) {

                JSONObject saveObj = list2.getJSONObject(i);

                String hideGroupName = saveObj.getString("hideGroupName");
                String hideGroupId = saveObj.getString("hideGroupId");
                boolean isHideGroupList = saveObj.getBoolean("isHideGroupList");

                if (isHideGroupList) {

                    // 删除
                    for (int k = 0; k < categories.size(); k++) {

                        if (((ChannelGroup) categories.get(k)).name.equals(hideGroupName) && ((ChannelGroup) categories.get(k)).id.equals(hideGroupId)) {
                            // The break right after remove avoids skipping the element that shifts
                            // into index k.
                            categories.remove(k);
                            break;
                        }

                    }
                }

            }

        } catch (Exception e) {

        }
    }



    /**
     * Applies the locale to this activity's Resources. Layout caches are flushed before the final
     * update so that inflated views pick up the new configuration.
     */
    public final void applyLocale(Locale locale) {

        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        getResources().updateConfiguration(conf, null);
        getResources().flushLayoutCache();
        res.updateConfiguration(conf, dm);
    }





    /**
     * In fullscreen mode this shows the fullscreen list in place of the dialog. Otherwise the
     * three-list browse dialog is built once and reused, and each call resyncs its selection to
     * selectedGroup and itemIndex.
     */
    public final void showBrowseDialog() {


        if (fullscreen) {
            if (browseDialog != null) {
                browseDialog.dismiss();
            }


            showFullscreenList();

        } else {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }

            boolean isNewDialog = false;

            if (browseDialog == null) {
                // 创建并显示对话框
                dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_channel_list, null);
                // These views are looked up only on first creation. Later calls depend on the
                // fields assigned here, so the fields must not be cleared while browseDialog is
                // kept.
                seasonList = (MyListView) dialogView.findViewById(R.id.listView_tabs);

                titleView = (TextView) dialogView.findViewById(R.id.title_text);
                categoryText = (TextView) dialogView.findViewById(R.id.category_text);
                countText2 = (TextView) dialogView.findViewById(R.id.channel_count);
                indexText = (TextView) dialogView.findViewById(R.id.channel_index);
                leftPanel = (RelativeLayout) dialogView.findViewById(R.id.rl_1);
                logoImage = (ImageView) dialogView.findViewById(R.id.logo_image);
                nextButton = (ImageView) dialogView.findViewById(R.id.next_button1);
                channelList = (MyListView) dialogView.findViewById(R.id.listView1);
                categoryList3 = (MyListView) dialogView.findViewById(R.id.listView2);

                // The dialog is shown before setContentView. The window attributes are only
                // applied below, after the content is set.
                browseDialog = new AlertDialog.Builder(MenuMainActivity.this, R.style.DialogTheme2).create();

                browseDialog.show();

                dialogReady = false;

                try {

                    // If building the groups or the adapter fails, seasonList is left with no
                    // adapter, but the listeners are still attached.
                    buildGroupList();

                    channelAdapter = new TabAdapter(MenuMainActivity.this, groupItems);
                    seasonList.setAdapter(channelAdapter);

                } catch (Exception e) {

                }

                // The numeric argument tells the shared listener classes which list the event came
                // from. It must stay unique per list and role.
                seasonList.setOnItemSelectedListener(new MenuItemSelectedListener(this, 6));
                seasonList.setOnItemClickListener(new MenuItemClickListener2(this, 1));
                seasonList.setOnFocusChangeListener(new ListFocusChangeListener(this, 2));


                try {
                    // If this throws, categoryAdapter2 or epgListAdapter stays null. The later
                    // selection code then fails inside its own catch, so nothing is highlighted.
                    categoryAdapter2 = new MenuAdapter(selectedGroup, this, groupList);
                    epgListAdapter = new ItemListAdapter(selectedGroup, this, groupList);

                    channelList.setAdapter(categoryAdapter2);
                    categoryList3.setAdapter(epgListAdapter);

                } catch (Exception e) {

                }

                channelList.setOnItemSelectedListener(new MenuItemSelectedListener(this, 7));
                channelList.setOnItemClickListener(new MenuItemClickListener2(this, 2));
                channelList.setOnFocusChangeListener(new ListFocusChangeListener(this, 3));

                categoryList3.setOnItemSelectedListener(new MenuItemSelectedListener(this, 8));
                categoryList3.setOnItemClickListener(new MenuItemClickListener2(this, 3));
                categoryList3.setOnFocusChangeListener(new ListFocusChangeListener(this, 4));


                // 设置OnKeyListener
                browseDialog.setOnKeyListener(new MenuMainKeyListener(this, 1));

                logoImage.setOnClickListener(new MenuMainClickListener(this, 2));
                nextButton.setOnClickListener(new MenuMainClickListener(this, 3));

                browseDialog.getWindow().setContentView(dialogView);
                WindowManager.LayoutParams params = browseDialog.getWindow().getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT; // 全屏宽度
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                browseDialog.getWindow().setAttributes(params);

                browseDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0); // 移除默认内边距
                // 显示对话框
                browseDialog.show();

                isNewDialog = true;
            }
            // show() is called on every call so that a dismissed, reused dialog reappears.
            try {

                browseDialog.show();

                categoryAdapter2.selectedPosition = selectedGroup;
                categoryAdapter2.notifyDataSetChanged();

                epgListAdapter.groupPosition = selectedGroup;
                epgListAdapter.selectedPosition = itemIndex;
                epgListAdapter.notifyDataSetChanged();

                // The group list is scrolled only when the group changed since last time or the
                // dialog is new. This avoids jumping while the user is on the same group.
                if ((lastGroupIndex != selectedGroup) || isNewDialog) {
                    channelList.smoothScrollToPositionFromTop(selectedGroup, (int) measureGroupItemHeight(), 0);
                    channelList.setSelection(selectedGroup);

                }


                // The item list is scrolled when either the group or the item index changed.
                if ((groupIndex3 != selectedGroup) || (lastFocusedIndex != itemIndex) || isNewDialog) {
                    categoryList3.smoothScrollToPositionFromTop(itemIndex, (int) measureItemHeight(), 0);
                    categoryList3.setSelection(itemIndex);
                }


                // Together with indexText this forms " (N/total)". indexText shows itemIndex + 1,
                // so index 0 displays as 1.
                countText2.setText("/" + itemCountText + ")");
                indexText.setText(" (" + (1 + itemIndex));


                // The special categories display a stored name in place of their own label. A null
                // currentCategory3 throws here and skips the label update.
                if (currentCategory3.equals("Favorite")) {

                    categoryText.setText(Xtv.lastChannelName);

                } else if (currentCategory3.equals("History")) {

                    categoryText.setText(Xtv.lastChannelId);


                } else if (currentCategory3.equals("WatchList")) {

                    categoryText.setText(Xtv.lastSeriesName);

                } else {
                    categoryText.setText(currentCategory3);
                }

            } catch (Exception e) {

            }

            // This runs outside the try, so it happens even if the selection update above failed.
            selectItem(selectedGroup, itemIndex);
        }
    }


    /**
     * Returns nine strings describing a catch-up or timeshift request. Slot 0 is a title, 1 a
     * duration, 2 and 3 start and end times as "yyyy-MM-dd HH:mm:ss", 4 is always "00:00:00", 5 is
     * the name of the first history entry, and 6 to 8 vary by branch. An exception partway leaves
     * the remaining slots null, because the array is returned anyway.
     */
    public final String[] buildCatchUpParams() {
        String[] params = new String[9];
        params[0] = channelName;


        try {
            // hasEpgInfo selects between two sources. When it is false the window is built from
            // now and the live EPG. When it is true it uses the stored lastTapTime and endTime
            // pair together with currentTitle2 and currentUrl3.
            if (!hasEpgInfo) {
                currentEpgIndex = findCurrentProgramIndex();
                // -1 means no current program was found. The window then defaults to two hours
                // from now, so 7200 seconds gives an end time of now + 7200, for example 1000
                // becomes 8200.
                if (currentEpgIndex == -1) {
                    lastClickTime = TimeUtils.currentTimeSeconds();
                    lastTickTime = lastClickTime + 7200;

                    String durationText2 = TimeUtils.formatDuration(7200);

                    params[1] = durationText2;
                    params[2] = TimeUtils.formatTime(lastClickTime, "yyyy-MM-dd HH:mm:ss");
                    params[3] = TimeUtils.formatTime(lastTickTime, "yyyy-MM-dd HH:mm:ss");
                    params[4] = "00:00:00";
                    // history.get(0) throws when history is empty. The catch then returns params
                    // with slots 5 to 8 left null.
                    params[5] = ((HistoryEntry) history.get(0)).name;
                    params[6] = channelName;
                    params[7] = Integer.toString(selectedGroup);
                    params[8] = Integer.toString(itemIndex);

                } else {

                    // With an empty programs list nothing past slot 0 is filled, and lastClickTime
                    // and lastTickTime keep their previous values.
                    if (programs.size() != 0) {
                        lastTickTime = ((EpgProgram) programs.get(currentEpgIndex)).endTime;
                        lastClickTime = TimeUtils.currentTimeSeconds();
                        // This is the time left in the current program. For example, with endTime
                        // 5000 and now 3800 it is 1200 seconds. If the program already ended, the
                        // value is negative.
                        long timeRemaining = lastTickTime - lastClickTime;

                        String durationText2 = TimeUtils.formatDuration(timeRemaining);//时间格式

                        params[1] = durationText2;//时间格式
                        params[2] = TimeUtils.formatTime(lastClickTime, "yyyy-MM-dd HH:mm:ss");// 补看开始时间
                        params[3] = TimeUtils.formatTime(((EpgProgram) programs.get(currentEpgIndex)).endTime, "yyyy-MM-dd HH:mm:ss");//补看结束时间

                        params[4] = "00:00:00";
                        params[5] = ((HistoryEntry) history.get(0)).name;
                        params[6] = ((EpgProgram) programs.get(currentEpgIndex)).title;
                        params[7] = Integer.toString(selectedGroup);
                        params[8] = Integer.toString(itemIndex);

                    }

                }
            } else {

                lastTickTime = endTime;
                lastClickTime = TimeUtils.currentTimeSeconds();

                // The duration is measured from lastTapTime, not from lastClickTime, which is set
                // just above but not used in this calculation.
                String durationText = TimeUtils.formatDuration(lastTickTime - lastTapTime);//时间格式

                params[0] = currentTitle2;
                params[1] = durationText;//时间格式
                params[2] = TimeUtils.formatTime(lastTapTime, "yyyy-MM-dd HH:mm:ss");// 补看开始时间
                params[3] = TimeUtils.formatTime(endTime, "yyyy-MM-dd HH:mm:ss");
                params[4] = "00:00:00";
                params[5] = ((HistoryEntry) history.get(0)).name;
                params[6] = currentUrl3;
                // In this branch slots 7 and 8 carry focusIndex and countdownEnd instead of the
                // group and item indices.
                params[7] = Integer.toString(focusIndex);
                params[8] = Integer.toString(countdownEnd);

            }
        } catch (Exception e) {

        }


        return params;
    }


    /**
     * Loads live or VOD data for one server into groupList and channelGroups. Xtv.isLoggedIn picks
     * the path: true means reading cached files, false means a portal handshake. Failures are
     * reported through uiHandler codes: 64 is a general failure, 68 means no genres, 71 means the
     * account expired, and 72 means data is missing.
     */
    public final void loadLoginData(int serverIndex) {

        if (Xtv.isLoggedIn) {
            try {
                Xtv.setMagUserAgent(false);
            } catch (Exception e) {
                uiHandler.sendEmptyMessage(64);
                return;
            }

            try {

                String accountInfo = PagerController.readAccountInfo(Xtv.filesDirPath);

                if (dataStore.isValidAccountInfo(accountInfo)) {

                    // An expired account sets the portal status to 4 and returns before any
                    // parsing.
                    if (PagerController.isExpired(accountInfo)) {
                        uiHandler.sendEmptyMessage(71);
                        // 账户已过期
                        PagerController.setPortalStatus(serverIndex, 4);
                        return;
                    }
                }

            } catch (Exception e) {

            }

            // 获取分类数据
            try {
                Xtv.accountName = PagerController.readFileText(Xtv.filesDirPath, "_liveGenres.json");

                if (TextUtils.isEmpty(Xtv.accountName)) {
                    uiHandler.sendEmptyMessage(68);
                } else if (Xtv.accountName.length() <= 100) {
                    uiHandler.sendEmptyMessage(72);
                } else {

                    Xtv.deviceKey = PagerController.readFileText(Xtv.filesDirPath, "_live.json");
                    // 获取所有频道数据

                    if (Xtv.isSubtitleOn) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } else if (TextUtils.isEmpty(Xtv.deviceKey)) {
                        uiHandler.sendEmptyMessage(72);
                    }
                }

            } catch (Exception e) {

                try {

                    if (TextUtils.isEmpty(Xtv.accountName)) {
                        uiHandler.sendEmptyMessage(72);
                    }
                } catch (Exception e2) {
                    uiHandler.sendEmptyMessage(64);
                    return;
                }
            }


        } else {

            try {
                // These two androidRelease values take the MAG-style token path. Any other value
                // takes the portal path.
                if (Xtv.androidRelease.equals("stalker_new_mag") || Xtv.androidRelease.equals("5.6.1")) {

                    Xtv.setMagUserAgent(true);

                    PortalAuth portalAuth = new PortalAuth();
                    portalAuth.initSession(dataStore.macAddress);

                    Xtv.cookieHeader = dataStore.buildNewMagCookie();

                    dataStore.secretKey = PagerController.readTokenSafe(Xtv.filesDirPath);

                    // An empty token is reported, but the method carries on and sends "Bearer "
                    // with an empty key.
                    if (TextUtils.isEmpty(dataStore.secretKey)) {
                        //获取token失败
                        uiHandler.sendEmptyMessage(72);
                    }

                    Xtv.authHeader = "Bearer " + dataStore.secretKey;


                    String url2 = portalAuth.buildProfileRequest();
                    PagerController.fetchProfileWithQuery(Xtv.filesDirPath, url2);

                    // 获取分类数据
                    Xtv.accountName = PagerController.readFileText(Xtv.filesDirPath, "_liveGenres.json");

                    Xtv.deviceKey = PagerController.readFileText(Xtv.filesDirPath, "_live.json");
                    //  获取所有频道数据

                    PagerController.fetchWatchdogEvents();

                    if (!Xtv.isSubtitleOn) {
                        // If deviceKey is null, length() throws before the isEmpty check, and the
                        // outer catch reports code 64.
                        if (Xtv.deviceKey.length() <= 100 || TextUtils.isEmpty(Xtv.deviceKey)) {
                            // 获取数据失败
                            uiHandler.sendEmptyMessage(72);
                        }
                    } else if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                } else {
                    Xtv.setMagUserAgent(false);

                    // 获取分类数据
                    if (Xtv.screenWidth == 0) {

                        try {
                            String url = Xtv.serverUrl;

                            String url3 = url + "/c/xpcom.common.js";
                            String portalUrl = PagerController.fetchPortalPhpUrl(url3);


                            if (!portalUrl.isEmpty() && portalUrl.contains("/portalmega.php?")) {
                                Xtv.baseUrl = Xtv.serverUrl + portalUrl;
                            } else if (!portalUrl.isEmpty() && portalUrl.contains("/portalott.php?")) {
                                Xtv.baseUrl = Xtv.serverUrl + portalUrl;
                            }
                        } catch (Exception e) {
                            uiHandler.sendEmptyMessage(64);
                            return;
                        }
                    }


                    Xtv.cookieHeader = dataStore.buildPortalCookie();
                    dataStore.secretKey = PagerController.readTokenFromFile(Xtv.filesDirPath);
                    Xtv.authHeader = "Bearer " + dataStore.secretKey;

                    // Key B is the MD5 of key A, not of the MAC address. These must be derived in
                    // this order, after secretKey is read.
                    dataStore.accessKeyA = PagerController.md5Hex(dataStore.macAddress);
                    dataStore.accessKeyB = PagerController.md5Hex(dataStore.accessKeyA);
                    dataStore.accessKeyC = PagerController.sha256Hex(dataStore.secretKey);

                    Xtv.accountName = PagerController.readFileText(Xtv.filesDirPath, "_liveGenres.json");
                    String genres = Xtv.accountName;

                    try {
                        if (TextUtils.isEmpty(genres)) {
                            //获取分类失败
                            uiHandler.sendEmptyMessage(72);
                        } else {

                            Xtv.deviceKey = PagerController.readFileText(Xtv.filesDirPath, "_live.json");

                            PagerController.fetchWatchdogEvents();

                            if (!Xtv.isSubtitleOn) {
                                if (Xtv.androidRelease.equals("5.1.") || Xtv.androidRelease.equals("5.0.")) {
                                    PagerController.fetchTvReminder();
                                }

                                if (Xtv.deviceKey.length() <= 100) {
                                    uiHandler.sendEmptyMessage(72);
                                }
                            } else if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                uiHandler.sendEmptyMessage(64);
                return;
            }
        }


        try {

            if (Xtv.isLoggedIn) {

                // k records groupList's size before parsing, so the stream parsers know where the
                // newly added groups start. This matters because groupList is static and holds
                // entries from other servers.
                int k = groupList.size();

                if (!Xtv.isSubtitleOn) {
                    dataStore.parseCategoriesJson(Xtv.accountName, groupList);
                }

                if (!Xtv.isSubtitleOn) {
                    dataStore.parseLiveStreamsJson(serverIndex, k, Xtv.deviceKey, groupList, channelGroups);
                }

                // This is called with Xtv.languageIndex and Xtv.sortMode as the live and radio
                // counts, as the log line below shows.
                PagerController.setLiveAndRadioCounts(serverIndex, Xtv.languageIndex, Xtv.sortMode);

                Log.d("test login2   ", " liveNum  " + Xtv.languageIndex + " radioNum  " + Xtv.sortMode);

            } else {

                int k = groupList.size();

                if (!Xtv.isSubtitleOn) {
                    dataStore.parseCategoryTitles(Xtv.accountName, groupList);
                }
                if (!Xtv.isSubtitleOn) {
                    dataStore.parseVodStreams(groupList, serverIndex, Xtv.deviceKey, k);
                }

                if (!Xtv.isSubtitleOn) {
                    dataStore.fetchAllPagesForGroups(serverIndex, groupList);
                }

            }

        } catch (Exception e) {
        }


        try {
            try {

                Log.d("test login2   ", "radio start");

                // Radio pages are loaded only on the portal path.
                if ((!Xtv.isLoggedIn) && (!Xtv.isSubtitleOn)) {
                    loadRadioPages(serverIndex, channelGroups);
                }

                if (!Xtv.isCompactMode) {
                    dataStore.saveServerConfig(serverIndex);
                }

                // Status 1 is set even when an earlier parse step failed silently. An exception in
                // radio loading or in saving the config skips it.
                PagerController.setPortalStatus(serverIndex, 1);
            } catch (Exception e) {
            }

            Log.d("test login2   ", " end");

        } catch (Exception e) {
            uiHandler.sendEmptyMessage(64);

        }


    }





}
