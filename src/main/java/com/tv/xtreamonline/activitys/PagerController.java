package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Xml;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;

import com.tv.xtreamonline.Xtv;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import xmltv.EpgChannel;
import xmltv.EpgEntry;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The selected portal's session and the file cache of its lists: Xtream Codes player_api.php actions,
 * the Stalker handshake, profile, genres and ordered lists, each reply kept as
 * {@code <filesDir>/<server><TYPE>_end<suffix>} (Xtv.lastSearchQuery is that prefix).
 */
public class PagerController {
    /** The saved sources (serverDataList), loaded by loadServers. */
    public static ArrayList<ServerEntry> serverList = new ArrayList<>(), servers = serverList;
    public final Context context;
    public String macAddress = "", secretKey = "", accessKeyA = "", accessKeyB = "", accessKeyC = "", timeZone = "Europe/London",
            timeZoneOffset = "", selectedName = "", portalUrl = "", portalMode = "Normal";
    public boolean isNormalMode = true;
    public int counter, mode, layoutMode, searchMode;
    /** The main screen's pages and panels, kept here for its listeners. */
    public LinearLayout contentLayout, bottomLayout, buttonLayout, channelContainer, epgContainer, favoritesContainer,
            footerLayout, progressLayout, searchContainer, thirdLayout, favoritesLayout, radioLayout, seriesLayout, remindLayout;
    public View epgLayout, leftLayout, rightLayout, serverLayout, vodLayout, channelLayout;
    public ScrollView scrollRadio, scrollSeries, scrollLive, scrollMain, scrollSettings, scrollVod, scrollView, menuList,
            groupScroll, tabScroll, titleScroll, radioScroll, seriesScroll, vodScroll;
    public TextView infoText, statusText, titleText;
    public ViewPager mainPager, secondPager, viewPager;
    public MetroRecyclerView recyclerView;
    public androidx.recyclerview.widget.RecyclerView.Adapter pageAdapter;
    public AlertDialog dialog;
    public Dialog menuDialog;
    public SimpleAdapter listAdapter;
    public final ArrayList<Map<String, Object>> pendingList = new ArrayList<>();
    /** The search history, newest first. */
    public String[] pageSizes;
    /** The choices of the data sync screen: the hour of the portal update and the days between EPG updates. */
    public final String[] timeSlots = new String[24], dayOffsets = new String[14];

    public PagerController(Context context) {
        this.context = context;
        for (int i = 0; i < 24; i++) timeSlots[i] = String.format("%02d:00", i);
        // EPG refresh intervals as SyncTimeSelectListener maps them ("1 day" .. "14 day")
        for (int i = 0; i < 14; i++) dayOffsets[i] = (i + 1) + " day";
    }

    // ---- file cache

