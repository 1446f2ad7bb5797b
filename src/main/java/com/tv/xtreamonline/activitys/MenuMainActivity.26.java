package com.tv.xtreamonline.activitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import adapter.CategoryAdapter;
import adapter.ChannelAdapter;
import adapter.MenuListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.squareup.picasso.Picasso;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import app.support.DispatchHandler;
import common.MenuLayout;
import com.tv.xtreamonline.activitys.PriorityTask;
import common.RecyclerScrollListener;
import com.tv.xtreamonline.activitys.TaskExecutor;
import model.EpgProgram;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import com.tv.xtreamonline.activitys.ChannelItem;
import model.DayEntry;
import com.tv.xtreamonline.activitys.MediaItem;
import pager.MenuPagerAdapter;
import pager.ItemComparator;
import log.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static TaskExecutor executor;
    public static Xtv xtv;
    public static ChannelItem selectedMovie;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static final ArrayList favorites = new ArrayList<>();
    public static final ArrayList dayTitleViews = new ArrayList<>();
    public static final ArrayList dayRecyclerViews = new ArrayList<>();
    public static final ArrayList dayAdapters = new ArrayList<>();
    public static ArrayList scheduleDays = new ArrayList<>();
    public TextView infoTitleText;
    public TextView infoSubtitleText;
    public MenuPagerAdapter pagerAdapter;
    public NoScrollViewPager viewPager;
    public View rootView;
    public Uri currentUri;
    public TextView infoDateText;
    public int groupIndex;
    public ImageView infoIcon;
    public CategoryAdapter categoryAdapter;
    public int focusedColumn;
    public ImageView favoriteIcon;
    public ChannelAdapter channelAdapter;
    public TextView infoTimeText;
    public ImageView channelLogo;
    public int selectedGroup;
    public TextView infoDescriptionText;
    public int itemIndex;
    public LinearLayout infoPanel;
    public Timer clockTimer;
    public Timer refreshTimer;
    public MenuLayout binding;
    public FrameLayout previewFrame;
    public ProgressBar loadingBar;
    public MenuListAdapter channelAdapter4;
    public MyListView listView;
    public ImageView logoImage;
    public MenuMainActivity parentActivity;
    public Uri pendingUri;
    public TextView categoryLabel;
    public LinearLayout menuPanel;
    public LinearLayout rightPanel;
    public String recordPath;
    public int lastGroup;
    public int lastIndex;
    public LinearLayout leftPanel;
    public TextView footerText;
    public Timer hideTimer;
    public long lastTapTime;
    public final String logTag;
    public boolean firstStart;
    public int focusedRow;
    public boolean isFullScreen;
    public String currentName;
    public String currentCategory;
    public final int columnCount;
    public int scrollPosition;
    public final int maxItems;
    public String currentUrl;
    public boolean isPlaybackBlocked;
    public boolean isPlaying;
    public boolean hasFocus;
    public boolean isLive;
    public boolean isDetailShown;
    public long recordStartTime;
    public final ArrayList storageDevices;
    public String requestUrl;
    public String searchQuery;
    public final ArrayList pendingQueue;
    public final ArrayList categoryEntries;
    public int retryCount;
    public boolean isSeriesLoaded;
    public boolean isMoviesLoaded;
    public LibVLC vlcPlayer;
    public String addedTimeSort;
    public final ArrayList recentMovies;
    public String filterCountry;
    public String filterDuration;
    public String filterRating;
    public String filterGenre;
    public String[] recordInfo;
    public int selectedIndex;
    public int selectedSeason;
    public boolean allowPlayback;
    public boolean isLoaded;
    public int currentLoadMode;
    public final int defaultLoadMode;
    public final ArrayList cachedItems;
    public final ArrayList originalGroups;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public boolean scheduleReady;
    public boolean scheduleFocused;
    public final DispatchHandler uiHandler;

    /**
     * Sort types 1 to 4 pick a comparator for the items inside every group of channelGroups; the
     * groups themselves keep their order. Any other value rebuilds the list through
     * refreshChannelList instead of sorting.
     */
    public final void sortMediaItems(int sortType) {
        ArrayList<CategoryItem> categories = channelGroups;

        try {
            int i;

            if (sortType == 1) {
                ItemComparator comparator = new ItemComparator(10);

                i = 0;
                int size = categories.size();

                while (i < size) {
                    Collections.sort(((CategoryItem) categories.get(i)).items, comparator);
                    i++;
                }
            } else if (sortType == 2) {
                ItemComparator comparator = new ItemComparator(14);

                i = 0;
                int size = categories.size();

                while (i < size) {
                    Collections.sort(((CategoryItem) categories.get(i)).items, comparator);
                    i++;
                }
            } else if (sortType == 3) {
                ItemComparator comparator = new ItemComparator(9);

                i = 0;
                int size = categories.size();

                while (i < size) {
                    Collections.sort(((CategoryItem) categories.get(i)).items, comparator);
                    i++;
                }
            } else if (sortType == 4) {
                ItemComparator comparator = new ItemComparator(13);

                i = 0;
                int size = categories.size();

                while (i < size) {
                    Collections.sort(((CategoryItem) categories.get(i)).items, comparator);
                    i++;
                }
            } else {
                refreshChannelList();
            }

            // The adapter is rebuilt after every branch, so the list shows the new order even when
            // no sort ran. Any exception skips this and leaves the old adapter in place.
            channelAdapter4 = new MenuListAdapter(groupIndex, this, categories);
            listView.setAdapter(channelAdapter4);
        } catch (Exception e) {
        }
    }

    // Index of the entry flagged as current, 14 when none is flagged
    public final int getSelectedCategory() {
        for (int i = 0; i < categoryEntries.size(); i++) {
            if (((DayEntry) categoryEntries.get(i)).current == 1) {
                return i;
            }
        }

        return 14;
    }

    /**
     * While a recording runs, this only reports its elapsed time and save path. Otherwise it
     * reloads the storage devices and starts a new recording.
     */
    public final void handleRecordRequest() {
        try {
            if (Xtv.isRecording) {
                // A recording is running: report its elapsed time and target path
                String[] info = readRecordInfo();
                info[4] = TimeUtils.formatDuration(TimeUtils.currentTime() - recordStartTime);
                info[5] = xtv.settingsPrefs.getString("recordSavePathWithDeviceName", "");
                showRecordingStatus(this, info);
                return;
            }
            loadStorageDevices(this);
        } catch (Exception e) {
            return;
        }
        ArrayList devices = storageDevices;
        try {
            // With no storage device found, only an error dialog is shown and no recording starts.
            if (devices.size() == 0) {
                showErrorDialog(getString(2131755263), getString(2131755590));
            } else {
                String[] info = buildRecordInfo();
                // A single device always becomes the target, and its path gets "/record" appended.
                if (devices.size() == 1) {
                    String path = recordPath = ((StorageDevice) devices.get(0)).path + "/record";
                    xtv.setRecordPath(path, ((StorageDevice) devices.get(0)).name + "( " + ((StorageDevice) devices.get(0)).description + " )");
                } else if (devices.size() > 1) {
                    String savedPath = xtv.settingsPrefs.getString("recordSavePathWithDeviceName", "");
                    // With several devices, the saved choice is kept only when both the stored
                    // record path and the saved device label are non-empty. Otherwise the first
                    // device is used.
                    if (!(recordPath = xtv.getRecordPath()).isEmpty() && !savedPath.isEmpty()) {
                        info[5] = savedPath;
                    } else {
                        String path = recordPath = ((StorageDevice) devices.get(0)).path + "/record";
                        xtv.setRecordPath(path, ((StorageDevice) devices.get(0)).name + "( " + ((StorageDevice) devices.get(0)).description + " )");
                    }
                }
                saveRecordInfo(info);
                startRecording(info);
            }
        } catch (Exception e) {
        }
    }

    /**
     * dataAreaPos 0 reads from the group lists, and 1 or 2 read from favorites. With any other
     * value, selectedMovie keeps whatever it held before.
     */
    public final void playItem2(int dataAreaPos, int categoryIndex, int listViewPos) {
        if (dataAreaPos == 0) {
            try {
                // Version codes 10 and 8 take items from seriesGroups. All other codes take them
                // from categories.
                if (Xtv.deviceVersionCode == 10) {
                    MenuMainActivity.selectedMovie = ((ChannelItem) ((ChannelGroup) seriesGroups.get(selectedIndex)).items.get(categoryIndex));
                } else if (Xtv.deviceVersionCode == 8) {
                    MenuMainActivity.selectedMovie = ((ChannelItem) ((ChannelGroup) seriesGroups.get(selectedIndex)).items.get(categoryIndex));
                } else {
                    MenuMainActivity.selectedMovie = ((ChannelItem) ((ChannelGroup) categories.get(selectedIndex)).items.get(categoryIndex));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (dataAreaPos == 1) {
            try {
                MenuMainActivity.selectedMovie = ((ChannelItem) ((List) MenuMainActivity.favorites.get(listViewPos)).get(categoryIndex));
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        } else if (dataAreaPos == 2) {
            try {
                MenuMainActivity.selectedMovie = ((ChannelItem) ((List) MenuMainActivity.favorites.get(listViewPos)).get(categoryIndex));
                // Only this branch sets isSearching. That flag stops the playlink from being
                // attached and is passed on as isSeasonOrMovie.
                Xtv.isSearching = true;
            } catch (Exception e21) {
                e21.printStackTrace();
                return;
            }
        }
        try {
            Intent cIntent = new Intent(this, PlayerViewActivity.class);
            if (!Xtv.isSearching) {
                Uri uri = currentUri;
                if (uri != null) {
                    cIntent.putExtra("playlink", uri.toString());
                }
            }
            if (Xtv.androidRelease.equals("5.1.1") || Xtv.androidRelease.equals("5.6.1")) {
                cIntent.putExtra("seriesArr", MenuMainActivity.selectedMovie.seriesArray);
                cIntent.putExtra("movie_id", MenuMainActivity.selectedMovie.movieId);
                cIntent.putExtra("categoryId", MenuMainActivity.selectedMovie.categoryId);
            }
            // Sync is enabled when the network is ready or when the item is adult.
            Xtv.isSyncEnabled = (!Xtv.isNetworkReady && !MenuMainActivity.selectedMovie.adult) ? false : true;
            // Adult items open the player only when playback has been allowed or the adult PIN is
            // disabled. Otherwise a PIN prompt is shown and no activity is started.
            if (!MenuMainActivity.selectedMovie.adult || allowPlayback || !xtv.isAdultPinEnabled()) {
                cIntent.putExtra("isSeasonOrMovie", Xtv.isSearching);
                cIntent.putExtra("logo", MenuMainActivity.selectedMovie.logo);
                cIntent.putExtra("logoPostion", categoryIndex);
                cIntent.putExtra("prgname", MenuMainActivity.selectedMovie.programName);
                cIntent.putExtra("director", MenuMainActivity.selectedMovie.director);
                cIntent.putExtra("actors", MenuMainActivity.selectedMovie.actors);
                cIntent.putExtra("rating", MenuMainActivity.selectedMovie.rating);
                cIntent.putExtra("times", MenuMainActivity.selectedMovie.times);
                cIntent.putExtra("dsp", MenuMainActivity.selectedMovie.description);
                cIntent.putExtra("date", MenuMainActivity.selectedMovie.date);
                cIntent.putExtra("genre", MenuMainActivity.selectedMovie.genre);
                cIntent.putExtra("youtubeTrailer", MenuMainActivity.selectedMovie.youtubeTrailer);
                cIntent.putExtra("tmdbId", MenuMainActivity.selectedMovie.tmdbId);
                cIntent.putExtra("imdbId", MenuMainActivity.selectedMovie.imdbId);
                cIntent.putExtra("age", MenuMainActivity.selectedMovie.age);
                cIntent.putExtra("pg", MenuMainActivity.selectedMovie.pg);
                cIntent.putExtra("backdropPath", MenuMainActivity.selectedMovie.backdropPath);
                cIntent.putExtra("movie_id", MenuMainActivity.selectedMovie.movieId);
                cIntent.putExtra("lastModified", MenuMainActivity.selectedMovie.lastModified);
                // Request code 20 identifies this player launch when the result comes back.
                startActivityForResult(cIntent, 20);
                return;
            }
            String PIN_ENTER = getString(R.string.pin_enter);
            showMessage(selectedIndex, PIN_ENTER, false);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    // Collects the recorded files, grouped by the day they were last modified
    public final ArrayList loadRecordings(int sortMode) {
        ArrayList groups = new ArrayList<>();
        try {
            String dirPath = xtv.getRecordPath();
            String dirPrefix = dirPath + "/";
            File dir = new File(dirPath);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                // Directories are skipped. Files that share the same day string, formatted in the
                // app language's locale, end up in one group.
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.exists() && !file.isDirectory()) {
                        String name = file.getName();
                        int lastIndexOf = name.lastIndexOf("_");
                        String title = lastIndexOf != -1 ? name.substring(0, lastIndexOf) : name;
                        long lastModified = file.lastModified();
                        String dateText = new SimpleDateFormat("dd/MM/yyyy - HH:mm").format(new Date(lastModified));
                        String path = file.getPath();
                        String fullPath = dirPrefix + name;
                        Movie movie = new Movie(i, title, path, dateText, "", name, "", fullPath, lastModified, false);
                        Locale locale = Xtv.getLocale(xtv.getLanguage());
                        long groupModified = file.lastModified();
                        findOrCreateGroup(new SimpleDateFormat("d MMMM yyyy", locale).format(new Date(groupModified)), groups).movies
                                .add(movie);
                    }
                }
                // Sort mode 0 orders the groups by date and mode 1 by title. Any other mode leaves
                // them in the order the files were listed.
                if (sortMode == 0) {
                    Collections.sort(groups, new ItemComparator(8));
                    sortGroupsByDate(groups);
                } else if (sortMode == 1) {
                    Collections.sort(groups, new ItemComparator(7));
                    sortGroupsByTitle(groups);
                }
            } else {
                Toast.makeText(this, "no video found!\uff01", 1).show();
            }
        } catch (Exception e) {
        }
        return groups;
    }

    /**
     * The progress view is shown only while nothing has been loaded yet. Once isLoaded is true, a
     * show request hides the view instead.
     */
    public final void setProgressVisible(boolean isVisible) {
        View rootLayout;

        try {
            rootLayout = rootView.findViewById(2131296354);
        } catch (Exception e) {
            return;
        }

        try {
            Handler handler = uiHandler;
            if (isVisible && !isLoaded) {
                rootLayout.setVisibility(0);

                // Version codes 9 and 10 send message 125 when showing, and other codes send 124.
                // Hiding always sends 123.
                if (Xtv.deviceVersionCode == 9 || Xtv.deviceVersionCode == 10) {
                    handler.sendEmptyMessage(125);
                } else {
                    handler.sendEmptyMessage(124);
                }
            } else {
                rootLayout.setVisibility(8);
                handler.sendEmptyMessage(123);
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void showSeries() {
        try {
            // Menu mode 3 marks the series view. showMovies uses 2 for the movie view.
            Xtv.menuMode = 3;
            prepareSeriesView();
            Xtv.isSearching = true;
            // The load mode is reset before the fetch task is queued, so the task starts from the
            // default mode.
            currentLoadMode = defaultLoadMode;
            executor.execute(new PriorityTask(PriorityRunnable$Priority.HIGH, new androidx.fragment.app.i_2(this, requestUrl)));
            binding.seriesButton.requestFocus();
        } catch (Exception e) {
        }
    }

    // Builds one title and one horizontal program row per schedule day
    public final void fillPrimarySchedule() {
        scheduleReady = false;
        scheduleFocused = false;
        ArrayList titleViews = MenuMainActivity.dayTitleViews;
        titleViews.clear();
        ArrayList recyclerViews = MenuMainActivity.dayRecyclerViews;
        recyclerViews.clear();
        ArrayList adapters = MenuMainActivity.dayAdapters;
        adapters.clear();
        try {
            binding.primaryScheduleContainer.removeAllViews();
            int index = 0;
            for (int i = 0; i < scheduleDays.size(); i++) {
                titleViews.add(index, new TextView(this));
                RecyclerView view = new scheduleRecyclerView(this, null);
                ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
                recyclerViews.add(index, view);
                adapters.add(index, new ScheduleAdapter(this, ((ScheduleDay) scheduleDays.get(index)).programs));
                androidx.recyclerview.widget.M_2 layoutManager = new StaggeredGridLayoutManager(0);
                layoutManager.h = true;
                ((scheduleRecyclerView) recyclerViews.get(index)).setLayoutManager(layoutManager);
                ((scheduleRecyclerView) recyclerViews.get(index)).setOnScrollListener(new RecyclerScrollListener(1));
                ((scheduleRecyclerView) recyclerViews.get(index)).setAdapter((RecyclerView.Adapter) adapters.get(index));
                ((ScheduleAdapter) adapters.get(index)).clickListener = new ScheduleItemListener(this, index, 3);
                ((ScheduleAdapter) adapters.get(index)).focusListener = new ScheduleItemListener(this, index, 9);
                ((TextView) titleViews.get(index)).setTextSize(2, 24.0F);
                ((TextView) titleViews.get(index)).setTextColor(getResources().getColor(2131034534));
                ((TextView) titleViews.get(index)).setTypeface(Typeface.createFromAsset(getAssets(), Xtv.fontPath));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                // Only the first day title sits flush at the top. Later titles get a 40 px gap
                // above them to separate them from the previous row.
                if (index == 0) {
                    params.topMargin = 0;
                } else {
                    params.topMargin = 40;
                }
                params.bottomMargin = 20;
                binding.primaryScheduleContainer.addView((View) titleViews.get(index), params);
                binding.primaryScheduleContainer.addView((View) recyclerViews.get(index));
                Locale locale = Xtv.getLocale(xtv.getLanguage());
                // startTime is in seconds, e.g. 1700000000 becomes 1700000000000 ms. Every day
                // needs at least one program here; an empty day throws, and building stops at that
                // day.
                long startMillis = ((EpgProgram) ((ScheduleDay) scheduleDays.get(index)).programs.get(0)).startTime * 1000L;
                String dayText = new SimpleDateFormat("d MMMM yyyy", locale).format(new Date(startMillis));
                ((TextView) titleViews.get(index)).setText(dayText);
                index++;
            }
        } catch (Exception e) {
        }
    }

    public final void playDirectly() {
        try {
            // The URI is cleaned before it is logged and played, so the log shows the link that is
            // actually used.
            currentUri = cleanUri(currentUri);
            Log.d(logTag, " test  playingTvDirectly link : " + currentUri);
            startPlayback(currentUri);
        } catch (Exception e) {
        }
    }

    public final void loadBackdrop(String url) {
        View view = rootView;
        if (view != null) {
            Picasso.with(view.getContext())
                    .load(url)
                    .d(new BitmapLoadCallback(this));
        }
    }

    public final void showMovies() {
        try {
            Xtv.menuMode = 2;
            prepareMoviesView();
            currentLoadMode = defaultLoadMode;
            executor.execute(new PriorityTask(PriorityRunnable$Priority.HIGH, new androidx.fragment.app.i_2(this, requestUrl)));
            binding.moviesButton.requestFocus();
        } catch (Exception e) {
        }
    }

    // Same as fillPrimarySchedule, into the second schedule container
    public final void fillSecondarySchedule() {
        scheduleReady = false;
        scheduleFocused = false;
        ArrayList titleViews = MenuMainActivity.dayTitleViews;
        titleViews.clear();
        ArrayList recyclerViews = MenuMainActivity.dayRecyclerViews;
        recyclerViews.clear();
        ArrayList adapters = MenuMainActivity.dayAdapters;
        adapters.clear();
        try {
            binding.secondaryScheduleContainer.removeAllViews();
            int index = 0;
            for (int i = 0; i < scheduleDays.size(); i++) {
                titleViews.add(index, new TextView(this));
                RecyclerView view = new scheduleRecyclerView(this, null);
                ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
                recyclerViews.add(index, view);
                adapters.add(index, new ScheduleAdapter(this, ((ScheduleDay) scheduleDays.get(index)).programs));
                androidx.recyclerview.widget.M_2 layoutManager = new StaggeredGridLayoutManager(0);
                layoutManager.h = true;
                ((scheduleRecyclerView) recyclerViews.get(index)).setLayoutManager(layoutManager);
                ((scheduleRecyclerView) recyclerViews.get(index)).setOnScrollListener(new RecyclerScrollListener(1));
                ((scheduleRecyclerView) recyclerViews.get(index)).setAdapter((RecyclerView.Adapter) adapters.get(index));
                ((ScheduleAdapter) adapters.get(index)).clickListener = new ScheduleItemListener(this, index, 3);
                ((ScheduleAdapter) adapters.get(index)).focusListener = new ScheduleItemListener(this, index, 9);
                ((TextView) titleViews.get(index)).setTextSize(2, 24.0F);
                ((TextView) titleViews.get(index)).setTextColor(getResources().getColor(2131034534));
                ((TextView) titleViews.get(index)).setTypeface(Typeface.createFromAsset(getAssets(), Xtv.fontPath));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                if (index == 0) {
                    params.topMargin = 0;
                } else {
                    params.topMargin = 40;
                }
                params.bottomMargin = 20;
                binding.secondaryScheduleContainer.addView((View) titleViews.get(index), params);
                binding.secondaryScheduleContainer.addView((View) recyclerViews.get(index));
                Locale locale = Xtv.getLocale(xtv.getLanguage());
                long startMillis = ((EpgProgram) ((ScheduleDay) scheduleDays.get(index)).programs.get(0)).startTime * 1000L;
                String dayText = new SimpleDateFormat("d MMMM yyyy", locale).format(new Date(startMillis));
                ((TextView) titleViews.get(index)).setText(dayText);
                index++;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Group 1 of groupList is the history tab. Playing an item from any other group moves it to
     * the top of that tab. Nothing is recorded when the same group and index are played again, or
     * while playback is already running.
     */
    public final void saveHistoryAndPlay() {
        ArrayList mediaList = MenuMainActivity.groupList;

        if (!isPlaying && (lastGroup != selectedGroup || lastIndex != itemIndex)) {
            lastGroup = selectedGroup;
            lastIndex = itemIndex;

            if (selectedGroup != 1) { // Not on history tab
                try {
                    MediaItem historyItem = (MediaItem) ((CategoryItem) mediaList.get(selectedGroup)).items.get(itemIndex);
                    int historySize = ((CategoryItem) mediaList.get(1)).items.size();

                    if (historySize != 0) { // Not empty history
                        for (int i = 0; i < historySize; i++) {
                            MediaItem existingItem = (MediaItem) ((CategoryItem) mediaList.get(1)).items.get(i);

                            // An entry counts as already in history when both the name and the
                            // channelId match. It is moved to the front rather than added twice.
                            if (historyItem.name.equals(existingItem.name) && historyItem.channelId.equals(existingItem.channelId)) {
                                ((CategoryItem) mediaList.get(1)).items.remove(i);
                                ((CategoryItem) mediaList.get(1)).items.add(0, historyItem); // Move to top
                                break;
                            }

                            // This is reached only on the last pass when no match broke out of the
                            // loop, so a new item goes to the front exactly once.
                            if (i == historySize - 1) {
                                ((CategoryItem) mediaList.get(1)).items.add(0, historyItem); // Add new item
                            }
                        }
                    } else {
                        ((CategoryItem) mediaList.get(1)).items.add(0, historyItem);
                    }

                    try {
                        // At most the first 16 history entries are written. A longer in-memory
                        // list keeps its extra entries, but they are not persisted.
                        int count = ((CategoryItem) mediaList.get(1)).items.size();
                        if (count != 0) {
                            if (count >= 16) {
                                count = 16;
                            }

                            JSONArray channelsArray = new JSONArray();

                            for (int i = 0; i < count; i++) {
                                JSONObject channelObj = new JSONObject();
                                channelObj.put("channel", ((MediaItem) ((CategoryItem) mediaList.get(1)).items.get(i)).channelId);
                                channelsArray.put(channelObj);
                            }

                            JSONObject mainObj = new JSONObject();
                            mainObj.put("historyChannel", channelsArray);

                            xtv.saveHistory("Live", mainObj.toString());
                            saveRecentList();
                        }
                    } catch (Exception e) {
                        // If building or saving the JSON fails, the stored history is reset rather
                        // than left half-written.
                        xtv.resetHistory();
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // The locked flag of the item being played is stored in hasFocus. It decides below whether
        // playback starts at once or message 34 is sent instead.
        hasFocus = ((MediaItem) ((CategoryItem) mediaList.get(selectedGroup)).items.get(itemIndex)).locked;

        updateControlIcons();

        try {
            currentUri = cleanUri(currentUri);
            Log.d(logTag, " test link : " + currentUri);

            // Playback starts directly when the item is neither playing nor locked, when playback
            // is blocked, or when the adult PIN is disabled. All other cases go through message
            // 34.
            if (!isPlaying && !hasFocus || isPlaybackBlocked || !xtv.isAdultPinEnabled()) {
                startPlayback(currentUri);
            } else {
                uiHandler.sendEmptyMessage(34);
            }
        } catch (Exception ignored) {
        }
    }

    // Replaces the selected group with a fresh copy of its unfiltered original
    public final void resetSelectedGroup() {
        int versionCode = Xtv.deviceVersionCode;
        Handler handler = uiHandler;
        ArrayList originals = originalGroups;
        if (versionCode != 10 && versionCode != 8) {
            int index = selectedIndex;
            int originalIndex;
            try {
                originalIndex = findMatchingIndex(index);
                if (originalIndex < 0) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            ArrayList list = categories;
            try {
                // The current group is removed and a rebuilt one is inserted at the same index, so
                // its position in the list does not change.
                list.remove(index);
                ChannelGroup group = new ChannelGroup(((ChannelGroup) originals.get(originalIndex)).id, ((ChannelGroup) originals.get(originalIndex)).name,
                        ((ChannelGroup) originals.get(originalIndex)).parentId, ((ChannelGroup) originals.get(originalIndex)).type,
                        ((ChannelGroup) originals.get(originalIndex)).icon);
                group.locked = ((ChannelGroup) originals.get(originalIndex)).locked;
                // The items go into the new group's own list, so later changes to this group do
                // not alter the list held by originalGroups.
                group.items.addAll(((ChannelGroup) originals.get(originalIndex)).items);
                list.add(index, group);
                handler.sendEmptyMessage(108);
            } catch (Exception e) {
            }
        } else {
            int index = selectedIndex;
            int originalIndex;
            try {
                originalIndex = findMatchingSeriesIndex(index);
                if (originalIndex < 0) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            ArrayList list = seriesGroups;
            try {
                list.remove(index);
                ChannelGroup group = new ChannelGroup(((ChannelGroup) originals.get(originalIndex)).id, ((ChannelGroup) originals.get(originalIndex)).name,
                        ((ChannelGroup) originals.get(originalIndex)).parentId, ((ChannelGroup) originals.get(originalIndex)).type,
                        ((ChannelGroup) originals.get(originalIndex)).icon);
                group.locked = ((ChannelGroup) originals.get(originalIndex)).locked;
                group.items.addAll(((ChannelGroup) originals.get(originalIndex)).items);
                list.add(index, group);
                handler.sendEmptyMessage(108);
            } catch (Exception e) {
            }
        }
    }
}
