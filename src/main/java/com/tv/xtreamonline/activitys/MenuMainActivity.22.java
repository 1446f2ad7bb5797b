package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable.Priority;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;

import adapters.MenuPagerAdapter;
import guide.GuideChannel;
import guide.GuideProgram;
import model.EpgDay;
import model.Program;
import sorting.ProgramComparator;
import tasks.ClickHandler;
import tasks.MenuHandler;
import tasks.PriorityExecutor;
import com.tv.xtreamonline.activitys.PriorityTask;
import util.StringHelper;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {
    public static PriorityExecutor taskExecutor;
    public static Xtv xtv;
    public static final ArrayList liveCategories = new ArrayList<>();
    public static final ArrayList vodCategories = new ArrayList<>();
    public MenuPagerAdapter pagerAdapter;
    public NoScrollViewPager viewPager;
    public View menuView;
    public TextView titleText;
    public MyListView categoryListView;
    public TextView clockText;
    public int selectedPosition;
    public MyListView channelListView;
    public int selectedCategory;
    public MyListView epgListView;
    public MyListView dateListView;
    public TextView channelNameText;
    public ImageView logoImage;
    public TextView dateText;
    public Uri videoUri;
    public TextView programNameText;
    public LinearLayout infoLayout;
    public MyListView subListView;
    public TextView programTimeText;
    public TextView statusText;
    public TextView descriptionText;
    public String currentChannelId;
    public ProgressBar progressBar;
    public FrameLayout videoFrame;
    public AlertDialog alertDialog;
    public AlertDialog confirmDialog;
    public RelativeLayout playerLayout;
    public LinearLayout menuLayout;
    public final String tag;
    public boolean menuVisible;
    public boolean playing;
    public int focusRow;
    public int focusColumn;
    public boolean fullScreen;
    public String playUrl;
    public boolean firstLoad;
    public final int columnCount;
    public int playMode;
    public final int rowCount;
    public final int maxRetries;
    public int retryCount;
    public boolean vlcReady;
    public String channelName;
    public LibVLC libVlc;
    public boolean epgLoaded;
    public boolean channelsLoaded;
    public boolean categoriesLoaded;
    public boolean searchMode;
    public boolean loading;
    public long lastKeyTime;
    public long lastClickTime;
    public final ArrayList channelItems;
    public final ArrayList epgItems;
    public InfoPanel infoPanel;
    public String epgDate;
    public boolean recordMode;
    public final ArrayList programList;
    public final ArrayList liveEpgDays;
    public final ArrayList archiveEpgDays;
    public boolean menuLocked;
    public boolean paused;
    public int lastEpgPage;
    public int lastEpgCategory;
    public int lastLogoPage;
    public int lastLogoCategory;
    public final MenuHandler uiHandler;

    // Queues logo downloads for the channels around the given position, nearest ones first.
    public static void preloadLogos(MenuMainActivity activity, ArrayList list, int category, int position) {
        // Seven channels per page. Logo preloading is skipped while the position stays on the same
        // page of the same category.
        int page = position / 7;
        int lastPage = activity.lastLogoPage;
        String tag = activity.tag;
        if (lastPage == page && activity.lastLogoCategory == category) {
            Log.d(tag, " test   no need page " + page);
        } else {
            // Window from six before to five after the position, because end is exclusive.
            // Channels within two places get HIGH priority and the rest LOW.
            int start = Math.max(0, position - 6);
            int end = Math.min(list.size(), position + 6);
            ArrayList categories = liveCategories;
            // A logo that is already present is skipped only when the category is unchanged. After
            // a category switch every channel in the window is queued again.
            if (((ChannelItem) ((CategoryItem) categories.get(category)).channels.get(position)).logo != null
                    && activity.lastLogoCategory == category) {
                Log.d(tag, " test  no need download cPosition pos " + position);
            } else {
                taskExecutor.execute(new PriorityTask(Priority.HIGH, new LogoTask(activity, position, category, 10)));
                Log.d(tag, " test   download cPosition pos " + position);
            }
            for (; start < end; start++) {
                if (start != position) {
                    if (((ChannelItem) ((CategoryItem) categories.get(category)).channels.get(start)).logo != null
                            && activity.lastLogoCategory == category) {
                        Log.d(tag, " test  no need download pos " + start);
                    } else {
                        Priority priority = Math.abs(start - position) <= 2 ? Priority.HIGH
                                : Priority.LOW;
                        taskExecutor.execute(new PriorityTask(priority, new LogoTask(activity, start, category, 10)));
                        Log.d(tag, " test    download pos " + start);
                    }
                }
            }
        }
        activity.lastLogoPage = page;
        activity.lastLogoCategory = category;
    }

    public static void showInfoDialog(MenuMainActivity activity, String title, String message, String extra) {
        Dialog dialog = new Dialog(activity, 2131821220);
        View view = LayoutInflater.from(activity).inflate(2131493259, null);
        TextView messageView = (TextView) view.findViewById(2131296727);
        TextView titleView = (TextView) view.findViewById(2131297748);
        TextView extraView = (TextView) view.findViewById(2131296810);
        Button closeButton = (Button) view.findViewById(2131297039);
        messageView.setText(message);
        titleView.setText(title);
        extraView.setText(extra);
        closeButton.setOnClickListener(new ClickHandler(dialog, 13));
        dialog.setContentView(view);
        dialog.show();
    }

    public static int dpToPx(MenuMainActivity activity, float dp) {
        // The + 0.5 rounds to the nearest pixel before the int cast truncates it. For example, 10
        // dp at density 1.5 gives 15 px.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static boolean isMenuLocked(MenuMainActivity activity) {
        return activity.menuLocked;
    }

    // Queues EPG downloads for the page of channels around the given position and shows the current channel's EPG.
    public static void preloadEpg(MenuMainActivity activity, ArrayList list, int category, int position) {
        // Eleven channels per page. EPG loads cover the page plus five channels on each side,
        // clamped to the list, and only channels whose programs are still null are queued.
        int page = position / 11;
        ArrayList categories = liveCategories;
        try {
            if (activity.lastEpgPage != page || activity.lastEpgCategory != category) {
                int end = list.size();
                int start = page * 11 - 5;
                int pageEnd = (page + 1) * 11 + 5;
                if (start < 0) {
                    start = 0;
                }
                if (pageEnd < end) {
                    end = pageEnd;
                }
                for (; start < end; start++) {
                    if (((ChannelItem) ((CategoryItem) categories.get(category)).channels.get(start)).programs == null) {
                        taskExecutor.execute(new PriorityTask(Priority.LOW, new EpgTask(activity, start, category, end, 0)));
                    }
                }
            }
            activity.lastEpgPage = page;
            activity.lastEpgCategory = category;
        } catch (Exception e) {
            return;
        }
        ArrayList epgItems = activity.epgItems;
        try {
            // Cleared before refilling. If the channel's programs are null, addAll throws, the
            // list stays empty and no message 22 is sent.
            epgItems.clear();
            epgItems.addAll(((ChannelItem) ((CategoryItem) categories.get(category)).channels.get(position)).programs);
            activity.uiHandler.sendEmptyMessage(22);
        } catch (Exception e) {
        }
    }

    public static boolean loadDayPrograms(MenuMainActivity activity, int day) {
        int type = Xtv.contentType;
        ArrayList programList = activity.programList;
        // Content types 10 and 8 read archive EPG days, and every other type reads live days. Load
        // failures are ignored and the cached day list is read anyway.
        if (type != 10 && type != 8) {
            try {
                activity.loadLiveEpg(day);
            } catch (Exception e) {
            }
            try {
                activity.loadLiveEpgDetails(day);
            } catch (Exception e) {
            }
            try {
                programList.clear();
                ArrayList days = activity.liveEpgDays;
                if (((EpgDay) days.get(day)).programs.size() > 0) {
                    programList.addAll(((EpgDay) days.get(day)).programs);
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                activity.loadArchiveEpg(day);
            } catch (Exception e) {
            }
            try {
                activity.loadArchiveEpgDetails(day);
            } catch (Exception e) {
            }
            try {
                programList.clear();
                ArrayList days = activity.archiveEpgDays;
                if (((EpgDay) days.get(day)).programs.size() > 0) {
                    programList.addAll(((EpgDay) days.get(day)).programs);
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when reading the day list threw, for example because the day index is out
        // of range. That case still reports true.
        return true;
    }

    public static Dialog getAlertDialog(MenuMainActivity activity) {
        return activity.alertDialog;
    }

    // Marks each program as recording, reminder or watchlist entry.
    public static void updateProgramFlags(MenuMainActivity activity, List list, int category) {
        try {
            int size = ((CategoryItem) liveCategories.get(category)).channels.size();
            Log.d("test task", " taskList : taskList.size() " + Xtv.taskList.size());
            // Iterates up to the category's channel count, not the size of list, so a shorter list
            // throws and skips message 170.
            for (int i = 0; i < size; i++) {
                GuideChannel channel = (GuideChannel) list.get(i);
                String channelId = channel.channelId;
                ArrayList programs = channel.programs;
                for (int j = 0; j < programs.size(); j++) {
                    long startTime = ((GuideProgram) programs.get(j)).startTime;
                    long endTime = ((GuideProgram) programs.get(j)).endTime;
                    // Program times are in milliseconds and are divided by 1000 because
                    // isScheduled takes seconds.
                    boolean recording = xtv.isScheduled("recording", channelId, startTime / 1000L, endTime / 1000L);
                    boolean remind = xtv.isScheduled("remind", channelId, startTime / 1000L, endTime / 1000L);
                    boolean watchlist = xtv.isScheduled("watchlist", channelId, startTime / 1000L, endTime / 1000L);
                    ((GuideProgram) programs.get(j)).recording = recording;
                    ((GuideProgram) programs.get(j)).remind = remind;
                    ((GuideProgram) programs.get(j)).watchlist = watchlist;
                }
            }
            activity.uiHandler.sendEmptyMessage(170);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the program list of a channel from the portal's short EPG and the cached EPG file,
    // then fills gaps and pads the range with placeholder entries.
    public static List loadChannelEpg(MenuMainActivity activity, String channelId) {
        String tag = activity.tag;
        ArrayList fileList = new ArrayList<>();
        ArrayList portalList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        Clock clock = Clock.systemDefaultZone();
        // Seconds at local midnight plus one hour. It is compared against file start times after
        // timeOffset is added, so file programs before this point are dropped.
        long dayStart = LocalDate.now(clock).atStartOfDay().atZone(clock.getZone()).toInstant().toEpochMilli() / 1000L + 3600L;
        // Milliseconds truncated to the start of the current hour. The padding range runs from two
        // days before it to three days after it.
        long hourStart = currentTimeMillis - currentTimeMillis % 3600000L;
        int selectedDay = EPG.selectedDay;
        String lastChannelId = "";
        String lastId = null;
        StringBuilder builder = new StringBuilder().append(Xtv.dataDir).append("/EPG/");
        String profileName = Xtv.profileName;
        // 172800000 ms is two days. rangeStart stays in milliseconds and is divided by 1000 only
        // where a range in seconds is needed.
        long rangeStart = hourStart - 172800000;
        String path = StringHelper.build(builder, profileName, "/", channelId, ".json");
        String url = StringHelper.build(new StringBuilder(), Xtv.portalUrl, "action=get_short_epg&ch_id=", channelId,
                "&type=itv&JsHttpRequest=1-xml");
        String response = xtv.fetchPortal(url, Xtv.macAddress, Xtv.authToken, Xtv.serialNumber, Xtv.deviceId);
        try {
            // A response that is not JSON or has no "js" array leaves portalList empty, and the
            // cached file is used instead.
            if (!response.isEmpty()) {
                JSONArray jsonArray = new JSONObject(response).getJSONArray("js");
                if (jsonArray.length() > 0) {
                    long lastStop = 0L;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("id");
                        String chId = jsonObject.getString("ch_id");
                        String name = jsonObject.getString("name");
                        String descr = jsonObject.getString("descr");
                        long start = jsonObject.getLong("start_timestamp") + Xtv.timeOffset;
                        long stop = jsonObject.getLong("stop_timestamp") + Xtv.timeOffset;
                        int archive = jsonObject.getInt("mark_archive");
                        if (TextUtils.isEmpty(descr)) {
                            descr = activity.getString(2131755592) + "...";
                        }
                        // Portal entries are chained. The first is taken as is, a later start
                        // after the previous stop is pulled back to that stop to close the gap, an
                        // exact match is kept, and any overlapping entry is skipped.
                        if (lastStop == 0L) {
                            portalList.add(new Program(id, chId, name, descr, start, stop, 0, archive));
                        } else if (start > lastStop) {
                            portalList.add(new Program(id, chId, name, descr, lastStop, stop, 0, archive));
                        } else {
                            if (start != lastStop) {
                                continue;
                            }
                            portalList.add(new Program(id, chId, name, descr, start, stop, 0, archive));
                        }
                        lastStop = stop;
                    }
                }
            }
        } catch (Exception e) {
        }
        try {
            if (new File(path).exists()) {
                StringBuilder content = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        content.append(line);
                    }
                } catch (Exception e) {
                }
                JSONArray array = new JSONArray(content.toString());
                if (array.length() > 0) {
                    // Time shift between the cached file and the portal, taken from the first program both contain.
                    long offset = 0L;
                    try {
                        search:
                        for (int i = 0; i < portalList.size(); i++) {
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject jsonObject = array.getJSONObject(j);
                                lastId = jsonObject.getString("id");
                                long start = jsonObject.getLong("start_timestamp") + Xtv.timeOffset;
                                if (((Program) portalList.get(i)).id.equals(lastId)) {
                                    // Offset is portal start minus file start for the first id
                                    // found in both lists, in seconds. If portal start is 1000 and
                                    // file start is 400, the offset is 600 and every file entry is
                                    // moved by that amount. It stays 0 when no id matches or the
                                    // portal list is empty.
                                    offset = ((Program) portalList.get(i)).start - start;
                                    Log.d(tag, " test id   " + lastId + " derta " + offset);
                                    break search;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    long lastStop = 0L;
                    try {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            lastId = jsonObject.getString("id");
                            lastChannelId = jsonObject.getString("ch_id");
                            String name = jsonObject.getString("name");
                            String descr = jsonObject.getString("descr");
                            long start = jsonObject.getLong("start_timestamp") + Xtv.timeOffset;
                            long stop = jsonObject.getLong("stop_timestamp") + Xtv.timeOffset;
                            int archive = jsonObject.getInt("mark_archive");
                            if (TextUtils.isEmpty(descr)) {
                                descr = new StringBuilder().append(activity.getString(2131755592)).append("...").toString();
                            }
                            long shiftedStart = start + offset;
                            long shiftedStop = stop + offset;
                            // File entries are kept only when they start at or after the previous
                            // kept stop and not before today's start; overlapping or earlier
                            // entries are dropped, so fileList stays non-overlapping in file
                            // order.
                            if (shiftedStart >= lastStop && shiftedStart >= dayStart + Xtv.timeOffset) {
                                fileList.add(new Program(lastId, lastChannelId, name, descr, shiftedStart, shiftedStop, 0, archive));
                                lastStop = shiftedStop;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        List result = fileList;
        // When the file yields nothing, the local EPG is used, and the portal list is used only if
        // that is empty as well. Otherwise portal data is merged into the file list, which is the
        // same object as result.
        if (fileList.size() == 0) {
            try {
                result = activity.loadLocalEpg(channelId);
                if (result.size() == 0) {
                    for (int i = 0; i < portalList.size(); i++) {
                        result.add((Program) portalList.get(i));
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Portal entries replace cached ones with the same id; others are added unless already present.
            try {
                merge:
                for (int i = 0; i < portalList.size(); i++) {
                    for (int j = 0; j < fileList.size(); j++) {
                        // On an id match the portal entry replaces the file entry at the same
                        // index, so the order is kept. If an entry matches neither by id nor by
                        // name with an identical start and stop, it is appended and sorted into
                        // place later.
                        if (((Program) portalList.get(i)).id.equals(((Program) fileList.get(j)).id)) {
                            fileList.remove(j);
                            fileList.add(j, (Program) portalList.get(i));
                            continue merge;
                        }
                    }
                    for (int j = 0; j < fileList.size(); j++) {
                        if (((Program) portalList.get(i)).name.equals(((Program) fileList.get(j)).name)
                                && (((Program) portalList.get(i)).start == ((Program) fileList.get(j)).start
                                && ((Program) portalList.get(i)).stop == ((Program) fileList.get(j)).stop)) {
                            continue merge;
                        }
                    }
                    fileList.add((Program) portalList.get(i));
                }
            } catch (Exception e) {
            }
        }
        try {
            // Sorting happens before the gap fill and the padding, because both rely on result
            // being in start order.
            Collections.sort(result, new ProgramComparator(23));
        } catch (Exception e) {
        }
        try {
            // Only the first gap found is filled, because the loop breaks right after inserting,
            // so any later gaps between programs stay open.
            for (int i = 0; i < result.size() - 1; i++) {
                int next = i + 1;
                if (((Program) result.get(next)).start > ((Program) result.get(i)).stop) {
                    result.add(next,
                            new Program("", ((Program) result.get(i)).channelId, activity.getString(2131755592),
                            activity.getString(2131755592), ((Program) result.get(i)).stop, ((Program) result.get(next)).start, 0,
                            0));
                    Log.d(tag, " test id fill add: " + lastId);
                    break;
                }
            }
        } catch (Exception e) {
        }
        try {
            int currentDay = EPG.selectedDay;
            long from = rangeStart / 1000L;
            long to = (hourStart + 259200000) / 1000L;
            int size = result.size();
            if (size > 0) {
                int appended = 0;
                long first = ((Program) result.get(0)).start;
                long last = ((Program) result.get(size - 1)).stop;
                int insertAt = 0;
                // Placeholders of up to two hours before the first program.
                while (true) {
                    long gap = first - from;
                    if (gap <= 0L) {
                        break;
                    }
                    if (gap >= 7200L) {
                        long next = from + 7200L;
                        result.add(insertAt,
                                new Program("", lastChannelId, activity.getString(2131755592), activity.getString(2131755592), from,
                                next, 0, 0));
                        from = next;
                    } else {
                        result.add(insertAt,
                                new Program("", lastChannelId, activity.getString(2131755592), activity.getString(2131755592), from,
                                first, 0, 0));
                        from += 7200L;
                    }
                    insertAt++;
                }
                int newSize = result.size();
                // Placeholders of up to two hours after the last program.
                while (true) {
                    long gap = to - last;
                    if (gap <= 0L) {
                        return result;
                    }
                    if (gap >= 7200L) {
                        long next = last + 7200L;
                        result.add(newSize + appended,
                                new Program("", lastChannelId, activity.getString(2131755592), activity.getString(2131755592), last,
                                next, 0, 0));
                        last = next;
                    } else {
                        result.add(newSize + appended,
                                new Program("", lastChannelId, activity.getString(2131755592), activity.getString(2131755592), last,
                                to, 0, 0));
                        last += 7200L;
                    }
                    appended++;
                }
            }
            // No programs at all: fill the whole range with two-hour placeholders.
            long slotLength = 7200000;
            long slotCount = 432000000 / slotLength;
            long slot = 0L;
            while (slot < slotCount) {
                String name = activity.getString(2131755592);
                String descr = activity.getString(2131755592) + "...";
                long start = (slot * slotLength + rangeStart) / 1000L;
                slot += 1L;
                long stop = (slot * slotLength + rangeStart) / 1000L;
                result.add(new Program("", "", name, descr, start, stop, 0, 0));
            }
        } catch (Exception e) {
        }
        return result;
    }
}
