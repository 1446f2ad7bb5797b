package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapter.EpgListAdapter;
import androidx.appcompat.app.AppCompatActivity;
import network.NetworkStateCallback;
import app.portal.PortalAuth;
import app.support.DispatchHandler;
import app.support.ServerManager;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;
import com.tv.xtreamonline.metro.flow.FlowView;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import java.util.ArrayList;

/**
 * Menu screen whose view pager holds four pages; showTab picks one by mode (0 to 3) and wires that
 * page's views, so fields filled for one page stay stale until that page is shown again.
 */
public class MenuMainActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public TextView groupTitleText;
    public LinearLayout detailsLayout;
    public TextView badgeText;
    public TextView groupCountText;
    public LinearLayout badgeLayout;
    public TextView movieTitleText;
    public TextView resetFilters;
    public TextView episodeText;
    public TextView channelCountText;
    public TextView categoryValueText;
    public TextView addedTimeLabel;
    public TextView ratingText;
    public NoScrollViewPager viewPager;
    public TextView channelLabel;
    public TextView filterTitleText;
    public View contentView;
    public ImageView movieFavoriteIcon;
    public View rootView;
    public View rootView2;
    public ImageView movieCoverView;
    public View contentView2;
    public int groupIndex;
    public int channelIndex;
    public int selectedGroup;
    public View firstDivider;
    public int itemIndex;
    public View secondDivider;
    public ImageButton prevButton;
    public ImageButton nextButton2;
    public LinearLayout backLayout;
    public FrameLayout playerFrame;
    public ServerManager dataStore;
    public ProgressBar loadingBar;
    public MetroRecyclerView metroView;
    public FlowView flowView;
    public EpgListAdapter metroAdapter;
    public ImageView logoView;
    public TextView contentText;
    public TextView currentTimeText;
    public TextView headerTitleText;
    public String[] bootArgs;
    public TextView channelNameTextView;
    public TextView channelNumberText;
    public TextView channelInfoText;
    public FrameLayout overlayFrame;
    public AlertDialog loadingDialog;
    public RelativeLayout groupRow;
    public LinearLayout bottomPanel3;
    public LinearLayout controlsLayout;
    public TextView descriptionText;
    public LinearLayout bottomLayout;
    public LinearLayout loadingLayout;
    public TextView movieNameText;
    public LinearLayout buttonLayout;
    public TextView categoryLabelText;
    public LinearLayout filterLayoutB;
    public TextView dateText2;
    public TextView groupNameText;
    public LinearLayout filterLayoutC;
    public TextView durationLabelText;
    public final int maxPages;
    public int scrollPosition;
    public final int maxItems;
    public int currentKeyMode;
    public int lastGroupPosition;
    public int filterIndex;
    public int groupIndex3;
    public int channelIndex2;
    public boolean isFavorite2;
    public String itemCountText;
    public boolean flagK1;
    public boolean flagK2;
    public boolean flagK3;
    public final ArrayList history;
    public String currentCategory;
    public String currentUrl2;
    public EPG epg;
    public final ArrayList favoriteList;
    public String favoriteLabel;
    public String filterCategory;
    public String filterCountry;
    public String filterDuration;
    public String filterLabel;
    public String addedTimeSort;
    public String groupLabel;
    public String currentUrl;
    public String filterCategoryValue;
    public String filterYearValue;
    public String filterDurationValue;
    public String selectedEpgTag;
    public String[] categoryNames2;
    public String[] epgNames;
    public int posterCount;
    public final int columnCount;
    public final ArrayList pendingQueue;
    public String[] categoryNames3;
    public String[] groupNames;
    public boolean isRetrying;
    public boolean isDetailShown;
    public final DispatchHandler uiHandler;

    /**
     * Sets currentKeyMode before switching so key and focus callbacks fired during setup already
     * see the new page; any mode outside 0 to 3 only records the mode and changes nothing else.
     */
    public final void showTab(int mode) {
        this.currentKeyMode = mode;
        switch (mode) {
            case 0:
                this.viewPager.setCurrentItem(0);
                // A stored group index can outlive a smaller groupList after a reload, so an
                // out-of-range value falls back to the first group instead of indexing past the
                // end.
                this.selectedGroup = xtv.getSelectedGroupIndex();
                if (this.selectedGroup >= groupList.size()) {
                    this.selectedGroup = 0;
                }

                this.itemIndex = xtv.getSelectedTvIndex();
                // The "lastGroup" key is read into filterIndex and "lastTv" into
                // lastGroupPosition; the names cross over, so keep this pairing when touching
                // either preference.
                this.filterIndex = xtv.settingsPrefs.getInt("lastGroup", 0);
                this.lastGroupPosition = xtv.settingsPrefs.getInt("lastTv", 0);
                this.groupIndex3 = this.filterIndex;
                this.channelIndex2 = this.lastGroupPosition;
                ConnectivityManager cmgr = (ConnectivityManager) this.getSystemService("connectivity");
                // Registers a network callback on every entry to page 0, and no matching
                // unregister appears here, so each visit adds one more callback.
                cmgr.requestNetwork(new NetworkRequest.Builder().build(), new NetworkStateCallback(this, cmgr));
                new MenuAsyncTask(this, 0).execute(new String[0]);
                this.isFavorite2 = true;
                // These views are looked up after the async task has started, so task callbacks
                // that run early can still see the fields from an earlier visit.
                this.overlayFrame = this.contentView.findViewById(2131297834);
                this.groupRow = this.contentView.findViewById(2131297354);
                this.bottomPanel3 = this.contentView.findViewById(2131297352);
                this.controlsLayout = this.contentView.findViewById(2131297353);
                this.groupNameText = this.contentView.findViewById(2131296576);
                this.groupTitleText = this.contentView.findViewById(2131296579);
                this.groupCountText = this.contentView.findViewById(2131297357);
                this.initVlcPlayer(this.flagK1);
                break;
            case 1:
                this.viewPager.setCurrentItem(1);
                // vodBgIndex 0 and 1 map to backgrounds 10 and 11; every other value, including
                // negatives, uses 12.
                if (Xtv.vodBgIndex == 0) {
                    Xtv.setViewBackground(10, this.getResources(), this.rootView);
                } else if (Xtv.vodBgIndex == 1) {
                    Xtv.setViewBackground(11, this.getResources(), this.rootView);
                } else {
                    Xtv.setViewBackground(12, this.getResources(), this.rootView);
                }

                // The last two entries are the literal sort labels "A-Z" and "Z-A"; code that
                // indexes bootArgs depends on this order.
                this.bootArgs = new String[]{this.getString(2131755236), this.getString(2131755588), "A-Z", "Z-A"};
                this.headerTitleText = this.rootView.findViewById(2131297856);
                this.bottomLayout = this.rootView.findViewById(2131297036);
                this.prevButton = this.rootView.findViewById(2131296462);
                this.nextButton2 = this.rootView.findViewById(2131296460);
                this.badgeLayout = this.rootView.findViewById(2131296754);

                firstDivider = this.rootView.findViewById(2131297592);
                secondDivider = this.rootView.findViewById(2131297593);
                this.headerTitleText.setTypeface(Typeface.createFromAsset(this.getAssets(), Xtv.lightFontPath));
                this.loadingLayout = this.rootView.findViewById(2131297552);
                this.ratingText = this.rootView.findViewById(2131297551);
                this.movieNameText = this.rootView.findViewById(2131297788);
                this.movieCoverView = this.rootView.findViewById(2131297753);
                this.backLayout = this.rootView.findViewById(2131296675);
                this.categoryLabelText = this.rootView.findViewById(2131296665);
                this.movieTitleText = this.rootView.findViewById(2131296909);
                this.dateText2 = this.rootView.findViewById(2131297409);
                this.durationLabelText = this.rootView.findViewById(2131297741);
                this.badgeText = this.rootView.findViewById(2131296746);
                this.episodeText = this.rootView.findViewById(2131296749);
                this.filterTitleText = this.rootView.findViewById(2131296660);

                this.movieFavoriteIcon = this.rootView.findViewById(2131297758);

                ImageView iv = this.rootView.findViewById(2131297508);
                ImageView iv1 = this.rootView.findViewById(2131296876);
                ImageView iv2 = this.rootView.findViewById(2131297608);
                ImageView iv3 = this.rootView.findViewById(2131297609);
                this.resetFilters = this.rootView.findViewById(2131297514);
                this.categoryValueText = this.rootView.findViewById(2131296878);
                this.addedTimeLabel = this.rootView.findViewById(2131297611);
                this.channelLabel = this.rootView.findViewById(2131297612);
                this.buttonLayout = this.rootView.findViewById(2131297515);
                this.filterLayoutB = this.rootView.findViewById(2131296879);
                this.filterLayoutC = this.rootView.findViewById(2131297613);
                this.detailsLayout = this.rootView.findViewById(2131297614);
                this.buttonLayout.setOnClickListener(new MenuMainClickListener(this, 13));
                this.filterLayoutB.setOnClickListener(new MenuMainClickListener(this, 14));
                this.filterLayoutC.setOnClickListener(new MenuMainClickListener(this, 15));
                this.detailsLayout.setOnClickListener(new MenuMainClickListener(this, 16));
                this.buttonLayout.setOnFocusChangeListener(this);
                this.filterLayoutB.setOnFocusChangeListener(this);
                this.filterLayoutC.setOnFocusChangeListener(this);
                this.detailsLayout.setOnFocusChangeListener(this);

                // The sort labels and the server keys are parallel arrays, so index i in
                // categoryNames2 must match index i in epgNames (for example, 2 is "Title" and
                // "name"); outside code 8 both keep their earlier values.
                if (Xtv.deviceVersionCode == 8) {
                    this.categoryNames2 = new String[]{"Added Time", "Rating", "Title", "On Air"};
                    this.epgNames = new String[]{"added", "rating", "name", "last_ended"};
                }

                if (Xtv.deviceVersionCode == 9 || Xtv.deviceVersionCode == 10) {
                    this.uiHandler.sendEmptyMessage(123);
                }

                // Themes 0 and 1 share one icon set and every other theme uses the second set; iv2
                // and iv3 always get the same drawable.
                if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
                    iv.setImageDrawable(this.getDrawable(2131166341));
                    iv1.setImageDrawable(this.getDrawable(2131165589));
                    iv2.setImageDrawable(this.getDrawable(2131166406));
                    iv3.setImageDrawable(this.getDrawable(2131166406));
                } else {
                    iv.setImageDrawable(this.getDrawable(2131166342));
                    iv1.setImageDrawable(this.getDrawable(2131165590));
                    iv2.setImageDrawable(this.getDrawable(2131166407));
                    iv3.setImageDrawable(this.getDrawable(2131166407));
                }

                // Any failure while building the grid is swallowed, so metroAdapter can stay null
                // or keep an older value; message 104 is still sent afterwards.
                try {
                    this.flowView = this.rootView.findViewById(2131296889);
                    this.metroView = this.rootView.findViewById(2131297004);
                    this.metroView.setScrollType(3);

                    // The grid is laid out with 7 columns.
                    MetroRecyclerView.MetroGridLayoutManager layoutManager = new MetroRecyclerView.MetroGridLayoutManager(7);
                    this.metroView.setLayoutManager(layoutManager);
                    this.metroView.setOnMoveToListener(new MenuMainListener(this, 5));
                    this.metroView.setOnItemClickListener(new MenuMainListener(this, 6));
                    this.metroView.setOnItemFocusListener(new MenuMainListener(this, 7));
                    this.metroView.setOnItemLongClickListener(new MenuMainListener(this, 8));
                    this.metroView.setOnScrollEndListener(new com.alibaba.fastjson.util.s_2(14));
                    final ArrayList arrayList = this.pendingQueue;
                    EpgListAdapter metroAdapter = new EpgListAdapter(1);
                    metroAdapter.iconIds = new int[]{2131165573, 2131165572, 2131166231};
                    // The adapter is given the pendingQueue list itself, so later changes to
                    // pendingQueue show up in the grid without setting items again.
                    metroAdapter.items = arrayList;
                    this.metroAdapter = metroAdapter;
                } catch (Exception ignored) {
                }

                this.uiHandler.sendEmptyMessage(104);
                break;
            case 2:
                this.viewPager.setCurrentItem(2);
                this.groupIndex = xtv.getSelectedGroupIndex();
                // Page 2 checks its index against channelGroups rather than groupList, so each
                // page falls back to 0 against its own list.
                if (this.groupIndex >= channelGroups.size()) {
                    this.groupIndex = 0;
                }

                this.channelIndex = xtv.getSelectedTvIndex();
                new MenuAsyncTask(this, 2).execute(null);
                View view = this.rootView2.findViewById(2131297471);
                view.setOnClickListener(this);
                this.playerFrame = view.findViewById(2131297402);
                this.showOptionsDialog2();
                break;
            case 3:
                this.viewPager.setCurrentItem(3);
                this.isRetrying = false;
                this.isDetailShown = false;
                Xtv.setViewBackground(Xtv.themeIndex, this.getResources(), this.contentView2);
                Button b = this.contentView2.findViewById(2131297224);
                iv = this.contentView2.findViewById(2131297508);
                iv1 = this.contentView2.findViewById(2131296876);
                iv2 = this.contentView2.findViewById(2131297608);
                iv3 = this.contentView2.findViewById(2131297609);
                this.resetFilters = this.contentView2.findViewById(2131297514);
                this.categoryValueText = this.contentView2.findViewById(2131296878);
                this.addedTimeLabel = this.contentView2.findViewById(2131297611);
                this.channelLabel = this.contentView2.findViewById(2131297612);
                this.buttonLayout = this.contentView2.findViewById(2131297516);
                this.filterLayoutB = this.contentView2.findViewById(2131296880);
                this.filterLayoutC = this.contentView2.findViewById(2131297615);
                this.detailsLayout = this.contentView2.findViewById(2131297653);
                this.buttonLayout.setOnClickListener(new MenuMainClickListener(this, 28));
                this.filterLayoutB.setOnClickListener(new MenuMainClickListener(this, 29));
                this.filterLayoutC.setOnClickListener(new MenuActionListener(this, 0));
                this.detailsLayout.setOnClickListener(new MenuActionListener(this, 1));
                this.buttonLayout.setOnFocusChangeListener(this);
                this.filterLayoutB.setOnFocusChangeListener(this);
                this.filterLayoutC.setOnFocusChangeListener(this);
                this.detailsLayout.setOnFocusChangeListener(this);
                // The three spaces of padding match the labels in showStatusToast;
                // getRecordGroupingTime must return 0 to 2 and getRecordSort 0 or 1, or the array
                // lookup throws outside any try.
                this.categoryNames3 = new String[]{this.getString(2131755402) + "   ", this.getString(2131755404) + "   ",
                        this.getString(2131755403) + "   "};
                this.groupNames = new String[]{this.getString(2131755587) + "   ", this.getString(2131755604) + "   "};
                this.categoryValueText.setText(this.categoryNames3[xtv.getRecordGroupingTime()]);
                this.addedTimeLabel.setText(this.groupNames[xtv.getRecordSort()]);
                b.setOnClickListener(new MenuActionListener(this, 2));
                if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
                    b.setBackgroundResource(2131166201);
                    iv.setImageDrawable(this.getDrawable(2131166341));
                    iv1.setImageDrawable(this.getDrawable(2131166295));
                    iv2.setImageDrawable(this.getDrawable(2131166302));
                    iv3.setImageDrawable(this.getDrawable(2131166300));
                } else {
                    b.setBackgroundResource(2131166202);
                    iv.setImageDrawable(this.getDrawable(2131166342));
                    iv1.setImageDrawable(this.getDrawable(2131166296));
                    iv2.setImageDrawable(this.getDrawable(2131166303));
                    iv3.setImageDrawable(this.getDrawable(2131166301));
                }

                try {
                    // Grouping time 0, 1 and 2 map to messages 300, 301 and 302; any other value
                    // sends nothing, and an exception here is ignored.
                    if (isRecordingAvailable(this)) {
                        if (xtv.getRecordGroupingTime() == 0) {
                            this.uiHandler.sendEmptyMessage(300);
                        } else if (xtv.getRecordGroupingTime() == 1) {
                            this.uiHandler.sendEmptyMessage(301);
                        } else if (xtv.getRecordGroupingTime() == 2) {
                            this.uiHandler.sendEmptyMessage(302);
                        }
                    }
                } catch (Exception ignored) {
                }
        }

    }

    /**
     * Loads live and radio groups for loadType and reports each outcome to uiHandler through
     * numbered messages (64 for a fatal error that ends the load, 71 for a locked status, 72 and
     * 68 for an empty or short result). Only these early returns skip the group load below.
     */
    public final void loadLiveData(int loadType) {
        ArrayList radioList = channelGroups;
        login:
        {
            // Leaving this block without finishing the login goes on to the PSD login below it
            portalLogin:
            {
                String genresJson;
                try {
                    // In psdMode the portal steps are skipped and control jumps straight to the
                    // PSD status check.
                    if (Xtv.psdMode) {
                        Xtv.setMagUserAgent(false);
                        break portalLogin;
                    }
                    if (Xtv.androidRelease.equals("stalker_new_mag") || Xtv.androidRelease.equals("5.6.1")) {
                        Xtv.setMagUserAgent(true);
                        PortalAuth portalAuth = new PortalAuth();
                        portalAuth.initSession(this.dataStore.macAddress);
                        Xtv.cookieHeader = this.dataStore.buildMagCookieHeader();
                        this.dataStore.secretKey = ServerManager.readTokenSafe(Xtv.filesDirPath);
                        // An empty token only posts message 72; the request is still sent with a
                        // "Bearer " header that has nothing after it.
                        if (TextUtils.isEmpty(this.dataStore.secretKey)) {
                            this.uiHandler.sendEmptyMessage(72);
                        }

                        Xtv.authHeader = "Bearer " + this.dataStore.secretKey;
                        String request = portalAuth.build_1_request();
                        ServerManager.submitRequest(Xtv.filesDirPath, request);
                        Xtv.accountName = ServerManager.readFileText(Xtv.filesDirPath, "_liveGenres.json");
                        Xtv.deviceKey = ServerManager.readFileText(Xtv.filesDirPath, "_live.json");
                        ServerManager.fetchWatchdogEvents();
                        if (!Xtv.isSubtitleOn) {
                            // A result of 100 characters or fewer counts as failed and posts 72,
                            // but group loading still goes on with that data.
                            if (Xtv.deviceKey.length() > 100 && !TextUtils.isEmpty(Xtv.deviceKey)) {
                                break login;
                            }
                            this.uiHandler.sendEmptyMessage(72);
                            break login;
                        }
                        // When isSubtitleOn is set, the loading dialog is closed here and the sort
                        // and stream steps below are skipped.
                        if (this.loadingDialog != null) {
                            this.loadingDialog.dismiss();
                        }
                        break login;
                    }

                    Xtv.setMagUserAgent(false);
                    // The portal path is rediscovered only while screenWidth is 0; the response
                    // must contain one of the two known PHP paths, otherwise baseUrl keeps its old
                    // value.
                    if (Xtv.screenWidth == 0) {
                        String url = Xtv.portalRoot + "/c/xpcom.common.js";
                        String res = ServerManager.updatePortal(url);
                        if (!res.isEmpty() && res.contains("/portalmega.php?")) {
                            Xtv.baseUrl = Xtv.portalRoot + res;
                        } else if (!res.isEmpty() && res.contains("/portalott.php?")) {
                            Xtv.baseUrl = Xtv.portalRoot + res;
                        }
                    }

                    Xtv.cookieHeader = this.dataStore.buildCookieHeader();
                    this.dataStore.secretKey = ServerManager.readTokenFromFile(Xtv.filesDirPath);
                    Xtv.authHeader = "Bearer " + this.dataStore.secretKey;
                    // accessKeyB is the MD5 of accessKeyA, so it changes whenever macAddress
                    // changes; the order of these steps matters.
                    this.dataStore.accessKeyA = ServerManager.md5Hex(this.dataStore.macAddress);
                    this.dataStore.accessKeyB = ServerManager.md5Hex(this.dataStore.accessKeyA);
                    this.dataStore.accessKeyC = ServerManager.sha256Hex(this.dataStore.secretKey);
                    ServerManager.fetchProfile(Xtv.filesDirPath, this.dataStore.accessKeyA, this.dataStore.accessKeyB, this.dataStore.accessKeyC);
                    genresJson = Xtv.accountName = ServerManager.readFileText(Xtv.filesDirPath, "_liveGenres.json");
                } catch (Exception e) {
                    this.uiHandler.sendEmptyMessage(64);
                    return;
                }

                try {
                    if (TextUtils.isEmpty(genresJson)) {
                        this.uiHandler.sendEmptyMessage(72);
                        break login;
                    }
                    Xtv.deviceKey = ServerManager.readFileText(Xtv.filesDirPath, "_live.json");
                    ServerManager.fetchWatchdogEvents();
                    if (!Xtv.isSubtitleOn) {
                        // The legacy step runs only when androidRelease is exactly "5.1." or
                        // "5.0."; the trailing dot must be kept for these matches to work.
                        if (Xtv.androidRelease.equals("5.1.") || Xtv.androidRelease.equals("5.0.")) {
                            ServerManager.applyLegacyFix();
                        }
                        if (Xtv.deviceKey.length() <= 100) {
                            this.uiHandler.sendEmptyMessage(72);
                        }
                        break login;
                    }
                    if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                    }
                    break login;
                } catch (Exception e) {
                    break login;
                }
            }

            // PSD login
            try {
                String status = ServerManager.readPsdStatus(Xtv.filesDirPath);
                // A status that is both valid and locked posts 71 and records load state 4, then
                // returns before any groups are added.
                if (this.dataStore.isValidStatus(status) && ServerManager.isLockedStatus(status)) {
                    this.uiHandler.sendEmptyMessage(71);
                    ServerManager.updateLoadState(loadType, 4);
                    return;
                }
            } catch (Exception ignored) {
            }

            try {
                // This assignment overwrites accountName, so the PSD path always works from the
                // freshly read genres file.
                if (TextUtils.isEmpty(Xtv.accountName = ServerManager.readFileText(Xtv.filesDirPath, "_liveGenres.json"))) {
                    this.uiHandler.sendEmptyMessage(68);
                } else if (Xtv.accountName.length() <= 100) {
                    this.uiHandler.sendEmptyMessage(72);
                } else {
                    Xtv.deviceKey = ServerManager.readFileText(Xtv.filesDirPath, "_live.json");
                    if (!Xtv.isSubtitleOn) {
                        if (TextUtils.isEmpty(Xtv.deviceKey)) {
                            this.uiHandler.sendEmptyMessage(72);
                        }
                    } else if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                // When the read fails, message 72 is posted only if accountName is still empty; 64
                // is used only if that check itself throws.
                try {
                    if (TextUtils.isEmpty(Xtv.accountName)) {
                        this.uiHandler.sendEmptyMessage(72);
                    }
                } catch (Exception e2) {
                    this.uiHandler.sendEmptyMessage(64);
                    return;
                }
            }
        }

        ArrayList groups = groupList;
        try {
            if (Xtv.psdMode) {
                // size is taken before anything is added, so the stream loaders know where the
                // groups added in this pass begin.
                int size = groups.size();
                Log.d("test login2   ", " addSortListPsd start  ");
                if (!Xtv.isSubtitleOn) {
                    this.dataStore.addSortListPsd(Xtv.accountName, groups);
                }
                Log.d("test login2   ", " addLiveRadioStreamsPsd start  ");
                if (!Xtv.isSubtitleOn) {
                    this.dataStore.addLiveRadioStreamsPsd(loadType, size, Xtv.deviceKey, groups, radioList);
                }
                Log.d("test login2   ", " setServerProgramLiveRadioPsd start  ");
                // This runs even when isSubtitleOn skipped the loaders, so it reports whatever
                // liveCount and radioCount already hold.
                ServerManager.setServerProgramLiveRadioPsd(loadType, Xtv.liveCount, Xtv.radioCount);
                Log.d("test login2   ", " liveNum  " + Xtv.liveCount + " radioNum  " + Xtv.radioCount);
            } else {
                int size = groups.size();
                if (!Xtv.isSubtitleOn) {
                    this.dataStore.addSortList(Xtv.accountName, groups);
                }
                if (!Xtv.isSubtitleOn) {
                    this.dataStore.addLiveStreams(groups, loadType, Xtv.deviceKey, size);
                }
                if (!Xtv.isSubtitleOn) {
                    this.dataStore.addExtraGroups(loadType, groups);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            Log.d("test login2   ", "radio start");
            // Radio is loaded separately only outside psdMode, because the PSD loader above
            // already fills radioList.
            if (!Xtv.psdMode && !Xtv.isSubtitleOn) {
                loadRadioChannels(loadType, radioList);
            }
            if (!Xtv.extraContentDisabled) {
                this.dataStore.loadExtraContent(loadType);
            }
            // Load state 1 is recorded only if nothing above it in this try throws.
            ServerManager.updateLoadState(loadType, 1);
        } catch (Exception ignored) {
        }
        Log.d("test login2   ", " end");
    }

    /**
     * Puts every filter back to its "All" or empty default; the sort key "added" goes with the
     * "Added Time" label. categoryValueText and the other labels must already be bound by showTab,
     * or this throws.
     */
    public final void resetFilterState() {
        this.favoriteLabel = "All";
        this.filterCategory = "All";
        this.filterCountry = "All";
        this.filterDuration = "All";
        this.currentUrl = "";
        this.filterCategoryValue = "";
        this.filterYearValue = "";
        // The duration filter is reset to "0" rather than to an empty string like the other
        // values.
        this.filterDurationValue = "0";
        this.selectedEpgTag = "added";
        this.currentCategory = "";
        this.filterLabel = "Filters" + "  ";
        this.addedTimeSort = "Added Time" + "  ";
        this.groupLabel = this.getString(2131755236) + "  ";
        this.categoryValueText.setText("");
        this.addedTimeLabel.setText("");
        this.channelLabel.setText("");
    }

    /**
     * Shows a long custom toast at the bottom right, 60 pixels from each edge. iconType 0 to 4
     * picks an icon and any other value hides it; an empty subText hides the second line, and a
     * null subText throws.
     */
    public final void showStatusToast(int iconType, String mainText, String subText) {
        View layout = this.getLayoutInflater().inflate(2131492977, null);
        TextView mainLabel = layout.findViewById(2131296744);
        TextView subLabel = layout.findViewById(2131296746);
        ImageView statusIcon = layout.findViewById(2131297167);
        if (subText.isEmpty()) {
            subLabel.setVisibility(View.GONE);
        } else {
            subLabel.setVisibility(View.VISIBLE);
        }

        if (iconType == 0) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(this.getDrawable(2131166026));
        } else if (iconType == 1) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(this.getDrawable(2131166311));
        } else if (iconType == 2) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(this.getDrawable(2131166400));
        } else if (iconType == 3) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(this.getDrawable(2131166304));
        } else if (iconType == 4) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(this.getDrawable(2131166207));
        } else {
            statusIcon.setVisibility(View.GONE);
        }

        mainLabel.setText(mainText + "   ");
        subLabel.setText(subText + "   ");
        Toast toast = new Toast(this.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 60, 60);
        toast.show();
    }
}