    public static String readFileAt(String dir, String prefix, String suffix) {
        try {
            return new String(Files.readAllBytes(new File(dir, prefix + suffix).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** A cached list of the selected server. */
    public static String readFileText(String dir, String suffix) {
        return readFileAt(dir, Xtv.lastSearchQuery, suffix);
    }

    static String save(String dir, String suffix, String body) {
        try {
            Files.write(new File(dir, Xtv.lastSearchQuery + suffix).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
        }
        return body;
    }

    // ---- sources

    /** Reads serverDataList into serverList. */
    public static void loadServers() {
        serverList.clear();
        try {
            JSONArray a = new JSONObject(Xtv.instance.getServerDataList()).getJSONArray("servers");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                ServerEntry e = new ServerEntry();
                e.portalType = e.kind = o.optString("serverType");
                e.name = o.optString("serverName");
                e.mac = o.optString("mac");
                e.url = o.optString("url");
                e.loggedIn = o.optBoolean("isNeedPassword");
                e.host = e.userName = o.optString("loginName");
                e.path = e.password = o.optString("loginPassword");
                e.enabled = e.active = e.selected = o.optBoolean("isEnable", true); // selected: read as "enabled" by data sync and prepareChannel
                e.state = o.optInt("portalStatus");
                e.groupTitle = o.optString("isNeedUpdateData").equals("true") ? "" : o.optString("isNeedUpdateData");
                e.timeZoneOffset = o.optString("epgOffset");
                e.label = e.mode = o.optString("epgMode"); // the EPG mode ("Normal"), read as the play mode (portalMode)
                e.code = o.optString("expirationDate");
                serverList.add(e);
            }
        } catch (Exception e) {
        }
    }

    /** Makes server i the session's portal: its name, MAC, URL, account and cache prefix. */
    public void selectServer(int i) {
        ServerEntry e = serverList.get(i);
        Xtv.portalUrl = e.portalType;
        selectedName = e.name;
        macAddress = e.mac;
        portalUrl = e.url;
        Xtv.isLoggedIn = e.loggedIn;
        Xtv.portalHost = e.host;
        Xtv.portalPath = e.path;
        Xtv.isCompactMode = "playlist".equals(e.portalType);
        if (Xtv.isCompactMode) Xtv.isLoggedIn = false;
        timeZoneOffset = e.timeZoneOffset;
        Xtv.lastSearchQuery = selectedName + (Xtv.isCompactMode ? "M3U" : "PORTAL") + "_end";
    }

    public static void setPortalStatus(int i, int status) {
        serverList.get(i).state = status;
        try {
            JSONObject all = new JSONObject(Xtv.instance.getServerDataList());
            all.getJSONArray("servers").getJSONObject(i).put("portalStatus", status);
            Xtv.instance.saveServerDataList(all.toString());
        } catch (Exception e) {
        }
    }

    /** Sets Xtv's request bases from the portal URL: player_api.php for Xtream, else the Stalker script. */
    public boolean resolvePortalUrl() {
        try {
            URL u = new URL(portalUrl.trim());
            String root = u.getProtocol() + "://" + u.getAuthority();
            Xtv.portalRoot = root;
            if (Xtv.isLoggedIn) {
                Xtv.baseUrl = root + "/player_api.php?";
                Xtv.macAddress = root + "/timeshift/";
            } else {
                String p = u.getPath().replaceFirst("/c/?$", "");
                Xtv.portalRoot = root + p;
                Xtv.baseUrl = root + (p.endsWith(".php") ? p + "?" : p.isEmpty() ? "/portal.php?" : p + "/server/load.php?");
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- Xtream Codes

    static String xtream(String action) {
        return Xtv.httpGet(Xtv.baseUrl + "username=" + Xtv.portalHost + "&password=" + Xtv.portalPath
                + (action.isEmpty() ? "" : "&action=" + action), Xtv.userAgent, Xtv.deviceInfo, "", "");
    }

    /** The account reply (user_info), kept as _account.json. */
    public String fetchAccountStatus(String dir) {
        return save(dir, "_account.json", xtream(""));
    }

    public static String readAccountInfo(String dir) {
        return readFileText(dir, "_account.json");
    }

    public boolean isResponseValid(String reply) {
        return reply != null && reply.trim().startsWith("{");
    }

    public boolean isValidAccountInfo(String reply) {
        return isResponseValid(reply);
    }

    public boolean isAccountExpired(String reply) {
        return isExpired(reply);
    }

    /** An account whose status is not Active, or whose exp_date has passed. */
    public static boolean isExpired(String reply) {
        try {
            JSONObject u = new JSONObject(reply).getJSONObject("user_info");
            String exp = u.optString("exp_date");
            return !"Active".equalsIgnoreCase(u.optString("status"))
                    || !exp.isEmpty() && !exp.equals("null") && Long.parseLong(exp) * 1000 < System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    public String fetchCategoryList(String dir, String action, String suffix) {
        return save(dir, suffix, xtream(action));
    }

    public String fetchStreamsByAction(String dir, String action, String suffix) {
        return save(dir, suffix, xtream(action));
    }

    public String fetchLiveStreams(String dir) {
        return save(dir, "_live.json", xtream("get_live_streams"));
    }

    // ---- Stalker

    static String stalker(String query) {
        return Xtv.httpGet(Xtv.baseUrl + query + "&JsHttpRequest=1-xml", Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The portal script's entry point, read from xpcom.common.js ("" if none). */
    public static String fetchPortalPhpUrl(String url) {
        String js = Xtv.httpGet(url, Xtv.userAgent, Xtv.deviceInfo, "", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'(/[\\w/]*\\.php)'").matcher(js);
        return m.find() ? m.group(1) + "?" : "";
    }

    public String buildPortalCookie() {
        return "mac=" + enc(macAddress) + "; stb_lang=en; timezone=" + enc(timeZone);
    }

    public String buildNewMagCookie() {
        return buildPortalCookie();
    }

    public String fetchHandshakeToken(String dir) {
        try {
            String r = stalker("type=stb&action=handshake&token=&prehash=0");
            return save(dir, "_token.txt", new JSONObject(r).getJSONObject("js").optString("token"));
        } catch (Exception e) {
            return "";
        }
    }

    public String handshakeNewMag(String dir) {
        return fetchHandshakeToken(dir);
    }

    public static String fetchProfile(String dir, String a, String b, String c) {
        return save(dir, "_profile.json", stalker(profileQuery(a, b, c)));
    }

    static String profileQuery(String a, String b, String c) {
        return "type=stb&action=get_profile&hd=1&ver=ImageDescription&num_banks=2&sn=" + a.substring(0, 13).toUpperCase()
                + "&stb_type=MAG254&image_version=218&video_out=hdmi&device_id=" + b + "&device_id2=" + b + "&signature=" + c
                + "&auth_second_step=1&hw_version=1.7-BD-00&not_valid_token=0";
    }

    public static String fetchProfileWithQuery(String dir, String query) {
        return save(dir, "_profile.json", stalker(query));
    }

    public String fetchLocalization(String dir) {
        return stalker("type=stb&action=get_localization");
    }

    public String fetchAccountInfo(String dir) {
        return stalker("type=account_info&action=get_main_info");
    }

    /** Keeps the Stalker account's end date as the server's expiry. */
    public void saveAccountInfo(String reply) {
        save(Xtv.filesDirPath, "_account.json", reply);
    }

    public String fetchLiveGenres(String dir) {
        return save(dir, "_liveGenres.json", stalker("type=itv&action=get_genres"));
    }

    public String fetchLiveChannels(String dir) {
        return save(dir, "_live.json", stalker("type=itv&action=get_all_channels"));
    }

    public int fetchTotalItems(String type) {
        try {
            return new JSONObject(stalker("type=" + type + "&action=get_ordered_list&p=1")).getJSONObject("js").getInt("total_items");
        } catch (Exception e) {
            return 0;
        }
    }

    public String fetchGenres(String dir, String type, String suffix) {
        return save(dir, suffix, stalker("type=" + type + "&action=get_genres_by_category_alias&cat_alias=*"));
    }

    public String fetchAbcList(String dir, String type, String suffix) {
        return save(dir, suffix, stalker("type=" + type + "&action=get_abc"));
    }

    public String fetchYears(String dir, String type, String suffix) {
        return save(dir, suffix, stalker("type=" + type + "&action=get_years"));
    }

    public String fetchCategories(String dir, String type, String suffix) {
        return save(dir, suffix, stalker("type=" + type + "&action=get_categories"));
    }

    public static String fetchWatchdogEvents() {
        return stalker("type=watchdog&action=get_events&cur_play_type=1&event_active_id=0&init=0");
    }

    public static String fetchTvReminder() {
        return stalker("type=tvreminder&action=get_all_active");
    }

    // ---- keys

    static String hex(String alg, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5Hex(String s) {
        return hex("MD5", s);
    }

    public static String sha256Hex(String s) {
        return hex("SHA-256", s);
    }

    /** Notes the time the server's lists were loaded. */
    public void updateContentTime(int i) {
        Xtv.instance.settingsEditor.putLong("UpdatedTime" + serverList.get(i).name, System.currentTimeMillis()).commit();
    }

    public void sendBroadcastMessage(String cmd, String value) {
        context.sendBroadcast(new Intent("epg.broadcast.test").putExtra("cmd", cmd).putExtra("value", value));
    }
    // ---- names the other screens call these by

    public static String readTokenSafe(String dir) {
        return readFileText(dir, "_token.txt");
    }

    public static String readTokenFromFile(String dir) {
        return readTokenSafe(dir);
    }

    public static String readPsdStatus(String dir) {
        return readAccountInfo(dir);
    }

    public boolean isValidStatus(String reply) {
        return isResponseValid(reply);
    }

    public static boolean isLockedStatus(String reply) {
        return isExpired(reply);
    }

    public static String submitRequest(String dir, String query) {
        return fetchProfileWithQuery(dir, query);
    }

    public static String updatePortal(String url) {
        return fetchPortalPhpUrl(url);
    }

    public static String applyLegacyFix() {
        return fetchTvReminder();
    }

    public String buildCookieHeader() {
        return buildPortalCookie();
    }

    public String buildMagCookieHeader() {
        return buildPortalCookie();
    }

    public static void updateLoadState(int i, int status) {
        setPortalStatus(i, status);
    }

    public void setContentStatus(int i, int status) {
        setPortalStatus(i, status);
    }

    /** Keeps server i's session (its portal headers, token and request base), which applyServerSelection puts back when that server's channel plays. */
    public void saveServerConfig(int i) {
        ServerEntry e = serverList.get(i);
        e.cookieHeader = Xtv.cookieHeader;
        e.secretKey = secretKey;
        e.authHeader = Xtv.authHeader;
        e.userAgent = Xtv.userAgent;
        e.deviceInfo = Xtv.deviceInfo;
        ServerEntry.Extras x = e.extras = new ServerEntry.Extras();
        x.screenWidth = Xtv.screenWidth;
        x.baseUrl = Xtv.baseUrl;
        x.extraIndex = Xtv.extraIndex;
        x.timeZone = timeZone;
        x.macAddress = Xtv.macAddress;
        x.androidRelease = Xtv.androidRelease;
        x.sortMode = Xtv.sortMode;
        x.listStyleIndex = Xtv.listStyleIndex;
        x.bufferIndex = Xtv.bufferIndex;
        x.languageIndex = Xtv.languageIndex;
        x.tempPath = Xtv.tempPath;
        x.tempName = Xtv.tempName;
        x.tempUrl = Xtv.tempUrl;
        setPortalStatus(i, e.state);
    }

    /** Marks server i as enabled in the list and in serverDataList. */
    public static void enableServer(int i) {
        serverList.get(i).enabled = serverList.get(i).active = true;
        try {
            JSONObject all = new JSONObject(Xtv.instance.getServerDataList());
            all.getJSONArray("servers").getJSONObject(i).put("isEnable", true);
            Xtv.instance.saveServerDataList(all.toString());
        } catch (Exception e) {
        }
    }

    public static void setLiveAndRadioCounts(int i, int live, int radio) {
        serverList.get(i).group.count = live;
        serverList.get(i).group.archiveCount = radio;
    }

    public static void setServerProgramLiveRadioPsd(int i, int live, int radio) {
        setLiveAndRadioCounts(i, live, radio);
    }

    public static void setVodAndSeriesCounts(int i, int vod, int series) {
        serverList.get(i).group.kind = vod > 0 || series > 0 ? 1 : 0;
    }

    /** The EPG offset ("+2", "-1.5", "") in seconds. */
    public static int timezoneOffsetSeconds(String offset) {
        try {
            return (int) (Double.parseDouble(offset.replace("+", "")) * 3600);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- lists: categories as CategoryItem, channels and titles as MediaItem

    static JSONArray rows(String json) throws Exception {
        json = json.trim();
        if (json.startsWith("[")) return new JSONArray(json);
        Object js = new JSONObject(json).get("js");
        return js instanceof JSONArray ? (JSONArray) js : ((JSONObject) js).getJSONArray("data");
    }

    /** Adds a group per category of an Xtream or Stalker category list. */
    public static void parseCategories(String json, List groups) {
        try {
            JSONArray a = rows(json);
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                String id = o.optString("category_id", o.optString("id"));
                if (!id.equals("*")) groups.add(new CategoryItem(id, o.optString("category_name", o.optString("title")), false, false, false));
            }
        } catch (Exception e) {
        }
    }

    public static void parseTitles(String json, List groups) {
        parseCategories(json, groups);
    }

    public void parseCategoriesJson(String json, List groups) {
        parseCategories(json, groups);
    }

    public void parseCategoryTitles(String json, List groups) {
        parseCategories(json, groups);
    }

    public void addSortList(String json, List groups) {
        parseCategories(json, groups);
    }

    public void addSortListPsd(String json, List groups) {
        parseCategories(json, groups);
    }

    /** Puts each channel of the list into its group (from index k on); returns how many were placed. */
    static int place(String json, List groups, int k, int server) {
        int n = 0;
        try {
            JSONArray a = rows(json);
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                String cat = o.optString("category_id", o.optString("tv_genre_id"));
                for (int g = k; g < groups.size(); g++) {
                    CategoryItem c = (CategoryItem) groups.get(g);
                    if (!cat.equals(c.categoryId)) continue;
                    String id = o.optString("stream_id", o.optString("id"));
                    MediaItem m = new MediaItem(o.optString("name"), o.optString("stream_icon", o.optString("logo")), c.name,
                            o.optString("epg_channel_id", id), o.optString("num", o.optString("number")), Xtv.isLoggedIn
                            ? Xtv.portalRoot + "/live/" + Xtv.portalHost + "/" + Xtv.portalPath + "/" + id + ".ts" : o.optString("cmd", o.optString("url")),
                            o.has("cmd") ? 1 : 0, "", false, "", "", "", "", ""); // type 1: a Stalker cmd, played through create_link
                    m.id = m.channelId = m.streamId = id;
                    m.serverIndex = server;
                    m.uri = m.streamUri = android.net.Uri.parse(m.url); // the stream link as the players read it (uri)
                    m.catchup = o.optInt("tv_archive", o.optInt("archive")) == 1;
                    c.items.add(m);
                    n++;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return n;
    }

    public void parseLiveStreamsJson(int server, int k, String json, List groups, List channels) {
        Xtv.languageIndex = place(json, groups, k, server);
    }

    public void parseVodStreams(List groups, int server, String json, int k) {
        place(json, groups, k, server);
    }

    public void parseCategoryChannels(int k, String json, List groups) {
        place(json, groups, k, 0);
    }

    public void addLiveStreams(List groups, int server, String json, int k) {
        Xtv.liveCount = place(json, groups, k, server);
    }

    public void addLiveRadioStreamsPsd(int server, int k, String json, List groups, List radio) {
        Xtv.liveCount = place(json, groups, k, server);
    }

    /** Stalker channel lists come in pages: the groups still empty get their channels page by page. */
    public void fetchAllPagesForGroups(int server, List groups) {
        for (Object g : groups) {
            CategoryItem c = (CategoryItem) g;
            if (!c.items.isEmpty()) continue;
            for (int p = 1; p < 100; p++) {
                List one = new ArrayList();
                one.add(c);
                String r = stalker("type=itv&action=get_ordered_list&genre=" + c.categoryId + "&fav=0&sortby=number&p=" + p);
                if (place(r, one, 0, server) == 0) break;
            }
        }
    }

    public void addExtraGroups(int server, List groups) {
    }

    public void loadExtraContent(int server) {
    }

    /** Moves the groups pinned in favPrefs (key) to the front, from index start on. */
    static void pin(String key, int start, List groups) {
        String pinned = Xtv.instance.settingsPrefs.getString(key, "");
        int at = start;
        for (int i = start; i < groups.size(); i++) {
            Object g = groups.get(i);
            if (g instanceof CategoryItem && !((CategoryItem) g).name.isEmpty() && pinned.contains("\"" + ((CategoryItem) g).name + "\"")) {
                ((CategoryItem) g).pinned = ((CategoryItem) g).isPinned = true;
                groups.add(at++, groups.remove(i));
            }
        }
        // the pinned groups keep the order they are saved in (the group manager's "Order pinned groups")
        groups.subList(start, at).sort(java.util.Comparator.comparingInt(g -> pinned.indexOf("\"" + ((CategoryItem) g).name + "\"")));
    }

    public static void pinGroups(int start, List groups) {
        pin("PinnedGroupName", start, groups);
    }

    public static void pinGroupsVod(int start, List groups) {
        pin("PinnedGroupNameVod", start, groups);
    }

    public static void pinGroupsTvSeries(int start, List groups) {
        pin("PinnedGroupNameTvSeries", start, groups);
    }

    /** The number of fixed groups before the servers' groups (Watch List, History, the favourite groups). */
    public static int countGroups() {
        ArrayList names = new ArrayList();
        favoritesActivity.loadGroups(names);
        return 2 + Math.max(1, names.size());
    }

    /**
     * Puts the favourite groups (AddGroupName; the one "Favorite" group when none is saved) after the
     * Watch List and History (index 2 on, where the favourites code reads them), each filled with the
     * channels saved under its name ({"js":[..] }: stream ids, or names as the F11 toggle writes them).
     */
    public static void loadGroups(List groups) {
        ArrayList names = new ArrayList();
        favoritesActivity.loadGroups(names);
        if (names.isEmpty()) {
            favoritesActivity.saveGroups(names); // the one default group, "Favorite"
            favoritesActivity.loadGroups(names);
        }
        for (int i = 0; i < names.size(); i++) {
            String name = ((FavoriteGroup) names.get(i)).name;
            CategoryItem fav = fixedGroup(groups, 2 + i, name, "isFav"); // a favourite group, as favoritesActivity.addGroup makes it
            fav.items.clear();
            String js = MenuMainActivity.xtv.getFavorites(name);
            if (js.indexOf('[') < 0 || js.lastIndexOf(']') < js.indexOf('[')) continue;
            for (String e : js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')).split(","))
                addChannel(groups, fav, e.trim().replace("\"", ""), false);
        }
    }

    /** Puts the live History group after the Watch List (index 1), filled from the saved history ({"historyChannel":[{"channel":id}]}). */
    public static void loadHistoryGroup(List groups) {
        CategoryItem history = fixedGroup(groups, 1, Xtv.historyLabel, Xtv.historyLabel);
        history.items.clear();
        try {
            JSONArray a = new JSONObject(MenuMainActivity.xtv.getHistory("Live")).getJSONArray("historyChannel");
            for (int i = 0; i < a.length(); i++) addChannel(groups, history, a.getJSONObject(i).getString("channel"), true);
        } catch (Exception e) {
        }
    }

    /** The group with that id, moved (or made and put) at index at. */
    static CategoryItem fixedGroup(List groups, int at, String id, String name) {
        CategoryItem g = null;
        for (int i = 0; i < groups.size() && g == null; i++)
            if (id.equals(((CategoryItem) groups.get(i)).id)) g = (CategoryItem) groups.remove(i);
        if (g == null) g = new CategoryItem(id, name, false, false, false);
        groups.add(Math.min(at, groups.size()), g);
        return g;
    }

    /** Adds to the group the first channel of another group with that channel id (history) or stream id or name (favourites). */
    static void addChannel(List groups, CategoryItem to, String key, boolean byChannelId) {
        for (Object g : groups)
            if (g != to)
                for (Object m : ((CategoryItem) g).items)
                    if (m instanceof MediaItem && (byChannelId ? key.equals(((MediaItem) m).channelId)
                            : key.equals(((MediaItem) m).streamId) || key.equalsIgnoreCase(((MediaItem) m).name))) {
                        to.items.add(m);
                        return;
                    }
    }

    /** Flags the channel with that id as a favourite in every group. */
    public static void markFavorite(String id, List groups) {
        for (Object g : groups)
            for (Object m : ((CategoryItem) g).items)
                if (m instanceof MediaItem && id.equals(((MediaItem) m).id)) ((MediaItem) m).favorite = 1;
    }

    public static void saveFavorites() {
        MenuMainActivity.xtv.saveSettings();
    }

    // ---- search history (pref search_history, newest first, 20 at most)

    public static void addSearchHistory(String text) {
        if (text == null || text.trim().isEmpty()) return;
        ArrayList<String> l = new ArrayList<>(List.of(getSearchHistory()));
        l.remove(text);
        l.add(0, text);
        Xtv.instance.settingsEditor.putString("search_history", String.join("\n", l.subList(0, Math.min(20, l.size())))).commit();
    }

    public static String[] getSearchHistory() {
        String s = Xtv.instance.settingsPrefs.getString("search_history", "");
        return s.isEmpty() ? new String[0] : s.split("\n");
    }

    public static String[] loadHistory() {
        return getSearchHistory();
    }

    // ---- cache and EPG files

    public static void deleteRecursive(File f) {
        File[] c = f.listFiles();
        if (c != null) for (File x : c) deleteRecursive(x);
        f.delete();
    }

    public static void deleteFilesContaining(String name, File dir) {
        File[] c = dir.listFiles();
        if (c != null) for (File x : c) if (x.getName().contains(name)) deleteRecursive(x);
    }

    /** Drops server i's cached lists so that the next start loads them again. */
    public static void ClearUpdateData(int i) {
        ServerEntry e = serverList.get(i);
        deleteFilesContaining(e.name + ("playlist".equals(e.portalType) ? "M3U" : "PORTAL") + "_end_", new File(Xtv.filesDirPath));
    }

    public void clearUpdateData(int i) {
        ClearUpdateData(i);
    }

    /** The names of the EPG files (XMLTV, *.xml) in dir, for the sweep after a save (BackgroundTask 2). */
    public static ArrayList<String> listEpgNames(File dir) {
        String[] n = dir.list((d, name) -> name.endsWith(".xml"));
        return n == null ? new ArrayList<>() : new ArrayList<>(List.of(n));
    }

    public static boolean moveFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    static File epgFile(String server) {
        return new File(Xtv.filesDirPath, server + "PORTAL_end_epg.xml");
    }

    /** Downloads url to the file out. */
    public boolean downloadEpg(String url, String out) {
        try (java.io.InputStream in = new URL(url).openStream()) {
            Files.copy(in, new File(out).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean downloadEpgForServer(int i, String url) {
        return downloadEpg(url, epgFile(serverList.get(i).name).getPath());
    }

    /** Server i's XMLTV: Xtream's xmltv.php, downloaded to its EPG file. */
    public void updateEpgForPortal(int i, List list) {
        ServerEntry e = (ServerEntry) list.get(i);
        try {
            URL u = new URL(e.url);
            if (downloadEpgForServer(i, u.getProtocol() + "://" + u.getAuthority() + "/xmltv.php?username=" + e.host + "&password=" + e.path))
                updateEpgTime(i);
        } catch (Exception x) {
        }
    }

    public static void updateOnePortalEpg(int i, List list) {
        Xtv.instance.settingsEditor.remove("EpgTime" + ((ServerEntry) list.get(i)).name).commit();
    }

    public static void updateEpgTime(int i) {
        Xtv.instance.settingsEditor.putLong("EpgTime" + serverList.get(i).name, System.currentTimeMillis()).commit();
    }

    /** The channels of the XMLTV files loaded. */
    public static final ArrayList<EpgChannel> epgList = new ArrayList<>();

    /** Reads the server's XMLTV file into epgList; true if it added channels. */
    public static boolean loadEpgFile(String server, String url) throws java.io.IOException {
        int n = epgList.size();
        try (java.io.InputStream in = new java.io.FileInputStream(epgFile(server))) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            java.util.HashMap<String, EpgChannel> byId = new java.util.HashMap<>();
            EpgEntry e = null;
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                if (t != XmlPullParser.START_TAG) continue;
                switch (p.getName()) {
                    case "programme":
                        e = new EpgEntry();
                        e.start = p.getAttributeValue(null, "start");
                        e.stop = p.getAttributeValue(null, "stop");
                        byId.computeIfAbsent(p.getAttributeValue(null, "channel"), id -> {
                            EpgChannel c = new EpgChannel();
                            c.channelId = id;
                            epgList.add(c);
                            return c;
                        }).entries.add(e);
                        break;
                    case "title":
                        if (e != null) e.title = p.nextText();
                        break;
                    case "desc":
                        if (e != null) e.description = p.nextText();
                }
            }
        } catch (org.xmlpull.v1.XmlPullParserException x) {
        }
        return epgList.size() > n;
    }

    /** Loads the lists of the servers whose data is older than the update time. */
    public void checkScheduledEpgUpdates() {
        for (int i = 0; i < serverList.size(); i++)
            if (serverList.get(i).enabled && System.currentTimeMillis() - Xtv.instance.settingsPrefs.getLong("EpgTime" + serverList.get(i).name, 0)
                    > Xtv.instance.settingsPrefs.getInt("autoUpdateTimeEpg", 2) * 86400000L) updateEpgForPortal(i, serverList);
    }

    public void downloadServerData(int i) {
        selectServer(i);
        if (resolvePortalUrl() && Xtv.isLoggedIn) {
            fetchCategoryList(Xtv.filesDirPath, "get_live_categories", "_liveGenres.json");
            fetchLiveStreams(Xtv.filesDirPath);
        }
    }
}
