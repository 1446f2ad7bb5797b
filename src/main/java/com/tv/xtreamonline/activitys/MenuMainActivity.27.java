package com.tv.xtreamonline.activitys;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapter.TabAdapter;
import alarm.AlarmEntry;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.tv.xtreamonline.Xtv;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.tv.xtreamonline.activitys.MediaItem;
import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import app.support.DispatchHandler;
import app.support.DispatchRunnable;
import app.support.ScrollListener;
import support.ServerItem;
import app.support.ServerManager;
import widget.MenuPanel;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static final ArrayList headerViews = new ArrayList<>();
    public static final ArrayList recyclerViews = new ArrayList<>();
    public static final ArrayList searchAdapters = new ArrayList<>();
    public static final ArrayList episodeLists = new ArrayList<>();
    public static final ArrayList dayTitleViews = new ArrayList<>();
    public static final ArrayList dayRecyclerViews = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public static ArrayList channelGroups2 = new ArrayList<>();
    public TabAdapter adapter;
    public View contentView;
    public TextView infoSubtitleText;
    public View rootView2;
    public TextView durationText2;
    public TextView categoryLabel;
    public int groupIndex;
    public int channelIndex;
    public int selectedGroup;
    public MenuPanel firstPanel;
    public TextView titleText;
    public ImageView metaIcon;
    public int itemIndex;
    public MenuPanel secondPanel;
    public TextView descriptionText;
    public ImageView favoriteIcon;
    public MenuPanel thirdPanel;
    public TextView durationText;
    public ImageView backIcon;
    public LinearLayout contentLayout;
    public LinearLayout contentLayout2;
    public LinearLayout bottomPanel;
    public Uri currentUri2;
    public ServerManager dataStore;
    public ImageView resolutionIcon;
    public ImageView arrowImage;
    public ImageView audioCodecIcon2;
    public ImageView logoView2;
    public MenuMainActivity parentActivity;
    public TextView favoriteTitle;
    public MyListView channelListView;
    public LinearLayout catchupPanel;
    public TextView favTitle;
    public LinearLayout leftPanel2;
    public LinearLayout defaultActionsPanel;
    public MyListView archiveList;
    public Uri currentUri;
    public TextView archiveTitleText;
    public LinearLayout rightPanel;
    public int bottomItemIndex;
    public String currentName2;
    public LinearLayout leftPanel;
    public LinearLayout contentPanel;
    public long lastTapTime;
    public final String logTag;
    public boolean isLive;
    public int currentResolution;
    public boolean isFavorite;
    public String currentName;
    public String currentUrl;
    public boolean hasCatchup;
    public boolean isBusy;
    public final int defaultFocusIndex;
    public int totalItems;
    public final int maxItems;
    public int currentKeyMode;
    public boolean isFavorite2;
    public String currentUrl2;
    public boolean isPlaybackBlocked;
    public boolean isPlaying;
    public boolean hasFocus;
    public boolean isFavoritePanelShown;
    public boolean isLandscape;
    public boolean isPlaying3;
    public long lastClickTime;
    public long lastTickTime;
    public final ArrayList history;
    public String groupLabel;
    public boolean isPlaying2;
    public final ArrayList favoriteGroups;
    public final ArrayList allChannels;
    public int playLaunchTarget;
    public boolean firstTrackSet;
    public boolean isControlsVisible;
    public final ArrayList pendingChannels;
    public LibVLC vlcPlayer;
    public final ArrayList recentItems;
    public String categoryId;
    public String itemCountText;
    public String[] epgFields;
    public String[] recordFields;
    public final int vodResumeScope;
    public boolean isLoading;
    public boolean isDetailShown;
    public final DispatchHandler uiHandler;


    /**
     * Every menu choice is refused with a toast while isBusy is set, so no section or view mode
     * changes during a pending operation.
     */
    public final void handleMenuSelection(int menuId) {
        if (this.isBusy) {
            Toast.makeText(this.parentActivity, getString(2131755438), Toast.LENGTH_LONG).show();
            return;
        }
        // menuId picks the target section and currentKeyMode decides how to get there. Modes 0 to
        // 3 switch Xtv.menuSection and the view mode, and any other mode imports the servers file
        // for the matching section instead.
        switch (menuId) {
            case 0:
                this.isPlaying2 = true;
                // The menuSection value is written before setViewMode runs in each branch, so the
                // view built next reads the new section.
                if (this.currentKeyMode == 0) {
                    Xtv.menuSection = 1;
                } else if (this.currentKeyMode == 1) {
                    Xtv.menuSection = 1;
                    Xtv.isCatchupActive = false;
                    setViewMode (0);
                } else if (this.currentKeyMode == 2) {
                    // In key mode 2, choosing item 0 from section 0 resets the channel list first.
                    // From any other section it only toggles the adapter's visibility.
                    if (Xtv.menuSection == 0) {
                        Xtv.menuSection = 1;
                        resetChannelList();
                        setViewMode (0);
                    } else {
                        this.adapter.toggleVisibility();
                    }
                } else if (this.currentKeyMode == 3) {
                    Xtv.menuSection = 1;
                    setViewMode (0);
                } else {
                    importServersFile(1);
                }
                break;
            case 1:
                // The grid type is picked by the same rule in every branch: compactMode wins, then
                // displayMode 1, then the default. For this item that gives 9, 6 or 7.
                if (this.currentKeyMode == 0) {
                    clearActiveState();
                    Xtv.menuSection = 2;
                    if (Xtv.compactMode) {
                        Xtv.gridType = 9;
                    } else if (Xtv.displayMode == 1) {
                        Xtv.gridType = 6;
                    } else {
                        Xtv.gridType = 7;
                    }
                    setViewMode (1);
                } else if (this.currentKeyMode == 1) {
                    // In key mode 1 this item only takes effect when coming from section 3. From
                    // any other section nothing changes.
                    if (Xtv.menuSection == 3) {
                        Xtv.menuSection = 2;
                        if (Xtv.compactMode) {
                            Xtv.gridType = 9;
                        } else if (Xtv.displayMode == 1) {
                            Xtv.gridType = 6;
                        } else {
                            Xtv.gridType = 7;
                        }
                        setViewMode (1);
                    }
                } else if (this.currentKeyMode == 2) {
                    resetChannelList();
                    Xtv.menuSection = 2;
                    if (Xtv.compactMode) {
                        Xtv.gridType = 9;
                    } else if (Xtv.displayMode == 1) {
                        Xtv.gridType = 6;
                    } else {
                        Xtv.gridType = 7;
                    }
                    setViewMode (1);
                } else if (this.currentKeyMode == 3) {
                    // Key mode 3 keeps the current gridType and only switches the section.
                    Xtv.menuSection = 2;
                    setViewMode (1);
                } else {
                    importServersFile(2);
                }
                break;
            case 2:
                // Same layout as item 1, but the grid types are 10, 6 or 8 and the section is 3.
                if (this.currentKeyMode == 0) {
                    clearActiveState();
                    Xtv.menuSection = 3;
                    if (Xtv.compactMode) {
                        Xtv.gridType = 10;
                    } else if (Xtv.displayMode == 1) {
                        Xtv.gridType = 6;
                    } else {
                        Xtv.gridType = 8;
                    }
                    setViewMode (1);
                } else if (this.currentKeyMode == 1) {
                    // In key mode 1 this item only takes effect when coming from section 2.
                    if (Xtv.menuSection == 2) {
                        Xtv.menuSection = 3;
                        if (Xtv.compactMode) {
                            Xtv.gridType = 10;
                        } else if (Xtv.displayMode == 1) {
                            Xtv.gridType = 6;
                        } else {
                            Xtv.gridType = 8;
                        }
                        setViewMode (1);
                    }
                } else if (this.currentKeyMode == 2) {
                    resetChannelList();
                    Xtv.menuSection = 3;
                    if (Xtv.compactMode) {
                        Xtv.gridType = 10;
                    } else if (Xtv.displayMode == 1) {
                        Xtv.gridType = 6;
                    } else {
                        Xtv.gridType = 8;
                    }
                    setViewMode (1);
                } else if (this.currentKeyMode == 3) {
                    Xtv.menuSection = 3;
                    setViewMode (1);
                } else {
                    importServersFile(3);
                }
                break;
            case 3:
                if (this.currentKeyMode == 0) {
                    clearActiveState();
                    Xtv.menuSection = 0;
                    setViewMode (2);
                } else if (this.currentKeyMode == 1) {
                    Xtv.menuSection = 0;
                    setViewMode (2);
                } else if (this.currentKeyMode == 2) {
                    // In key mode 2 only the section changes. The view mode is left as it is.
                    Xtv.menuSection = 0;
                } else if (this.currentKeyMode == 3) {
                    Xtv.menuSection = 0;
                    setViewMode (2);
                } else {
                    importServersFile(0);
                }
                break;
            case 4:
                // There is no fallback import for item 4. An unknown key mode does nothing here.
                if (this.currentKeyMode == 0) {
                    Xtv.menuSection = 4;
                    clearActiveState();
                    setViewMode (3);
                } else if (this.currentKeyMode == 1) {
                    Xtv.menuSection = 4;
                    Xtv.isCatchupActive = false;
                    setViewMode (3);
                } else if (this.currentKeyMode == 2) {
                    if (Xtv.menuSection == 0) {
                        Xtv.menuSection = 4;
                        resetChannelList();
                        setViewMode (3);
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds one title and one horizontal list per entry of channelGroups2. The three static
     * lists are cleared first so that index "position" lines up across dayTitleViews,
     * dayRecyclerViews and cachedItems.
     */
    public final void buildScheduleViews2() {
        this.isLoading = false;
        this.isDetailShown = false;
        dayTitleViews.clear();
        dayRecyclerViews.clear();
        cachedItems.clear();
        try {
            this.dataStore.favoritesContainer.removeAllViews();
            int position = 0;
            for (int i = 0; i < channelGroups2.size(); i++) {
                dayTitleViews.add(position, new TextView(this));
                // Change animations are turned off so items updated in place do not flash.
                RecyclerView recyclerView = new scheduleRecyclerView(this, null);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                dayRecyclerViews.add(position, recyclerView);
                cachedItems.add(position,
                        new ScheduledTaskAdapter(this, ((ScheduleDay) channelGroups2.get(position)).entries));
                // Orientation 0 is horizontal, which gives one scrolling row per day.
                androidx.recyclerview.widget.M_2 layoutManager = new StaggeredGridLayoutManager(0);
                layoutManager.h = true;
                ((scheduleRecyclerView) dayRecyclerViews.get(position)).setLayoutManager(layoutManager);
                ((scheduleRecyclerView) dayRecyclerViews.get(position)).setOnScrollListener(new ScrollListener(1));
                ((scheduleRecyclerView) dayRecyclerViews.get(position))
                        .setAdapter((RecyclerView.Adapter) cachedItems.get(position));
                ((ScheduledTaskAdapter) cachedItems.get(position)).clickListener =
                        new ListSelectionHandler(this, position, 3);
                ((ScheduledTaskAdapter) cachedItems.get(position)).selectionListener =
                        new ListSelectionHandler(this, position, 9);

                ((TextView) dayTitleViews.get(position)).setTextSize(2, 24.0f);
                ((TextView) dayTitleViews.get(position)).setTextColor(getResources().getColor(2131034534));
                ((TextView) dayTitleViews.get(position)).setTypeface(Typeface.createFromAsset(getAssets(), Xtv.fontPath));
                // Wrap-content in both directions. Only the first title has no top gap, and later
                // titles sit 40 px below the previous list.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                if (position == 0) {
                    params.topMargin = 0;
                } else {
                    params.topMargin = 40;
                }
                params.bottomMargin = 20;
                this.dataStore.favoritesContainer.addView((View) dayTitleViews.get(position), params);
                this.dataStore.favoritesContainer.addView((View) dayRecyclerViews.get(position));

                Locale locale = Xtv.toLocale(xtv.getLanguageCode());
                // The first entry's start time is in seconds and is turned into milliseconds. For
                // example, 1700000000 becomes 1700000000000. An empty entries list throws here and
                // stops the loop silently, leaving only the days built so far.
                long ms = ((AlarmEntry) ((ScheduleDay) channelGroups2.get(position)).entries.get(0)).startTimestamp * 1000L;
                String date = new SimpleDateFormat("d MMMM yyyy", locale).format(new Date(ms));
                ((TextView) dayTitleViews.get(position)).setText(date);
                position++;
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Group 0 acts as the recently played list. Unless playback is already running, the selected
     * channel is moved to its front before playing.
     */
    public final void playCurrentRadio() {
        if (!this.isPlaying) {
            int i2 = this.groupIndex;
            int i3 = this.channelIndex;
            // Plays from group 0 itself are not re-recorded, so the history order is not changed
            // by replaying from it.
            if (i2 != 0) {
                try {
                    MediaItem tempModel = (MediaItem) ((CategoryItem) channelGroups.get(i2)).channels.get(i3);
                    int size = ((CategoryItem) channelGroups.get(0)).channels.size();
                    if (size == 0) {
                        ((CategoryItem) channelGroups.get(0)).channels.add(0, tempModel);
                    } else {
                        // A channel is treated as a duplicate only when both its id and its url
                        // match. A duplicate is moved to the front, and anything else is prepended
                        // once the last entry has been checked.
                        for (int i = 0; i < size; i++) {
                            MediaItem tempModel2 = (MediaItem) ((CategoryItem) channelGroups.get(0)).channels.get(i);
                            if (tempModel.id.equals(tempModel2.id) && tempModel
                                    .url.equals(tempModel2.url)) {
                                ((CategoryItem) channelGroups.get(0)).channels.remove(i);
                                ((CategoryItem) channelGroups.get(0)).channels.add(0, tempModel);
                                break;
                            } else if (i == size - 1) {
                                ((CategoryItem) channelGroups.get(0)).channels.add(0, tempModel);
                            }
                        }
                    }
                    // At most the first 16 history urls are saved, as
                    // {"historyChannel":[{"channel":url},...]}. With 20 entries, only the newest
                    // 16 are written.
                    try {
                        int size2 = ((CategoryItem) channelGroups.get(0)).channels.size();
                        if (size2 != 0) {
                            if (size2 >= 16) {
                                size2 = 16;
                            }
                            JSONArray jSONArray = new JSONArray();
                            for (int i4 = 0; i4 < size2; i4++) {
                                JSONObject jSONObject2 = new JSONObject();
                                jSONObject2.put("channel",
                                        ((MediaItem) ((CategoryItem) channelGroups.get(0)).channels.get(i4)).url);
                                jSONArray.put(jSONObject2);
                            }
                            JSONObject jSONObject3 = new JSONObject();
                            jSONObject3.put("historyChannel", jSONArray);
                            String jSONObject4 = jSONObject3.toString();
                            xtv.saveHistory("Radio",
                                    String.valueOf(jSONObject4));
                        }
                    } catch (Exception unused) {
                        // If building or saving the JSON fails, the general state is saved
                        // instead.
                        xtv.saveState();
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // The locked flag of the selected channel decides below whether a PIN message is shown
        // instead of playback.
        this.hasFocus =
                ((MediaItem) ((CategoryItem) channelGroups.get(this.groupIndex)).channels.get(this.channelIndex)).locked;
        updateSecondaryIcons();

        try {
            this.currentUri2 = cleanUri(this.currentUri2);
            Log.d(this.logTag, " playingTvVlcRadio link : " + this.currentUri2);
            // Playback goes ahead when the channel is neither playing nor locked, when playback is
            // blocked, or when the adult PIN is off. Otherwise only the message is shown.
            if (!this.isPlaying && !this.hasFocus || this.isPlaybackBlocked || !xtv
                    .isAdultPinEnabled()) {
                Uri uri = this.currentUri2;
                // Without a LibVLC instance the uri is kept and message 88 is posted, so the
                // handler can start playback once the player exists.
                if (this.vlcPlayer == null) {
                    this.currentUri2 = uri;
                    this.uiHandler.sendEmptyMessage(88);
                } else {
                    startPlayback(uri);
                }
            } else {
                showMessage(getString(2131755294));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * First replaces each group in groupList that has a saved counterpart in favoriteGroups with a
     * fresh copy of it, keeping the same position. Then it drops the groups marked hidden in the
     * stored "Live" hide state.
     */
    public final void applyHiddenGroups() {
        try {
            int size = groupList.size();
            for (int i = 0; i < this.favoriteGroups.size(); i++) {
                CategoryItem favorite = (CategoryItem) this.favoriteGroups.get(i);
                for (int i2 = 0; i2 < size; i2++) {
                    if (((CategoryItem) groupList.get(i2)).groupId
                            .equals(favorite.groupId)) {
                        CategoryItem category2 = new CategoryItem(favorite.groupId,
                                favorite.groupName, false,
                                favorite.isPinned, false);
                        // The channel list is copied, so later edits to groupList do not change
                        // favoriteGroups.
                        category2.channels =
                                new ArrayList<>(favorite.channels);
                        groupList.remove(i2);
                        groupList.add(i2, category2);
                        break;
                    }
                }
            }
            String hideState =
                    xtv.getHideState("Live");
            JSONArray jSONArray =
                    new JSONObject(hideState).getJSONArray("hideGroupData");
            int length = jSONArray.length();
            for (int i3 = 0; i3 < length; i3++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i3);
                String string = jSONObject.getString("hideGroupName");
                String string2 = jSONObject.getString("hideGroupId");
                // Only entries flagged isHideGroupList remove a group, and only the first matching
                // group is removed for each entry.
                if (jSONObject.getBoolean("isHideGroupList")) {
                    for (int i4 = 0; i4 < groupList.size(); i4++) {
                        if (((CategoryItem) groupList.get(i4)).groupId
                                .equals(string) && ((CategoryItem) groupList.get(i4)).groupName.equals(string2)) {
                            groupList.remove(i4);
                            break;
                        }
                    }
                }
            }
            // Pinned groups are reordered after hiding, so pin positions are computed over the
            // visible groups only.
            ServerManager.pinGroups(ServerManager.countGroups(), groupList);
        } catch (Exception ignored) {
        }
        // State is saved even when parsing the hide data throws part way through.
        xtv.saveState();
    }

    public final void updateTrackIcons(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                // A subtitle icon is shown only when more than one SPU track exists, since the
                // first track is normally the "disabled" entry.
                if (mediaPlayer.getSpuTracksCount() > 1) {
                    MediaPlayer.TrackDescription[] spuTracks = mediaPlayer.getSpuTracks();
                    int historyState = getHistoryState(this.currentName2);
                    // -2 means no subtitle choice is stored for this title. In that case the
                    // second track is enabled only when the CC setting is 1. Otherwise the stored
                    // track id is restored.
                    if (historyState == -2) {
                        if (xtv.settingsPrefs.getInt("CC", 0) ==
                                1) {
                            mediaPlayer.setSpuTrack(spuTracks[1].id);
                        }
                    } else {
                        mediaPlayer.setSpuTrack(historyState);
                    }
                    this.logoView2.setImageResource(2131165408);
                } else {
                    this.logoView2.setImageResource(2131166250);
                }
            } catch (Exception ignored) {
            }

            try {
                Media media = (Media) mediaPlayer.getMedia();
                IMedia.Track track = null;
                IMedia.VideoTrack videoTrack2 = null;
                // Type 0 is audio and type 1 is video. When several tracks of one type exist, the
                // last one wins.
                for (int i = 0; i < media.getTrackCount(); i++) {
                    if (media.getTrack(i).type == 0) {
                        track = (IMedia.AudioTrack) media.getTrack(i);
                    } else if (media.getTrack(i).type == 1) {
                        IMedia.VideoTrack videoTrack =
                                (IMedia.VideoTrack) media.getTrack(i);
                        videoTrack2 = videoTrack;
                    }
                }

                if (track != null) {
                    try {
                        // Codec names are matched by substring: MPEG, then AC3. Anything else gets
                        // the neutral icon.
                        if (track.codec.contains("MPEG")) {
                            this.audioCodecIcon2.setImageResource(2131166216);
                        } else if (track.codec.contains("AC3")) {
                            this.audioCodecIcon2.setImageResource(2131165486);
                        } else {
                            this.audioCodecIcon2.setImageResource(2131166250);
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (videoTrack2 != null) {
                    if (videoTrack2.codec.contains("AVC")) {
                        this.arrowImage.setImageResource(2131165619);
                    } else if (videoTrack2.codec.contains("HEVC")) {
                        this.arrowImage.setImageResource(2131165620);
                    } else {
                        this.arrowImage.setImageResource(2131166250);
                    }
                    int height = videoTrack2.height;
                    // The resolution badge goes by height. At 2160 or more, the width splits the
                    // two badges: 4096x2160 gets the first and 3840x2160 the second. Then come
                    // 1080, 720 and any positive height, and a height of 0 gets the neutral icon.
                    if (height >= 2160) {
                        if (videoTrack2.width >= 4096) {
                            this.resolutionIcon.setImageResource(2131165595);
                        } else {
                            this.resolutionIcon.setImageResource(2131166468);
                        }
                    } else if (height >= 1080) {
                        this.resolutionIcon.setImageResource(2131165584);
                    } else if (height >= 720) {
                        this.resolutionIcon.setImageResource(2131165621);
                    } else if (height > 0) {
                        this.resolutionIcon.setImageResource(2131166334);
                    } else {
                        this.resolutionIcon.setImageResource(2131166250);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows either the side panels or the default actions and moves focus into the shown group, so
     * the remote never lands on a hidden view.
     */
    public final void setPanelMode(boolean z) {
        this.isFavoritePanelShown = z;
        try {
            // The catchup panel is shown only for items of type 1 in the selected group.
            if (((MediaItem) ((CategoryItem) groupList.get(this.selectedGroup)).channels
                    .get(this.itemIndex)).type == 1) {
                this.catchupPanel.setVisibility(View.VISIBLE);
            } else {
                this.catchupPanel.setVisibility(View.GONE);
            }

            if (this.isFavorite2) {
                this.contentPanel.setVisibility(View.VISIBLE);
            } else {
                this.contentPanel.setVisibility(View.GONE);
            }

            if (z) {
                this.leftPanel2.setVisibility(View.VISIBLE);
                this.rightPanel.setVisibility(View.VISIBLE);
                this.defaultActionsPanel.setVisibility(View.GONE);
                ((ImageView) this.contentView.findViewById(2131297889))
                        .requestFocus();
            } else {
                this.leftPanel2.setVisibility(View.GONE);
                this.rightPanel.setVisibility(View.GONE);
                this.defaultActionsPanel.setVisibility(View.VISIBLE);
                ((Button) this.contentView.findViewById(2131297503)).requestFocus();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The loading animation is restarted on every call, even when hiding. The start is posted so
     * it runs after the view is attached.
     */
    public final void setLoadingVisible(boolean visible) {
        FrameLayout progressBar =
                this.rootView2.findViewById(2131297402);
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        ImageView imageView =
                this.rootView2.findViewById(2131297016);
        imageView.setBackgroundResource(2131165281);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        imageView.post(new DispatchRunnable(drawable, 13));
    }

    /**
     * Replaces each group in channelGroups that has a pending version with a copy of it, keeping
     * its position and its hidden flag. Pending groups with no match are ignored.
     */
    public final void refreshChannelList() {
        try {
            int size = channelGroups.size();
            for (CategoryItem category : (ArrayList<CategoryItem>) this.pendingChannels) {
                for (int i2 = 0; i2 < size; i2++) {
                    if (((CategoryItem) channelGroups.get(i2)).groupId
                            .equals(category.groupId)) {
                        CategoryItem category2 =
                                new CategoryItem(category.groupId,
                                        category.groupName, false, category.isPinned, category.isHidden);
                        category2.channels = new ArrayList<>(category.channels);
                        channelGroups.remove(i2);
                        channelGroups.add(i2, category2);
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        xtv.saveState();
    }

    /**
     * Moves the end time by 60 units each press. j3 is the time elapsed since lastClickTime, and
     * j4 is the time left until lastTickTime.
     */
    public final void adjustTimeShift(boolean z) {
        try {
            if (z) {
                this.lastTickTime += 60;
            } else {
                this.lastTickTime -= 60;
            }
            long now = log.TimeUtils.now();
            long j3 = now - this.lastClickTime;
            long j4 = this.lastTickTime - now;
            String formatDuration = "";
            String formatDateTime = "";
            // When the new end is not in the future, a dialog is shown and the labels are left
            // unchanged. The record info is still saved, with empty duration and time fields.
            if (j4 <= 0) {
                showDialogWithText(getString(2131755263),
                        getString(2131755767));
            } else {
                formatDuration = log.TimeUtils.formatDuration(j4);
                formatDateTime = log.TimeUtils.formatDateTime(this.lastTickTime, "yyyy-MM-dd HH:mm:ss");
                String formatDuration2 = log.TimeUtils.formatDuration(j3);
                this.infoSubtitleText.setText(formatDuration);
                this.durationText2.setText(formatDateTime);
                this.categoryLabel.setText(formatDuration2);
            }

            // Index 1 holds the remaining duration and index 3 the end time text.
            String[] readRecordInfo = readRecordInfo();
            readRecordInfo[1] = formatDuration;
            readRecordInfo[3] = formatDateTime;
            saveRecordInfo(readRecordInfo);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows or hides the control panels and moves focus to a view in the visible set.
     */
    public final void setControlsVisible(boolean z) {
        this.isControlsVisible = z;
        try {
            if (z) {
                this.contentLayout.setVisibility(View.VISIBLE);
                this.bottomPanel.setVisibility(View.VISIBLE);
                this.contentLayout2.setVisibility(View.GONE);
                ((ImageView) this.rootView2.findViewById(2131297889))
                        .requestFocus();
            } else {
                this.contentLayout.setVisibility(View.GONE);
                this.bottomPanel.setVisibility(View.GONE);
                this.contentLayout2.setVisibility(View.VISIBLE);
                ((Button) this.rootView2.findViewById(2131297503)).requestFocus();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds one header and one horizontal result list per visible server of kind 0. "position"
     * counts only those servers, so it can differ from i, and all four static lists share it as
     * their index.
     */
    public final void buildSearchViews() {
        headerViews.clear();
        recyclerViews.clear();
        searchAdapters.clear();
        try {
            this.dataStore.searchContainer.removeAllViews();
            episodeLists.clear();
            int position = 0;
            for (int i = 0; i < ServerManager.serverList.size(); i++) {
                if (((ServerItem) ServerManager.serverList.get(i)).visible
                        && ((ServerItem) ServerManager.serverList.get(i)).group.kind == 0) {
                    // Each adapter keeps the list created here, so search results are filled into
                    // episodeLists rather than into a new list.
                    episodeLists.add(position, new ArrayList());
                    headerViews.add(position, new TextView(this));
                    RecyclerView recyclerView = new searchRecyclerView(this, null);
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    recyclerViews.add(position, recyclerView);
                    searchAdapters.add(position,
                            new MenuMainAdapter(this, (List) episodeLists.get(position)));
                    androidx.recyclerview.widget.M_2 layoutManager = new StaggeredGridLayoutManager(0);
                    layoutManager.h = true;
                    ((searchRecyclerView) recyclerViews.get(position)).setLayoutManager(layoutManager);
                    ((searchRecyclerView) recyclerViews.get(position)).setOnScrollListener(new ScrollListener(1));
                    ((searchRecyclerView) recyclerViews.get(position))
                            .setAdapter((RecyclerView.Adapter) searchAdapters.get(position));
                    ((MenuMainAdapter) searchAdapters.get(position)).clickListener =
                            new ListSelectionHandler(this, position, 4);
                    ((MenuMainAdapter) searchAdapters.get(position)).selectionListener =
                            new ListSelectionHandler(this, position, 10);
                    ((TextView) headerViews.get(position)).setTextSize(2, 22.0f);
                    // Only the first header has no top gap. Later headers sit 30 px below the
                    // previous list, with 10 px beneath each header.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    if (position == 0) {
                        params.topMargin = 0;
                    } else {
                        params.topMargin = 30;
                    }
                    params.bottomMargin = 10;
                    this.dataStore.searchContainer.addView((View) headerViews.get(position), params);
                    this.dataStore.searchContainer.addView((View) recyclerViews.get(position));
                    position++;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
