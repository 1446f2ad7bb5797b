package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import adapter.MenuAdapter;
import adapter.PlaybackHelper;
import alarm.AlarmEntry;
import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.fastjson.G_2;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;
import helpers.DialogHelper;
import pager.ItemComparator;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import app.menu.NotificationMenu;
import app.menu.SelectionDispatcher;
import com.tv.xtreamonline.activitys.ChannelGroup;
import com.tv.xtreamonline.activitys.ChannelItem;
import model.GroupItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import app.support.ClickHandler;
import app.support.DispatchHandler;
import app.support.DispatchItemClickListener;
import app.support.MenuEntry;
import app.support.ServerManager;
import app.support.UpdateChecker;
import utils.DateUtils;

public class MenuMainActivity extends AppCompatActivity
        implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static Xtv xtv;
    public static ArrayList channelGroups2 = new ArrayList<>();
    public TextView titleView;
    public NotificationMenu notificationMenu;
    public NoScrollViewPager viewPager;
    public View overlayView;
    public int retryCount;
    public MenuAdapter categoryAdapter;
    public View contentView;
    public int lastFocusedIndex;
    public TextView categoryTitle;
    public MyListView channelListView;
    public View headerView;
    public ProgressBar loadingBar;
    public TextView durationView;
    public TextView genreText;
    public LinearLayout leftPanel;
    public MyListView categoryListView;
    public TextView nameText;
    public TextView detailView;
    public TextView infoText;
    public ProgressBar progressBar;
    public FrameLayout overlayFrame;
    public AlertDialog loadingDialog;
    public AlertDialog menuDialog;
    public LinearLayout controlsLayout;
    public AlertDialog dialog5;
    public final String logTag;
    public boolean isActive;
    public boolean isPlaying;
    public int displayMode;
    public int scrollPosition;
    public boolean isLoaded;
    public String categoryId;
    public int currentId;
    public boolean isFavorite;
    public boolean isLoading;
    public final UpdateChecker cache;
    public final int maxItems;
    public int lastGroupIndex;
    public final int columnCount;
    public int selectedPosition;
    public int scrollOffset;
    public String currentUrl;
    public String favoriteLabel;
    public LibVLC vlcInstance;
    public boolean hasLogo;
    public boolean isRefreshing;
    public boolean isBusy;
    public boolean isPlaying2;
    public final ArrayList history;
    public EPG epg_instance;
    public EpgLoadTask loadTask;
    public MenuAsyncTask dialogHelper;
    public String genres;
    public String addedTimeSort;
    public String filterLabel;
    public int selectedIndex;
    public boolean useFirstPlayer;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public boolean isExpanded;
    public boolean isLocked;
    public final DispatchHandler uiHandler;

    public enum Status {
        READY,
        READING_KEY,
        KEY_READY,
        READING_VALUE
    }

    // Reads every "servers" array of the JSON object and puts the entries of enabled servers
    // into the group at the selected index.
    public static void parseServerJson(MenuMainActivity activity, ArrayList groups, String json) {
        // Entries are collected here first. The target group is only changed after the whole text
        // has been read, so a parse failure leaves the group's previous items in place.
        ArrayList result = new ArrayList<>();
        G_2 reader;
        // These values are declared once, outside the entry loop, and never reset. An entry that
        // lacks a key therefore takes that field from the entry before it, or from these defaults
        // for the first entry.
        String serverName = "";
        int serverPosition = 0;
        String name = "";
        Uri uri = null;
        String protocol = "";
        String extension = "";
        String screenshotUri = "";
        String other = "";
        String moveId = "";
        String cmd = "";
        String[] series = null;
        int seriesNum = 0;
        String seasonId = "";
        String episodeId = "";
        boolean isSeason = false;
        String tmpLinkType = "";
        String ratingImdb = "";
        String imdbId = "";
        String dateAdded = "";
        String lastModified = "";
        String director = "";
        String actors = "";
        String duration = "";
        String description = "";
        String genre = "";
        String youtubeTrailer = "";
        String tmdb = "";
        String backdropPath = "";
        boolean isFav = false;
        boolean isLocked = false;
        int num = 0;
        int streamId = 0;
        int categoryId = 0;
        String streamType = "";
        String containerExtension = "";
        boolean isProgramMoveOrSeason = false;
        String programSeasonNumber = "";
        String programEpisodeNumber = "";
        int programStartWindow = 0;
        long programStartPosition = 0L;
        int programProgress = 0;
        String age = "";
        String pg = "";
        try {
            reader = new G_2(new StringReader(json));
            reader.o();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            while (true) {
                boolean serversFound = false;
                while (reader.f()) {
                    // Only the first "servers" key found at this level is handled in each pass.
                    // Every key before it is skipped whole, so its value never reaches the entry
                    // fields.
                    if (reader.l().equals("servers")) {
                        reader.n();
                        serversFound = true;
                        break;
                    }
                    reader.readObject();
                }
                // When no further "servers" key is left, the enclosing object is closed and
                // parsing ends. Every "servers" array before that point adds its entries to the
                // same result.
                if (!serversFound) {
                    reader.c();
                    break;
                }
                while (reader.f()) {
                    reader.o();
                    while (reader.f()) {
                        // A failure on one key is logged and reading goes on with the next key.
                        // The field keeps whatever value it held before.
                        try {
                            String key = reader.l();
                            if (key.equals("serverName")) {
                                serverName = reader.l();
                            } else if (key.equals("serverPosition")) {
                                serverPosition = reader.k();
                            } else if (key.equals("name")) {
                                name = reader.l();
                            } else if (key.equals("uri")) {
                                uri = Uri.parse(reader.l());
                            } else if (key.equals("protocol")) {
                                protocol = reader.l();
                            } else if (key.equals("extension")) {
                                extension = reader.l();
                            } else if (key.equals("screenshotUri")) {
                                screenshotUri = reader.l();
                            } else if (key.equals("other")) {
                                other = reader.l();
                            } else if (key.equals("move_id")) {
                                moveId = reader.l();
                            } else if (key.equals("cmd")) {
                                cmd = reader.l();
                            } else if (key.equals("series")) {
                                String seriesJson = reader.l();
                                // An empty string gives null rather than an empty array. Text that
                                // is not an object with a "series" array also gives null.
                                if (seriesJson.isEmpty()) {
                                    series = null;
                                } else {
                                    try {
                                        JSONArray seriesArray = new JSONObject(seriesJson).getJSONArray("series");
                                        int length = seriesArray.length();
                                        series = new String[length];
                                        for (int index = 0; index < length; index++) {
                                            series[index] = seriesArray.getString(index);
                                        }
                                    } catch (Exception e) {
                                        series = null;
                                    }
                                }
                            } else if (key.equals("series_num")) {
                                seriesNum = reader.k();
                            } else if (key.equals("season_id")) {
                                seasonId = reader.l();
                            } else if (key.equals("episode_id")) {
                                episodeId = reader.l();
                            } else if (key.equals("is_season")) {
                                // Only the exact text "true" or "false" changes the flag. Any
                                // other value leaves the flag as it was, which may be the previous
                                // entry's value.
                                String value = reader.readObject().toString();
                                if (value.equals("false")) {
                                    isSeason = false;
                                } else if (value.equals("true")) {
                                    isSeason = true;
                                }
                            } else if (key.equals("tmpLinkType")) {
                                tmpLinkType = reader.l();
                            } else if (key.equals("ratingImdb")) {
                                ratingImdb = reader.l();
                            } else if (key.equals("imdbId")) {
                                imdbId = reader.l();
                            } else if (key.equals("dateAdded")) {
                                dateAdded = reader.l();
                            } else if (key.equals("lastModified")) {
                                lastModified = reader.l();
                            } else if (key.equals("director")) {
                                director = reader.l();
                            } else if (key.equals("actors")) {
                                actors = reader.l();
                            } else if (key.equals("duration")) {
                                duration = reader.l();
                            } else if (key.equals("description")) {
                                description = reader.l();
                            } else if (key.equals("genre")) {
                                genre = reader.l();
                            } else if (key.equals("youtubeTrailer")) {
                                youtubeTrailer = reader.l();
                            } else if (key.equals("tmdb")) {
                                tmdb = reader.l();
                            } else if (key.equals("backdropPath")) {
                                backdropPath = reader.l();
                            } else if (key.equals("isFav")) {
                                String value = reader.readObject().toString();
                                if (value.equals("false")) {
                                    isFav = false;
                                } else if (value.equals("true")) {
                                    isFav = true;
                                }
                            } else if (key.equals("isLocked")) {
                                String value = reader.readObject().toString();
                                if (value.equals("false")) {
                                    isLocked = false;
                                } else if (value.equals("true")) {
                                    isLocked = true;
                                }
                            } else if (key.equals("num")) {
                                num = reader.k();
                            } else if (key.equals("streamId")) {
                                streamId = reader.k();
                            } else if (key.equals("categoryId")) {
                                categoryId = reader.k();
                            } else if (key.equals("streamType")) {
                                streamType = reader.l();
                            } else if (key.equals("containerExtension")) {
                                containerExtension = reader.l();
                            } else if (key.equals("isProgramMoveOrSeason")) {
                                String value = reader.readObject().toString();
                                if (value.equals("false")) {
                                    isProgramMoveOrSeason = false;
                                } else if (value.equals("true")) {
                                    isProgramMoveOrSeason = true;
                                }
                            } else if (key.equals("programSeasonNumber")) {
                                programSeasonNumber = reader.l();
                            } else if (key.equals("programEpisodeNumber")) {
                                programEpisodeNumber = reader.l();
                            } else if (key.equals("programStartWindow")) {
                                programStartWindow = reader.k();
                            } else if (key.equals("programStartPosition")) {
                                Object value;
                                if (reader.b == null) {
                                    value = reader.a.q(null);
                                } else {
                                    reader.j();
                                    value = reader.a.q(null);
                                    reader.i();
                                }
                                programStartPosition = com.alibaba.fastjson.util.v_2.p(value);
                            } else if (key.equals("programProgress")) {
                                programProgress = reader.k();
                            } else if (key.equals("age")) {
                                age = reader.l();
                            } else if (key.equals("pg")) {
                                pg = reader.l();
                            } else {
                                reader.readObject();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    reader.c();
                    // An entry is kept only if its serverPosition points at an existing server
                    // that is enabled. A position past the end, or a negative position that makes
                    // the lookup throw, drops the entry.
                    boolean enabled = false;
                    try {
                        ArrayList servers = ServerManager.servers;
                        if (serverPosition < servers.size()) {
                            enabled = ((CategoryItem) servers.get(serverPosition)).enabled;
                        }
                    } catch (Exception e) {
                    }
                    if (enabled) {
                        result.add(new ChannelItem(serverName, serverPosition, name, uri, protocol, extension,
                                screenshotUri, other, moveId, cmd, series, seriesNum, seasonId, episodeId, isSeason,
                                tmpLinkType, ratingImdb, imdbId, dateAdded, lastModified, director, actors, duration,
                                description, genre, youtubeTrailer, tmdb, backdropPath, isFav, isLocked, num,
                                streamId, categoryId, streamType, containerExtension, isProgramMoveOrSeason,
                                programSeasonNumber, programEpisodeNumber, programStartWindow, programStartPosition,
                                programProgress, age, pg));
                    }
                }
                reader.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The group is looked up from the one at selectedIndex, matched by name, id and flags.
            // Its items are replaced, not merged, so an empty result clears the group.
            ChannelGroup group = findOrCreateGroup(((ChannelGroup) groups.get(activity.selectedIndex)).name,
                    ((ChannelGroup) groups.get(activity.selectedIndex)).id,
                    ((ChannelGroup) groups.get(activity.selectedIndex)).locked,
                    ((ChannelGroup) groups.get(activity.selectedIndex)).favorite,
                    ((ChannelGroup) groups.get(activity.selectedIndex)).hidden, groups);
            group.items.clear();
            group.items.addAll(result);
            // Clearing result after addAll only empties the local list. The group keeps the
            // entries it already received.
            result.clear();
        } catch (Exception e) {
        }
    }

    public static void showPickerDialog(MenuMainActivity activity, ArrayList groups, String name, ArrayList days) {
        // The dialog is shown before its content view is set. It is shown again after the layout
        // and full-screen attributes are applied.
        AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(2131493149, null);
        Button button = view.findViewById(2131296475);
        TextView titleText = view.findViewById(2131297742);
        titleText.setText(activity.getString(2131755409));
        if (activity.isPlaying2) {
            activity.setSearchVisible(false);
        }
        ListView listView = view.findViewById(2131297313);
        PlaybackHelper adapter = new PlaybackHelper(0);
        adapter.iconIds = new int[]{2131165416, 2131165417, 2131165418};
        adapter.items = days;
        adapter.context = activity;
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new SelectionDispatcher(adapter, 6));
        listView.setOnItemClickListener(new DispatchItemClickListener(days, 6, adapter));
        button.setOnClickListener(new ClickHandler(activity, days, groups, name, dialog));
        int theme = Xtv.themeIndex;
        // Themes 0 and 1 share one button background. Every other theme index uses the other
        // background.
        if (theme != 0 && theme != 1) {
            button.setBackgroundResource(2131165306);
        } else {
            button.setBackgroundResource(2131165307);
        }
        // The key listener and the button handler both get the same days list, groups and dialog.
        // Selections made in the list are therefore seen by both.
        dialog.setOnKeyListener(new MenuKeyListener(activity, days, groups, name, dialog, 0));
        dialog.getWindow().setContentView(view);
        listView.requestFocus();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // A value of -1 is MATCH_PARENT, so the dialog fills the window in both directions.
        attributes.width = -1;
        attributes.height = -1;
        DialogHelper.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
        dialog.show();
    }

    // Mode 0 restores the default order, modes 1 to 3 sort the items of the selected group.
    public static void sortContent(MenuMainActivity activity, int sortMode) {
        Handler handler = activity.uiHandler;
        // Mode 0 does no sorting. If duplicateCurrentItem throws, the method returns before any
        // refresh message is sent.
        if (sortMode == 0) {
            try {
                activity.duplicateCurrentItem();
            } catch (Exception e) {
                return;
            }
        } else {
            ArrayList seriesGroups = activity.seriesGroups;
            ArrayList categories = activity.categories;

            try {
                if (sortMode == 1) {
                    // Content types 10 and 8 sort the group at selectedIndex in seriesGroups. All
                    // other types sort the group at the same index in categories.
                    int type = Xtv.contentType;
                    if (type != 10 && type != 8) {
                        Collections.sort(((ChannelGroup) categories.get(activity.selectedIndex)).items, new ItemComparator(20));
                        handler.sendEmptyMessage(108);
                    } else {
                        Collections.sort(((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items, new ItemComparator(12));
                        handler.sendEmptyMessage(108);
                    }
                } else if (sortMode == 2) {
                    int type = Xtv.contentType;
                    if (type != 10 && type != 8) {
                        Collections.sort(((ChannelGroup) categories.get(activity.selectedIndex)).items, new ItemComparator(15));
                        handler.sendEmptyMessage(108);
                    } else {
                        Collections.sort(((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items, new ItemComparator(16));
                        handler.sendEmptyMessage(108);
                    }
                } else if (sortMode == 3) {
                    int type = Xtv.contentType;
                    if (type != 10 && type != 8) {
                        Collections.sort(((ChannelGroup) categories.get(activity.selectedIndex)).items, new ItemComparator(19));
                        handler.sendEmptyMessage(108);
                    } else {
                        Collections.sort(((ChannelGroup) seriesGroups.get(activity.selectedIndex)).items, new ItemComparator(11));
                        handler.sendEmptyMessage(108);
                    }
                }
            } catch (Exception e) {
                // A missing group or a failing comparator returns early. The list may be partly
                // reordered and no refresh message is sent.
                return;
            }
        }

        // Message 108 is sent here for every mode that gets this far. Modes 1 to 3 therefore send
        // it twice, while other mode values only send this one.
        try {
            handler.sendEmptyMessage(108);
        } catch (Exception e) {
        }
    }

    /**
     * Needs at least seven entries, with index 0 as Sunday through index 6 as Saturday. Fewer
     * entries throw. Selected Sunday and Tuesday give "Sun,Tue", and no selection gives "".
     */
    public static String selectedDaysToString2(ArrayList days) {
        StringBuilder builder = new StringBuilder();
        if (((SelectableEntry) days.get(0)).selected) {
            builder.append("Sun").append(",");
        }

        if (((SelectableEntry) days.get(1)).selected) {
            builder.append("Mon").append(",");
        }

        if (((SelectableEntry) days.get(2)).selected) {
            builder.append("Tue").append(",");
        }

        if (((SelectableEntry) days.get(3)).selected) {
            builder.append("Wed").append(",");
        }

        if (((SelectableEntry) days.get(4)).selected) {
            builder.append("Thu").append(",");
        }

        if (((SelectableEntry) days.get(5)).selected) {
            builder.append("Fri").append(",");
        }

        if (((SelectableEntry) days.get(6)).selected) {
            builder.append("Sat").append(",");
        }

        // Removes the trailing comma left after the last selected day.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    public static void updateRefreshEntry(MenuMainActivity activity, int mode) {
        try {
            String date = DateUtils.format(DateUtils.now(), "MMM d ,yyyy");
            String time = DateUtils.format(DateUtils.now(), "HH:mm");
            // Modes 0 to 2 each set serverInfo. Any other mode leaves serverInfo as it was but
            // still sends message 150.
            if (mode == 0) {
                Xtv.serverInfo = new GroupItem(0, 0, activity.getString(2131755584), activity.getString(2131755586), "", date, time);
            } else if (mode == 1) {
                Xtv.serverInfo = new GroupItem(1, 0, activity.getString(2131755658), activity.getString(2131755658), "", date, time);
            } else if (mode == 2) {
                Xtv.serverInfo = new GroupItem(2, 0, activity.getString(2131755718), activity.getString(2131755790), "", date, time);
            }

            if (mode == 0) {
                ArrayList entries = Xtv.recentItems;
                // Adds the "Refresh Contents" entry only when it is not already first, so repeated
                // calls do not stack copies.
                if (!((MenuEntry) entries.get(0)).name.equals("Refresh Contents")) {
                    entries.add(0, new MenuEntry("Refresh Contents", activity.getString(2131755657), 2131166312, 0));
                }
            }

            // Mode 1 removes the entry only when it is first. Mode 2 leaves the recent list
            // untouched.
            if (mode == 1) {
                ArrayList entries = Xtv.recentItems;
                if (((MenuEntry) entries.get(0)).name.equals("Refresh Contents")) {
                    entries.remove(0);
                }
            }

            // An empty recentItems makes get(0) throw in modes 0 and 1. The exception is
            // swallowed, serverInfo is already replaced, and message 150 is never sent.
            activity.uiHandler.sendEmptyMessage(150);
        } catch (Exception e) {
        }
    }

    // Returns the position of the item matching categoryId in the current group, or 10000.
    public static int findCurrentIndex(MenuMainActivity activity) {
        // The search uses currentId, not selectedIndex. It tries three matches in order: moveId in
        // seriesGroups, then streamId as text in categories, then moveId in categories. The first
        // hit wins.
        ArrayList categories = activity.categories;
        ArrayList seriesGroups = activity.seriesGroups;

        try {
            int size = ((ChannelGroup) seriesGroups.get(activity.currentId)).items.size();
            for (int index = 0; index < size; index++) {
                String id = ((ChannelItem) ((ChannelGroup) seriesGroups.get(activity.currentId)).items.get(index)).moveId;
                // All comparisons ignore case. A null categoryId throws here, and that search step
                // is skipped.
                if (activity.categoryId.equalsIgnoreCase(id)) {
                    return index;
                }
            }
        } catch (Exception e) {
        }

        try {
            int size = ((ChannelGroup) categories.get(activity.currentId)).items.size();
            for (int index = 0; index < size; index++) {
                // streamId is turned into decimal text before comparing, so a categoryId of "42"
                // matches streamId 42.
                String id = "" + ((ChannelItem) ((ChannelGroup) categories.get(activity.currentId)).items.get(index)).streamId;
                if (activity.categoryId.equalsIgnoreCase(id)) {
                    return index;
                }
            }
        } catch (Exception e) {
        }

        try {
            int size = ((ChannelGroup) categories.get(activity.currentId)).items.size();
            for (int index = 0; index < size; index++) {
                String id = ((ChannelItem) ((ChannelGroup) categories.get(activity.currentId)).items.get(index)).moveId;
                if (activity.categoryId.equalsIgnoreCase(id)) {
                    return index;
                }
            }
        } catch (Exception e) {
        }
        // 10000 means no match. Callers must treat it as not found, not as a position.
        return 10000;
    }

    public static void restartLoading(MenuMainActivity activity) {
        Dialog popup = activity.dialog5;
        if (popup != null) {
            popup.dismiss();
        }
        activity.getString(2131755256);
        activity.showPopup();
        AsyncTask runningLoadTask = activity.loadTask;
        // Only tasks in the RUNNING state are cancelled. A task still pending is left to run
        // alongside the new load.
        if (runningLoadTask != null && runningLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.loadTask.cancel(true);
        }

        AsyncTask runningMenuTask = activity.dialogHelper;
        if (runningMenuTask != null && runningMenuTask.getStatus() == AsyncTask.Status.RUNNING) {
            activity.dialogHelper.cancel(true);
        }

        // A fresh EpgLoadTask is created each time, since a task can be executed only once. It
        // runs on the thread pool, so it does not queue behind other serial tasks.
        activity.loadTask = new EpgLoadTask(activity, activity.epg_instance);
        activity.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    // Groups the alarm entries by their start day and sorts the groups and their entries.
    public static void groupByDate(ArrayList entries) {
        // The shared list is replaced before it is filled. Other readers of channelGroups2 can see
        // a partial, unsorted list until this method finishes.
        channelGroups2 = new ArrayList<>();

        try {
            for (int index = 0; index < entries.size(); index++) {
                Locale locale = Xtv.localeFor(xtv.getLanguageCode());
                // startTime is in seconds and Date expects milliseconds. For example, 60 becomes
                // 60000.
                long time = ((AlarmEntry) entries.get(index)).startTime * 1000L;
                // The grouping key is the formatted day text in the app's language. Two entries
                // fall in one group only when their formatted text is equal, using the device time
                // zone.
                String date = new SimpleDateFormat("d MMMM yyyy", locale).format(new Date(time));
                ArrayList groups = channelGroups2;
                ChannelCategory category = null;
                // This is a linear search over the groups built so far, so the cost grows with the
                // number of distinct days times the number of entries.
                for (int position = 0; position < groups.size(); position++) {
                    if (equalsNullSafe(date, ((ChannelCategory) groups.get(position)).date)) {
                        category = (ChannelCategory) groups.get(position);
                        break;
                    }
                }
                if (category == null) {
                    category = new ChannelCategory(date);
                    groups.add(category);
                }
                category.entries.add((AlarmEntry) entries.get(index));
            }

            // The groups are sorted first, then each group's entries are sorted with a separate
            // comparator. A failure anywhere leaves the list in whatever state it reached.
            Collections.sort(channelGroups2, new ItemComparator(27));
            ArrayList groups = channelGroups2;
            ItemComparator comparator = new ItemComparator(28);
            int size = groups.size();
            for (int index = 0; index < size; index++) {
                Collections.sort(((ChannelCategory) groups.get(index)).entries, comparator);
            }
        } catch (Exception e) {
        }
    }
}
