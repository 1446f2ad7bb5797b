package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import adapter.EpgListAdapter;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import com.tv.xtreamonline.commonClass.Channel;
import model.DayEntry;
import model.EpgProgram;
import pager.ViewPagerAdapter;
import app.support.DispatchHandler;
import app.support.ServerManager;
import app.tv.ui.MenuFocusListener;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static final ArrayList groupList = new ArrayList();
    public static final ArrayList metroItems = new ArrayList();
    public static final ArrayList listAdapters = new ArrayList();
    public static final ExecutorService executor2 = Executors.newFixedThreadPool(6);
    public TextView footerLabel;
    public View contentPanel;
    public ImageView footerIcon;
    public ImageView backdropImage;
    public TextView durationText3;
    public ImageView logoImage2;
    public ImageView audioCodecIcon;
    public int selectedGroup;
    public TextView descriptionText3;
    public ImageView backIcon;
    public View focusView;
    public View highlightView;
    public ServerManager dataStore;
    public ProgressBar loadingBar;
    public TextView durationView;
    public TextView durationLabel;
    public Uri pendingUri;
    public TextView epgNextChannelText;
    public LinearLayout controlsLayout;
    public RelativeLayout bottomPanel2;
    public TextView categoryLabel;
    public TextView headingText;
    public String itemCountText;
    public TextView titleView;
    public TextView dateLabel2;
    public LinearLayout rightPanel;
    public TextView infoText;
    public LinearLayout footerLayout;
    public final String logTag;
    public boolean buffering;
    public int cacheStart;
    public int currentId;
    public boolean hasFocus;
    public String movieName;
    public int retryCount;
    public int retryCount2;
    public boolean isLive;
    public boolean favoriteSelected;
    public String actors;
    public boolean isFavorite;
    public boolean epgReady;
    public boolean isPlaying2;
    public boolean epgLoaded;
    public final ArrayList history;
    public String categoryId;
    public String currentCategory3;
    public String director;
    public EPG epg;
    public final ArrayList categoryEntries;
    public final ArrayList programs;
    public EpgLoadTask loadTask;
    public MediaPlayer castPlayer;
    public String currentCategory2;
    public String currentUrl2;
    public String pendingQuery;
    public String[] categoryNames;
    public String[] categoryIds;
    public String[] epgFields;
    public String[] providerIds;
    public String[] channelNames;
    public String[] extras;
    public String[] epgNames;
    public boolean isLoading;
    public int selectedPageIndex;
    public int selectedRow;
    public int epgCacheLimit;
    public final DispatchHandler uiHandler;

    /**
     * Builds and shows the full-screen search/menu dialog. The outer pager starts on page
     * mainPage, with the search page at index 0 and the settings/menu page at index 1. The inner
     * pager starts on subPage, across the five pages inflated below. The query is placed in both
     * search fields.
     */
    public final void sendResult(int mainPage, int subPage, String query) {
        int deviceType = Xtv.deviceMode;
        // The counter is kept in step with the inner pager's starting page.
        this.dataStore.counter = subPage;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        this.dataStore.dialog = builder.create();
        View pagerLayout = LayoutInflater.from(this).inflate(R.layout.main_panel_pager, null);
        // The dialog is shown before its content is set. It is shown again at the end once the
        // content view and full-size layout are applied.
        this.dataStore.dialog.show();
        ArrayList pagerViews = new ArrayList();
        ArrayList secondaryPagerViews = new ArrayList();
        pagerViews.add(View.inflate(this, R.layout.list_page_adapter, null));
        pagerViews.add(View.inflate(this, R.layout.search_list, null));
        this.dataStore.mainPager = pagerLayout.findViewById(R.id.view_pager);
        this.dataStore.mainPager.setAdapter(new ViewPagerAdapter(1, pagerViews));
        this.dataStore.mainPager.setCurrentItem(mainPage);
        View searchPageView = (View) pagerViews.get(0);
        View settingsPageView = (View) pagerViews.get(1);
        Xtv.setViewBackground(Xtv.themeIndex, this.getResources(), settingsPageView);
        this.dataStore.leftLayout = settingsPageView.findViewById(R.id.left_layout);
        this.dataStore.rightLayout = settingsPageView.findViewById(R.id.right_layout);
        this.dataStore.serverLayout = settingsPageView.findViewById(R.id.linear_layout);
        this.dataStore.epgLayout = settingsPageView.findViewById(R.id.linear_layout_);
        this.dataStore.vodLayout = settingsPageView.findViewById(R.id.linear_layout_vod);
        this.footerLayout = settingsPageView.findViewById(R.id.linear_layout_footer);
        this.footerIcon = settingsPageView.findViewById(R.id.icon_footer);
        this.footerLabel = settingsPageView.findViewById(R.id.footer_awt);
        EditText searchEditText1 = searchPageView.findViewById(R.id.search1);
        EditText searchEditText2 = settingsPageView.findViewById(R.id.search1);
        this.dataStore.leftLayout.setOnClickListener(new MenuSearchClickListener(0, searchEditText2, this));
        this.dataStore.rightLayout.setOnClickListener(new MenuSearchClickListener(1, searchEditText2, this));
        this.dataStore.serverLayout.setOnClickListener(new MenuSearchClickListener(2, searchEditText2, this));
        this.dataStore.epgLayout.setOnClickListener(new MenuSearchClickListener(3, searchEditText2, this));
        this.dataStore.vodLayout.setOnClickListener(new MenuSearchClickListener(4, searchEditText2, this));
        this.dataStore.leftLayout.setOnFocusChangeListener(new MenuFocusListener(1));
        this.dataStore.rightLayout.setOnFocusChangeListener(new MenuFocusListener(1));
        this.dataStore.serverLayout.setOnFocusChangeListener(new MenuFocusListener(1));
        this.dataStore.epgLayout.setOnFocusChangeListener(new MenuFocusListener(1));
        this.dataStore.vodLayout.setOnFocusChangeListener(new MenuFocusListener(1));
        View leftIcon = settingsPageView.findViewById(R.id.vod_icon);
        ImageView rightIcon = settingsPageView.findViewById(R.id.logo_bad);
        ImageView serverIcon = settingsPageView.findViewById(R.id.live_icon);
        ImageView epgIcon = settingsPageView.findViewById(R.id.epg_icon);
        ImageView vodIcon = settingsPageView.findViewById(R.id.settings_icon);
        secondaryPagerViews.add(View.inflate(this, R.layout.scroll_main, null));
        secondaryPagerViews.add(View.inflate(this, R.layout.scroll_main, null));
        secondaryPagerViews.add(View.inflate(this, R.layout.scroll_main, null));
        secondaryPagerViews.add(View.inflate(this, R.layout.scroll_metro_menu, null));
        secondaryPagerViews.add(View.inflate(this, R.layout.scroll_settings, null));
        View footerPageView = (View) secondaryPagerViews.get(0);
        View channelPageView = (View) secondaryPagerViews.get(1);
        View vodPageView = (View) secondaryPagerViews.get(2);
        View metroPageView = (View) secondaryPagerViews.get(3);
        View settingsScrollView = (View) secondaryPagerViews.get(4);
        this.dataStore.secondPager = settingsPageView.findViewById(R.id.view_pager2);
        this.dataStore.secondPager.setAdapter(new ViewPagerAdapter(1, secondaryPagerViews));
        this.dataStore.secondPager.setCurrentItem(subPage);
        View headerBackgroundView = searchPageView.findViewById(R.id.back_meno);
        this.dataStore.channelLayout = searchPageView.findViewById(R.id.live);
        this.dataStore.channelLayout.setOnClickListener(new MenuMainClickListener(this, 4));
        searchEditText1.setText(query);
        searchEditText2.setText(query);
        View closeButton1 = searchPageView.findViewById(R.id.close3);
        View closeButton2 = settingsPageView.findViewById(R.id.close3);
        closeButton1.setOnClickListener(new MenuSelectClickListener(this, deviceType, 0));
        closeButton2.setOnClickListener(new MenuSelectClickListener(this, deviceType, 1));
        int theme = Xtv.themeIndex;

        // Themes 0 and 1 use the default artwork, and every other theme uses the alternate set.
        // The same split is used for the history icons below.
        if (theme != 0 && theme != 1) {
            closeButton1.setBackgroundResource(R.drawable.stream_list);
            closeButton2.setBackgroundResource(R.drawable.stream_list);
            headerBackgroundView.setBackgroundResource(R.drawable.search_);
            leftIcon.setBackgroundResource(R.drawable.play_circle_gri);
            rightIcon.setImageDrawable(this.getDrawable(R.drawable.play_circle_i));
            serverIcon.setImageDrawable(this.getDrawable(R.drawable.play_circular_icon_b));
            epgIcon.setImageDrawable(this.getDrawable(R.drawable.live_b));
            vodIcon.setImageDrawable(this.getDrawable(R.drawable.settings_b));
        } else {
            closeButton1.setBackgroundResource(R.drawable.stream);
            closeButton2.setBackgroundResource(R.drawable.stream);
            headerBackgroundView.setBackgroundResource(R.drawable.search);
            leftIcon.setBackgroundResource(R.drawable.play_circle);
            rightIcon.setImageDrawable(this.getDrawable(R.drawable.play_circle_icon));
            serverIcon.setImageDrawable(this.getDrawable(R.drawable.play_circular_icon));
            epgIcon.setImageDrawable(this.getDrawable(R.drawable.live));
            vodIcon.setImageDrawable(this.getDrawable(R.drawable.movie));
        }
        searchEditText1.setImeOptions(3);
        searchEditText2.setImeOptions(3);
        searchEditText1.setOnKeyListener(new SearchEnterKeyListener(this, searchEditText1, searchEditText2));
        searchEditText2.setOnKeyListener(new SearchKeyHandler(this, searchEditText2, 0));
        searchEditText1.requestFocus();
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchEditText1, 1);
        this.dataStore.pageSizes = null;
        this.dataStore.pageSizes = ServerManager.getSearchHistory();
        GridView historyGridView = searchPageView.findViewById(R.id.listview2);
        // The history list is rebuilt from the stored search history each time. A null history
        // leaves it empty.
        this.dataStore.pendingList.clear();

        if (this.dataStore.pageSizes != null) {
            for (int loop = 0; loop < this.dataStore.pageSizes.length; loop++) {
                HashMap historyItem = new HashMap();
                int theme2 = Xtv.themeIndex;

                if (theme2 != 0 && theme2 != 1) {
                    historyItem.put("image", R.drawable.b);
                } else {
                    historyItem.put("image", R.drawable.b_xtv);
                }

                historyItem.put("text", this.dataStore.pageSizes[loop]);
                this.dataStore.pendingList.add(historyItem);
            }
        }

        this.dataStore.listAdapter = new SimpleAdapter(this, this.dataStore.pendingList, R.layout.search_list_item, new String[]{"image", "text"}, new int[]{R.id.iimage, R.id.textView});
        historyGridView.setAdapter(this.dataStore.listAdapter);
        historyGridView.setOnItemClickListener(new SearchSuggestionClickListener(this, searchEditText1, searchEditText2));
        historyGridView.setSelector(new ColorDrawable(0));
        this.dataStore.progressLayout = footerPageView.findViewById(R.id.linear_layout_progres);
        this.dataStore.scrollMain = footerPageView.findViewById(R.id.scroll);
        this.dataStore.footerLayout = channelPageView.findViewById(R.id.linear_layout_progres);
        this.dataStore.scrollLive = channelPageView.findViewById(R.id.scroll);
        this.dataStore.thirdLayout = vodPageView.findViewById(R.id.linear_layout_progres);
        this.dataStore.scrollVod = vodPageView.findViewById(R.id.scroll);
        this.dataStore.bottomLayout = settingsScrollView.findViewById(R.id.linear_layout_menu);
        this.dataStore.scrollSettings = settingsScrollView.findViewById(R.id.scroll2);

        try {
            // metroItems is static and shared, so it is cleared before this dialog's adapter is
            // bound to it. Any failure while setting up the grid is ignored, and the dialog then
            // opens without it.
            metroItems.clear();
            this.dataStore.flowView = metroPageView.findViewById(R.id.flowview);
            this.dataStore.recyclerView = metroPageView.findViewById(R.id.recyclerView);
            this.dataStore.recyclerView.setScrollType(3);
            MetroRecyclerView.MetroGridLayoutManager layoutManager = new MetroRecyclerView.MetroGridLayoutManager(3);
            this.dataStore.recyclerView.setLayoutManager(layoutManager);
            this.dataStore.recyclerView.setOnMoveToListener(new MenuMainListener(this, 9));
            this.dataStore.recyclerView.setOnItemClickListener(new MenuMainListener(this, 10));
            this.dataStore.recyclerView.setOnItemFocusListener(new MenuMainListener(this, 11));
            this.dataStore.recyclerView.setOnScrollEndListener(new com.alibaba.fastjson.util.t_2(14));
            EpgListAdapter pageAdapter = new EpgListAdapter(0);
            pageAdapter.imageResources = new int[]{R.drawable.h_xkktv};
            pageAdapter.items = metroItems;
            this.dataStore.pageAdapter = pageAdapter;
            this.dataStore.recyclerView.setAdapter(this.dataStore.pageAdapter);
        } catch (Exception e) {
        }

        searchEditText1.requestFocus();
        this.dataStore.dialog.setOnKeyListener(new FocusNavigationKeyListener(deviceType, searchEditText2, this));
        // Clearing this window flag lets the search fields inside the dialog bring up the soft
        // keyboard.
        this.dataStore.dialog.getWindow().clearFlags(131072);
        this.dataStore.dialog.getWindow().setContentView(pagerLayout);
        WindowManager.LayoutParams params = this.dataStore.dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the dialog fills the screen.
        params.width = -1;
        params.height = -1;
        this.dataStore.dialog.getWindow().setAttributes(params);
        this.dataStore.dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.dataStore.dialog.show();
    }

    /**
     * Sets the audio codec, video codec and resolution badges from the last audio and last video
     * track that the current media reports. If no video track is known yet, the loading indicator
     * is shown instead.
     */
    public final void updateTrackIcons() {
        try {
            MediaPlayer player = this.castPlayer;
            if (player != null) {
                Media media = (Media) player.getMedia();
                IMedia.Track audioTrack = null;
                IMedia.VideoTrack videoTrack = null;

                for (int index = 0; index < media.getTrackCount(); index++) {
                    // Track type 0 is audio and 1 is video. If there are several of one kind, the
                    // last one wins.
                    if (media.getTrack(index).type == 0) {
                        audioTrack = (IMedia.AudioTrack) media.getTrack(index);
                    } else if (media.getTrack(index).type == 1) {
                        videoTrack = (IMedia.VideoTrack) media.getTrack(index);
                    }
                }

                if (audioTrack != null) {
                    if (audioTrack.codec.contains("MPEG")) {
                        this.audioCodecIcon.setImageResource(R.drawable.audio_icon_mpg);
                    } else if (audioTrack.codec.contains("AC3")) {
                        this.audioCodecIcon.setImageResource(R.drawable.audio_icon_ac3);
                    } else {
                        this.audioCodecIcon.setImageResource(R.drawable.error_icon);
                    }
                }

                if (videoTrack != null) {
                    if (videoTrack.codec.contains("AVC")) {
                        this.logoImage2.setImageResource(R.drawable.h264_icon);
                    } else if (videoTrack.codec.contains("HEVC")) {
                        this.logoImage2.setImageResource(R.drawable.h265_icon);
                    } else {
                        this.logoImage2.setImageResource(R.drawable.error_icon);
                    }

                    int height = videoTrack.height;

                    // Resolution is decided by height first. Width only separates 4096-wide from
                    // narrower 2160-line video. A height of 0 means it is not yet known and shows
                    // the error badge.
                    if (height >= 2160) {
                        if (videoTrack.width >= 4096) {
                            this.backdropImage.setImageResource(R.drawable.for4_icon);
                        } else {
                            this.backdropImage.setImageResource(R.drawable.q4_icon);
                        }
                    } else if (height >= 1080) {
                        this.backdropImage.setImageResource(R.drawable.fhd_icon);
                    } else if (height >= 720) {
                        this.backdropImage.setImageResource(R.drawable.h264_720_icon);
                    } else if (height > 0) {
                        this.backdropImage.setImageResource(R.drawable.sd_icon);
                    } else {
                        this.backdropImage.setImageResource(R.drawable.error_icon);
                    }
                } else {
                    this.setLoadingVisible(true);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Parses the "js" array of a category response into parallel id/name arrays. The "*" entry
     * becomes "All" with an empty id. The type decides which pair of fields receives the result.
     * For type 1 the arrays are reversed, and both get the same reversal so ids and names stay
     * aligned. Any parse error leaves all fields unchanged.
     */
    public final void loadCategories(int type, String jsonResponse) {
        try {
            JSONArray jsonArray = new JSONObject(jsonResponse).getJSONArray("js");
            int length = jsonArray.length();
            String[] ids = new String[length];
            String[] names = new String[length];

            for (int loop = 0; loop < length; loop++) {
                JSONObject categoryObj = jsonArray.getJSONObject(loop);
                String title = categoryObj.getString("title");

                if (title.equals("*")) {
                    names[loop] = "All";
                    ids[loop] = "";
                } else {
                    names[loop] = title;
                    ids[loop] = categoryObj.getString("id");
                }
            }

            if (type == 0) {
                this.categoryNames = names;
                this.categoryIds = ids;
            } else if (type == 1) {
                this.channelNames = reverseArray(names);
                this.extras = reverseArray(ids);
            } else if (type == 2) {
                this.epgFields = names;
                this.providerIds = ids;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Fetches three consecutive days of guide data for the selected day and returns one list
     * sorted by start time, padded so it covers yesterday's midnight through the day after
     * tomorrow's midnight. A day that times out or fails is simply left out, and the partial list
     * is kept.
     */
    public final List loadEpgData(String url) {
        List epgList = Collections.synchronizedList(new ArrayList());
        System.currentTimeMillis();
        // The selected index is used with index-1 and index+1 below, so it must have an entry on
        // both sides in categoryEntries. If it doesn't, the follow-up page requests for all three
        // days are skipped.
        int categoryIndex = this.findSelectedCategoryIndex();
        EpgDayRequest task1 = new EpgDayRequest(this, url, categoryIndex, 0);
        ExecutorService executorService = executor2;
        // The three first-page requests run in parallel on the shared pool of six threads.
        // Together with the extra page requests below, they compete with any other work queued on
        // executor2.
        Future future1 = executorService.submit(task1);
        Future future2 = executorService.submit(new EpgDayRequest(this, url, categoryIndex, 1));
        Future future3 = executorService.submit(new EpgDayRequest(this, url, categoryIndex, 2));

        try {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Each get waits up to 10 seconds in turn, so the worst case is about 30 seconds. If
            // one times out, the later days are not parsed at all.
            String response1 = (String) future1.get(10L, timeUnit);
            String response2 = (String) future2.get(10L, timeUnit);
            String response3 = (String) future3.get(10L, timeUnit);
            // parseEpgPages adds the first page's programs to epgList and returns that day's page
            // count. Pages from 2 upward are fetched below.
            int pages1 = this.parseEpgPages(response1, epgList);
            int pages2 = this.parseEpgPages(response2, epgList);
            int pages3 = this.parseEpgPages(response3, epgList);
            ArrayList tasks = new ArrayList();

            try {
                String firstDay = ((DayEntry) this.categoryEntries.get(categoryIndex - 1)).date;
                String secondDay = ((DayEntry) this.categoryEntries.get(categoryIndex)).date;
                String thirdDay = ((DayEntry) this.categoryEntries.get(categoryIndex + 1)).date;

                // The first page of each day is already loaded; fetch the remaining pages in parallel
                for (int pageIndex = 2; pageIndex <= pages1; pageIndex++) {
                    Future taskFuture = executorService.submit(new EpgPageRequest(pageIndex, 0, this, url, firstDay, epgList));
                    tasks.add(taskFuture);
                }

                for (int pageIndex = 2; pageIndex <= pages2; pageIndex++) {
                    Future taskFuture = executorService.submit(new EpgPageRequest(pageIndex, 1, this, url, secondDay, epgList));
                    tasks.add(taskFuture);
                }

                for (int pageIndex = 2; pageIndex <= pages3; pageIndex++) {
                    Future taskFuture = executorService.submit(new EpgPageRequest(pageIndex, 2, this, url, thirdDay, epgList));
                    tasks.add(taskFuture);
                }

                // Waits for every extra page request, up to 10 seconds each. The first timeout
                // stops the waiting, but requests still running can keep adding to epgList. That
                // list is synchronized for that reason.
                for (Object task : tasks) {
                    ((Future) task).get(10L, TimeUnit.SECONDS);
                }
            } catch (TimeoutException timeoutException) {
                Log.d("EPG", "test 请求超时，使用已获取的数据");
            } catch (Exception e) {
                Log.d("EPG", "test 并行请求异常", e);
            }
        } catch (TimeoutException timeoutException) {
            Log.d("EPG", "test 请求超时，使用已获取的数据");
        } catch (Exception e) {
            Log.d("EPG", "test 并行请求异常", e);
        }

        // Sorting is needed because the parallel page requests append in whatever order they
        // finish.
        epgList.sort(Comparator.comparingLong(new EpgTimeKey()));
        Clock clock = Clock.systemDefaultZone();
        LocalDate currentDate = LocalDate.now(clock);
        long yesterdayStart = currentDate.minusDays(1L).atStartOfDay(clock.getZone()).toEpochSecond();
        long twoDaysAfterEnd = currentDate.plusDays(2L).atStartOfDay(clock.getZone()).toEpochSecond();
        // If every request failed, epgList is empty and get(0) throws IndexOutOfBoundsException.
        // Nothing in this method catches that exception.
        long firstProgramStart = ((EpgProgram) epgList.get(0)).start;
        long lastProgramEnd = ((EpgProgram) epgList.get(epgList.size() - 1)).end;
        int pastInsertIndex = 0;

        // Fill the gap from yesterday's start to the first program with placeholder slots of at most two hours
        long chunkStart;
        while (true) {
            // The gap is cut into slots of at most 7200 seconds, inserted in time order at the
            // front. For example, with a 5-hour gap (18000 s) the slots are 2 h, 2 h and 1 h. The
            // loop stops as soon as the gap is zero or negative.
            chunkStart = firstProgramStart - yesterdayStart;
            if (chunkStart <= 0L) {
                break;
            }

            yesterdayStart += Math.min(chunkStart, 7200L);
            EpgProgram program = new EpgProgram("", "", "No information", "No information", yesterdayStart - Math.min(chunkStart, 7200L), yesterdayStart, 0, 0);
            epgList.add(pastInsertIndex++, program);
        }

        // Padding at the end is appended after the last real program. It uses the same 2-hour slot
        // rule as the front padding.
        int futureInsertIndex = epgList.size();

        // Fill the gap from the last program to the end of the day after tomorrow the same way
        while (true) {
            chunkStart = twoDaysAfterEnd - lastProgramEnd;
            if (chunkStart <= 0L) {
                break;
            }

            lastProgramEnd += Math.min(chunkStart, 7200L);
            EpgProgram program = new EpgProgram("", "", "No information", "No information", lastProgramEnd - Math.min(chunkStart, 7200L), lastProgramEnd, 0, 0);
            epgList.add(futureInsertIndex++, program);
        }

        return epgList;
    }

    /**
     * Shows the guide grid for the selected group. It first drops each channel's cached guide so
     * the data is fetched again. The view bindings and click handlers are wired only the first
     * time, while epg is still null.
     */
    public final void updateEpgView() {
        this.epgCacheLimit = 100000;

        for (int index = 0; index < ((ChannelGroup) groupList.get(this.selectedGroup)).channels.size(); index++) {
            ((Channel) ((ChannelGroup) groupList.get(this.selectedGroup)).channels.get(index)).epgCache = null;
        }

        if (this.favoriteSelected) {
            this.clearFavoriteSelection();
        }

        if (this.epgReady) {
            this.setPreviewMode(false);
        } else {
            ImageView controlIcon1 = this.contentPanel.findViewById(R.id.epg_options);
            ImageView controlIcon2 = this.contentPanel.findViewById(R.id.show_options);
            ImageView controlIcon3 = this.contentPanel.findViewById(R.id.refresh_epg);
            TextView controlText1 = this.contentPanel.findViewById(R.id.text_awt);

            // The pro build swaps which guide controls are visible. 0 is VISIBLE and 8 is GONE.
            if (Xtv.logTag.equals("Xtv Pro")) {
                controlIcon2.setVisibility(0);
                controlIcon3.setVisibility(0);
                controlText1.setVisibility(0);
                controlIcon1.setVisibility(8);
            }

            if (this.epg == null) {
                try {
                    this.headingText = this.contentPanel.findViewById(R.id.title_program);
                    TextView channelNameText = this.contentPanel.findViewById(R.id.chanel_desc_p);
                    this.epg = this.contentPanel.findViewById(R.id.grid_epg);
                    this.durationView = this.contentPanel.findViewById(R.id.time_epg);
                    this.dateLabel2 = this.contentPanel.findViewById(R.id.date);
                    TextView eventNameText = this.contentPanel.findViewById(R.id.epg_1);
                    TextView eventTimeText = this.contentPanel.findViewById(R.id.time_1);
                    this.durationLabel = this.contentPanel.findViewById(R.id.description_desc_p);
                    View sortButton = this.contentPanel.findViewById(R.id.view_by_options);
                    View filterButton = this.contentPanel.findViewById(R.id.filter_options);
                    View pageButton = this.contentPanel.findViewById(R.id.open_view_pager);
                    View refreshButton = this.contentPanel.findViewById(R.id.refresh_epg);
                    View searchButton = this.contentPanel.findViewById(R.id.search_button);
                    View previousDayButton = this.contentPanel.findViewById(R.id.epg_options);
                    View nextDayButton = this.contentPanel.findViewById(R.id.show_options);
                    sortButton.setOnClickListener(new MenuMainClickListener(this, 6));
                    filterButton.setOnClickListener(new MenuMainClickListener(this, 7));
                    pageButton.setOnClickListener(new MenuMainClickListener(this, 8));
                    refreshButton.setOnClickListener(new MenuMainClickListener(this, 9));
                    searchButton.setOnClickListener(new MenuMainClickListener(this, 10));
                    previousDayButton.setOnClickListener(new MenuMainClickListener(this, 11));
                    nextDayButton.setOnClickListener(new MenuMainClickListener(this, 12));

                    // The special lists Favorite, History and WatchList show a stored title
                    // instead of the category name.
                    if (this.currentCategory3.equals("Favorite")) {
                        this.headingText.setText(Xtv.lastChannelName);
                    } else if (this.currentCategory3.equals("History")) {
                        this.headingText.setText(Xtv.lastChannelId);
                    } else if (this.currentCategory3.equals("WatchList")) {
                        this.headingText.setText(Xtv.lastSeriesName);
                    } else {
                        this.headingText.setText(this.currentCategory3);
                    }

                    this.epg.setCurrentChannelTextView(channelNameText);
                    this.epg.setCurrentEventTextView(eventNameText);
                    this.epg.setCurrentEventTimeTextView(eventTimeText);
                    this.epg.setCurrentEventDescriptionTextView(this.durationLabel);
                    this.epg.setEPGClickListener(new MenuChannelCallback(this));
                    this.epg.setGirdEpgKeyPlayTvClickListener(new MenuChannelCallback(this));
                } catch (Exception exception) {
                }
            }

            try {
                this.headingText = this.contentPanel.findViewById(R.id.title_program);

                if (this.currentCategory3.equals("Favorite")) {
                    this.headingText.setText(Xtv.lastChannelName);
                } else if (this.currentCategory3.equals("History")) {
                    this.headingText.setText(Xtv.lastChannelId);
                } else if (this.currentCategory3.equals("WatchList")) {
                    this.headingText.setText(Xtv.lastSeriesName);
                } else {
                    this.headingText.setText(this.currentCategory3);
                }

                this.durationView.setText(formatDate("HH:mm"));
                this.dateLabel2.setText(formatDate("EEE, d MMM"));
                // Message 4 asks uiHandler to carry on with the guide load on its own thread.
                this.uiHandler.sendEmptyMessage(4);

                if (this.isPlaying2) {
                    this.setSearchVisible(false);
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Switches every category adapter in or out of selection mode and clears all item selections.
     * It then re-marks the remembered row on the current page. If that page or row does not exist,
     * the error is ignored.
     */
    public final void updateSelection(boolean isFavorite) {
        for (int index = 0; index < listAdapters.size(); index++) {
            CategoryAdapter adapter = (CategoryAdapter) listAdapters.get(index);
            adapter.selectionMode = isFavorite;

            for (int itemIndex = 0; itemIndex < adapter.items.size(); itemIndex++) {
                ((Movie) adapter.items.get(itemIndex)).setSelected(false);
            }

            adapter.refreshItems();
        }

        try {
            CategoryAdapter adapter = (CategoryAdapter) listAdapters.get(this.selectedPageIndex);
            adapter.focusIndex = this.selectedRow;
            adapter.adapter.notifyItemRangeChanged(this.selectedRow, 1, null);
        } catch (Exception exception) {
        }
    }
}
