package com.tv.xtreamonline.activitys;

import alarm.AlarmEntry;
import alarm.AlarmHolder;
import alarm.FavoriteStore;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.portal.PortalAuth;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import java.util.Timer;
import com.tv.xtreamonline.activitys.MediaItem;
import portal.PortalClient;
import portal.UiHandler;

// This file is one part of a larger activity class. This part holds the portal loading routine that
// fetches live, VOD and series data and reports progress, plus the on-screen display, the conflicting
// alarm clean-up and the update helper for group lists. It uses these members declared in other parts:
//   public static boolean equalsNullSafe(Object o1, String s)
//   public final void showProgress(int x, int y)
//   public final void scheduleDelayed(int i1, int i2)
public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList<ChannelGroup> liveGroups = new ArrayList<>();
    public static final ArrayList<ChannelGroup> channelGroups = new ArrayList<>();
    public static final ArrayList savedGroups = new ArrayList<>();
    public TextView titleText;
    public int groupIndex;
    public int channelIndex;
    public int selectedGroup;
    public TextView timeText;
    public int itemIndex;
    public ImageView favoriteIcon;
    public Timer refreshTimer;
    public Uri currentUri2;
    public PortalClient dataStore;
    public ImageView logoImage;
    public TextView dateText;
    public TextView infoText;
    public TextView versionText;
    public LinearLayout menuLayout;
    public TextView channelNumberText;
    public Uri currentUri;
    public TextView accountText;
    public TextView expiryText;
    public TextView statusText;
    public AlertDialog loadingDialog;
    public String currentName2;
    public FavoriteStore favoriteStore;
    public LinearLayout contentLayout;
    public TextView messageText;
    public Timer clockTimer;
    public LinearLayout loadingLayout;
    public TextView channelTitleText;
    public final int maxItems;
    public final int episodeCount;
    public final int limit;
    public int scrollPosition;
    public final int columnCount2;
    public final int defaultHeight;
    public final int posterUrl;
    public final int columnCount;
    public String currentName;
    public boolean menuShown;
    public boolean loadingShown;
    public boolean fullscreen;
    public final ArrayList cachedItems;
    public String currentCategory3;
    public String channelName;
    public String currentGroupName;
    public MenuHelper menuHelper;
    public String currentCategory;
    public String[] categoryNames;
    public String[] categoryIds;
    public String[] epgFields;
    public String[] providerIds;
    public String[] channelNames;
    public String[] extras;
    public int focusIndex;
    public boolean exitPressed;
    public boolean dataLoaded;
    public final UiHandler uiHandler;
    public final OsdHideRunnable osdHideRunnable;

    /**
     * Runs one full portal load for the content kind in type and returns true when it ran to the
     * end. Xtv.isSubtitleOn is cleared first because the steps below read it as the cancel flag:
     * if it becomes true during the load, the progress bar is set to 0 and the loading dialog is
     * dismissed instead of reaching the final stage.
     */
    public final boolean loadData(int type) {

        try {
            Xtv.isSubtitleOn = false;

            // Without a resolved portal URL none of the fetches below can run, so the load stops
            // here before any login branch.
            if (!dataStore.resolvePortalUrl()) {
                uiHandler.sendEmptyMessage(68);
                return false;
            }
            if (Xtv.isLoggedIn) {// xtream code panel

                xtv.setMagUserAgent(false);

                try {
                    // The account only counts as expired when the response passes isResponseValid
                    // and also reports expiry. An unreadable status reply falls through to the
                    // category fetch rather than blocking the load.
                    String accountStatus = dataStore.fetchAccountStatus(Xtv.filesDirPath);
                    if (dataStore.isResponseValid(accountStatus) && dataStore.isAccountExpired(accountStatus)) {
                        uiHandler.sendEmptyMessage(71);
                        dataStore.setContentStatus(type, 4);
                        return false;
                    }

                    showProgress(maxItems,columnCount2);
                    // The live category reply is kept in Xtv.accountName. The catch block further
                    // down checks it again to decide whether an exception was a login failure.
                    Xtv.accountName = dataStore.fetchCategoryList(Xtv.filesDirPath, "get_live_categories", "_liveGenres.json");
                    if (TextUtils.isEmpty(Xtv.accountName)) {
                        uiHandler.sendEmptyMessage(68);
                        return false;
                    }
                    // A reply of 100 characters or fewer is treated as a failed login even if it
                    // holds no error text. Only a longer reply is searched for the two denial
                    // messages.
                    if (Xtv.accountName.length() > 100) {
                        if (Xtv.accountName.contains("Authorization failed.") || Xtv.accountName.contains("Access denied.")) {
                            uiHandler.sendEmptyMessage(72);
                            return false;
                        }
                    } else {
                        uiHandler.sendEmptyMessage(72);
                        return false;
                    }

                    showProgress(episodeCount,defaultHeight);
                    Xtv.deviceKey = dataStore.fetchLiveStreams(Xtv.filesDirPath);
                    // VOD and series lists are optional here. An exception in any of these four
                    // fetches skips the rest of them but leaves the live result in effect.
                    try {
                        dataStore.fetchCategoryList(Xtv.filesDirPath, "get_vod_categories", "_vod_categories.json");
                        dataStore.fetchCategoryList(Xtv.filesDirPath, "get_series_categories", "_series_categories.json");
                        dataStore.fetchStreamsByAction(Xtv.filesDirPath, "get_vod_streams", "_vod.json");
                        dataStore.fetchStreamsByAction(Xtv.filesDirPath, "get_series", "_series.json");
                    } catch (Exception e) {
                    }
                    if (!Xtv.isSubtitleOn) {
                        // The live streams reply decides the final stage. An empty reply or a
                        // denial message sends code 72; anything else moves progress to the last
                        // step.
                        if (!TextUtils.isEmpty(Xtv.deviceKey)) {
                            if (Xtv.deviceKey.contains("Authorization failed.") || Xtv.deviceKey.contains("Access denied.")) {
                                uiHandler.sendEmptyMessage(72);
                            } else {
                                showProgress(limit,posterUrl);
                            }
                        } else {
                            uiHandler.sendEmptyMessage(72);
                        }

                    } else {//cancel async
                        showProgress(0,columnCount);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                } catch (Exception e3) {
                    // An exception after a usable category reply is swallowed, and the method goes
                    // on to return true. It only fails when the category reply is empty or holds a
                    // denial message.
                    if(TextUtils.isEmpty(Xtv.accountName) || Xtv.accountName.contains("Authorization failed.")|| Xtv.accountName.contains("Access denied.")){
                        uiHandler.sendEmptyMessage(72);
                        return false;

                    }
                 }

            } else {
                // Both "stalker_new_mag" and "5.6.1" take the new MAG handshake path; every other
                // release value uses the older path below.
                boolean isNew = Xtv.androidRelease.equals("stalker_new_mag");
                if (isNew || Xtv.androidRelease.equals("5.6.1")) {// stalker new
                    xtv.setMagUserAgent(true);
                    PortalAuth hnj = new PortalAuth();
                    hnj.initSession(dataStore.macAddress);
                    Xtv.cookieHeader = dataStore.buildNewMagCookie();
                    dataStore.secretKey  = dataStore.handshakeNewMag(Xtv.filesDirPath);
                    // An empty token sends code 72 but does not return, so the steps below still
                    // run with "Bearer " followed by an empty token.
                    if (TextUtils.isEmpty(dataStore.secretKey)) {
                        uiHandler.sendEmptyMessage(72);
                    }
                    Xtv.authHeader = "Bearer " + dataStore.secretKey;
                    showProgress(maxItems,columnCount2);// profile

                    String request = hnj.buildProfileRequest();
                    dataStore.fetchProfileWithQuery(Xtv.filesDirPath, request);
                    dataStore.fetchLocalization(Xtv.filesDirPath);


                    String accountInfo = dataStore.fetchAccountInfo(Xtv.filesDirPath);
                    dataStore.saveAccountInfo(accountInfo);

                    String liveGenres = Xtv.accountName = dataStore.fetchLiveGenres(Xtv.filesDirPath);
                    // a failure from here on still ends the load as done
                    try {
                        // The length is tested before the null-safe isEmpty check. A null reply
                        // therefore throws, lands in the surrounding catch, and still ends the
                        // load as done.
                        if(liveGenres.length() <= 100 || TextUtils.isEmpty(Xtv.accountName) || Xtv.accountName.contains("Authorization failed.") || Xtv.accountName.contains("Access denied."))
                        {
                            uiHandler.sendEmptyMessage(72);
                            return false;
                        }
                        showProgress(episodeCount,defaultHeight);

                        Xtv.deviceKey = dataStore.fetchLiveChannels(Xtv.filesDirPath);
                        try {
                            // The radio, VOD and series totals are stored on Xtv. VOD and series
                            // genre, ABC, year and category files are only fetched when their
                            // total is above zero.
                            Xtv.sortMode = dataStore.fetchTotalItems("radio");
                            Xtv.listStyleIndex = dataStore.fetchTotalItems("vod");
                            Xtv.bufferIndex = dataStore.fetchTotalItems("series");
                            if (Xtv.listStyleIndex > 0) {
                                dataStore.fetchGenres(Xtv.filesDirPath, "vod", "_vod_genres.json");
                                dataStore.fetchAbcList(Xtv.filesDirPath, "vod", "_vod_abc.json");
                                dataStore.fetchYears(Xtv.filesDirPath, "vod", "_vod_year.json");
                                dataStore.fetchCategories(Xtv.filesDirPath, "vod", "_vod_categories.json");
                            }
                            if (Xtv.bufferIndex > 0) {
                                dataStore.fetchGenres(Xtv.filesDirPath, "series", "_series_genres.json");
                                dataStore.fetchAbcList(Xtv.filesDirPath, "series", "_series_abc.json");
                                dataStore.fetchYears(Xtv.filesDirPath, "series", "_series_year.json");
                                dataStore.fetchCategories(Xtv.filesDirPath, "series", "_series_categories.json");
                            }
                            dataStore.fetchWatchdogEvents();
                        } catch (Exception e) {
                        }
                        if (!Xtv.isSubtitleOn) {
                            // Same rule as for genres: a live channel reply of 100 characters or
                            // fewer, or one holding a denial message, fails the load.
                            if (Xtv.deviceKey.length() <= 100 || TextUtils.isEmpty(Xtv.deviceKey)
                                    || Xtv.deviceKey.contains("Authorization failed.")
                                    || Xtv.deviceKey.contains("Access denied.")) {
                                uiHandler.sendEmptyMessage(72);
                                return false;
                            } else {
                                showProgress(limit,posterUrl);
                            }
                        } else {
                            showProgress(0,columnCount);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    } catch (Exception e5) {
                    }
                } else {//old version
                    xtv.setMagUserAgent(false);
                    // Only when Xtv.screenWidth is 0 is the portal script read to look for a
                    // different PHP entry point. Xtv.baseUrl is only replaced when the returned
                    // path contains one of the two known names; otherwise it keeps its value.
                    if (Xtv.screenWidth == 0) {

                        String root_dir = Xtv.portalRoot + "/c/xpcom.common.js";
                        String val = dataStore.fetchPortalPhpUrl(root_dir);
                        Log.d("xtv", "server portal： " + val);

                        if (!val.isEmpty() && val.contains("/portalmega.php?")) {
                            Xtv.baseUrl = Xtv.portalRoot + val;
                            Log.d("xtv", "server portal reset： " + val);
                        } else if (!val.isEmpty() && val.contains("/portalott.php?")) {
                            Xtv.baseUrl = Xtv.portalRoot + val;
                            Log.d("xtv", "server portal reset： " + val);
                        }
                    }
                    Xtv.cookieHeader = dataStore.buildPortalCookie();
                    dataStore.secretKey = dataStore.fetchHandshakeToken(Xtv.filesDirPath);
                    if (TextUtils.isEmpty(dataStore.secretKey)) {
                        uiHandler.sendEmptyMessage(72);
                    }

                    showProgress(maxItems,columnCount2);
                    Xtv.authHeader = "Bearer " + dataStore.secretKey;
                    // These keys form a chain, so the order matters. A is the MD5 of the MAC, B is
                    // the MD5 of A, and C is the SHA-256 of the handshake token, so the token must
                    // be fetched first. fetchProfile takes all three.
                    dataStore.accessKeyA = dataStore.md5Hex(dataStore.macAddress);
                    dataStore.accessKeyB = dataStore.md5Hex(dataStore.accessKeyA);
                    dataStore.accessKeyC = dataStore.sha256Hex(dataStore.secretKey);
                    dataStore.fetchProfile(Xtv.filesDirPath, dataStore.accessKeyA, dataStore.accessKeyB, dataStore.accessKeyC);
                    dataStore.fetchLocalization(Xtv.filesDirPath);
                    String liveGenres = Xtv.accountName = dataStore.fetchLiveGenres(Xtv.filesDirPath);
                    // a failure from here on still ends the load as done
                    try {
                        if(liveGenres.length() <= 100 || TextUtils.isEmpty(Xtv.accountName) || Xtv.accountName.contains("Authorization failed.") || Xtv.accountName.contains("Access denied."))
                        {
                            uiHandler.sendEmptyMessage(72);
                            return false;
                        }
                        showProgress(episodeCount,defaultHeight);
                        // On this path account info is fetched after the genre check, while the
                        // new MAG path fetches it before.
                        String accountInfo = dataStore.fetchAccountInfo(Xtv.filesDirPath);
                        dataStore.saveAccountInfo(accountInfo);

                        Xtv.deviceKey = dataStore.fetchLiveChannels(Xtv.filesDirPath);
                        try {
                            Xtv.sortMode = dataStore.fetchTotalItems("radio");
                            Xtv.listStyleIndex = dataStore.fetchTotalItems("vod");
                            Xtv.bufferIndex =dataStore.fetchTotalItems("series");
                            if (Xtv.listStyleIndex > 0) {
                                dataStore.fetchGenres(Xtv.filesDirPath,"vod","_vod_genres.json");
                                dataStore.fetchAbcList(Xtv.filesDirPath,"vod","_vod_abc.json");
                                dataStore.fetchYears(Xtv.filesDirPath,"vod","_vod_year.json");
                                dataStore.fetchCategories(Xtv.filesDirPath,"vod","_vod_categories.json");
                            }
                            if (Xtv.bufferIndex > 0) {
                                dataStore.fetchGenres(Xtv.filesDirPath, "series", "_series_genres.json");
                                dataStore.fetchAbcList(Xtv.filesDirPath,"series","_series_abc.json");
                                dataStore.fetchYears(Xtv.filesDirPath,"series","_series_year.json");
                                dataStore.fetchCategories(Xtv.filesDirPath,"series","_series_categories.json");
                            }
                            dataStore.fetchWatchdogEvents();
                        } catch (Exception e) {
                         }
                        if (!Xtv.isSubtitleOn) {
                            // The TV reminder fetch runs only for these two exact release strings,
                            // trailing dot included.
                            if (Xtv.androidRelease.equals("5.1.") || Xtv.androidRelease.equals("5.0.")) {
                                dataStore.fetchTvReminder();
                            }
                            if (Xtv.deviceKey.length() > 100) {
                                if (Xtv.deviceKey.contains("Authorization failed.")) {
                                    uiHandler.sendEmptyMessage(72);
                                    return false;
                                } else if(Xtv.deviceKey.contains("Access denied.")){
                                    uiHandler.sendEmptyMessage(72);
                                    return false;
                                }else  {
                                    showProgress(limit,posterUrl);
                                }
                            } else {
                                uiHandler.sendEmptyMessage(72);
                                return false;
                            }

                        } else {
                            showProgress(0,columnCount);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    } catch (Exception e5) {
                    }
                }
            }
            // The content time for type is only updated when scrollPosition has reached limit and
            // the load was not cancelled.
            if (scrollPosition >= limit && !Xtv.isSubtitleOn) {
                dataStore.updateContentTime(type);
            }
            return true;
        } catch (Exception e6) {
            // Any exception not caught by an inner block ends the load with code 64 and false.
            uiHandler.sendEmptyMessage(64);
            return false;
        }
    }

    /**
     * Stores the chosen group and channel and loads that item's URL, title, name and favourite
     * state into the header. The indices are assigned before the lookups, so an out-of-range pair
     * still changes groupIndex and channelIndex before the exception is swallowed.
     */
    public final void selectItem2(int groupIdx, int channelIdx) {
        try {
            this.groupIndex = groupIdx;
            this.channelIndex = channelIdx;

            currentUri2 = ((MediaItem) channelGroups.get(groupIndex).items.get(channelIndex)).url;
            currentName2 = ((MediaItem) channelGroups.get(groupIndex).items.get(channelIndex)).title;
            Xtv.posterUri =currentUri2;

            currentCategory3 =channelGroups.get(groupIndex).name;
            channelName =((MediaItem) channelGroups.get(groupIndex).items.get(channelIndex)).name;
            // Shows the one-based position with an opening parenthesis only; for example,
            // channelIdx 0 shows " (1".
            channelNumberText.setText(" (" + (channelIndex + 1));

            if (((MediaItem) channelGroups.get(groupIndex).items.get(channelIndex)).favorite == 1) {
                favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                favoriteIcon.setVisibility(View.INVISIBLE);
            }

            // The pending task is cancelled and a new timer created, so quick repeated selections
            // only run the task for the last one, 50 ms later.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            this.refreshTimer = new Timer();
            this.refreshTimer.schedule(new SleepTimerTask(this,2), 50L);
        } catch (Exception e) {
        }

    }
    /**
     * The hide callback is removed before it is posted again, so the OSD stays visible for OsdTime
     * seconds after the last call; the default of 10 gives 10000 ms.
     */
    public final void showOsd() {
       uiHandler.removeCallbacks(osdHideRunnable);
        int osdTime = xtv.settingsPrefs.getInt("OsdTime",10);
        uiHandler.postDelayed(osdHideRunnable,osdTime*1000);

        int tmpGroupIndex=xtv.settingsPrefs.getInt("lastGroup",0);
        int  tmpChannelIndex=xtv.settingsPrefs.getInt("lastTv",0);
        int gIndex = xtv.getSelectedGroupIndex();
        int cIndex = xtv.getSelectedTvIndex();
        // A jump is only scheduled when the current selection differs from the saved
        // lastGroup/lastTv pair.
        if (gIndex != tmpGroupIndex || cIndex != tmpChannelIndex) {

            try {
                // If the item at selectedGroup/itemIndex is hidden, or its group is expandable,
                // the current selection is kept. Otherwise playback goes back to the saved pair.
                // Index errors are swallowed and nothing is scheduled.
                if(((MediaItem) liveGroups.get(selectedGroup).items
                                    .get(itemIndex)).hidden || liveGroups.get(selectedGroup)
                        .expandable
                ) {
                    scheduleDelayed(gIndex,cIndex);
                 } else {
                    scheduleDelayed(tmpGroupIndex,tmpChannelIndex);
                   }

            } catch (Exception ey) {
             }

        }

    }
    /**
     * Each watchlist entry flagged as a conflict is removed from the favorite store and has its
     * alarm cancelled by the same id.
     */
    public final void deleteConflictTasks() {
        if (!Xtv.watchlistItems.isEmpty()) {
            for (int i = 0; i < Xtv.watchlistItems.size(); i++) {
                if (((AlarmEntry) Xtv.watchlistItems.get(i)).isConflict) {

                    // The id is read before removeTask so the alarm can be cancelled with it.
                    int cur_id = ((AlarmEntry) Xtv.watchlistItems.get(i)).id;
                    favoriteStore.removeTask((AlarmEntry) Xtv.watchlistItems.get(i));
                    AlarmHolder.getInstance(MenuMainActivity.this).cancelAlarm(cur_id);
                    Log.d("test task", " delete Conflict Tasks : title " + ((AlarmEntry) Xtv.watchlistItems.get(i)).title + " id: " + ((AlarmEntry) Xtv.watchlistItems.get(i)).id + " i: " + i);


                }
            }
        }

    }
     /**
      * Finds the first entry whose categoryId matches name2 (null-safe) and whose name equals
      * name. It then overwrites that entry's details; if there is no match, it appends a new entry
      * built the same way. The detail arrays are the activity's current array references, not
      * copies.
      */
     public final void updateOrAddItem(String name2, String name, boolean epg, ArrayList<CategoryItem> channelGroups2, String videoTitle, int delay) {

        int i = 0;
        while (true) {
            if (i < channelGroups2.size()) {
                // name is dereferenced here, so a null name throws as soon as the list is
                // non-empty. An empty list always takes the append branch.
                if (equalsNullSafe(name2, channelGroups2.get(i).categoryId) && name.equals(channelGroups2.get(i).name)) {
                    channelGroups2.get(i).details.sourceId = videoTitle;
                    channelGroups2.get(i).details.position = delay;
                    channelGroups2.get(i).details.names = this.categoryNames;
                    channelGroups2.get(i).details.ids = this.categoryIds;
                    channelGroups2.get(i).details.channels = this.channelNames;
                    channelGroups2.get(i).details.extras = this.extras;
                    channelGroups2.get(i).details.fields = this.epgFields;
                    channelGroups2.get(i).details.providers = this.providerIds;

                    break;
                }
                i++;
            } else {
                CategoryItem channelGroup = new CategoryItem(name2, name, false, epg, false);

                channelGroup.details.sourceId = videoTitle;
                channelGroup.details.position = delay;
                channelGroup.details.names = this.categoryNames;
                channelGroup.details.ids = this.categoryIds;
                channelGroup.details.channels = this.channelNames;
                channelGroup.details.extras = this.extras;
                channelGroup.details.fields = this.epgFields;
                channelGroup.details.providers = this.providerIds;

                channelGroups2.add(channelGroup);
                break;
            }
        }

    }

}
