/*
 * Keeps the app-wide state as static fields that any screen reads and writes directly. onCreate
 * opens the settingSPF, FavRecentData and NotificationData preference files, and typed getters and
 * savers wrap them. Many fields are aliases: several names are assigned the same preferences
 * object, editor, path or list, so code using any of the names sees one value. The preference
 * fields stay null until onCreate runs. The static helpers cover plain HTTP GET, the MAC lookup,
 * theme colours, locales, watchlist checks and the paging of series episodes.
 */
package com.tv.xtreamonline;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Executors;

import alarm.AlarmEntry;
import app.support.TvMediaSyncTask;
import app.support.UpdateInfo;

/**
 * The application: the state the screens share, the stored settings and the small helpers they
 * call. It also tracks the activity in front for the alarm receiver.
 */
public class Xtv extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, and null before it runs.
     */
    public static Xtv instance;

    // Font assets (copies of DejaVu fonts)
    public static final String condensedFontPath = "fonts/DejaVuSansCondensed.ttf", RobotoCondensedRegularPath = condensedFontPath,
            lightFontPath = "fonts/DejaVuSans-ExtraLight.ttf", fontPath = "fonts/DejaVuSans.ttf", ARABIC_FONT = fontPath;
    public static final String AppVersion = "2.3.0";
    // History list caps
    public static int MAX_HISTORY = 20, MAX_HISTORY2 = 20, maxItems = 20, dayHours = 24;

    // Portal, session and request state
    public static String baseUrl = "", portalUrl = "", portalHost = "", portalPath = "", portalPort = "", portalRoot = "",
            portalBase = "", serverUrl = "", apiUrl = "", imageBaseUrl = "", username = "", password = "", macAddress = "",
            userAgent = "", deviceInfo = "", authHeader = "", cookieHeader = "", authToken = "", serialNumber = "",
            deviceId = "", referer = "", ffmpegUserAgent = "", httpUserAgent = "", httpReferer = "", httpCookie = "",
            requestAgent = "", requestAccept = "", requestCharset = "", apiKey = "", tmdbApiKey = "", xapiKey = "",
            androidRelease = "", accountName = "", deviceKey = "", profileName = "", lastSearchQuery = "", programType = "",
            tempName = "", tempPath = "", tempUrl = "", extraValue = "", lastError = "", appName = "", logTag = "Xtv";
    // Paths
    public static String filesDirPath = "", cacheDirPath = "", dataDir = "", storagePath = "", explorerPath = "";
    // Labels
    public static String favoriteLabel = "Favorite", historyLabel = "History", watchListLabel = "Watch List",
            lastChannelName = "", lastChannelId = "", lastSeriesName = "", lastSeason = "", CURRENT_PROGRAM_NAME = "";
    // Series and playback
    public static String currentSeriesName = "", currentSeriesId = "", currentSeasonId = "", currentCategoryId = "",
            currentStreamId = "", currentVideoId = "", currentSeason = "", currentEpisode = "", currentEpisodeTitle = "",
            seasonNumber = "", episodeNumber = "", episodeTitle = "", seasonName = "", seasonPoster = "", seriesTitle = "",
            selectedSeason = "", selectedEpisode = "";
    /**
     * All start at 0; resetPlayback sets lastWatchedTime and seekPosition back to 0.
     */
    public static long lastWatchedTime, lastProgressTime, seekPosition, lastUpdateTime, lastCheckTime, lastActionTime,
            timeOffset, serverTimeOffset;
    public static Uri posterUri, backdropUri, currentUri, screenshotUri;
    /**
     * These default to 0, except selectedEpisodeIndex, which starts at -1 so that it differs from
     * any valid index until resolveStreamUri sets it.
     */
    public static int deviceMode, deviceVersionCode, numberActivityDevice, screenWidth, screenHeight, portalType, pagerMode,
            displayMode, gridType, menuMode, menuSection, activeScreen, mode, epgMode, playlistType, contentType, channelType,
            pageSize, cList, categoryIndex, selectedIndex, languageIndex, sortMode, listStyleIndex, bufferIndex, liveCount,
            radioCount, extraIndex, sortField, sortOrder, checkTime, reconnectCount, retryCount, errorCount, keyHoldCount,
            pageCounter, autoUpdatePortalDataTime, playerChoice, playerType, lastPosition, currentPosition, progress,
            seriesIndex, seriesCount, totalItems, episodeIndex, lastEpisodeIndex, selectedEpisodeIndex = -1,
            selectedEpisodePosition, selectedSeasonEpisodeCount, focusedEpisodePosition, programEpisodePosition,
            EpisodeFocusPosition, vodPosition;
    // Theme: the index picks the backgrounds, the attributes below are read from the theme
    public static int themeIndex, themeMode, positionTheme, vodBgIndex, appFontSize, themeResId = R.style.AppTheme,
            playCount, lastGroupIndex, lastTvIndex, skipCount, textColorFirst = 0xFFFFFFFF, textColorSecond = 0xFFB0B0B0,
            textColorForth = 0xFF909090;
    /**
     * All flags start false; onCreate loads only isEnableAutoUpdatePortalData from the settings,
     * with true when the key is absent.
     */
    public static boolean isLoggedIn, isCompactMode, compactMode, psdMode, offlineMode, useXtreamArchive, isSearching,
            isSeriesMode, IS_SERIES_MODE, isTvSeries, isSubtitleOn, isRecording, isRecordMode, recordingActive,
            isCatchupActive, isRefreshing, isLoadingPage, loadCancelled, isInBackground, isNetworkReady, isSyncEnabled,
            isAdultPinOn, isPinVerified, isUpdateRunning, isEnableAutoUpdatePortalData, isAutoPlay, autoPlayNext,
            isPlaybackStarted, isPlayerReady, isSameEpisode, skipHistory, conIsWork, extraContentDisabled,
            isAbleToDownLoadData, isFocusOnTopLine, isFocusOnLeftRow;
    /**
     * closeApplication finishes every activity in this list and then clears it.
     */
    public static ArrayList<Activity> activityStack = new ArrayList<>();
    /**
     * hasEntry, hasActiveWatchlistEntry and updateWatchlistFlags each scan this list from start to
     * end.
     */
    public static ArrayList<AlarmEntry> watchlistItems = new ArrayList<>();
    public static ArrayList<UpdateInfo> customTitleList = new ArrayList<>();
    // The shown season's episodes under the names the series screens and the ExoPlayer strip read (episodes,
    // selectedSeries), and its loaded groups under the players' names (seasonGroups, seriesGroups)
    public static ArrayList currentItems = new ArrayList(), dataSources = new ArrayList(), episodes = currentItems,
            selectedSeries = currentItems, seasonGroups = dataSources, seriesGroups = dataSources,
            channelList = new ArrayList(), movieList = new ArrayList(), seriesList = new ArrayList(),
            pendingItems = new ArrayList(), recentItems = new ArrayList(), taskList = new ArrayList(), epgData;
    public static Object serverInfo, updateAppNotifications;

    // Window and view backgrounds: 0-8 the themes, 9 the about screen, 10-12 the VOD pages
    static final int[] BACKGROUNDS = {0xFF16303F, 0xFF3A3214, 0xFF3F1A2A, 0xFF121212, 0xFF0E3438, 0xFF2A1740, 0xFF0F1733,
            0xFF1C1236, 0xFF2B2B2B, 0xFF1E2A38, 0xFF16303F, 0xFF3A3214, 0xFF202020};
    // Language index 1-8 (0 follows the system)
    static final String[] LANGUAGES = {"", "en", "nl-NL", "fr", "pt-PT", "sv-SE", "en-US", "hi-IN", "zh-CN"};

    public Activity currentActivity;
    public File downloadDirectory;
    // settingSPF holds the settings, favourites, history and groups; FavRecentData the recent list
    public SharedPreferences settingsPrefs, prefs, preferences, favPrefs, historyPrefs, favRecentPrefs, notificationPrefs;
    /**
     * settingsEditor, editor and prefsEditor are one editor object, so puts made through any of
     * these names are written by the next commit through any of them.
     */
    public SharedPreferences.Editor settingsEditor, editor, prefsEditor, favRecentEditor, notificationEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Five names share one preferences object for settingSPF; favourites, history and hide
        // states live in the same file, told apart by the "Fav", "History" and "Hide" key
        // prefixes.
        settingsPrefs = prefs = preferences = favPrefs = historyPrefs = getSharedPreferences("settingSPF", MODE_PRIVATE);
        // edit() is called once and the editor is kept, so puts accumulate until some commit
        // writes them.
        settingsEditor = editor = prefsEditor = settingsPrefs.edit();
        // FavRecentData and NotificationData each get their own kept editor in the same way.
        favRecentEditor = (favRecentPrefs = getSharedPreferences("FavRecentData", MODE_PRIVATE)).edit();
        notificationEditor = (notificationPrefs = getSharedPreferences("NotificationData", MODE_PRIVATE)).edit();
        // filesDirPath, storagePath and explorerPath all start as the app's private files
        // directory.
        filesDirPath = storagePath = explorerPath = getFilesDir().getPath();
        cacheDirPath = getCacheDir().getPath();
        dataDir = getApplicationInfo().dataDir;
        appName = getString(R.string.app_name);
        // The stored theme index, 0 when absent, is copied into five theme fields at once.
        setThemeByIndex(settingsPrefs.getInt("Theme", 0));
        playerChoice = settingsPrefs.getInt("ChoosePlayer", 0);
        isEnableAutoUpdatePortalData = settingsPrefs.getBoolean("isEnableAutoUpdatePortalData", true);
        // 5 is the interval used when the key is absent.
        autoUpdatePortalDataTime = settingsPrefs.getInt("autoUpdatePortalDataTime", 5);
        registerActivityLifecycleCallbacks(this);
    }

    // The activity in front, or null when the app is in the background
    @Override public void onActivityResumed(Activity a) { currentActivity = a; }
    /**
     * The activity is cleared only if it is still the current one, so a late pause of an older
     * activity does not wipe a newer one that already resumed.
     */
    @Override public void onActivityPaused(Activity a) { if (currentActivity == a) currentActivity = null; }
    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(Activity a) {}

    /** GET returning the body, or "" on any failure. Empty headers are not sent. */
    public static String httpGet(String url, String userAgent, String xUserAgent, String authorization, String cookie) {
        try {
            // spaces (a Stalker cmd such as "ffmpeg http://...") sent encoded, as Android's HttpURLConnection sends them
            HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            // Connecting and reading each time out after 15000 ms, and a timeout throws and ends
            // in "".
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            // Header names and values are flat pairs walked two at a time; a null value is skipped
            // as well as an empty one.
            String[] h = {"User-Agent", userAgent, "X-User-Agent", xUserAgent, "Authorization", authorization, "Cookie", cookie};
            for (int i = 0; i < h.length; i += 2) if (h[i + 1] != null && !h[i + 1].isEmpty()) c.setRequestProperty(h[i], h[i + 1]);
            // getInputStream throws for an HTTP error status of 400 or above, which also ends in
            // "".
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of the input, so next() returns the
                // whole body as one token; an empty body has no token and gives "".
                return s.useDelimiter("\\A").hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /** A portal request with the device's MAC cookie and token. */
    public String fetchPortal(String url, String mac, String token, String serial, String id) {
        // Uses the static userAgent and deviceInfo that setMagUserAgent sets. With mac "AA",
        // serial "S" and id "D" the cookie is "mac=AA; sn=S; device_id=D"; a null token is sent as
        // "Bearer null".
        return httpGet(url, userAgent, deviceInfo, "Bearer " + token, "mac=" + mac + "; sn=" + serial + "; device_id=" + id);
    }

    /** MAG set-top box headers for Stalker portals, or none. */
    public static void setMagUserAgent(boolean mag) {
        // false sets both to "", and httpGet then leaves those two headers out.
        userAgent = mag ? "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2 rev: 250 Safari/533.3" : "";
        deviceInfo = mag ? "Model: MAG254; Link: Ethernet" : "";
    }

    /** The MAC of eth0, else of the first interface that has one, as AA:BB:CC:DD:EE:FF. */
    public static String getEthernetMacAddress() {
        try {
            ArrayList<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            NetworkInterface eth = NetworkInterface.getByName("eth0");
            // eth0 is put in front so it is tried first; when it qualifies, the loop returns
            // before reaching its second place in the list.
            if (eth != null) all.add(0, eth);
            for (NetworkInterface n : all) {
                byte[] b = n.getHardwareAddress();
                // Interfaces with no hardware address, or with one that is not six bytes long, are
                // skipped.
                if (b == null || b.length != 6) continue;
                StringBuilder s = new StringBuilder();
                // Each byte becomes two upper-case hex digits, with a colon before every byte but
                // the first; %02X formats a byte as unsigned, so byte -1 gives "FF".
                for (byte x : b) s.append(s.length() > 0 ? ":" : "").append(String.format("%02X", x));
                return s.toString();
            }
        } catch (Exception e) {
        }
        // Returned when no interface qualifies or any lookup throws.
        return "00:00:00:00:00:00";
    }

    public static void setThemeByIndex(int i) {
        // One index drives all five fields, so themeIndex, vodBgIndex and appFontSize always match
        // right after this call.
        themeIndex = themeMode = positionTheme = vodBgIndex = appFontSize = i;
    }

    public static void setWindowBackground(int theme, Resources res, Window window) {
        // theme must lie in 0 to 12, the indexes of BACKGROUNDS; any other value throws
        // ArrayIndexOutOfBoundsException.
        window.setBackgroundDrawable(new ColorDrawable(BACKGROUNDS[theme]));
    }

    public static void setViewBackground(int theme, Resources res, View view) {
        view.setBackgroundColor(BACKGROUNDS[theme]);
    }

    public static void setViewBackgroundResource(View view, int theme) {
        // The argument order differs from setViewBackground: the view comes first, then the theme.
        setViewBackground(theme, view.getResources(), view);
    }

    /** The locale of a language index; 0 and unknown indexes follow the system. */
    public static Locale getLocale(int language) {
        // Index 2 gives the tag "nl-NL"; 0, negative indexes and 9 or more fall back to the system
        // locale.
        return language > 0 && language < LANGUAGES.length ? Locale.forLanguageTag(LANGUAGES[language])
                : Resources.getSystem().getConfiguration().locale;
    }

    /** The language tag of a language index, e.g. "nl-NL", as TMDB takes it. */
    public static String getLocaleTag(int language) {
        // For index 0 this is the system locale's tag, such as "en-US" on a device set to that.
        return getLocale(language).toLanguageTag();
    }

    // Reminders, recordings and watchlist entries (times in seconds)
    public static boolean hasEntry(String type, String chid, long start, long stop) {
        // A match needs the type, the chid and both timestamps equal; type and chid must not be
        // null. hasActiveWatchlistEntry matches the channel name instead and also requires
        // isActive.
        for (AlarmEntry e : watchlistItems)
            if (type.equals(e.eventType) && chid.equals(e.chid) && e.startTimestamp == start && e.stopTimestamp == stop) return true;
        return false;
    }

    public static boolean hasActiveWatchlistEntry(String type, String channelName, long start, long stop) {
        for (AlarmEntry e : watchlistItems)
            if (e.isActive && type.equals(e.eventType) && channelName.equals(e.channelName) && e.startTimestamp == start
                    && e.stopTimestamp == stop) return true;
        return false;
    }

    /** Flags the entries that overlap the span as conflicts; true if there are any. */
    public static boolean updateWatchlistFlags(long start, long stop) {
        boolean any = false;
        // Every entry's isConflict is overwritten, not only set. An entry overlaps when it starts
        // before stop and ends after start, so spans that only touch, such as 10 to 20 against 20
        // to 30, do not conflict.
        for (AlarmEntry e : watchlistItems) any |= e.isConflict = e.startTimestamp < stop && start < e.stopTimestamp;
        return any;
    }

    /** Finishes every activity the screens registered. */
    public static void closeApplication() {
        // The list is cleared only after the loop, so every registered activity is finished first.
        for (Activity a : activityStack) a.finish();
        activityStack.clear();
    }

    // Stored settings (file settingSPF)
    public int getLanguage() { return settingsPrefs.getInt("Language", 0); }
    /**
     * Every getter reads settingSPF on each call, with a fixed default when the key is absent.
     */
    public int getChannelNum() { return settingsPrefs.getInt("Channelnum", 0); }
    public int getListStyle() { return settingsPrefs.getInt("ListStyle", 0); }
    public int getSortMethod() { return settingsPrefs.getInt("SortMethod", 0); }
    public int getRecordSort() { return settingsPrefs.getInt("RecordSort", 0); }
    public int getRecordGroupingTime() { return settingsPrefs.getInt("RecordGroupingTime", 0); }
    /**
     * Reads the stored ChoosePlayer value on each call, while playerChoice holds the value read in
     * onCreate.
     */
    public int getPlayerMode() { return settingsPrefs.getInt("ChoosePlayer", 0); }
    public int getBufferTime() { return settingsPrefs.getInt("BufferTime", 0); }
    public int getOptionIndex() { return settingsPrefs.getInt("OptionIndex", 0); }
    public int getSelectedGroupIndex() { return settingsPrefs.getInt("SelectedGroup", 0); }
    public int getSelectedTvIndex() { return settingsPrefs.getInt("SelectedTv", 0); }
    public boolean isAdultPinEnabled() { return settingsPrefs.getBoolean("adultPinSw", false); }
    /**
     * Returns "0000" when no PIN is stored.
     */
    public String getPinCode() { return settingsPrefs.getString("PinStrSP", "0000"); }
    public String getServerDataList() { return settingsPrefs.getString("serverDataList", ""); }
    public String getAddGroupName() { return settingsPrefs.getString("AddGroupName", ""); }
    public String getRecordSavePath() { return settingsPrefs.getString("recordSavePath", ""); }
    public String readIgnoreAppVersion() { return settingsPrefs.getString("ignoreAppVersion", ""); }
    /**
     * Keys are the name with a prefix: name "Live" reads the key "FavLive".
     */
    public String getFavorites(String name) { return settingsPrefs.getString("Fav" + name, ""); }
    public String getHistory(String name) { return settingsPrefs.getString("History" + name, ""); }
    public String getHideState(String name) { return settingsPrefs.getString("Hide" + name, ""); }

    // Subtitle service account (Context has its own getUserId)
    public String getLoginUser() { return settingsPrefs.getString("enter_user_id", ""); }
    public String getUserPassword() { return settingsPrefs.getString("enter_password", ""); }
    public String getApiKey() { return settingsPrefs.getString("enter_api_key", ""); }
    /**
     * True only when both the user and the password are non-empty.
     */
    public boolean isSubtitleAccountLoginSaved() { return !getLoginUser().isEmpty() && !getUserPassword().isEmpty(); }
    /**
     * This only puts the value; it reaches disk with saveSettings or any later commit through the
     * shared editor.
     */
    public void saveUserPassword(String password) { settingsEditor.putString("enter_password", password); }

    /**
     * commit writes synchronously and flushes every pending put made through any alias of the
     * editor.
     */
    public void saveSettings() { settingsEditor.commit(); }

    /**
     * Each save commits at once, and with it any puts still pending, such as one from
     * saveUserPassword.
     */
    private void save(String key, String value) { settingsEditor.putString(key, value).commit(); }
    public void saveServerDataList(String json) { save("serverDataList", json); }
    public void saveAddGroupName(String json) { save("AddGroupName", json); }
    public void savePinnedGroupName(String json) { save("PinnedGroupName", json); }
    public void savePinnedGroupNameVod(String json) { save("PinnedGroupNameVod", json); }
    public void savePinnedGroupNameTvSeries(String json) { save("PinnedGroupNameTvSeries", json); }
    public void setIgnoreUpdateAppVersion(String version) { save("ignoreAppVersion", version); }
    /**
     * Saving favourites or history also sends the list to the home screen when name is the current
     * VOD page's; action 1 marks favourites and 0 history.
     */
    public void saveFavorites(String name, String json) { save("Fav" + name, json); syncWatchList(name, json, 1); }
    public void saveHistory(String name, String json) { save("History" + name, json); syncWatchList(name, json, 0); }

    /** The VOD or series page's own list ("Vod" + deviceMode) goes to the home screen: TvMediaSyncTask's 0 history, 1 favourites. */
    private void syncWatchList(String name, String json, int action) {
        // name must equal "Vod" followed by deviceMode, for example "Vod2" when deviceMode is 2;
        // every other list stays local. A new single-thread executor is made per save, so the sync
        // runs off the caller's thread.
        if (name.equals("Vod" + deviceMode))
            Executors.newSingleThreadExecutor()
                    .execute(new TvMediaSyncTask(this, TvMediaSyncTask.buildWatchListJson(json, action == 0 ? "History" : "Favorites"), action));
    }
    public void saveHideState(String name, String json) { save("Hide" + name, json); }
    /**
     * Writes an empty string under "HistoryLive" instead of removing the key; "Live" is not a Vod
     * page name, so no home-screen sync runs.
     */
    public void resetHistory() { saveHistory("Live", ""); }
    /**
     * Removal does not trigger the home-screen sync, unlike saveFavorites.
     */
    public void removeFavorite(String name) { settingsEditor.remove("Fav" + name).commit(); }

    public void renameGroup(String name, String newName) {
        // Both edits go out in one commit, and SharedPreferences applies removals before puts, so
        // renaming a group to its own name keeps its list. A name with no stored list gives ""
        // under the new key.
        settingsEditor.putString("Fav" + newName, getFavorites(name)).remove("Fav" + name).commit();
    }

    public void saveRecordPath(String path, String label) {
        // The path and its label are committed together.
        settingsEditor.putString("recordSavePath", path).putString("recordSavePathWithDeviceName", label).commit();
    }

    public void saveProgramType(String type, String chid) {
        settingsEditor.putString("programType", type).putString("programChid", chid).commit();
    }

    public void saveSubtitleLanguage(int index, String name, String code) {
        settingsEditor.putInt("subtitleLanguage", index).putString("subtitle_language", name).putString("subtitle_code", code).commit();
    }

    // The selection to restore: group and channel, and the lastGroup/lastTv pair
    public void saveSelectedGroup(int group, int tv, int lastGroup, int lastTv) {
        // These puts are not committed here; the commit at the end of saveSelectedTv writes all
        // four keys together.
        settingsEditor.putInt("SelectedGroup", group).putInt("lastGroup", lastGroup);
        saveSelectedTv(tv, lastTv);
    }

    public void saveSelectedTv(int tv, int lastTv) {
        settingsEditor.putInt("SelectedTv", tv).putInt("lastTv", lastTv).commit();
    }

    /** Clears the resume state of the last playback. */
    public void resetPlayback() {
        // Only the static fields are reset; stored preferences are untouched.
        isPlaybackStarted = false;
        // Chained assignment: seekPosition is set to 0 and that value is copied to
        // lastWatchedTime.
        lastWatchedTime = seekPosition = 0;
    }

    public void clearFavRecent() { favRecentEditor.clear().commit(); }

    public void clearAllData() {
        // Each of the three files is cleared with its own commit; settingSPF goes first, which
        // wipes favourites, history and settings alike.
        settingsEditor.clear().commit();
        clearFavRecent();
        notificationEditor.clear().commit();
    }

    /** Makes a stored subtitle name safe as a file name. */
    public String replaceSEC(String name) { return name.replaceAll("[\\\\/:*?\"<>|]", "_"); }

    /** The player's download cache and its database, made once by the first PlayerActivity. */
    public com.google.android.exoplayer2.upstream.cache.SimpleCache downloadCache;
    public com.google.android.exoplayer2.database.DatabaseProvider databaseProvider;
    /**
     * An item as one entry of a history or favourites list: the keys MenuMainActivity's history
     * reader takes back, the resume point from the values the players set on the item.
     */
    public static String toJson(com.tv.xtreamonline.activitys.ChannelItem c) {
        // org.json's put drops a key whose value is null, so absent fields are left out of the
        // entry instead of appearing as null.
        org.json.JSONObject o = new org.json.JSONObject();
        try {
            // Several keys differ from the field names: playbackStarted is stored as
            // isProgramMoveOrSeason, season and episode as programSeasonNumber and
            // programEpisodeNumber, lastPosition as programStartWindow and watchedTime as
            // programStartPosition. A reader must use the key names.
            o.put("serverName", c.serverName).put("serverPosition", c.serverPosition).put("name", c.name)
                    .put("uri", c.uri == null ? null : c.uri.toString()).put("protocol", c.protocol)
                    .put("extension", c.extension).put("screenshotUri", c.screenshotUri).put("other", c.other)
                    .put("move_id", c.move_id).put("cmd", c.cmd).put("series_num", c.series_num)
                    .put("season_id", c.season_id).put("episode_id", c.episode_id).put("is_season", c.is_season)
                    .put("tmpLinkType", c.tmpLinkType).put("ratingImdb", c.ratingImdb).put("imdbId", c.imdbId)
                    .put("dateAdded", c.dateAdded).put("lastModified", c.lastModified).put("director", c.director)
                    .put("actors", c.actors).put("duration", c.duration).put("description", c.description)
                    .put("genre", c.genre).put("youtubeTrailer", c.youtubeTrailer).put("tmdb", c.tmdb)
                    .put("backdropPath", c.backdropPath).put("isFav", c.isFav).put("isLocked", c.isLocked)
                    .put("num", c.num).put("streamId", c.streamId).put("categoryId", c.categoryId)
                    .put("streamType", c.streamType).put("containerExtension", c.containerExtension)
                    .put("isProgramMoveOrSeason", c.playbackStarted).put("programSeasonNumber", c.season)
                    .put("programEpisodeNumber", c.episode).put("programStartWindow", c.lastPosition)
                    .put("programStartPosition", c.watchedTime).put("programProgress", c.progress)
                    .put("age", c.age).put("pg", c.pg);
            // series is written as a JSON array, and only when it is present.
            if (c.series != null) {
                o.put("series", new org.json.JSONArray(java.util.Arrays.asList(c.series)));
            }
        } catch (org.json.JSONException e) {
        }
        // A JSONException, such as org.json rejecting a NaN or infinite number, stops the chain,
        // and the text then holds only the keys put before it.
        return o.toString();
    }

    /** An episode's resume point for the HistoryTvSeries list (matched by name, season and episode). */
    public static String toProgressJson(com.tv.xtreamonline.activitys.ChannelItem c) {
        org.json.JSONObject o = new org.json.JSONObject();
        try {
            // Unlike toJson, season, episode, watchedTime and lastPosition keep their field names
            // here.
            o.put("name", c.name).put("season", c.season).put("episode", c.episode)
                    .put("watchedTime", c.watchedTime).put("lastPosition", c.lastPosition).put("progress", c.progress);
        } catch (org.json.JSONException e) {
        }
        return o.toString();
    }

    /**
     * The stream of the episode at index in currentItems: its own link, else the http part of its
     * cmd; null when there is none. That episode becomes the one played.
     */
    public static Uri resolveStreamUri(int index) {
        try {
            // The get or cast throws for an index out of range or an element that is not an
            // Episode; the catch then returns null and leaves the selection fields as they were.
            model.Episode episode = (model.Episode) currentItems.get(index);
            // The episode handed to a player: its index, season, number and title under the names that the players,
            // their history and the series screen read
            seriesIndex = selectedEpisodeIndex = episodeIndex = currentPosition = programEpisodePosition = index;
            currentSeason = selectedSeason = seasonNumber = episode.seasonNumber;
            currentEpisode = selectedEpisode = episodeNumber = episode.episodeNumber;
            currentEpisodeTitle = episodeTitle = seriesTitle = episode.name;
            // A stored Uri takes priority over the url text.
            if (episode.uri != null) {
                return episode.uri;
            }
            if (episode.url != null && episode.url.contains("http")) {
                // Everything before the first "http" is cut, so a command word followed by a space
                // and a link keeps only the link; a url without "http" gives null.
                return Uri.parse(episode.url.substring(episode.url.indexOf("http")));
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Puts the loaded episodes (first series group of dataSources) into the shown list, and their count under the names
     * the series screen and the players read.
     */
    public static void loadEpisodes() {
        // The shown list is cleared first, so an empty dataSources leaves it empty and both counts
        // at 0.
        currentItems.clear();
        if (!dataSources.isEmpty()) {
            // The first group's episodes are copied element by element, so the shown list never
            // becomes the group's own list.
            currentItems.addAll(((model.ChannelGroup2) dataSources.get(0)).episodes);
        }
        // currentItems is the same list object as episodes and selectedSeries, so those names see
        // the new content too.
        totalItems = selectedSeasonEpisodeCount = currentItems.size();
    }

    /**
     * Loads page `page` (1-based) of the shown season's episodes from the portal into the first
     * series group of dataSources and returns the portal's total (0 when the request fails). The
     * group holds one entry per episode, the portal's last item first, so page 1 fills the end of
     * the list; entries of pages not loaded yet have an empty name and details.
     */
    public int loadChannelPage(int page) {
        // Stays 0 when the request, the JSON or the total fails, and the caller receives that 0.
        int total = 0;
        try {
            // season_id takes currentCategoryId, and the session headers are the shared static
            // ones.
            String data = httpGet(baseUrl + "type=series&action=get_ordered_list&movie_id=" + currentSeriesId
                    + "&season_id=" + currentCategoryId + "&episode_id=0&p=" + page + "&JsHttpRequest=1-xml",
                    userAgent, deviceInfo, authHeader, cookieHeader);
            // httpGet returns "" on failure, which JSONObject rejects, so a failed request ends in
            // the catch with total 0.
            org.json.JSONObject js = new org.json.JSONObject(data).getJSONObject("js");
            total = js.getInt("total_items");
            // Without max_page_items, 14 items per page are assumed for the position math.
            int pageSize = js.optInt("max_page_items", 14);
            // items is the first group's own list, changed in place.
            ArrayList items = ((model.ChannelGroup2) dataSources.get(0)).items;
            // Placeholders pad the list up to total once, so later pages find it full and add
            // nothing; a list already longer than total is not trimmed.
            while (items.size() < total) {
                items.add(new model.Episode("", null, "", currentSeriesId, "", null, total, "", "", "", "", "", "",
                        currentSeason, ""));
            }
            org.json.JSONArray list = js.getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                org.json.JSONObject o = list.getJSONObject(i);
                // Mirror mapping: with total 30 and page size 14, page 1 item 0 goes to 29 and
                // item 13 to 16, and page 2 item 0 goes to 15.
                int position = total - 1 - ((page - 1) * pageSize + i);
                // Items beyond the portal's total, such as those of a page past the end, map below
                // 0 and are dropped.
                if (position < 0 || position >= items.size()) {
                    continue;
                }
                org.json.JSONArray numbers = o.optJSONArray("series");
                // The episode number is the first element of the item's series array, or empty
                // when there is none.
                String number = numbers != null && numbers.length() > 0 ? numbers.optString(0) : "";
                items.set(position, new model.Episode(o.optString("name"), null, o.optString("screenshot_uri"),
                        currentSeriesId, o.optString("cmd"), null, total, o.optString("id"), "",
                        o.optString("rating_imdb"), o.optString("added"), o.optString("time"),
                        o.optString("description"), currentSeason, number));
            }
        } catch (Exception e) {
        }
        return total;
    }
}
