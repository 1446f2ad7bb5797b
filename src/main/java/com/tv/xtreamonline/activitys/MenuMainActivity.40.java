package com.tv.xtreamonline.activitys;

import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import alarm.AlarmEntry;
import alarm.FavoriteStore;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import epg.EpgChannelData;
import epg.EpgProgramData;
import java.util.ArrayList;
import java.util.Locale;
import app.menu.NotificationMenu;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCUtil;
import org.videolan.libvlc.util.VLCVideoLayout;
import pager.ViewPagerAdapter;
import receiver.ActivityHolder;
import app.support.DispatchHandler;
import app.support.ServerManager;
import app.support.UpdateChecker;
import app.support.UpdateWorker;

public class MenuMainActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public TextView categoryTitle;
    public LinearLayout defaultActionsPanel;
    public FrameLayout frameVideo1;
    public TextView audioLabel;
    public FrameLayout frameVideo2;
    public TextView titleText3;
    public TextView clockLabel;
    public TextView titleView;
    public NotificationMenu adapter;
    public VLCVideoLayout videoLayout;
    public RelativeLayout rowLayout1;
    public NoScrollViewPager viewPager;
    public RelativeLayout bottomOsdLayout;
    public TextView captionText;
    public View contentView;
    public View rootView;
    public VLCVideoLayout videoLayout2;
    public View rootView2;
    public View contentView2;
    public MenuAdapter categoryAdapter;
    public TextView fourthTitleView;
    public MyListView categoryList;
    public int selectedGroup;
    public TextView dateTextView;
    public MyListView categoryList2;
    public int itemIndex;
    public MenuListAdapter itemAdapter;
    public View overlayView2;
    public View focusView;
    public View contentView4;
    public View bottomView;
    public ServerManager dataStore;
    public View contentView5;
    public FrameLayout previewFrame;
    public ProgressBar progressBar;
    public MenuMainActivity parentActivity;
    public MenuAdapter vodAdapter;
    public ActivityHolder epgReceiver;
    public MenuAdapter groupAdapter;
    public AlertDialog dialog2;
    public LinearLayout buttonPanel;
    public TextView durationText3;
    public TextView infoView;
    public TextView channelInfoText2;
    public String currentName;
    public TextView ratingText;
    public String currentUrl3;
    public TextView genreText;
    public FavoriteStore favoriteStore;
    public TextView descriptionText;
    public TextView countText;
    public final String tag;
    public int currentId;
    public int retryCount;
    public String channelName;
    public String categoryId;
    public int retryCount2;
    public final UpdateChecker cache;
    public final int retryLimit;
    public final int retryDelay;
    public int scrollPosition;
    public int currentKeyMode;
    public final int marginLeft;
    public final int marginTop;
    public final int marginRight;
    public final int marginBottom;
    public boolean isPlaying;
    public LibVLC libVlc1;
    public MediaPlayer playerA;
    public LibVLC libVlc;
    public MediaPlayer playerB;
    public boolean useFirstPlayer;
    public boolean showFirstFrame;
    public int activityState;
    public boolean isFocusView;
    public boolean isPlaying2;
    public boolean fullscreenMode;
    public boolean fullscreen;
    public boolean isLive;
    public String currentCategory;
    public String currentCategory3;
    public String currentCategory2;
    public String itemCountText;
    public boolean hasCatchup;
    public LibVLC vlcPlayer;
    public MediaPlayer castPlayer;
    public String dateAdded;
    public String director;
    public String releaseDate;
    public String[] optionLabels;
    public int selectedIndex;
    public int retryCount3;
    public final int previewSize;
    public int startTheme;
    public int selectedPageIndex;
    public int selectedRow;
    public final DispatchHandler uiHandler;

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public final void groupItemsByCategory(int groupPos, ArrayList epgList) {
        try {
            ArrayList filteredGroups = new ArrayList();
            // groupPos must index an entry in groupList. Any exception, including a bad index, is
            // caught and printed, and applyEpgData is then not called.
            ArrayList reversed = ((CategoryItem) groupList.get(groupPos)).items;
            ArrayList videoList = new ArrayList();
            int i = 0;
            // Collects each item's groupTitle in list order, skipping null and empty titles.
            // Duplicates are kept, so two items with the same title produce two channel entries.
            while (i < reversed.size()) {
                if (((MediaItem) reversed.get(i)).groupTitle != null) {
                    String title = ((MediaItem) reversed.get(i)).groupTitle;
                    if (!title.isEmpty()) {
                        videoList.add(title);
                    }
                }
                i++;
            }
            // With no usable titles, filteredGroups stays empty and the size check below skips
            // applyEpgData entirely.
            if (videoList.size() > 0) {
                for (i = 0; i < videoList.size(); i++) {
                    EpgChannelData epgChannel = new EpgChannelData();
                    epgChannel.channelId = (String) videoList.get(i);
                    epgChannel.programs = new ArrayList();
                    filteredGroups.add(epgChannel);
                }
                // Attach each program to the first group with the same channel id
                for (EpgProgramData epgItem : (ArrayList<EpgProgramData>) epgList) {
                    String channelId = epgItem.channelId;
                    EpgChannelData channel = null;
                    // Linear scan where the first match wins. If a title appears twice, only its
                    // first entry ever receives programs, and the later one stays empty. Programs
                    // whose channelId matches no title are dropped.
                    for (int j = 0; j < filteredGroups.size(); j++) {
                        if (channelId.equals(((EpgChannelData) filteredGroups.get(j)).channelId)) {
                            channel = (EpgChannelData) filteredGroups.get(j);
                            break;
                        }
                    }
                    if (channel != null) {
                        channel.programs.add(epgItem);
                    }
                }
            }
            // Groups are passed on even when every program list is empty, as long as at least one
            // title was found.
            if (filteredGroups.size() > 0) {
                applyEpgData(groupPos, filteredGroups);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ========== VLC INITIALIZATION ==========

    public final void initVlcPlayer(boolean enableBuffering) {
        frameVideo2 = (FrameLayout) contentView.findViewById(2131297833);
        frameVideo1 = (FrameLayout) contentView.findViewById(2131297832);
        videoLayout2 = (VLCVideoLayout) contentView.findViewById(2131297840);
        videoLayout = (VLCVideoLayout) contentView.findViewById(2131297838);
        rowLayout1 = (RelativeLayout) contentView.findViewById(2131297416);
        bottomOsdLayout = (RelativeLayout) contentView.findViewById(2131297417);
        categoryTitle = (TextView) contentView.findViewById(2131297412);
        audioLabel = (TextView) contentView.findViewById(2131297413);
        titleText3 = (TextView) contentView.findViewById(2131297415);
        clockLabel = (TextView) contentView.findViewById(2131297414);
        // In every branch the visible frame is chosen by showFirstFrame alone. Exactly one of
        // frameVideo1 and frameVideo2 is visible afterwards.
        if (Xtv.isSeriesMode) {
            if (useFirstPlayer) {
                if (showFirstFrame) {
                    frameVideo1.setVisibility(View.VISIBLE);
                    frameVideo2.setVisibility(View.GONE);
                } else {
                    frameVideo1.setVisibility(View.GONE);
                    frameVideo2.setVisibility(View.VISIBLE);
                }
            } else {
                if (showFirstFrame) {
                    frameVideo1.setVisibility(View.VISIBLE);
                    frameVideo2.setVisibility(View.GONE);
                } else {
                    frameVideo1.setVisibility(View.GONE);
                    frameVideo2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (showFirstFrame) {
                frameVideo1.setVisibility(View.VISIBLE);
                frameVideo2.setVisibility(View.GONE);
            } else {
                frameVideo1.setVisibility(View.GONE);
                frameVideo2.setVisibility(View.VISIBLE);
            }
        }

        ArrayList opts = new ArrayList();
        // The value is formatted as hex and decoded straight back, so bgValue equals the original
        // int. The option therefore receives its decimal form.
        String bgColor = String.format("0x%06X", 2565927);
        int bgValue = Integer.decode(bgColor);
        opts.add("--freetype-background-color=" + bgValue);
        opts.add("--stereo-mode=0");
        // Loop-filter skipping level picked from the device's CPU capabilities
        VLCUtil.MachineSpecs specs = VLCUtil.getMachineSpecs();
        // Loop-filter level: -1 when specs are unavailable, and 4 on ARMv6-without-ARMv7 or MIPS.
        // On other CPUs it is 1 only when there are more than two processors and either frequency
        // or bogoMIPS reaches 1200; otherwise it is 3.
        int skipLevel = 3;
        if (specs == null) {
            skipLevel = -1;
        } else {
            if ((!specs.hasArmV6 || specs.hasArmV7) && !specs.hasMips) {
                if ((!(specs.frequency >= 1200.0F) || specs.processors <= 2) && (specs.bogoMIPS < 1200.0F || specs.processors <= 2)) {
                    skipLevel = 3;
                } else {
                    skipLevel = 1;
                }
            } else {
                skipLevel = 4;
            }
        }
        // The cache is the configured buffer time plus 3000 ms. For example, a buffer of 2000
        // gives --network-caching=5000.
        opts.add("--network-caching=" + (xtv.getBufferTime() + 3000));
        opts.add("--audio-time-stretch");
        opts.add("--avcodec-skiploopfilter=" + skipLevel);
        // The skip-frame and skip-idct flags take their value "0" as the next list entry, so each
        // pair must stay adjacent and in this order.
        opts.add("--avcodec-skip-frame");
        opts.add("0");
        opts.add("--avcodec-skip-idct");
        opts.add("0");
        opts.add("--subsdec-encoding=");
        opts.add("--stats");
        opts.add("--android-display-chroma=RV32");
        VLCUtil.MachineSpecs specs2 = VLCUtil.getMachineSpecs();
        // Only a device reporting fewer than two processors gets the "ugly" resampler. When specs
        // are null, soxr is used.
        if (specs2 != null && specs2.processors < 2) {
            opts.add("--audio-resampler=".concat("ugly"));
        } else {
            opts.add("--audio-resampler=".concat("soxr"));
        }
        opts.add("--vout=gles2,none");
        opts.add("-vvv");
        opts.add("--no-ts-trust-pcr");
        // true builds the libVlc1/playerA pair on videoLayout with listener code 3. false builds
        // libVlc/playerB on videoLayout2 with listener code 4. The two pairs are independent, so
        // both can exist at once.
        if (enableBuffering) {
            libVlc1 = new LibVLC(this, opts);
            libVlc1.setUserAgent("mytv v1.0", "Lavf/56.40.101");
            playerA = new MediaPlayer(libVlc1);
            playerA.setEventListener(new MenuMainListener(this, 3));
            playerA.attachViews(videoLayout, null, true, false);
            playerA.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);
        } else {
            libVlc = new LibVLC(this, opts);
            libVlc.setUserAgent("mytv v1.0", "Lavf/56.40.101");
            playerB = new MediaPlayer(libVlc);
            playerB.setEventListener(new MenuMainListener(this, 4));
            playerB.attachViews(videoLayout2, null, true, false);
            playerB.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);
        }
    }

    public final void fillVideoLayouts() {
        bottomView.setVisibility(View.GONE);
        // -1 for both dimensions makes each frame fill its parent. One params object is shared by
        // both frames.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        frameVideo1.setLayoutParams(params);
        frameVideo2.setLayoutParams(params);
        isLive = true;
    }

    /**
     * currentCategory3 must be non-null here. The three fixed names map to the localized labels
     * stored in onCreate, and any other category name is shown as is.
     */
    public final void setPanelVisible3(boolean visible) {
        isFocusView = visible;
        if (visible) {
            bottomView.setVisibility(View.VISIBLE);
            overlayView2.setVisibility(View.VISIBLE);

            contentView5.setVisibility(View.VISIBLE);
            focusView.setVisibility(View.GONE);
            contentView4.setVisibility(View.GONE);
            // Both branches use the same first, second and fourth arguments. Only the third
            // differs: 400 when the panel is shown and 0 when it is hidden.
            animatePanel(384.0F, 216.0F, 400.0F, 40.0F);
            fourthTitleView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            categoryList.requestFocus();
        } else {
            bottomView.setVisibility(View.GONE);
            focusView.setVisibility(View.VISIBLE);
            contentView4.setVisibility(View.VISIBLE);
            contentView5.setVisibility(View.GONE);
            animatePanel(384.0F, 216.0F, 0.0F, 40.0F);
            overlayView2.setVisibility(View.GONE);
            fourthTitleView.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
        }
        if (currentCategory3.equals("Favorite")) {
            infoView.setText(Xtv.lastChannelName);
        } else if (currentCategory3.equals("History")) {
            infoView.setText(Xtv.lastChannelId);
        } else if (currentCategory3.equals("WatchList")) {
            infoView.setText(Xtv.lastSeriesName);
        } else {
            infoView.setText(currentCategory3);
        }
    }

    /**
     * The preview player gets only the stereo option, with none of the buffering or decoder tuning
     * from initVlcPlayer. It reports events through listener code 0.
     */
    public final void initSecondaryVlc() {
        VLCVideoLayout layout = (VLCVideoLayout) rootView2.findViewById(2131297838);
        previewFrame = (FrameLayout) rootView2.findViewById(2131297832);
        ArrayList<String> opts = new ArrayList<>();
        opts.add("--stereo-mode=0");
        vlcPlayer = new LibVLC(this, opts);
        vlcPlayer.setUserAgent("mytv v1.0", "Lavf/56.40.101");
        castPlayer = new MediaPlayer(vlcPlayer);
        castPlayer.setEventListener(new MenuMainListener(this, 0));
        castPlayer.attachViews(layout, null, true, false);
        castPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);
    }

    public final void showSeriesList() {
        // Group 2 is fixed here. groupList must hold at least three entries, or the get calls
        // below throw.
        selectedGroup = 2;
        itemIndex = 0;
        categoryAdapter.focusPosition = 2;
        categoryAdapter.notifyDataSetChanged();
        itemAdapter.notifyDataSetChanged();
        // These values are set after notifyDataSetChanged, so they take effect when setAdapter
        // rebinds the list just below.
        itemAdapter.highlightIndex = 10000;
        itemAdapter.groupIndex = 0;
        categoryList2.setAdapter(itemAdapter);


        currentCategory3 = ((CategoryItem) groupList.get(2)).name;
        // The count is the number of items in group 2. For example, 25 items gives "25", which is
        // then written into channelInfoText2.
        itemCountText = String.valueOf(((CategoryItem) groupList.get(2)).items.size());
        com.google.android.gms.common.api.a_2.k(new StringBuilder("/"), itemCountText, ")", channelInfoText2);
        setLoading(false);
        // The full-panel animation runs only for list style 0, using the fixed margin fields.
        if (xtv.getListStyle() == 0) {
            animatePanelFull(marginLeft, marginTop, marginRight, marginBottom);
        }


    }

    /**
     * Every cached adapter gets the new compactMode and has all its tasks' isSec flags cleared
     * before it is redrawn.
     */
    public final void resetItemStates(boolean compactMode) {
        int i = 0;
        while (i < cachedItems.size()) {
            ScheduledTaskAdapter itemAdapter = (ScheduledTaskAdapter) cachedItems.get(i);
            itemAdapter.compactMode = compactMode;
            for (int j = 0; j < itemAdapter.tasks.size(); j++) {
                ((AlarmEntry) itemAdapter.tasks.get(j)).isSec = false;
            }
            itemAdapter.notifyDataSetChanged();
            i++;
        }
        // Focus is restored only on the adapter at selectedPageIndex. Redrawing a single row
        // avoids rebinding the whole list. An out-of-range page index is swallowed by the catch.
        try {
            ScheduledTaskAdapter currentAdapter = (ScheduledTaskAdapter) cachedItems.get(selectedPageIndex);
            currentAdapter.focusPosition = selectedRow;
            int position = currentAdapter.focusPosition;
            currentAdapter.adapter.notifyItemRangeChanged(position, 1, (Object) null);
        } catch (Exception e) {
            // Silently catch index errors if cachedItems is empty
        }
    }

    // ========== ACTIVITY RESULT ==========

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String respond;
        int deviceVersion;


        // Result codes 100 and 200 are handled identically here and for request 120. Device
        // version codes 8 and 10 send 2 as the second argument, and all others send 1. A null data
        // Intent throws and is silently ignored.
        if (requestCode == 20) {
            try {
                if (resultCode == 100) {
                    respond = data.getStringExtra("respond");
                    currentCategory = respond;

                    deviceVersion = Xtv.deviceVersionCode;
                    if (deviceVersion == 8 || deviceVersion == 10) {
                        sendResult(1, 2, respond);
                    } else {
                        sendResult(1, 1, respond);
                    }
                    openMoviesTab();
                } else if (resultCode == 200) {
                    respond = data.getStringExtra("respond");
                    currentCategory = respond;

                    deviceVersion = Xtv.deviceVersionCode;
                    if (deviceVersion == 8 || deviceVersion == 10) {
                        sendResult(1, 2, respond);
                    } else {
                        sendResult(1, 1, respond);
                    }
                    openMoviesTab();
                } else if (selectedIndex != 2) {
                    uiHandler.sendEmptyMessage(108);
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 400) {
            if (resultCode == 100) {
                // In mode 0 every enabled flag triggers its own refresh, so one result can show up
                // to three toasts. Only the tv refresh also posts message 15.
                int keyMode = currentKeyMode;
                if (keyMode == 0) {
                    hasCatchup = true;

                    if (Xtv.isPinVerified) {
                        applyAllChannels();
                        Toast.makeText(this, " Refreshing vod list ", Toast.LENGTH_LONG).show();
                    }

                    if (Xtv.isUpdateRunning) {
                        applyFilteredChannels();
                        Toast.makeText(this, " Refreshing tv series list ", Toast.LENGTH_LONG).show();
                    }

                    if (Xtv.isAdultPinOn) {
                        applyCategories();
                        uiHandler.sendEmptyMessage(15);
                        Toast.makeText(this, " Refreshing tv list ", Toast.LENGTH_LONG).show();
                    }
                } else if (keyMode == 1) {

                    // In mode 1, vodAdapter is redrawn only when deviceMode matches the list just
                    // refreshed: 2 for vod and 3 for series.
                    if (Xtv.isPinVerified) {
                        applyAllChannels();
                        Toast.makeText(this, " Refreshing vod list ", Toast.LENGTH_LONG).show();
                        if (Xtv.deviceMode == 2) {
                            vodAdapter.notifyDataSetChanged();
                        }
                    }

                    if (Xtv.isUpdateRunning) {
                        applyFilteredChannels();
                        Toast.makeText(this, " Refreshing tv series list ", Toast.LENGTH_LONG).show();
                        if (Xtv.deviceMode == 3) {
                            vodAdapter.notifyDataSetChanged();
                        }
                    }


                    if (Xtv.isAdultPinOn) {
                        applyCategories();
                        Toast.makeText(this, " Refreshing tv list ", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (resultCode == 200) {
                uiHandler.sendEmptyMessage(15);
            }
        } else if (requestCode == 600) {
            // startTheme is recorded in onCreate. The activity is recreated only if the theme
            // index changed while the other screen was open.
            if (resultCode == 200 && startTheme != Xtv.themeIndex) {
                Toast.makeText(this, " Refreshing UI ", Toast.LENGTH_LONG).show();
                this.recreate();
            }
        } else if (requestCode == 800) {
            if (resultCode == 200) {
                uiHandler.sendEmptyMessage(15);
            }
        } else if (requestCode == 120) {
            try {
                if (resultCode == 100) {
                    respond = data.getStringExtra("respond");
                    currentCategory = respond;
                    deviceVersion = Xtv.deviceVersionCode;
                    if (deviceVersion == 8 || deviceVersion == 10) {
                        sendResult(1, 2, respond);
                    } else {
                        sendResult(1, 1, respond);
                    }
                    openMoviesTab();
                } else if (resultCode == 200) {
                    respond = data.getStringExtra("respond");
                    currentCategory = respond;
                    deviceVersion = Xtv.deviceVersionCode;
                    if (deviceVersion == 8 || deviceVersion == 10) {
                        sendResult(1, 2, respond);
                    } else {
                        sendResult(1, 1, respond);
                    }
                    openMoviesTab();
                } else {
                    uiHandler.sendEmptyMessage(147);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataStore = new ServerManager(getApplicationContext());
        parentActivity = this;

        // The theme must be set before setContentView so the inflated layout picks up its
        // attributes.
        int themeIndex = Xtv.themeIndex;
        startTheme = themeIndex;
        Xtv.setWindowBackground(themeIndex, this.getResources(), this.getWindow());
        this.setTheme(Xtv.themeResId);
        try {
            this.resolveAttr(this, 2130904172);
            this.resolveAttr(this, 2130903461);
            Xtv.playCount = this.resolveAttr(this, 2130904276);
            Xtv.lastGroupIndex = this.resolveAttr(this, 2130904279);
            Xtv.lastTvIndex = this.resolveAttr(this, 2130904280);
            Xtv.errorCount = this.resolveAttr(this, 2130904277);
            this.resolveAttr(this, 2130903163);
            Xtv.skipCount = this.resolveAttr(this, 2130903162);
            this.resolveAttr(this, 2130903160);
            this.resolveAttr(this, 2130903156);
            this.resolveAttr(this, 2130903157);
            this.resolveAttr(this, 2130903158);
            this.resolveAttr(this, 2130903159);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setContentView(2131493058);
        // xtv is static, so every instance shares it. It must be assigned before getLanguage and
        // initNetwork use it.
        xtv = (Xtv) this.getApplicationContext();

        (new UpdateWorker(cache, 0)).start();

        int language = xtv.getLanguage();

        // Language codes 0 to 8 pick a locale, with 0 following the system locale. Any other value
        // leaves the locale unchanged.
        switch (language) {
            case 0:
                Locale sysLocale = Resources.getSystem().getConfiguration().locale;
                applyLocale(sysLocale);
                break;
            case 1:

                applyLocale(Locale.ENGLISH);
                break;
            case 2:
                applyLocale(new Locale("nl", "NL"));
                break;
            case 3:
                applyLocale(Locale.FRENCH);
                break;
            case 4:
                applyLocale(new Locale("pt", "PT"));
                break;
            case 5:
                applyLocale(new Locale("sv", "SE"));
                break;
            case 6:
                applyLocale(Locale.US);
                break;
            case 7:
                applyLocale(new Locale("hi", "IN"));
                break;
            case 8:
                applyLocale(Locale.CHINA);
                break;
        }
        // These labels are read after applyLocale, and setPanelVisible3 compares categories
        // against the fixed names that map to them.
        Xtv.lastChannelName = this.getString(2131755374);
        Xtv.lastChannelId = this.getString(2131755416);
        Xtv.lastSeriesName = this.getString(2131755804);
        Xtv.lastSeason = this.getString(2131755588);
        Xtv.activityStack.add(this);

        adapter = new NotificationMenu();
        adapter.active = false;
        adapter.menuActivity = this;
        selectTab(0);
        adapter.setupList(Xtv.recentItems);
        adapter.callback = this;
        uiHandler.sendEmptyMessage(145);
        // Page order is fixed. Indices 0 to 3 become contentView, rootView, rootView2 and
        // contentView2, and initVlcPlayer and initSecondaryVlc look up views inside them.
        ArrayList pageViews = new ArrayList();
        pageViews.add(View.inflate(this, 2131493052, null));
        pageViews.add(View.inflate(this, 2131493112, null));
        pageViews.add(View.inflate(this, 2131493171, null));
        pageViews.add(View.inflate(this, 2131493172, null));
        NoScrollViewPager pager = (NoScrollViewPager) findViewById(2131297177);
        viewPager = pager;
        pager.setAdapter(new ViewPagerAdapter(1, pageViews));
        contentView = (View) pageViews.get(0);
        rootView = (View) pageViews.get(1);
        rootView2 = (View) pageViews.get(2);
        contentView2 = (View) pageViews.get(3);
        Intent intent = this.getIntent();

        String action = intent.getAction();
        xtv.saveProgramType("", "");
        if (action != "android.intent.action.VIEW" && action != "android.intent.action.SEARCH") {
            initNetwork();
        } else {
            // Deep link: the first path segment selects which list to open
            Uri myUri;
            if (intent.getData() == null) {
                myUri = Uri.EMPTY;
            } else {
                myUri = intent.getData();
            }
            // The first path segment picks the target list and the last segment carries the id.
            // initNetwork runs only when that id is non-null. An unrecognized segment is just
            // logged, and initNetwork is not called.
            String pathSegment = myUri.getPathSegments().get(0);
            String groupInfo;
            if (pathSegment.equals("programFavorites") || pathSegment.equals("programHistory")) {
                String programId = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test  livetv  metadata " + programId);
                if (programId != null) {
                    openFavoriteGroup(programId, "livetv");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("channelFavorites") || pathSegment.equals("channelHistory")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test liveGroup " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "liveGroup");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("channelMovieFavorites")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test vodGroup " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "vodGroupFavorites");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("programMovieFavorites")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test vod " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "vodFavorites");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("channelTvSeriesFavorites")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test tvSeriesGroup " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "tvSeriesGroupFavorites");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("programTvSeriesFavorites")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test tvSeries " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "tvSeriesFavorites");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("channelMovieHistory")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test vodGroup " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "vodGroupHistory");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("programMovieHistory")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test vod " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "vodHistory");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("channelTvSeriesHistory")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test tvSeriesGroup " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "tvSeriesGroupHistory");
                    this.initNetwork();
                }
            } else if (pathSegment.equals("programTvSeriesHistory")) {
                groupInfo = myUri.getLastPathSegment();
                Log.d("MenuMainActivity", "test tvSeries " + groupInfo);
                if (groupInfo != null) {
                    openFavoriteGroup(groupInfo, "tvSeriesHistory");
                    this.initNetwork();
                }
            } else {
                Log.d("MenuMainActivity", "VIEW intent received but unrecognized URI: " + myUri.toString());
            }
        }

        favoriteStore = new FavoriteStore(getApplication());
        // The observers are registered with this activity as lifecycle owner, so they stop
        // receiving updates when it is destroyed.
        favoriteStore.favoriteData.observe(this, new TaskListObserver(this, 0));
        favoriteStore.statusData.observe(this, new TaskListObserver(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // State 4 marks the activity as destroyed. The receiver is unregistered only if one was
        // assigned.
        activityState = 4;
        ActivityHolder receiver = epgReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
    }
}
