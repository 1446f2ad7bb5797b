package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import alarm.AlarmEntry;
import alarm.AlarmHolder;
import alarm.FavoriteStore;
import com.tv.xtreamonline.activitys.ChannelItem;
import com.tv.xtreamonline.activitys.EpgEvent;
import catalog.LiveChannel;
import catalog.LiveGroup;
import app.support.DismissDialogClickListener;
import app.support.ServerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static Xtv xtvApi;
    public static final ArrayList<LiveGroup> liveGroups = new ArrayList<>();
    public static final ArrayList<LiveGroup> categoryGroups = new ArrayList<>();
    public static final ArrayList<ScheduledTaskAdapter> cachedItems = new ArrayList<>();
    public static ArrayList<ChannelCategory> channelGroups2 = new ArrayList<>();

    public TextView headerText;
    public TextView footerText;
    public View mainView;
    public View secondaryView;
    public int currentTab;
    public int channelIndex;
    public int selectedGroup;
    public TextView statusText;
    public int itemIndex;
    public View contentView;
    public ServerManager dataStore;
    public LinearLayout menuLayout;
    public TextView clockText;
    public Uri pendingUri;
    public TextView dateText;
    public LinearLayout tabLayout;
    public TextView countText;
    public int focusedRow;
    public TextView nameText;
    public LinearLayout listLayout;
    public TextView infoText;
    public int retryCount2;
    public TextView detailText;
    public RelativeLayout rootLayout;
    public TextView labelText;
    public FrameLayout playerFrame;
    public String currentUrl2;
    public String currentName2;
    public FavoriteStore favoriteStore;
    public LinearLayout buttonLayout;
    public TextView hintText;
    public Timer refreshTimer2;
    public TextView messageText;
    public RelativeLayout overlayLayout;
    public LinearLayout footerLayout;
    public boolean isRefreshing;
    public int totalItems;
    public final int maxItems;
    public final int episodeCount;
    public final int limit;
    public int scrollPosition;
    public final int progressEnd;
    public int groupIndex3;
    public int channelIndex2;
    public boolean favoriteSelected;
    public String airDate;
    public boolean isPlaying;
    public boolean isPlaying2;
    public boolean isLive;
    public long lastClickTime;
    public long lastTickTime;
    public final ArrayList<RecordItem> history;
    public String itemCountText;
    public ArrayList categoryList4;
    public String searchText;
    public int maxPageItems;
    public final ArrayList<ChannelGroup> favorites;
    public final ArrayList<ChannelGroup> categories;
    public final ArrayList<ChannelGroup> seriesGroups;

    /**
     * Copies a VOD category into favorites, unless findMatchingIndex already finds it there.
     */
    public final void refreshVodSection(int viewId) {
        try {
            // Already present: nothing to copy
            if (findMatchingIndex(viewId) >= 0) {
                return;
            }
            ArrayList<ChannelItem> tempList = new ArrayList<>();
            // findOrCreateGroup gives back the group in favorites, whether it already existed or
            // was just made. Its items are then replaced with a copy of the source list.
            ChannelGroup newCategory = findOrCreateGroup(categories.get(viewId).id, categories.get(viewId).title, categories.get(viewId).isLocked, categories.get(viewId).isHidden, categories.get(viewId).isFavorite, favorites);
            newCategory.tag = categories.get(viewId).tag;
            for (ChannelItem item : categories.get(viewId).items) {
                tempList.add(item);
            }
            newCategory.items.clear();
            newCategory.items.addAll(tempList);
            tempList.clear();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the favorite, lock and color icons to the theme's drawable set. Themes 0 and 1 use the
     * base drawables, and all other themes use the _1 variants.
     */
    public final void updateControlIcons() {
        try {
            ImageButton favoriteButton = mainView.findViewById(R.id.channels_favorite);
            ImageButton colorButton = mainView.findViewById(R.id.channels_color);
            ImageButton lockButton = mainView.findViewById(R.id.channels_lock);
            ImageButton zoomButton = mainView.findViewById(R.id.channels_zoom);

            switch (Xtv.themeIndex) {
                case 0, 1 -> {
                    if (favoriteSelected) {
                        favoriteButton.setBackgroundResource(R.drawable.favorite_unselected);
                    } else {
                        favoriteButton.setBackgroundResource(R.drawable.favorite_selected);
                    }
                    // An out-of-range selectedGroup or itemIndex throws here. The catch below
                    // swallows it, so the icons set before that point stay as they are.
                    if (liveGroups.get(selectedGroup).channels.get(itemIndex).isLocked) {
                        lockButton.setBackgroundResource(R.drawable.lock_selected);
                    } else {
                        lockButton.setBackgroundResource(R.drawable.lock_unselected);
                    }
                    if (liveGroups.get(selectedGroup).channels.get(itemIndex).isColored) {
                        colorButton.setBackgroundResource(R.drawable.color_selected);
                    } else {
                        colorButton.setBackgroundResource(R.drawable.color_unselected);
                    }

                }
                default -> {
                    if (favoriteSelected) {
                        favoriteButton.setBackgroundResource(R.drawable.favorite_unselected_1);
                    } else {
                        favoriteButton.setBackgroundResource(R.drawable.favorite_selected_1);
                    }
                    if (liveGroups.get(selectedGroup).channels.get(itemIndex).isLocked) {
                        lockButton.setBackgroundResource(R.drawable.lock_selected_1);
                    } else {
                        lockButton.setBackgroundResource(R.drawable.lock_unselected_1);
                    }
                    if (liveGroups.get(selectedGroup).channels.get(itemIndex).isColored) {
                        colorButton.setBackgroundResource(R.drawable.color_selected_1);
                    } else {
                        colorButton.setBackgroundResource(R.drawable.color_unselected_1);
                    }
                }
            }
            // The zoom button keeps its space in the layout even when hidden, so the other buttons
            // do not shift.
            if (liveGroups.get(selectedGroup).channels.get(itemIndex).zoomState == 1) {
                zoomButton.setVisibility(View.VISIBLE);
            } else {
                zoomButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets isFavorite on each item in the VOD category by matching item names against the saved
     * "servers" array, ignoring case.
     */
    public final void markVodServers(int groupIndex) {
        int count = categories.get(groupIndex).items.size();
        String savedServers = xtvApi.getFavorites("Vod" + Xtv.deviceMode);

        // When nothing is saved, the flags are left as they are instead of being cleared.
        if (!savedServers.isEmpty()) {
            try {
                JSONArray favoritesArray = new JSONObject(savedServers).getJSONArray("servers");
                int serverCount = favoritesArray.length();
                for (int i = 0; i < count; i++) {
                    String serverName = categories.get(groupIndex).items.get(i).name;
                    // The flag is cleared first, so items that are no longer saved lose it.
                    categories.get(groupIndex).items.get(i).isFavorite = false;
                    for (int j = 0; j < serverCount; j++) {
                        JSONObject favorite = favoritesArray.getJSONObject(j);
                        if (favorite.getString("name").equalsIgnoreCase(serverName)) {
                            categories.get(groupIndex).items.get(i).isFavorite = true;
                            break;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Removes every scheduled entry that matches both the id and the channel name of entry1. Each
     * match is deleted from the store, its alarm is cancelled, and it is removed from the adapter.
     */
    public final void removeFavoriteChannel(AlarmEntry entry1) {
        try {
            for (int i = 0, l = channelGroups2.size(); i < l; i++) {
                for (int j = 0; j < channelGroups2.get(i).entries.size(); j++) {
                    AlarmEntry entry2 = channelGroups2.get(i).entries.get(j);
                    int favoriteId = entry2.id;
                    int itemId = entry1.id;
                    String favoriteName = entry2.channelName;
                    String itemName = entry1.channelName;

                    if (favoriteId == itemId && favoriteName.equals(itemName)) {
                        favoriteStore.delete(entry2);
                        AlarmHolder.getInstance(this).removeAlarm(favoriteId);
                        // cachedItems is indexed in step with channelGroups2, so group i must have
                        // its adapter at position i.
                        ScheduledTaskAdapter adapter = cachedItems.get(i);
                        adapter.tasks.remove(j);
                        adapter.refresh();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Works the same way as refreshVodSection, but copies from seriesGroups.
     */
    public final void refreshSeriesSection(int hashcode) {
        try {
            // Already present: nothing to copy
            if (findMatchingSeriesIndex(hashcode) >= 0) {
                return;
            }
            ArrayList<ChannelItem> itemList = new ArrayList<>();
            ChannelGroup categoryData = findOrCreateGroup(seriesGroups.get(hashcode).id, seriesGroups.get(hashcode).title, seriesGroups.get(hashcode).isLocked, seriesGroups.get(hashcode).isHidden, seriesGroups.get(hashcode).isFavorite, favorites);
            categoryData.tag = seriesGroups.get(hashcode).tag;

            for (ChannelItem item : seriesGroups.get(hashcode).items) {
                itemList.add(item);
            }
            categoryData.items.clear();
            categoryData.items.addAll(itemList);
            itemList.clear();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Does the same as updateControlIcons for the lock and color buttons in secondaryView, using
     * currentTab and channelIndex.
     */
    public final void updateSecondaryIcons() {
        try {
            ImageButton colorButton = secondaryView.findViewById(R.id.channels_color);
            ImageButton lockButton = secondaryView.findViewById(R.id.channels_lock);

            switch (Xtv.themeIndex) {
                case 0, 1 -> {
                    if (categoryGroups.get(currentTab).channels.get(channelIndex).isLocked) {
                        lockButton.setBackgroundResource(R.drawable.lock_selected);
                    } else {
                        lockButton.setBackgroundResource(R.drawable.lock_unselected);
                    }
                    if (categoryGroups.get(currentTab).channels.get(channelIndex).isColored) {
                        colorButton.setBackgroundResource(R.drawable.color_selected);
                    } else {
                        colorButton.setBackgroundResource(R.drawable.color_unselected);
                    }

                }
                default -> {
                    if (categoryGroups.get(currentTab).channels.get(channelIndex).isLocked) {
                        lockButton.setBackgroundResource(R.drawable.lock_selected_1);
                    } else {
                        lockButton.setBackgroundResource(R.drawable.lock_unselected_1);
                    }
                    if (categoryGroups.get(currentTab).channels.get(channelIndex).isColored) {
                        colorButton.setBackgroundResource(R.drawable.color_selected_1);
                    } else {
                        colorButton.setBackgroundResource(R.drawable.color_unselected_1);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Works the same way as markVodServers, but for seriesGroups. It reads the same "Vod"
     * favorites key.
     */
    public final void markSeriesServers(int groupIndex2) {
        int count = seriesGroups.get(groupIndex2).items.size();
        String savedServers = xtvApi.getFavorites("Vod" + Xtv.deviceMode);

        if (!savedServers.isEmpty()) {
            try {

                JSONArray favoritesArray = new JSONObject(savedServers).getJSONArray("servers");
                int serverCount = favoritesArray.length();

                for (int i = 0; i < count; i++) {
                    String serverName = seriesGroups.get(groupIndex2).items.get(i).name;
                    seriesGroups.get(groupIndex2).items.get(i).isFavorite = false;

                    for (int j = 0; j < serverCount; j++) {
                        JSONObject favorite = favoritesArray.getJSONObject(j);
                        if (favorite.getString("name").equalsIgnoreCase(serverName)) {
                            seriesGroups.get(groupIndex2).items.get(i).isFavorite = true;
                            break;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds history from scratch with the removable storage volumes and any /mnt/net1 to
     * /mnt/net6 network mounts.
     */
    public final void findStorageVolumes(Context context) {

        ArrayList<RecordItem> volumeList = history;

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            volumeList.clear();
            // StorageVolume's listing methods are not public API, so they are reached by reflection
            Class<?> clazzVolume = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList", new Class[]{});
            Method getRootDirectory = clazzVolume.getMethod("getPath", new Class[]{});

            Object objList = getVolumeList.invoke(storageManager);
            int count = Array.getLength(objList);
            Method getUserLabel = clazzVolume.getMethod("getUserLabel", new Class[]{});
            for (int i = 0; i < count; i++) {
                Object objItem = Array.get(objList, i);
                String userLabel = (String) getUserLabel.invoke(objItem);
                String volumePath = (String) getRootDirectory.invoke(objItem);
                // The mount path keeps the last segment of the volume path under /mnt/media_rw.
                // For example, /storage/ABCD-1234 becomes /mnt/media_rw/ABCD-1234.
                String mountPath = "/mnt/media_rw" + volumePath.substring(volumePath.lastIndexOf("/"));

                // Emulated internal storage is skipped, so only removable volumes are listed.
                if (!volumePath.contains("emulated")) {
                    volumeList.add(new RecordItem(userLabel, mountPath, volumePath));
                }

            }
            // Network mounts are listed as /mnt/net1 .. /mnt/net6
            File mntDirectory = new File("/mnt");
            if (mntDirectory.exists()) {
                File[] files = mntDirectory.listFiles();
                // listFiles returns null when /mnt cannot be read. The NullPointerException that
                // follows is caught, and the volumes already found are kept.
                int fileCount = files.length;
                if (fileCount > 0) {
                    for (File file : files) {
                        String filePath = file.getPath();
                        String fileName = file.getName();
                        File driveFile = new File(filePath);
                        if (driveFile.exists()) {
                            if (fileName.equals("net1") || fileName.equals("net2") || fileName.equals("net3") || fileName.equals("net4") || fileName.equals("net5") || fileName.equals("net6")) {
                                filePath = "/mnt/" + fileName;
                                // filePath.substring keeps the leading slash, so the path comes
                                // out as "/mnt//net1".
                                String path = "/mnt/" + filePath.substring(filePath.lastIndexOf("/"));
                                volumeList.add(new RecordItem(fileName, path, filePath));
                            }

                        }
                    }
                }
            }

        } catch (Exception ignored) {
        }
    }

    // Reads an M3U playlist into category and stream JSON, stopping after 20000 streams
    public final void parsePlaylist(int categoryId, String filePath) {
        try {
            // Xtv.languageIndex is reused here as the count of streams read so far, and the loop
            // checks it against 20000. The other three settings are reset before the parse.
            Xtv.languageIndex = 0;
            Xtv.sortMode = 0;
            Xtv.listStyleIndex = 0;
            Xtv.bufferIndex = 0;

            JSONArray categoriesArray = new JSONArray();
            JSONArray playerArray = new JSONArray();

            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
            setProgress(episodeCount, 36);

            long streamID = 0L;
            String name = "";
            String streamIcon = "";
            String descr = "";
            String previousGroupName = "";

            // The loop ends at end of file or after 20000 stream lines, whichever comes first.
            // Header and #EXTINF lines do not count toward the limit.
            do {
                String line = reader.readLine();
                String trimmedLine = (line == null) ? null : line.trim();
                if (trimmedLine == null) {
                    break;
                }
                JSONObject squadObj = new JSONObject();

                if (!trimmedLine.startsWith("#EXTM3U")) {
                    // An #EXTINF line only stores the name, logo and group. They are used by the
                    // next URL line and carried over to any later URL line that has no #EXTINF of
                    // its own.
                    if (trimmedLine.startsWith("#EXTINF:")) {
                        HashMap<String, String> squadVector = parseChannelAttributes(trimmedLine);
                        name = findTvgValue("tvg-name", squadVector);
                        streamIcon = findTvgValue("logo", squadVector);
                        descr = findTvgValue("group-title", squadVector);
                    } else if (trimmedLine.contains("http") && !trimmedLine.contains("/movie/") && !trimmedLine.contains("/series/")) {
                        squadObj.put("num", "");
                        squadObj.put("name", name);
                        squadObj.put("stream_type", "");
                        // Stream ids are numbered from 0 in file order.
                        squadObj.put("stream_id", streamID);
                        streamID++;
                        squadObj.put("stream_icon", streamIcon);
                        // The category id is the group title with categoryId appended, for example
                        // "News" and 3 give "News3". This keeps groups from different playlists
                        // apart.
                        squadObj.put("category_id", descr + categoryId);
                        squadObj.put("url", trimmedLine);
                        playerArray.put(squadObj);
                        if (TextUtils.isEmpty(descr)) {
                            descr = "Other";
                        }
                        // A category entry is added each time the group changes from the one
                        // before. A group that shows up again later is listed twice, which is why
                        // removeDuplicateCategories runs before saving.
                        if (!previousGroupName.equals(descr)) {
                            JSONObject squadObj2 = new JSONObject();
                            squadObj2.put("category_id", descr + categoryId);
                            squadObj2.put("category_name", descr);
                            squadObj2.put("parent_id", 0);
                            categoriesArray.put(squadObj2);
                        }
                        Xtv.languageIndex++;
                        previousGroupName = descr;
                    }
                }
            } while (Xtv.languageIndex < 20000);
            reader.close();
            // The category and stream JSON are stored on Xtv before the early return below, so
            // they are saved even when the lists are not rebuilt.
            Xtv.accountName = removeDuplicateCategories(categoriesArray).toString();
            Xtv.deviceKey = playerArray.toString();
            setProgress(limit, progressEnd);
            // liveGroups is only rebuilt when compact mode is on and scrollPosition has reached
            // limit.
            if (scrollPosition < limit || !Xtv.isCompactMode) {
                return;
            }
            if (!Xtv.isSubtitleOn) {
                dataStore.parseCategoriesJson(Xtv.accountName, liveGroups);
            }
            if (!Xtv.isSubtitleOn) {
                dataStore.parseCategoryChannels(categoryId, Xtv.deviceKey, liveGroups);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Saves the current server, group, channel index and channel id as JSON under "sel_portal".
     * commit writes it right away, without waiting.
     */
    public final void saveSelectedPortal() {
        String portalType = Xtv.portalUrl;

        int serverPosition = xtvApi.settingsPrefs.getInt("select_server_position", 0);
        try {
            JSONObject json = new JSONObject();
            JSONArray portal = new JSONArray();
            JSONObject portalJS = new JSONObject();
            portalJS.put("isBootFromLauncher", false);
            portalJS.put("programType", "");
            portalJS.put("sServerType", portalType);
            portalJS.put("sServerPosition", serverPosition);
            portalJS.put("sGroup", groupIndex3);
            portalJS.put("sTv", channelIndex2);
            portalJS.put("sChid", currentName2);
            portal.put(portalJS);
            json.put("Portal", portal);
            String selectedPortal = json.toString();
            if (!selectedPortal.isEmpty()) {
                Xtv xtv = xtvApi;
                xtv.settingsEditor.putString("sel_portal", selectedPortal);
                xtv.settingsEditor.commit();
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Rebuilds the menu list from the saved search history, with one themed icon per entry. The
     * adapter is notified even when the history is null and the list stays empty.
     */
    public final void loadMenuItems() {
        dataStore.pendingList.clear();
        dataStore.pageSizes = ServerManager.getSearchHistory();

        if (dataStore.pageSizes != null) {
            for (int i = 0; i < dataStore.pageSizes.length; i++) {
                HashMap<String, Object> map = new HashMap<>();

                switch (Xtv.themeIndex) {
                    case 0, 1 -> map.put("image", R.drawable.big_video);
                    default -> map.put("image", R.drawable.big_video_1);
                }

                map.put("text", dataStore.pageSizes[i]);
                dataStore.pendingList.add(map);
            }
        }
        dataStore.listAdapter.notifyDataSetChanged();
    }

    /**
     * Copies saved playback state (season, episode, position, window and progress) onto the VOD
     * items with matching names, ignoring case.
     */
    public final void applyProgramInfo(int groupIndex) {
        int count = categories.get(groupIndex).items.size();
        String savedServers = xtvApi.getHistory("Vod" + Xtv.deviceMode);
        boolean empty = savedServers.isEmpty();

        try {
            if (!empty) {
                JSONArray historyArray = new JSONObject(savedServers).getJSONArray("servers");
                int serverCount = historyArray.length();

                for (int i = 0; i < count; i++) {
                    String serverName = categories.get(groupIndex).items.get(i).name;

                    for (int j = 0; j < serverCount; j++) {
                        JSONObject historyItem = historyArray.getJSONObject(j);

                        // Only the first matching history entry is used. Items without a match
                        // keep their previous values.
                        if (historyItem.getString("name").equalsIgnoreCase(serverName)) {
                            boolean isProgramMoveOrSeason = historyItem.getBoolean("isProgramMoveOrSeason");

                            if (isProgramMoveOrSeason) {
                                categories.get(groupIndex).items.get(i).isSeries = true;
                                categories.get(groupIndex).items.get(i).seasonNumber = historyItem.getString("programSeasonNumber");
                                categories.get(groupIndex).items.get(i).episodeNumber = historyItem.getString("programEpisodeNumber");
                            } else {
                                categories.get(groupIndex).items.get(i).isSeries = false;
                            }

                            categories.get(groupIndex).items.get(i).startPosition = historyItem.getLong("programStartPosition");
                            categories.get(groupIndex).items.get(i).startWindow = historyItem.getInt("programStartWindow");
                            categories.get(groupIndex).items.get(i).progress = historyItem.getInt("programProgress");
                            break;
                        }
                    }
                }

            } else {
                for (int i = 0; i < count; i++) {
                    categories.get(groupIndex).items.get(i).seasonNumber = "";
                    categories.get(groupIndex).items.get(i).episodeNumber = "";
                    categories.get(groupIndex).items.get(i).startPosition = 0L;
                    categories.get(groupIndex).items.get(i).startWindow = 0;
                    categories.get(groupIndex).items.get(i).progress = 0;
                    categories.get(groupIndex).items.get(i).isSeries = false;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a full-screen exit confirmation. The window padding is cleared so that the layout
     * fills the whole screen.
     */
    public final void showExitDialog() {
        String title = getString(R.string.exit);
        String msg = getString(R.string.close_app);
        final Dialog dialog = new Dialog(MenuMainActivity.this, R.style.MyDialogTheme);
        View view = LayoutInflater.from(MenuMainActivity.this).inflate(R.layout.exit_dialog_layout, null);
        TextView tvDialogTitle = view.findViewById(R.id.dialog_title_seek);
        TextView tvDialogMsg = view.findViewById(R.id.dialog_msg_seek);
        Button buttonOk = view.findViewById(R.id.button_ok);
        Button buttonCancel = view.findViewById(R.id.button_cancel);
        tvDialogTitle.setText(title);
        tvDialogMsg.setText(msg);

        buttonOk.setOnClickListener(new MenuDialogClickListener(this, dialog, 1));
        buttonCancel.setOnClickListener(new DismissDialogClickListener(dialog, 8));
        dialog.getWindow().setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    // Fills list with EPG events and returns the page count (1 when there are no items, 0 on error)
    public final int parseEpgPages(String jsonString, List<EpgEvent> list) {
        // The page count is the ceiling of total_items over max_page_items, worked out after the
        // events are added. For example, 45 items at 10 per page gives 4 pages, and 40 items gives
        // exactly 4.
        int totalItems;
        int maxPageItems;
        int pageCount;
        try {
            JSONObject payloadObject = new JSONObject(jsonString).getJSONObject("js");
            totalItems = payloadObject.getInt("total_items");
            maxPageItems = payloadObject.getInt("max_page_items");
            if (totalItems == 0) {
                pageCount = 1;
            } else {
                JSONArray dataArray = payloadObject.getJSONArray("data");
                long currTvTime = 0L;
                for (int i2 = 0; i2 < dataArray.length(); i2++) {
                    JSONObject eventObject = dataArray.getJSONObject(i2);
                    String channelId = eventObject.getString("id");
                    String chId = eventObject.getString("ch_id");
                    String jsonDate = eventObject.getString("name");
                    String timestamp = eventObject.getString("descr");
                    // Both timestamps are shifted by Xtv.lastActionTime so that every event in the
                    // list uses the same offset.
                    long mStartTimeStamp = eventObject.getLong("start_timestamp") + Xtv.lastActionTime;
                    long mStopTimeStamp = eventObject.getLong("stop_timestamp") + Xtv.lastActionTime;
                    int archive = eventObject.getInt("mark_archive");
                    if (TextUtils.isEmpty(timestamp)) {
                        timestamp = getString(R.string.epg_msg) + "...";
                    }
                    // Events must follow each other: gaps are closed, overlapping events are skipped
                    if (currTvTime == 0L) {
                        list.add(new EpgEvent(channelId, chId, jsonDate, timestamp, mStartTimeStamp, mStopTimeStamp, 0, archive));
                    } else if (mStartTimeStamp > currTvTime) {
                        list.add(new EpgEvent(channelId, chId, jsonDate, timestamp, currTvTime, mStopTimeStamp, 0, archive));
                    } else if (mStartTimeStamp == currTvTime) {
                        list.add(new EpgEvent(channelId, chId, jsonDate, timestamp, mStartTimeStamp, mStopTimeStamp, 0, archive));
                    } else {
                        continue;
                    }
                    currTvTime = mStopTimeStamp;
                }
                // This value is only a placeholder. When there are items, the real count comes
                // from the division below.
                pageCount = 0;
            }
            // When total_items is zero, the method returns 1 without reading "data", so the list
            // stays empty.
            if (totalItems == 0) {
                return pageCount;
            }
            // A zero page size would make the division below throw, so 0 is returned instead.
            if (maxPageItems == 0) {
                return 0;
            }
        } catch (Exception ignored) {
            // Any JSON error, such as a missing "js" object or field, gives 0 pages. Events added
            // before the error stay in the list.
            return 0;
        }

        pageCount = totalItems / maxPageItems;
        if (totalItems % maxPageItems != 0) {
            pageCount++;
        }
        return pageCount;
    }

}
