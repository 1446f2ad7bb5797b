package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.activitys.ItemListAdapter;
import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import adapter.TabAdapter;
import android.app.AlertDialog;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.DismissListener;
import app.support.MenuEntry;
import data.MenuHandler;
import com.tv.xtreamonline.activitys.PagerController;
import data.ServerConfig;
import helpers.DialogHelper;
import java.util.ArrayList;
import java.util.Timer;
import model.EntryExtras;
import model.GroupItem;
import app.menu.NotificationMenu;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import log.TimeUtils;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public FrameLayout frameVideo1;
    public FrameLayout frameVideo2;
    public View emptyView;
    public NotificationMenu notificationMenu;
    public View backdropView;
    public View overlayView;
    public ImageView imageView2;
    public ImageView forwardImage;
    public MenuAdapter categoryAdapter;
    public int groupIndex;
    public int channelIndex;
    public View contentView3;
    public int selectedGroup;
    public TextView durationView2;
    public MyListView categoryList2;
    public int itemIndex;
    public TabAdapter secondaryAdapter;
    public TextView chInfoText;
    public MenuListAdapter itemAdapter;
    public MyListView channelList2;
    public ItemListAdapter columnAdapter;
    public View headerView;
    public MyListView rightListView;
    public View videoBackground;
    public View focusView;
    public View bottomView;
    public MyListView fourthList;
    public View sideView;
    public PagerController dataStore;
    public MenuAdapter groupAdapter;
    public ProgressBar loadingProgress;
    public MenuListAdapter channelAdapter4;
    public int lastSavedRow;
    public MyListView listView;
    public MyListView rightListView2;
    public TextView countSuffixText;
    public TextView countPrefixText;
    public MyListView resultList;
    public TextView dateLabel2;
    public LinearLayout infoLayout;
    public TextView channelInfoText2;
    public TextView descriptionText3;
    public AlertDialog confirmDialog;
    public RelativeLayout bottomLayout2;
    public TextView epgTitle1;
    public View contentView5;
    public LinearLayout contentView2;
    public TextView epgTitle2;
    public Timer refreshTimer;
    public TextView durationText3;
    public RelativeLayout mainLayout;
    public TextView epgTitle3;
    public TextView descriptionText;
    public LinearLayout buttonLayout;
    public MenuAdapter pickerGroupAdapter;
    public TextView epgTimeView;
    public ItemListAdapter adapter2;
    public AlertDialog alertDialog;
    public TextView infoView2;
    public TextView descriptionView;
    public int currentMode;
    public String lastServerName;
    public final int stepSize;
    public int x;
    public int y;
    public int lastRow;
    public int storedPosition2;
    public int meterPosition;
    public int selectedItem;
    public boolean isGridViewLayout;
    public boolean isOnline;
    public boolean isChannelFavoriteOffset;
    public String areaButton;
    public String areaButtonPercent;
    public LibVLC libVlc1;
    public MediaPlayer playerA;
    public LibVLC libVlc;
    public MediaPlayer playerB;
    public boolean isPlaying2;
    public boolean isLive;
    public String currentUrl2;
    public String itemCountText;
    public String categoryTitle2;
    public boolean timerStarted;
    public boolean groupsLoaded;
    public boolean isGroupListFocusOffset;
    public LibVLC vlcPlayer;
    public MediaPlayer castPlayer;
    public String selectedUrl;
    public String[] providerIds;
    public int lastPosition;
    public final int defaultOffset;
    public final int defaultInterval;
    public boolean isGroupView;
    public final ArrayList groupItems;
    public final MenuHandler uiHandler;

    /**
     * Rebuilds the shared Xtv.recentItems menu for a content level and stores that level in
     * Xtv.screenHeight. Levels 0–5 add their own leading entries. Any other value gets only the
     * five common trailing entries.
     */
    public final void selectTab(int position) {
        Xtv.screenHeight = position;
        ArrayList menuItems = Xtv.recentItems;
        // Cleared first so repeated calls never duplicate entries.
        menuItems.clear();
        int notificationCount = NotificationMenu.countUnreadNotifications();
        int tvIcon, vodIcon, seriesIcon, radioIcon, recordingsIcon, scheduleIcon;
        int connectionsIcon, notificationsIcon, sportsIcon, settingsIcon, aboutIcon, exitIcon;
        // themes 0 and 1 use their own icon set
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            tvIcon = 2131166063;
            vodIcon = 2131166078;
            seriesIcon = 2131166065;
            radioIcon = 2131165827;
            recordingsIcon = 2131165829;
            scheduleIcon = 2131165843;
            connectionsIcon = 2131165745;
            notificationsIcon = 2131165811;
            sportsIcon = 2131165599;
            settingsIcon = 2131166022;
            aboutIcon = 2131165681;
            exitIcon = 2131165734;
        } else {
            tvIcon = 2131166062;
            vodIcon = 2131166077;
            seriesIcon = 2131166064;
            radioIcon = 2131165826;
            recordingsIcon = 2131165828;
            scheduleIcon = 2131165842;
            connectionsIcon = 2131165743;
            notificationsIcon = 2131165810;
            sportsIcon = 2131165600;
            settingsIcon = 2131166021;
            aboutIcon = 2131165680;
            exitIcon = 2131165733;
        }
        if (position == 0) {
            menuItems.add(new MenuEntry("Recordings", getString(2131755655), recordingsIcon, 0));
        } else if (position == 1) {
            menuItems.add(new MenuEntry("Live TV", getString(2131755484), tvIcon, 0));
            menuItems.add(new MenuEntry("Game Day", getString(2131755393), sportsIcon, 0));
            menuItems.add(new MenuEntry("Recordings", getString(2131755655), recordingsIcon, 0));
            menuItems.add(new MenuEntry("Schedule", getString(2131755680), scheduleIcon, 0));
        } else if (position == 2) {
            menuItems.add(new MenuEntry("Live TV", getString(2131755484), tvIcon, 0));
            menuItems.add(new MenuEntry("VOD", getString(2131755798), vodIcon, 0));
            menuItems.add(new MenuEntry("Radio", getString(2131755641), radioIcon, 0));
            menuItems.add(new MenuEntry("Game Day", getString(2131755393), sportsIcon, 0));
            menuItems.add(new MenuEntry("Recordings", getString(2131755655), recordingsIcon, 0));
            menuItems.add(new MenuEntry("Schedule", getString(2131755680), scheduleIcon, 0));
        } else if (position == 3) {
            menuItems.add(new MenuEntry("Live TV", getString(2131755484), tvIcon, 0));
            menuItems.add(new MenuEntry("VOD", getString(2131755798), vodIcon, 0));
            menuItems.add(new MenuEntry("TV Series", getString(2131755700), seriesIcon, 0));
            menuItems.add(new MenuEntry("Radio", getString(2131755641), radioIcon, 0));
            menuItems.add(new MenuEntry("Game Day", getString(2131755393), sportsIcon, 0));
            menuItems.add(new MenuEntry("Recordings", getString(2131755655), recordingsIcon, 0));
            menuItems.add(new MenuEntry("Schedule", getString(2131755680), scheduleIcon, 0));
        } else if (position == 4) {
            menuItems.add(new MenuEntry("Live TV", getString(2131755484), tvIcon, 0));
            menuItems.add(new MenuEntry("VOD", getString(2131755798), vodIcon, 0));
            menuItems.add(new MenuEntry("Game Day", getString(2131755393), sportsIcon, 0));
            menuItems.add(new MenuEntry("Recordings", getString(2131755655), recordingsIcon, 0));
            menuItems.add(new MenuEntry("Schedule", getString(2131755680), scheduleIcon, 0));
        } else if (position == 5) {
            menuItems.add(new MenuEntry("Live TV", getString(2131755484), tvIcon, 0));
            menuItems.add(new MenuEntry("VOD", getString(2131755798), vodIcon, 0));
            menuItems.add(new MenuEntry("TV Series", getString(2131755700), seriesIcon, 0));
            menuItems.add(new MenuEntry("Game Day", getString(2131755393), sportsIcon, 0));
            menuItems.add(new MenuEntry("Recordings", getString(2131755655), recordingsIcon, 0));
            menuItems.add(new MenuEntry("Schedule", getString(2131755680), scheduleIcon, 0));
        }
        // These five entries are always appended last, whatever the level. Only Notifications
        // carries a badge count, which is the unread total.
        menuItems.add(new MenuEntry("Connections", getString(2131755222), connectionsIcon, 0));
        menuItems.add(new MenuEntry("Notifications", getString(2131755600), notificationsIcon, notificationCount));
        menuItems.add(new MenuEntry("Settings", getString(2131755703), settingsIcon, 0));
        menuItems.add(new MenuEntry("About", getString(2131755103), aboutIcon, 0));
        menuItems.add(new MenuEntry("Exit", getString(2131755015), exitIcon, 0));
    }

    /**
     * Plays a URI on castPlayer with hardware decoding and network caching taken from the buffer
     * setting. The Media is released right after setMedia because the player keeps its own
     * reference to it, so releasing here drops only this method's hold.
     */
    public final void playMediaUri(Uri uri) {
        Media media = new Media(vlcPlayer, uri);
        media.setHWDecoderEnabled(true, false);
        media.addOption(":network-caching=" + xtv.getBufferTime());
        castPlayer.setMedia(media);
        // Release only after setMedia; releasing first would hand the player a media it no longer
        // shares ownership of.
        media.release();
        castPlayer.play();
    }

    /**
     * Resizes both video frames to the given dp box and restores the category/item selection and
     * its counter. Failures while restoring the counter and selection are ignored, but visibility
     * and focus are still applied afterwards.
     */
    public final void animatePanelFull(float width, float height, float leftMargin, float topMargin) {
        videoBackground.setVisibility(View.VISIBLE);
        focusView.setVisibility(View.VISIBLE);
        if (isChannelFavoriteOffset) {
            this.resetFavoriteFlag();
        }
        if (isPlaying2) {
            this.setSearchVisible(false);
        }

        int widthPx = dpToPx(this, width);
        int heightPx = dpToPx(this, height);
        FrameLayout.LayoutParams paramsFrame1 = new FrameLayout.LayoutParams(widthPx, heightPx);
        paramsFrame1.leftMargin = dpToPx(this, leftMargin);
        paramsFrame1.topMargin = dpToPx(this, topMargin);
        frameVideo1.setLayoutParams(paramsFrame1);
        // Both frames share one LayoutParams instance, so they always get the same size and
        // margins.
        frameVideo2.setLayoutParams(paramsFrame1);

        // Reads and writes back the same values; selectedGroup and itemIndex stay unchanged.
        int group = selectedGroup;
        int item = itemIndex;

        try {
            this.selectedGroup = group;
            this.itemIndex = item;
            // The counter is split across two views. With item 4 in a group of 20 channels,
            // descriptionText3 shows " (5" and channelInfoText2 shows "/20)", giving " (5/20)".
            // The +1 makes the position one-based.
            itemCountText = String.valueOf(((CategoryItem) groupList.get(group)).channels.size());
            channelInfoText2.setText("/" + itemCountText + ")");
            descriptionText3.setText(" (" + (itemIndex + 1));
            categoryAdapter.focusPosition = group;
            categoryAdapter.notifyDataSetChanged();
            itemAdapter.groupIndex = group;
            itemAdapter.highlightIndex = item;
            categoryList2.setSelection(item);
            itemAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        isLive = false;
        bottomView.setVisibility(View.VISIBLE);
        categoryList2.requestFocus();
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden controls give up their layout space. If either
     * view is missing, the exception is swallowed and nothing changes.
     */
    public final void setSideControlsVisible(boolean visible) {
        try {
            RelativeLayout controlsLayout = contentView3.findViewById(2131297532);
            LinearLayout infoLayout = contentView3.findViewById(2131297531);

            if (visible) {
                controlsLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
            } else {
                controlsLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies one saved server's settings into global state, but only when its name differs from
     * lastServerName or forceRefresh is set. Any exception, such as an out-of-range serverPosition
     * or a null lastServerName, is logged and the whole change is skipped.
     */
    public final void applyServerSelection(int serverPosition, boolean forceRefresh) {
        try {
            Xtv.selectedIndex = serverPosition;
            ArrayList<ServerConfig> serverList = PagerController.serverList;
            String serverName = serverList.get(serverPosition).serverName;

            // Servers are compared by name only. Two entries with the same name count as no change
            // unless forceRefresh is true.
            if (lastServerName.equals(serverName) && !forceRefresh) {
                Log.d("test", "server portal no change " + serverName);
            } else {
                ServerConfig serverConfig = serverList.get(serverPosition);
                lastServerName = serverList.get(serverPosition).serverName;
                Log.d("test", "server portal lastServerName " + lastServerName);

                Xtv.portalUrl = serverConfig.serverUrl;
                dataStore.selectedName = serverConfig.serverName;
                dataStore.macAddress = serverConfig.macAddress;
                dataStore.portalUrl = serverConfig.portalUrl;
                Xtv.isLoggedIn = serverConfig.loggedIn;
                Xtv.portalHost = serverConfig.portalHost;
                Xtv.portalPath = serverConfig.portalPath;
                dataStore.portalMode = serverConfig.portalMode;
                dataStore.timeZoneOffset = serverConfig.timeZoneOffset;
                Xtv.cookieHeader = serverConfig.cookieHeader;
                dataStore.secretKey = serverConfig.secretKey;
                Xtv.authHeader = serverConfig.authHeader;
                Xtv.userAgent = serverConfig.userAgent;
                Xtv.deviceInfo = serverConfig.deviceInfo;

                // Extras are optional. A null value or a failure while copying them leaves the
                // previous global values in place and does not stop the rest of the switch.
                try {
                    EntryExtras extras = serverConfig.extras;
                    if (extras != null) {
                        Xtv.screenWidth = extras.screenWidth;
                        Xtv.baseUrl = extras.baseUrl;
                        Xtv.extraValue = extras.extraValue;
                        dataStore.timeZone = extras.timeZone;
                        Xtv.macAddress = extras.macAddress;
                        Xtv.androidRelease = extras.androidRelease;
                        Xtv.sortMode = extras.sortMode;
                        Xtv.listStyleIndex = extras.listStyleIndex;
                        Xtv.bufferIndex = extras.bufferIndex;
                        Xtv.languageIndex = extras.languageIndex;
                        Xtv.tempPath = extras.tempPath;
                        Xtv.tempName = extras.tempName;
                        Xtv.tempUrl = extras.tempUrl;
                    }
                } catch (Exception ignored) {
                }

                // The label only changes for "portal" and "playlist". Any other value is used as
                // it is in the cache key below. "playlist" also turns on compact mode and clears
                // the logged-in flag.
                String modeLabel = Xtv.portalUrl;
                if (modeLabel.equals("portal")) {
                    modeLabel = "PORTAL";
                } else if (modeLabel.equals("playlist")) {
                    modeLabel = "M3U";
                    Xtv.isCompactMode = true;
                    Xtv.isLoggedIn = false;
                }

                if (dataStore.portalMode.equalsIgnoreCase("Normal")) {
                    dataStore.isNormalMode = true;
                } else {
                    dataStore.isNormalMode = false;
                }
                Xtv.lastActionTime = (long) PagerController.timezoneOffsetSeconds(dataStore.timeZoneOffset);

                // Prefix for the cache files read below. For a server named "Home" whose portalUrl
                // is "playlist", it becomes "HomeM3U_end", and files such as
                // "HomeM3U_end_vod_abc.json" are read.
                Xtv.lastSearchQuery = dataStore.selectedName + modeLabel + "_end";
                Log.d("test", "server portal change： " + serverPosition + "Fun.macAddress ： " + dataStore.macAddress + " serverName ： " + serverName);

                // pick the cache source by content type (2 = VOD, 3 = series)
                if (Xtv.deviceMode == 2) {
                    if (Xtv.isLoggedIn) {
                        Xtv.deviceVersionCode = 9;
                    } else if (Xtv.screenWidth == 1) {
                        Xtv.deviceVersionCode = 6;
                    } else {
                        Xtv.deviceVersionCode = 7;
                    }
                } else if (Xtv.deviceMode == 3) {
                    if (Xtv.isLoggedIn) {
                        Xtv.deviceVersionCode = 10;
                    } else if (Xtv.screenWidth == 1) {
                        Xtv.deviceVersionCode = 6;
                    } else {
                        Xtv.deviceVersionCode = 8;
                    }
                }

                // read the abc, year and genre caches
                if (Xtv.deviceMode == 2 || Xtv.deviceMode == 3) {
                    // Disk caches are only read when not logged in. Codes 6 and 7 share the VOD
                    // files, and 8 uses the series files. Slot order 0 = abc, 1 = year, 2 = genres
                    // is what loadCategories receives.
                    if (!Xtv.isLoggedIn) {
                        if (Xtv.deviceVersionCode == 6 || Xtv.deviceVersionCode == 7) {
                            String abc = dataStore.readFileAt(Xtv.filesDirPath, Xtv.lastSearchQuery, "_vod_abc.json");
                            String year = dataStore.readFileAt(Xtv.filesDirPath, Xtv.lastSearchQuery, "_vod_year.json");
                            String genres = dataStore.readFileAt(Xtv.filesDirPath, Xtv.lastSearchQuery, "_vod_genres.json");
                            loadCategories(0, abc);
                            loadCategories(1, year);
                            loadCategories(2, genres);
                        } else if (Xtv.deviceVersionCode == 8) {
                            String abc = dataStore.readFileAt(Xtv.filesDirPath, Xtv.lastSearchQuery, "_series_abc.json");
                            String year = dataStore.readFileAt(Xtv.filesDirPath, Xtv.lastSearchQuery, "_series_year.json");
                            String genres = dataStore.readFileAt(Xtv.filesDirPath, Xtv.lastSearchQuery, "_series_genres.json");
                            loadCategories(0, abc);
                            loadCategories(1, year);
                            loadCategories(2, genres);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays on one of two preview players: isFirst picks playerA/libVlc1, otherwise
     * playerB/libVlc. Both players are always muted, so a preview never plays sound.
     */
    public final void playOnPlayer(Uri uri, boolean isFirst) {
        if (isFirst) {
            Media media = new Media(libVlc1, uri);
            media.setHWDecoderEnabled(true, false);
            media.addOption(":network-caching=" + xtv.getBufferTime());
            playerA.setMedia(media);
            // The player holds its own reference once setMedia returns, so this local one can be
            // released before play.
            media.release();
            playerA.play();
            // This null check comes after playerA has already been used, so it never guards
            // setMedia or play.
            if (playerA != null) {
                // Volume is set after play(), so every start on this player ends muted.
                playerA.setVolume(0);
            }
            Log.d("test ", "VLC-1-timeRecord vlcPlayer1 " + uri);
        } else {
            Media media = new Media(libVlc, uri);
            media.setHWDecoderEnabled(true, false);
            media.addOption(":network-caching=" + xtv.getBufferTime());
            playerB.setMedia(media);
            media.release();
            playerB.play();
            if (playerB != null) {
                playerB.setVolume(0);
            }
            Log.d("test ", "VLC-2-timeRecord vlcPlayer2" + uri);
        }
    }

    /**
     * Stamps the current date and time onto a new GroupItem stored in Xtv.serverInfo. Ids 0, 1 and
     * 2 leave the previous serverInfo untouched. Message 150 is always sent unless an exception
     * occurs first.
     */
    public final void recordChannelInfo(int channelId, String channelName, String channelUrl) {
        try {
            String date = TimeUtils.format(TimeUtils.now(), "MMM d ,yyyy");
            String channelTime = TimeUtils.format(TimeUtils.now(), "HH:mm");
            if ((channelId != 0) && (channelId != 1) && (channelId != 2)) {
                Xtv.serverInfo = new GroupItem(channelId, 0, channelName, channelUrl, "", date, channelTime);
            }
            uiHandler.sendEmptyMessage(150);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as animatePanelFull, but for channelGroups with groupIndex/channelIndex. Each frame
     * gets its own LayoutParams with identical values.
     */
    public final void animatePanelSplit(FrameLayout frame1, FrameLayout frame2, float width, float height, float leftMargin, float topMargin) {
        emptyView.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        if (isGroupListFocusOffset) {
            this.setPanelVisible2(false);
        }

        int widthPx = dpToPx(this, width);
        int heightPx = dpToPx(this, height);
        FrameLayout.LayoutParams paramsFrame1 = new FrameLayout.LayoutParams(widthPx, heightPx);
        paramsFrame1.leftMargin = dpToPx(this, leftMargin);
        paramsFrame1.topMargin = dpToPx(this, topMargin);
        frame1.setLayoutParams(paramsFrame1);

        FrameLayout.LayoutParams paramsFrame2 = new FrameLayout.LayoutParams(widthPx, heightPx);
        paramsFrame2.leftMargin = dpToPx(this, leftMargin);
        paramsFrame2.topMargin = dpToPx(this, topMargin);
        frame2.setLayoutParams(paramsFrame2);

        int group = this.groupIndex;
        int item = this.channelIndex;

        try {
            this.groupIndex = group;
            this.channelIndex = item;
            // Fails, and is ignored, when groupIndex is outside channelGroups. The counter and
            // list selection then stay as they were.
            itemCountText = String.valueOf(((CategoryItem) channelGroups.get(group)).channels.size());
            countSuffixText.setText("/" + itemCountText + ")");
            countPrefixText.setText(" (" + (channelIndex + 1));
            groupAdapter.focusPosition = group;
            groupAdapter.notifyDataSetChanged();
            channelAdapter4.groupIndex = group;
            channelAdapter4.highlightIndex = item;
            listView.setSelection(item);
            channelAdapter4.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        isLive = false;
        backdropView.setVisibility(View.VISIBLE);
        listView.requestFocus();
    }

    /**
     * Builds a new full-screen category dialog on every call, listing groupList in the right-hand
     * list. Cancel dismisses it. Item clicks receive the dialog so they can close it.
     */
    public final void showCategoryDialog() {

        AlertDialog dialog = com.google.android.gms.common.api.a_2.a(this, 2131820778);
        View contentView = LayoutInflater.from(this).inflate(2131492972, null);
        Button cancelButton2 = contentView.findViewById(2131296475);
        Button okButton2 = contentView.findViewById(2131296601);

        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            cancelButton2.setBackgroundResource(2131165307);
            okButton2.setBackgroundResource(2131165424);
        } else {
            cancelButton2.setBackgroundResource(2131165306);
            okButton2.setBackgroundResource(2131165423);
        }

        if (isPlaying2) {
            this.setSearchVisible(false);
        }

        rightListView2 = contentView.findViewById(2131296984);
        columnAdapter = new ItemListAdapter(1, this, groupList);
        rightListView2.setAdapter(columnAdapter);

        rightListView2.setOnItemSelectedListener(new MenuItemSelectedListener(this, 9));

        rightListView2.setOnItemClickListener(new MenuItemClickListener(this, dialog, 1));

        rightListView2.setOnFocusChangeListener(new ListFocusChangeListener(this, 7));

        cancelButton2.setOnClickListener(new DismissListener(dialog, 21));

        okButton2.setOnClickListener(new MenuMainClickListener(this, 5));

        // The content must be set before focus is requested, so the list exists in the window when
        // it takes focus.
        dialog.getWindow().setContentView(contentView);
        rightListView2.requestFocus();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        DialogHelper.applyAttributes(dialog, params).setPadding(0, 0, 0, 0);
        dialog.show();
    }

    /**
     * The picker dialog and its three lists are built only on the first call, while confirmDialog
     * is null. Later calls reuse them and only refresh selection, scroll position and header text.
     */
    public final void showGroupPicker() {
        boolean isNewDialog;

        if (confirmDialog == null) {
            isGroupView = false;
            contentView5 = LayoutInflater.from(this).inflate(2131492961, null);
            fourthList = contentView5.findViewById(2131297544);
            chInfoText = contentView5.findViewById(2131296583);
            epgTimeView = contentView5.findViewById(2131296902);
            infoView2 = contentView5.findViewById(2131296905);
            descriptionView = contentView5.findViewById(2131296899);
            bottomLayout2 = contentView5.findViewById(2131296900);
            imageView2 = contentView5.findViewById(2131296904);
            forwardImage = contentView5.findViewById(2131296939);
            channelList2 = contentView5.findViewById(2131296901);
            rightListView = contentView5.findViewById(2131296898);

            confirmDialog = new AlertDialog.Builder(this, 2131820778).create();
            confirmDialog.show();
            isOnline = false;

            // If building groupItems or the adapter fails, the list is left without an adapter,
            // but the dialog still opens.
            try {
                buildGroupList();
                secondaryAdapter = new TabAdapter(this, groupItems);
                fourthList.setAdapter(secondaryAdapter);
            } catch (Exception ignored) {
            }
            fourthList.setOnItemSelectedListener(new MenuItemSelectedListener(this, 10));
            fourthList.setOnItemClickListener(new MenuItemClickListener2(this, 14));
            fourthList.setOnFocusChangeListener(new ListFocusChangeListener(this, 17));

            try {
                pickerGroupAdapter = new MenuAdapter(lastRow, this, groupList);
                ItemListAdapter listAdapter = new ItemListAdapter();
                listAdapter.type = 3;
                listAdapter.selectedPosition = 0;
                listAdapter.iconResources = new int[]{2131166171};
                listAdapter.context = this;
                listAdapter.items = groupList;
                listAdapter.groupIndex = lastRow;
                adapter2 = listAdapter;
                channelList2.setAdapter(pickerGroupAdapter);
                rightListView.setAdapter(adapter2);
            } catch (Exception ignored) {
            }
            channelList2.setOnItemSelectedListener(new MenuItemSelectedListener(this, 11));
            channelList2.setOnItemClickListener(new MenuItemClickListener2(this, 15));
            channelList2.setOnFocusChangeListener(new ListFocusChangeListener(this, 18));

            rightListView.setOnItemSelectedListener(new MenuItemSelectedListener(this, 12));
            rightListView.setOnItemClickListener(new MenuItemClickListener2(this, 16));
            rightListView.setOnFocusChangeListener(new ListFocusChangeListener(this, 19));

            confirmDialog.setOnKeyListener(new MenuMainKeyListener(this, 12));
            imageView2.setOnClickListener(new MenuClickListener(this, 9));
            forwardImage.setOnClickListener(new MenuClickListener(this, 10));

            confirmDialog.getWindow().setContentView(contentView5);
            // full-screen dialog without window padding
            WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            confirmDialog.getWindow().setAttributes(params);
            confirmDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            confirmDialog.show();
            isNewDialog = true;
        } else {
            isNewDialog = false;
        }

        try {
            confirmDialog.show();

            pickerGroupAdapter.focusPosition = lastRow;
            adapter2.groupIndex = pickerGroupAdapter.focusPosition;
            adapter2.channelIndex = selectedItem;
            pickerGroupAdapter.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();

            try {
                // Scrolling only happens when the saved row, group or item has moved, the dialog
                // is new, or a grid layout change was flagged. This avoids restarting the smooth
                // scroll on every reopen.
                if (lastSavedRow != lastRow || lastRow != meterPosition || isNewDialog || isGridViewLayout) {
                    channelList2.smoothScrollToPositionFromTop(meterPosition, (int) measureGroupOffset(), 0);
                    channelList2.setSelection(meterPosition);
                }
                if (meterPosition != lastRow || storedPosition2 != selectedItem || isNewDialog || isGridViewLayout) {
                    rightListView.smoothScrollToPositionFromTop(selectedItem, (int) measureChannelOffset(), 0);
                    rightListView.setSelection(selectedItem);
                }
                // The grid flag is one-shot and is cleared after it has forced a rescroll.
                isGridViewLayout = false;
            } catch (Exception ignored) {
            }

            if (isChannelFavoriteOffset) {
                this.setLayoutMode(0);
            }
            // "Favorite", "History" and "WatchList" headers show the last channel or series
            // instead of the group name. Any other group shows its own name. An out-of-range
            // meterPosition skips this update.
            areaButton = ((CategoryItem) groupList.get(meterPosition)).name;
            areaButtonPercent = String.valueOf(((CategoryItem) groupList.get(meterPosition)).channels.size());
            infoView2.setText("/" + areaButtonPercent + ")");
            if (areaButton.equals("Favorite")) {
                epgTimeView.setText(Xtv.lastChannelName);
            } else if (areaButton.equals("History")) {
                epgTimeView.setText(Xtv.lastChannelId);
            } else if (areaButton.equals("WatchList")) {
                epgTimeView.setText(Xtv.lastSeriesName);
            } else {
                epgTimeView.setText(areaButton);
            }

        } catch (Exception ignored) {
        }

        // Runs even when the block above fails, so the outer selection is always reapplied.
        this.selectItem(selectedGroup, itemIndex);
    }

    public final void storeCoordinates(int x, int y) {
        try {
            this.x = x;
            this.y = y;
        } catch (Exception exception) {
        }
    }
}
