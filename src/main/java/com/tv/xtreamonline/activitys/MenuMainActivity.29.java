package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.stream.JsonToken;
import com.tv.xtreamonline.Xtv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;

import adapter.CategoryAdapter;
import adapter.ChannelAdapter;
import com.tv.xtreamonline.activitys.ItemListAdapter;
import adapter.MenuListAdapter;
import com.tv.xtreamonline.activitys.ChannelItem;
import com.tv.xtreamonline.activitys.MediaItem;
import json.JsonStreamReader;
import com.tv.xtreamonline.activitys.DismissListener;
import com.tv.xtreamonline.activitys.PagerController;
import portal.ServerItem;
import helpers.DialogHelper;
import log.TimeUtils;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList epgList = new ArrayList<>();
    public static final ArrayList groupList = new ArrayList<>();
    public AlertDialog dialog;
    public TextView infoSubtitleText;
    public TextView durationText;
    public TextView categoryLabel;
    public int selectedGroup;
    public TextView titleView;
    public MyListView categoryList;
    public int itemIndex;
    public TextView footerText;
    public MenuListAdapter itemAdapter;
    public Button actionButton;
    public LinearLayout contentLayout;
    public CategoryAdapter categoryAdapter;
    public View focusView;
    public ChannelAdapter channelAdapter;
    public RelativeLayout headerLayout;
    public ItemListAdapter epgListAdapter;
    public View bottomView;
    public FrameLayout playerFrame;
    public Timer refreshTimer;
    public PagerController dataStore;
    public String[] categoryNames;
    public TextView genreText;
    public MyListView channelListView;
    public Uri pendingUri;
    public TextView dateTextView;
    public TextView durationView;
    public String pendingQuery;
    public TextView currentTitleLabel;
    public LinearLayout controlsLayout;
    public TextView categoryView;
    public TextView infoText;
    public final String logTag;
    public int displayMode;
    public final int columnCount;
    public final int marginLeft;
    public final int maxItems;
    public int lastGroupPosition;
    public int filterIndex;
    public int cacheStart;
    public int retryCount;
    public MediaPlayer playerA;
    public MediaPlayer playerB;
    public boolean useFirstPlayer;
    public boolean isLoaded;
    public boolean dialogShowing;
    public boolean isLive;
    public final ArrayList history;
    public String channelName;
    public String categoryTitle;
    public int epgPage;
    public final ArrayList favoriteItems;
    public MenuState menuState;
    public boolean hasEpgInfo;
    public boolean panelVisible;
    public boolean isPlaying;
    public MediaPlayer castPlayer;
    public final ArrayList epgItems;
    public String airDate;
    public String genres;
    public String filterDurationValue;
    public String selectedEpgTag;
    public String[] bootArgs;
    public boolean hasLogo;
    public final ArrayList categories;
    public boolean isSelectedAdult;

    public final void loadVodFile(int serverIndex, String filePath, String serverName, String streamBaseUrl) {
        ArrayList groups = categories;
        // The group count is read once, so groups added to categories while this runs are not
        // searched.
        int size = groups.size();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        JsonStreamReader jsonReader;
        Uri uri;
        int num;
        int streamId;
        int groupIndex;
        String streamIcon;
        String rating;
        String added;
        String trailer;
        String tmdb;
        String streamType;
        String containerExtension;
        String age;
        String ratingMpaa;
        String lastCategoryId;
        String name;
        try {
            jsonReader = new JsonStreamReader(new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "utf-8")));
            jsonReader.beginArray();
            Xtv.listStyleIndex = 0;
            uri = null;
            num = 0;
            streamId = 0;
            groupIndex = 0;
            streamIcon = "";
            rating = "";
            added = "";
            trailer = "";
            tmdb = "";
            streamType = "";
            containerExtension = "";
            age = "";
            ratingMpaa = "";
            // This sentinel never equals the string form of an int, so the first entry always
            // takes the search path below.
            lastCategoryId = "xxx";
            name = null;
        } catch (Exception e) {
            return;
        }
        // 循环读取流中的数据
        while (true) {
            int categoryId;
            try {
                if (!jsonReader.hasNext()) {
                    jsonReader.endArray();
                    Log.d("test ", "allVodData groupsize3 : " + groups.size());
                    return;
                }
                jsonReader.beginObject();
                categoryId = 0;
            } catch (Exception e) {
                return;
            }
            // 循环读取流中的数据
            while (true) {
                try {
                    if (!jsonReader.hasNext()) {
                        jsonReader.endObject();
                        ChannelItem channelItem = new ChannelItem(serverName, serverIndex, name, uri, "", "", streamIcon, null, "", "", null, 0, "", "", false, "", rating, "", added, added, "", "", "", "", "", trailer, tmdb, "", false, false, num, streamId, categoryId, streamType, containerExtension, false, "", "", 0, 0L, 0, age, ratingMpaa);
                        String categoryKey = "" + categoryId;
                        // Entries usually arrive grouped by category, so reusing the remembered
                        // index skips the linear search for each consecutive entry of the same
                        // category.
                        if (categoryKey.equals(lastCategoryId)) {
                            // 与上一条目同一分类时直接使用记住的分组下标
                            ((ChannelGroup) groups.get(groupIndex)).items.add(channelItem);
                        } else {
                            // 找不到分组的条目不加入任何分组
                            for (int i = 0; i < size; i++) {
                                if (categoryKey.equals(((ChannelGroup) groups.get(i)).id)) {
                                    ((ChannelGroup) groups.get(i)).items.add(channelItem);
                                    lastCategoryId = categoryKey;
                                    groupIndex = i;
                                    break;
                                }
                            }
                        }
                        // With this flag set, reading stops right after the first entry is stored,
                        // and the counter below is not advanced for it.
                        if (Xtv.isSubtitleOn) {
                            return;
                        }
                        // Counts the entries processed, whether or not a matching group was found;
                        // it is reset to 0 when the file opens.
                        Xtv.listStyleIndex++;
                        break;
                    }
                } catch (Exception e) {
                    // Any read failure at object level ends the whole load, keeping the groups
                    // filled so far.
                    return;
                }
                String key;
                JsonToken token;
                try {
                    key = jsonReader.nextName();
                    token = jsonReader.peek();
                } catch (Exception e) {
                    // A failed name or peek skips only this step; the loop then checks hasNext
                    // again.
                    continue;
                }
                try {
                    if (token == JsonToken.NULL) {
                        jsonReader.skipValue();
                    } else if (key.equals("num")) {
                        num = jsonReader.nextInt();
                    } else if (key.equals("name")) {
                        name = jsonReader.nextString();
                    } else if (key.equals("stream_type")) {
                        streamType = jsonReader.nextString();
                    } else if (key.equals("stream_id")) {
                        streamId = jsonReader.nextInt();
                    } else if (key.equals("stream_icon")) {
                        streamIcon = jsonReader.nextString();
                    } else if (key.equals("rating")) {
                        rating = jsonReader.nextString();
                        // "N/A" is stored as an empty rating.
                        if (rating.equalsIgnoreCase("N/A")) {
                            rating = "";
                        }
                    } else if (key.equals("added")) {
                        // The feed gives seconds since the epoch; for example 86400 becomes
                        // 86400000 ms before formatting as yyyy-MM-dd in the default time zone.
                        added = df.format(new Date(jsonReader.nextLong() * 1000L));  // 以秒规则获取时间，乘以1000变为毫秒才能输出正确时间
                    } else if (key.equals("container_extension")) {
                        containerExtension = jsonReader.nextString();
                        try {
                            // The URI is built from whatever streamId has been read so far, so it
                            // matches the entry only when "stream_id" comes before
                            // "container_extension" in the object.
                            uri = Uri.parse(streamBaseUrl + streamId + "." + containerExtension);
                        } catch (Exception e) {
                        }
                    } else if (key.equals("category_id")) {
                        try {
                            // The id arrives as a string; a missing or non-numeric value files the
                            // entry under category 0.
                            categoryId = Integer.parseInt(jsonReader.nextString());
                        } catch (Exception e) {
                            Log.d("test ", e.toString() + "id" + streamId + " category_id " + 0);
                            categoryId = 0;
                        }
                    } else if (key.equals("tmdb")) {
                        tmdb = jsonReader.nextString();
                    } else if (key.equals("trailer")) {
                        trailer = jsonReader.nextString();
                    } else if (key.equals("age")) {
                        age = jsonReader.nextString();
                    } else if (key.equals("rating_mpaa")) {
                        ratingMpaa = jsonReader.nextString();
                    } else {
                        jsonReader.skipValue();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public final void showOptionsDialog2() {
        String[] items2 = {getString(2131755238), getString(2131755075), getString(2131755809), getString(2131755192),
                getString(2131755375)};
        String title = getString(2131755721);
        AlertDialog dialog2 = com.google.android.gms.common.api.a_2.a(this, 2131820778);
        View inflate = LayoutInflater.from(this).inflate(2131493203, null);
        TextView textView = inflate.findViewById(2131297742);
        ListView listView = inflate.findViewById(2131297145);
        actionButton = inflate.findViewById(2131296475);
        actionButton.setOnClickListener(new DismissListener(dialog2, 20));
        int theme = Xtv.themeIndex;
        // Themes 0 and 1 share one button background; every other theme uses the alternative.
        if (theme != 0 && theme != 1) {
            actionButton.setBackgroundResource(2131165306);
        } else {
            actionButton.setBackgroundResource(2131165307);
        }
        textView.setText(title);
        listView.setAdapter(new ArrayAdapter(this, 2131493204, 2131297610, items2));
        listView.setOnItemClickListener(new MenuItemClickListener(this, dialog2, 0));

        // The custom layout replaces the dialog's default content, and the window is then
        // stretched to fill the screen with no padding.
        dialog2.getWindow().setContentView(inflate);
        listView.requestFocus();

        WindowManager.LayoutParams attr = dialog2.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogHelper.applyAttributes(dialog2, attr).setPadding(0, 0, 0, 0);
        dialog2.show();
    }

    public final int findChannelIndex(int groupIndex, String name) {
        ArrayList arrayList = groupList;
        try {
            int size = ((CategoryItem) arrayList.get(groupIndex)).items.size();
            int i;
            for (i = 0; i < size; i++) {
                if (((MediaItem) ((CategoryItem) arrayList.get(groupIndex)).items.get(i)).name.equalsIgnoreCase(name)) {
                    return i;
                }
            }
            Toast.makeText(this, ".NO CHANNEL.", Toast.LENGTH_SHORT).show();
            // When nothing matches, the returned index equals the item count, one past the last
            // valid position; an exception returns 0 instead.
            return i;
        } catch (Exception e) {
            return 0;
        }
    }

    public final void setPanelVisible2(boolean z) {
        // The flag is stored first so it matches the header and controls visibility below.
        panelVisible = z;
        if (z) {
            headerLayout.setVisibility(View.VISIBLE);
            setControlsVisible(true);
        } else {
            headerLayout.setVisibility(View.GONE);
            setControlsVisible(false);
        }
    }

    public final void showSecondOptionsDialog() {
        String[] items2 = {getString(2131755238), getString(2131755075), getString(2131755809), getString(2131755192),
                getString(2131755375)};
        String title = getString(2131755721);
        AlertDialog dialog2 = com.google.android.gms.common.api.a_2.a(this, 2131820778);
        View inflate = LayoutInflater.from(this).inflate(2131493203, null);
        TextView textView = inflate.findViewById(2131297742);
        ListView listView = inflate.findViewById(2131297145);
        actionButton = inflate.findViewById(2131296475);
        // Unlike showOptionsDialog2, the button background here is left to the layout and not
        // switched by theme.
        actionButton.setOnClickListener(new DismissClickListener(dialog2, 14));
        textView.setText(title);
        listView.setAdapter(new ArrayAdapter(this, 2131493204, 2131297610, items2));
        listView.setOnItemClickListener(new MenuItemClickListener(this, dialog2, 14));

        dialog2.getWindow().setContentView(inflate);
        listView.requestFocus();

        WindowManager.LayoutParams attr = dialog2.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogHelper.applyAttributes(dialog2, attr).setPadding(0, 0, 0, 0);
        dialog2.show();
    }

    public final void selectChannelByStreamId(String str) {
        ArrayList arrayList = groupList;
        try {
            int size = arrayList.size();
            // Index 0 is never searched, and favorites groups are skipped, so a match always
            // resolves to the channel's own category.
            for (int i2 = 1; i2 < size; i2++) {
                // 检查当前 CategoryItem 的标识，跳过不需要处理的项
                if (!((CategoryItem) arrayList.get(i2)).id.equals("isFav")) {
                    int size2 = ((CategoryItem) arrayList.get(i2)).items.size();
                    for (int i4 = 0; i4 < size2; i4++) {
                        // 检查当前 MediaItem 的标识是否匹配给定的 str
                        if (((MediaItem) ((CategoryItem) arrayList.get(i2)).items.get(i4)).streamId.equalsIgnoreCase(str)) {
                            // 更新选中的分组和项索引
                            this.selectedGroup = i2;
                            this.itemIndex = i4;
                            xtv.saveSelectedGroup(i2, i4, filterIndex, lastGroupPosition);
                            return;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void loadPortalEpgData(boolean z) {
        String tag = logTag;
        Log.d(tag, "test   load Enable Portal Epg Data Psd  start");
        try {
            ArrayList list = epgList;
            // The shared EPG list is emptied before reloading so entries from disabled portals do
            // not remain.
            if (list != null && list.size() > 0) {
                list.clear();
            }
            for (int i3 = 0; i3 < PagerController.serverList.size(); i3++) {
                ArrayList servers = PagerController.serverList;
                if (((ServerItem) servers.get(i3)).enabled) {
                    ServerItem server = (ServerItem) servers.get(i3);
                    if (server.type.equals("portal") && server.epgEnabled) {
                        Log.d(tag, "test   load Enable Portal Epg Data Psd start" + i3);
                        String str5 = Xtv.filesDirPath + "/" + server.name + "PORTAL_end_epg.xml";
                        String str6 = ((ServerItem) servers.get(i3)).name;
                        // true forces a fresh download for each portal; false prefers a cached EPG
                        // file and downloads only when it is missing.
                        if (z) {
                            dataStore.updateEpgForPortal(i3, servers);
                        } else if (new File(str5).exists()) {
                            Log.d(tag, "test   load Enable Portal Epg Data Psd start file exist " + i3);
                            if (PagerController.loadEpgFile(str6, str5)) {
                                // Other components are told to refresh only when the cached file
                                // loads.
                                dataStore.sendBroadcastMessage("cmd2", "");
                            }
                        } else {
                            dataStore.updateEpgForPortal(i3, servers);
                        }
                    }
                }
            }
            Log.d(tag, "test   load Enable Portal Epg Data Psd  end");
        } catch (IOException unused) {
            Log.d(tag, "test   load Enable Portal Epg Data Psd  error");
        }
    }

    public final void applyBootPortal() {
        try {
            String programType = "";
            String string = xtv.favRecentPrefs.getString("sel_portal", "");
            if (!string.isEmpty()) {
                try {
                    JSONObject jSONObject2 = new JSONObject(string).getJSONArray("Portal").getJSONObject(0);
                    boolean isBootFromLauncher = jSONObject2.getBoolean("isBootFromLauncher");
                    String chid = jSONObject2.getString("sChid");
                    try {
                        programType = jSONObject2.getString("programType");
                    } catch (Exception ignored) {
                    }
                    if (isBootFromLauncher) {
                        if (programType.isEmpty() || programType.equals("livetv")) {
                            selectChannelByStreamId(chid);
                        } else if (programType.equals("liveGroup")) {
                            if (chid.contains("Live TV-Favorites")) {
                                // Falls back to group 1 when no favorites group with that title
                                // exists.
                                int i2 = 1;
                                ArrayList arrayList = groupList;
                                try {
                                    int size = arrayList.size();
                                    for (int i3 = 1; i3 < size; i3++) {
                                        if (((CategoryItem) arrayList.get(i3)).id.equals("isFav")) {
                                            int lastIndexOf = chid.lastIndexOf("Live TV-Favorites-");
                                            if (lastIndexOf != -1) {
                                                // 18 is the length of "Live TV-Favorites-", so the
                                                // remainder is the favorites group title.
                                                String groupTitle = chid.substring(lastIndexOf + 18);
                                                if (((CategoryItem) arrayList.get(i3)).title.equals(groupTitle)) {
                                                    i2 = i3;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                                // The group index is passed for both the group and the filter
                                // argument, with item and position set to 0.
                                xtv.saveSelectedGroup(i2, 0, i2, 0);
                            } else if (chid.contains("Live TV-History")) {
                                xtv.saveSelectedGroup(1, 0, 1, 0);
                            }
                        } else {
                            xtv.saveProgramType(programType, chid);
                        }
                        Log.d("MenuMainActivity test programType ", programType + " chid  " + chid);
                    }
                } catch (Exception ignored2) {
                }
            }
            // Runs whether or not a boot entry was stored or parsed.
            saveSelectedPortal();
        } catch (Exception ignored3) {
        }
    }

    /**
     * 开始录制视频
     */
    public final void startRecording(String[] values) {
        try {
            checkPlaybackState();
            if (!isLive && hasEpgInfo) {
                fillVideoLayouts();
            }
            Xtv.isSeriesMode = true;
            String formattedTimestamp = "_" + TimeUtils.formatTime(TimeUtils.currentTime(), "yyyyMMddHHmmss");
            // 去除标题中的特殊符号，去除头尾的空字符
            Matcher matcher = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f-]").matcher(channelName);
            String recordName = matcher.replaceAll("").trim();
            // The timestamp suffix keeps recordings of the same channel apart, for example "News_"
            // followed by yyyyMMddHHmmss.
            recordName = recordName + formattedTimestamp;

            try {  // 创建录制目录
                // mkdir creates only the last directory level, so the parent of pendingQuery must
                // already exist.
                File pathR0 = new File(pendingQuery);
                if (!pathR0.exists()) {
                    pathR0.mkdir();
                    Log.d("test ", "file not exists mkdir  " + pendingQuery);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 创建指记录文件
            if (useFirstPlayer) {
                playerA.record(pendingQuery + "/" + recordName);
            } else {
                playerB.record(pendingQuery + "/" + recordName);
            }
            setRecordingState(true);
        } catch (Exception ignored2) {
        }

        try {
            // Needs at least 7 values: title at 0, start at 2, end at 3 and the name at 6; a
            // shorter array is silently ignored here.
            if (hasEpgInfo) {
                String formattedStart = TimeUtils.formatTimeString(values[2], "MMM d,HH:mm");
                String formattedEnd = TimeUtils.formatTimeString(values[3], "HH:mm");
                showRecordMessage(3, getString(2131755654), values[6] + " / " + values[0] + "\n" + formattedStart + " - " + formattedEnd);
                updateRecordStatus(3, getString(2131755654), values[6] + " / " + values[0] + "\n" + formattedStart + " - " + formattedEnd);
            }
        } catch (Exception ignored2) {
        }
    }

    public final void selectNextItem(int i4) {
        // Changing channel always returns the EPG view to its first page.
        epgPage = 1;
        ArrayList arrayList = groupList;
        int size = ((CategoryItem) arrayList.get(selectedGroup)).items.size();
        // 1 means next and 0 means previous, both wrapping; with 5 items, next from 4 gives 0 and
        // previous from 0 gives 4.
        if (i4 != 1) {
            if (i4 == 0) {
                int i7 = itemIndex;
                if (i7 >= 1) {
                    itemIndex = i7 - 1;
                } else {
                    itemIndex = size - 1;
                }
            } else if (1 < i4 && i4 <= size - 1) {
                itemIndex = i4;
            }
        } else {
            int i8 = itemIndex;
            if (i8 < size - 1) {
                itemIndex = i8 + 1;
            } else {
                itemIndex = 0;
            }
        }
        scheduleDelayed(selectedGroup, itemIndex);
    }

    public final double measureItemHeight() {
        // Measures row 0 and assumes every row has the same height.
        View view = itemAdapter.getView(0, null, categoryList);
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight() + categoryList.getDividerHeight();
        int i2 = measuredHeight * itemAdapter.activeIndex;
        // Gives the vertical centre of the active row plus 3 px; a 40 px row with a 2 px divider
        // at index 3 gives 42 * 3 + 21 + 3 = 150 (integer division).
        return ((measuredHeight / 2) + i2) + 3;
    }

    public final void reloadPortalEpg() {
        String tag = logTag;
        try {
            ArrayList list = epgList;
            if (list != null && list.size() > 0) {
                list.clear();
            }
            for (int i2 = 0; i2 < PagerController.serverList.size(); i2++) {
                ArrayList servers = PagerController.serverList;
                if (((ServerItem) servers.get(i2)).enabled) {
                    ServerItem server = (ServerItem) servers.get(i2);
                    if (server.type.equals("portal") && server.epgEnabled) {
                        Log.d(tag, "test3   load Enable Portal Epg Data Psd start" + i2);
                        String strC = Xtv.filesDirPath + "/" + server.name + "PORTAL_end_epg.xml";
                        String str2 = ((ServerItem) servers.get(i2)).name;
                        // Unlike loadPortalEpgData, this always prefers the cached file when one
                        // exists.
                        if (new File(strC).exists()) {
                            Log.d(tag, "test3   load Enable Portal Epg Data Psd start file exist " + i2);
                            if (PagerController.loadEpgFile(str2, strC)) {
                                dataStore.sendBroadcastMessage("cmd2", "");
                            }
                        } else {
                            dataStore.updateEpgForPortal(i2, servers);
                        }
                    }
                }
            }
        } catch (IOException unused) {
        }
    }

    /**
     * 展示信息对话框
     */
    public final void showInfoDialog(MenuMainActivity listActivity, String[] values) {
        dialogShowing = true;
        dialog = new AlertDialog.Builder(listActivity, 2131820778).create();
        // The dialog is shown before its window content is set, because an AlertDialog builds its
        // own layout on first show and would replace content set earlier.
        dialog.show();
        View inflate = LayoutInflater.from(listActivity).inflate(2131493176, null);
        TextView rTVNTitle = inflate.findViewById(2131296337);
        infoSubtitleText = inflate.findViewById(2131296760);
        TextView rTVNChannelName = inflate.findViewById(2131296569);
        TextView textViewTvCurrentTime = inflate.findViewById(2131297638);
        Button playButton = inflate.findViewById(2131296297);
        Button stopButton = inflate.findViewById(2131297651);
        ImageView skipImageView = inflate.findViewById(2131296759);
        ImageView recordImageView = inflate.findViewById(2131297106);
        ImageView stopImageView = inflate.findViewById(2131297461);
        durationText = inflate.findViewById(2131296777);
        // 信息
        categoryLabel = inflate.findViewById(2131297428);
        TextView director = inflate.findViewById(2131297426);
        TextView genre = inflate.findViewById(2131297480);
        // 图标
        ImageView recordStart = inflate.findViewById(2131297106);
        ImageView recordStop = inflate.findViewById(2131297461);

        LinearLayout recgenre = inflate.findViewById(2131297130);
        LinearLayout skiprow = inflate.findViewById(2131297139);
        LinearLayout rec = inflate.findViewById(2131297134);

        // The record row is hidden when a recording is running for the channel shown in this
        // dialog.
        if (Xtv.isSeriesMode && values[0].equals(channelName)) {
            rec.setVisibility(View.GONE);
        } else {
            rec.setVisibility(View.VISIBLE);
        }
        recordStart.setOnClickListener(this);
        recordStop.setOnClickListener(this);

        recgenre.setOnKeyListener(this);
        rec.setOnKeyListener(this);
        skiprow.setOnKeyListener(this);

        actionButton = inflate.findViewById(2131296474);
        actionButton.setOnClickListener(new MenuClickListener(this, 11));
        int theme = Xtv.themeIndex;
        if (theme != 0 && theme != 1) {
            actionButton.setBackgroundResource(2131165306);
            playButton.setBackgroundResource(2131165763);
            stopButton.setBackgroundResource(2131166053);
            skipImageView.setBackgroundResource(2131165708);
            recordImageView.setBackgroundResource(2131165789);
            stopImageView.setBackgroundResource(2131165833);
        } else {
            actionButton.setBackgroundResource(2131165307);
            playButton.setBackgroundResource(2131165762);
            stopButton.setBackgroundResource(2131166054);
            skipImageView.setBackgroundResource(2131165709);
            recordImageView.setBackgroundResource(2131165794);
            stopImageView.setBackgroundResource(2131165838);
        }

        // values must hold at least 7 entries, indices 0 to 6, or this throws.
        rTVNTitle.setText(values[0]);
        rTVNChannelName.setText(values[0]);
        infoSubtitleText.setText(values[1]);
        textViewTvCurrentTime.setText(values[2]);
        durationText.setText(values[3]);
        categoryLabel.setText(values[4]);
        director.setText(values[5]);
        genre.setText(values[6]);

        dialog.getWindow().setContentView(inflate);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

        dialog.show();

        // Initial focus goes to the skip row so remote keys start there.
        skiprow.requestFocus();

        dialog.setOnKeyListener(new MenuMainKeyListener(this, 13));
    }
}
