package com.tv.xtreamonline.activitys;

import adapters.CategoryAdapter;
import adapters.ChannelAdapter;
import adapters.GroupAdapter;
import adapters.RecentAdapter;
import adapters.SeriesAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.tv.xtreamonline.PriorityRunnable$Priority;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.epg.EPG;
import core.CategoryToggle;
import core.FavoritesPanel;
import core.PriorityExecutor;
import com.tv.xtreamonline.activitys.PriorityTask;
import core.UiHandler;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import app.menu.NotificationMenu;
import com.tv.xtreamonline.commonClass.Channel;
import model.EpgProgram;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import xmltv.EpgChannel;
import xmltv.EpgEntry;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static PriorityExecutor executor;
    public static Xtv xtv;
    public static final ArrayList groupList = new ArrayList<>();
    public static final ArrayList channelGroups = new ArrayList<>();
    public static final ArrayList movieRows = new ArrayList<>();
    public TextView channelNameLabel;
    public TextView clockLabel;
    public FrameLayout frameVideo1;
    public FrameLayout frameVideo2;
    public TextView searchLabel;
    public TextView statusText;
    public TextView categoryValueText;
    public NotificationMenu adapter;
    public VLCVideoLayout videoLayoutA;
    public View frameBorder;
    public TextView addedTimeLabel;
    public TextView chNamesTxt;
    public AlertDialog alertDialog;
    public View moviePanel;
    public VLCVideoLayout videoLayoutB;
    public Uri currentUrl;
    public View seriesPanel;
    public int menuPosition;
    public int listPosition;
    public int selectedGroup;
    public TextView timeShiftText;
    public int itemIndex;
    public CategoryAdapter categoryAdapter;
    public ChannelAdapter favoritesAdapter;
    public View loadingView;
    public RecentAdapter recentAdapter;
    public SeriesAdapter seriesAdapter;
    public FrameLayout playerFrame;
    public FavoritesPanel favoritesPanel;
    public GroupAdapter groupAdapter;
    public FrameLayout previewFrame;
    public ProgressBar progressBar;
    public ChannelAdapter channelAdapter;
    public MyListView listView;
    public String[] channelNames;
    public GroupAdapter movieCategoryAdapter;
    public TextView channelCountView;
    public GroupAdapter seriesCategoryAdapter;
    public LinearLayout bottomPanel;
    public TextView countSuffixText;
    public LinearLayout buttonsLayout;
    public Uri previewUrl;
    public TextView programTitleText;
    public LinearLayout optionsLayout;
    public TextView programTimeText;
    public TextView nextTitleText;
    public FrameLayout infoFrame;
    public TextView nextTimeText;
    public RelativeLayout topBar;
    public String currentName;
    public TextView descriptionText;
    public String selectedCategory;
    public TextView ratingText;
    public TextView genreText;
    public Timer hideTimer;
    public TextView yearText;
    public LinearLayout channelInfoPanel;
    public TextView dateLabel2;
    public Timer clockTimer;
    public TextView durationText;
    public LinearLayout programInfoPanel;
    public TextView castText;
    public long startTime;
    public long endTime;
    public TextView countryText;
    public LinearLayout movieCategoryBar;
    public TextView channelNumberLabel;
    public final String TAG;
    public boolean initialized;
    public int displayWidth;
    public int displayHeight;
    public int currentKeyMode;
    public final int marginLeft;
    public final int marginTop;
    public final int marginRight;
    public final int marginBottom;
    public int retryCount;
    public boolean isLoaded;
    public boolean epgLoaded;
    public String portalName;
    public LibVLC libVlcA;
    public MediaPlayer playerA;
    public LibVLC libVlcB;
    public MediaPlayer playerB;
    public int activityState;
    public boolean isLeftPanelOpen;
    public boolean isLive;
    public boolean epgReady;
    public boolean isLoading;
    public boolean isPlaying;
    public boolean dialogShowing;
    public boolean fullscreen;
    public final ArrayList pendingItems;
    public String groupName;
    public String groupId;
    public String itemCountText;
    public EPG epg;
    public MediaPlayer castPlayer;
    public String streamUrl;
    public String movieTitle;
    public String movieYear;
    public String movieGenre;
    public String filterGenre;
    public String filterYear;
    public String filterRating;
    public String filterCountry;
    public String filterLabel;
    public String addedTimeSort;
    public String[] genreOptions;
    public String[] yearOptions;
    public String[] ratingOptions;
    public String[] countryOptions;
    public int selectedCategoryIndex;
    public int selectedSort;
    public boolean movieCategoriesOpen;
    public boolean seriesCategoriesOpen;
    public final int playerWidth;
    public final int playerHeight;
    public boolean seriesPlayable;
    public boolean selectAll;
    public final UiHandler uiHandler;

    @Override
    public final void onFocusChange(View view, boolean z) {
        int id = view.getId();
        if (id != 2131297515) {
            if (id != 2131296879) {
                if (id != 2131297613) {
                    if (id == 2131297614) {
                        TextView textView = this.chNamesTxt;
                        // Xtv.reconnectCount is used as an index into channelNames, so it must
                        // stay within that array's bounds.
                        textView.setText(this.channelNames[Xtv.reconnectCount] + "  ");
                        return;
                    }
                    return;
                } else if (this.addedTimeSort.equals("Added Time  ")) {
                    if (z) {
                        this.addedTimeLabel.setText(this.addedTimeSort);
                        return;
                    } else {
                        this.addedTimeLabel.setText("");
                        return;
                    }
                } else {
                    return;
                }
            } else if (this.filterLabel.equals("Filters  ")) {
                if (z) {
                    this.categoryValueText.setText(this.filterLabel);
                    return;
                } else {
                    this.categoryValueText.setText("");
                    return;
                }
            } else {
                return;
            }
        }
        if (z) {
            this.searchLabel.setText(getString(2131755690) + "   ");
            return;
        }
        this.searchLabel.setText("");
    }

    @Override
    public final boolean onKey(View last_focus, int i, KeyEvent keyEvent) {
        int id = last_focus.getId();
        if (id != 2131297130) {
            if (id != 2131297134) {
                // This view reacts only to a D-pad centre press, which opens the lock dialog.
                if (id != 2131297139 || i != 23 || keyEvent.getAction() != 0) {
                    return false;
                }
                showLockDialog(getString(2131755264), getString(2131755435));
                return true;
            } else if (i != 23 || keyEvent.getAction() != 0) {
                return false;
            } else {
                // The series-mode message is sent before the dialog check, so it goes out even
                // when no dialog is showing.
                if (Xtv.isSeriesMode) {
                    this.uiHandler.sendEmptyMessage(501);
                }
                try {
                    if (!this.dialogShowing) {
                        return true;
                    }
                    this.dialogShowing = false;
                    Dialog dialog = this.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return true;
                } catch (Exception unused) {
                    return true;
                }
            }
        } else if (i == 21 && keyEvent.getAction() == 0) {
            adjustTimeShift(false);
            return true;
        } else if (i != 22 || keyEvent.getAction() != 0) {
            return false;
        } else {
            adjustTimeShift(true);
            return true;
        }
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        boolean z = this.adapter.visible;
        if (this.epgReady && !z) {
            this.channelCountView.setText(formatTime("HH:mm"));
            this.dateLabel2.setText(formatTime("EEE, d MMM"));
            EPG epg = this.epg;
            if (epg == null || this.isLeftPanelOpen) {
                return super.onKeyUp(i, keyEvent);
            }
            return epg.onKeyUp(i, keyEvent);
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            int i = this.currentKeyMode;
            if (i == 0) {
                MediaPlayer mediaPlayer = this.playerA;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            } else if (i == 2) {
                MediaPlayer mediaPlayer2 = this.castPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.pause();
                }
            }
        } catch (Exception unused) {
        }
        this.activityState = 2;
    }

    @Override
    public final void onResume() {
        applyLayoutMode(Xtv.screenHeight);
        this.adapter.setupList(Xtv.recentItems);
        this.adapter.menuActivity = this;
        super.onResume();
        if (this.currentKeyMode == 0) {
            try {
                // Mode 4 is MODE_MULTI_PROCESS, so values written by another process are re-read.
                xtv.favRecentPrefs = getSharedPreferences("FavRecentData", 4);
                Xtv xtv2 = xtv;
                xtv2.favRecentEditor = xtv2.favRecentPrefs.edit();
                String string = xtv.favRecentPrefs.getString("sel_portal", "");
                if (!string.isEmpty()) {
                    // Only the first Portal entry is read. A missing key or malformed JSON throws
                    // and is silently ignored, which leaves the current channel playing.
                    JSONObject jSONObject = new JSONObject(string).getJSONArray("Portal").getJSONObject(0);
                    String string2 = jSONObject.getString("sChid");
                    if (jSONObject.getBoolean("isBootFromLauncher")) {
                        // The channel is switched only if the launcher asked for a different one.
                        // The portal selection is saved in either case.
                        if (!this.currentName.equals(string2)) {
                            selectChannelByStreamId(string2);
                            playChannel(this.selectedGroup, this.itemIndex);
                        }
                        saveSelectedPortal();
                    }
                }
            } catch (Exception unused) {
            }
        }
        this.activityState = 1;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.activityState == 3) {
            try {
                int i = this.currentKeyMode;
                if (i == 0) {
                    if (this.currentUrl != null) {
                        restartPlayback(this.selectedGroup, this.itemIndex);
                    }
                } else if (i == 2) {
                    MediaPlayer mediaPlayer = this.castPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.play();
                    }
                }
            } catch (Exception unused) {
            }
        }
        this.activityState = 0;
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            int i = this.currentKeyMode;
            if (i == 0) {
                Log.d(TAG, "test onStop()");
                releasePlayer();
            } else if (i == 2) {
                releaseCastPlayer();
            }
        } catch (Exception unused) {
        }
        this.activityState = 3;
    }

    /**
     * Both frames fill their parent (-1 is MATCH_PARENT) and the border is hidden. Other code
     * checks the fullscreen flag to avoid entering fullscreen twice.
     */
    public final void setFullscreenLayout(FrameLayout first, FrameLayout second) {
        frameBorder.setVisibility(View.GONE);
        first.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        second.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        fullscreen = true;
    }

    /**
     * The first block controls only the category list. The second block always syncs the play
     * controls with seriesPlayable, whether the list was shown or hidden.
     */
    public final void showSeriesCategories(boolean show) {
        View categoriesLayout = seriesPanel.findViewById(2131296301);
        ListView categoriesList = (ListView) seriesPanel.findViewById(2131296316);
        View actionsView = seriesPanel.findViewById(2131296354);
        RelativeLayout playLayout = (RelativeLayout) seriesPanel.findViewById(2131297532);
        TextView emptyText = (TextView) seriesPanel.findViewById(2131297420);
        LinearLayout playButtons = (LinearLayout) seriesPanel.findViewById(2131297531);
        try {
            if (show) {
                seriesCategoriesOpen = true;
                categoriesLayout.setVisibility(View.VISIBLE);
                categoriesList.requestFocus();
                categoriesList.setSelection(selectedCategoryIndex);
                seriesCategoryAdapter.notifyDataSetChanged();
                actionsView.setVisibility(View.GONE);
            } else {
                seriesCategoriesOpen = false;
                categoriesLayout.setVisibility(View.GONE);
                // When the list closes, the actions view comes back only if the series cannot be
                // played. Otherwise the play controls take its place.
                if (!seriesPlayable) {
                    actionsView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (seriesPlayable) {
                playLayout.setVisibility(View.VISIBLE);
                playButtons.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                playLayout.setVisibility(View.GONE);
                playButtons.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * This assumes channelGroups holds at least two entries, because index 1 is read directly. An
     * empty or one-item list throws here.
     */
    public final void showAllChannels() {
        menuPosition = 1;
        listPosition = 0;
        GroupAdapter groups = groupAdapter;
        groups.selectedIndex = 1;
        groups.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        ChannelAdapter channels = channelAdapter;
        channels.highlightIndex = 10000;
        channels.groupIndex = 0;
        listView.setAdapter(channels);
        ArrayList list = channelGroups;
        groupName = ((ChannelGroup) list.get(1)).name;
        itemCountText = String.valueOf(((ChannelGroup) list.get(1)).channels.size());
        // The text gives only the closing part of a count, for example "/250)" for a group of 250
        // channels.
        countSuffixText.setText("/" + itemCountText + ")");
        showGroupPanel(false);
        if (xtv.getListStyle() == 0) {
            setPanelsLayout(previewFrame, playerFrame, marginLeft, marginTop, marginRight, marginBottom);
        }
    }

    /**
     * Both arrays must be at least as long as the cast player's audio-track list. Entries are
     * written in track order from index 0.
     */
    public final void fillAudioTracks(String[] names, int[] ids) {
        MediaPlayer.TrackDescription[] audioTracks = castPlayer.getAudioTracks();
        int index = 0;
        for (MediaPlayer.TrackDescription description : audioTracks) {
            names[index] = description.name;
            ids[index] = description.id;
            index++;
        }
    }

    /**
     * Each player gets its own LibVLC instance and its own video layout. The boolean selects
     * between A (main) and B, and that choice also sets the listener's index (0 or 1).
     */
    public final void initPlayer(boolean main) {
        ArrayList<String> options = new ArrayList<>();
        options.add("--freetype-background-color="
                + Integer.decode(String.format("0x%06X", Integer.valueOf(2565927))).intValue());
        options.add("--stereo-mode=0");
        if (main) {
            frameVideo1.setVisibility(View.VISIBLE);
            (libVlcA = new LibVLC(this, options)).setUserAgent("mytv v1.0", "Lavf/56.40.101");
            (playerA = new MediaPlayer(libVlcA)).setEventListener(new PlayerEventListener(0, this, main));
            playerA.attachViews(videoLayoutA, null, true, false);
            playerA.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);
        } else {
            frameVideo2.setVisibility(View.VISIBLE);
            (libVlcB = new LibVLC(this, options)).setUserAgent("mytv v1.0", "Lavf/56.40.101");
            (playerB = new MediaPlayer(libVlcB)).setEventListener(new PlayerEventListener(1, this, main));
            playerB.attachViews(videoLayoutB, null, true, false);
            playerB.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);
        }
    }

    /**
     * Each toggle i maps to the group at i+2. Regular channel groups start after all the favourite
     * groups, at index toggles.size()+2.
     */
    public final void updateFavorites(ArrayList toggles, ArrayList groups, String streamId) {
        ArrayList added = new ArrayList<>();
        int size = toggles.size();
        String joined = "";
        for (int i = 0; i < size; i++) {
            // Both buffers are reset for every toggle, so each favourite group is saved only with
            // its own ids.
            added.clear();
            joined = "";
            boolean checked = ((CategoryToggle) toggles.get(i)).checked;
            String name = ((CategoryToggle) toggles.get(i)).name;
            // the favourite groups follow the two fixed groups at the start of the list
            int favIndex = i + 2;
            try {
                if (checked) {
                    ChannelGroup favGroup = (ChannelGroup) groups.get(favIndex);
                    boolean present = false;
                    for (int j = 0; j < favGroup.channels.size(); j++) {
                        Channel channel = (Channel) favGroup.channels.get(j);
                        if (streamId.equalsIgnoreCase(channel.streamId)) {
                            channel.favorite = true;
                            present = true;
                            break;
                        }
                    }
                    // The channel is added to the favourite only if some regular group holds it.
                    // If none does, addAll receives an empty list.
                    if (!present) {
                        // take the channel from the first regular group that holds it
                        search:
                        for (int g = size + 2; g < groups.size(); g++) {
                            ChannelGroup group = (ChannelGroup) groups.get(g);
                            for (int j = 0; j < group.channels.size(); j++) {
                                Channel channel = (Channel) group.channels.get(j);
                                if (streamId.equalsIgnoreCase(channel.streamId)) {
                                    channel.favorite = true;
                                    added.add(channel);
                                    break search;
                                }
                            }
                        }
                        findOrCreateFavorite(favIndex, name, groups).channels.addAll(added);
                    }
                } else {
                    ChannelGroup favGroup = (ChannelGroup) groups.get(favIndex);
                    for (int j = 0; j < favGroup.channels.size(); j++) {
                        Channel channel = (Channel) favGroup.channels.get(j);
                        if (streamId.equalsIgnoreCase(channel.streamId)) {
                            channel.favorite = false;
                            // Removing at j is safe only because the loop breaks straight
                            // afterwards. Continuing the loop would skip the next element.
                            favGroup.channels.remove(j);
                            break;
                        }
                    }
                }
                // The group is reread after any add or removal, so the saved list reflects the
                // change. A failure for one toggle skips only that toggle's save.
                ChannelGroup favGroup = (ChannelGroup) groups.get(favIndex);
                for (int j = 0; j < favGroup.channels.size(); j++) {
                    String id = ((Channel) favGroup.channels.get(j)).streamId;
                    if (j == 0) {
                        joined = id;
                    } else {
                        joined = joined + "," + id;
                    }
                }
                // Ids are written without quotes. For example, ids 12 and 7 give {"js":[12,7] },
                // and an empty group gives {"js":[] }.
                String json = "{\"js\":[" + joined + "] }";
                xtv.saveFavoriteJson(name, json);
            } catch (Exception e) {
            }
        }
        // Views are refreshed once, after all toggles are processed. The recent list may not be
        // set up yet, so a failure there is ignored.
        refreshFavorites();
        favoritesAdapter.notifyDataSetChanged();
        FavoritesPanel.reload();
        try {
            recentAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public final void toggleMovieLayout(boolean z) {
        try {
            RelativeLayout detailsLayout = (RelativeLayout) moviePanel.findViewById(2131296621);
            RelativeLayout otherLayout = (RelativeLayout) moviePanel.findViewById(2131297287);
            if (z) {
                detailsLayout.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.GONE);
            } else {
                detailsLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public final void showMovieCategories(boolean show) {
        try {
            View categoriesLayout = moviePanel.findViewById(2131296301);
            ListView categoriesList = (ListView) moviePanel.findViewById(2131296316);
            if (show) {
                movieCategoryBar.setVisibility(View.VISIBLE);
            } else {
                movieCategoryBar.setVisibility(View.INVISIBLE);
            }
            if (show) {
                categoriesLayout.setVisibility(View.VISIBLE);
                categoriesList.requestFocus();
                categoriesList.setSelection(selectedCategoryIndex);
                movieCategoryAdapter.notifyDataSetChanged();
                movieCategoriesOpen = true;
            } else {
                categoriesLayout.setVisibility(View.GONE);
                movieCategoriesOpen = false;
            }
        } catch (Exception e) {
        }
    }

    public final void toggleSelectAll() {
        // Every movie gets the current selectAll value, and then the flag is flipped, so the next
        // call does the opposite.
        ArrayList rows = MenuMainActivity.movieRows;
        for (int i = 0; i < rows.size(); i++) {
            MovieRow row = (MovieRow) rows.get(i);
            boolean selected = this.selectAll;
            ArrayList movies = row.movies;
            for (int j = 0; j < movies.size(); j++) {
                ((Movie) movies.get(j)).setSelected(selected);
            }
            row.refresh();
        }
        this.selectAll = !this.selectAll;
    }

    /**
     * Non-"All" values are joined with commas in the order genre, year, rating, country. For
     * example, genre Drama and rating 7 give "Drama,7  ".
     */
    public final void updateFilterLabel() {
        String s = "";
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                if (!filterGenre.equals("All")) {
                    s = filterGenre;
                }
            } else if (i == 1) {
                if (!filterYear.equals("All")) {
                    if (s.isEmpty()) {
                        s = filterYear;
                    } else {
                        s = s + "," + filterYear;
                    }
                }
            } else if (i == 2) {
                if (!filterRating.equals("All")) {
                    if (s.isEmpty()) {
                        s = filterRating;
                    } else {
                        s = s + "," + filterRating;
                    }
                }
            } else if (i == 3 && !filterCountry.equals("All")) {
                if (s.isEmpty()) {
                    s = filterCountry;
                } else {
                    s = s + "," + filterCountry;
                }
            }
        }
        // The two trailing spaces must stay, because onFocusChange compares against "Filters  "
        // exactly.
        if (s.isEmpty()) {
            filterLabel = "Filters  ";
        } else {
            filterLabel = s.concat("  ");
        }
        categoryValueText.setText(filterLabel);
    }

    public final void playUri(Uri uri, boolean main) {
        if (main) {
            // Hardware decoding is requested, with a forced flag.
            Media media = new Media(libVlcA, uri);
            media.setHWDecoderEnabled(true, true);
            playerA.setMedia(media);
            // The Media can be released right after setMedia because the player holds its own
            // reference to it.
            media.release();
            playerA.play();
            // Only the player just started is audible. The other one is muted but keeps running.
            MediaPlayer player = playerA;
            if (player != null) {
                player.setVolume(100);
            }
            MediaPlayer player1 = playerB;
            if (player1 != null) {
                player1.setVolume(0);
            }
        } else {
            Media media = new Media(libVlcB, uri);
            media.setHWDecoderEnabled(true, true);
            playerB.setMedia(media);
            media.release();
            playerB.play();
            MediaPlayer player = playerA;
            if (player != null) {
                player.setVolume(0);
            }
            MediaPlayer player1 = playerB;
            if (player1 != null) {
                player1.setVolume(100);
            }
        }
    }

    public final void applyEpg(int groupIndex, ArrayList epgChannels) {
        // Times are expected in a form such as "yyyyMMddHHmmss Z", and they are converted from
        // milliseconds to seconds.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        ArrayList groups = groupList;
        int size = ((ChannelGroup) groups.get(groupIndex)).channels.size();
        for (int i = 0; i < size; i++) {
            ArrayList programs = new ArrayList<>();
            Channel channel = (Channel) ((ChannelGroup) groups.get(groupIndex)).channels.get(i);
            String epgId = channel.epgId;
            if (epgId != null && !epgId.isEmpty()) {
                for (int j = 0; j < epgChannels.size(); j++) {
                    EpgChannel epgChannel = (EpgChannel) epgChannels.get(j);
                    if (!channel.epgId.equals(epgChannel.channelId)) {
                        continue;
                    }
                    for (int k = 0; k < epgChannel.entries.size(); k++) {
                        EpgEntry entry = (EpgEntry) epgChannel.entries.get(k);
                        String start = entry.start;
                        String stop = entry.stop;
                        String description = entry.description;
                        try {
                            this.startTime = format.parse(start).getTime() / 1000L;
                            endTime = format.parse(stop).getTime() / 1000L;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        long offset = Xtv.serverTimeOffset;
                        // The server offset is added to both ends, so the duration does not
                        // change. For example, begin 1000 and end 4600 give 3600 seconds.
                        long begin = this.startTime + offset;
                        long end = endTime + offset;
                        programs.add(new EpgProgram("", "", entry.title, description, begin, end, (int) (end - begin), 0));
                    }
                    // Only the first EPG channel with a matching id is used.
                    break;
                }
                // Channels with no matching programmes keep their old list rather than being
                // cleared.
                if (programs.size() > 0) {
                    Channel target = (Channel) ((ChannelGroup) groups.get(groupIndex)).channels.get(i);
                    if (target.programs == null) {
                        target.programs = programs;
                        continue;
                    }
                    target.programs.clear();
                    target.programs = programs;
                }
            }
        }
        // Message 18 is sent after all channels in the group are updated, whether or not any
        // programmes matched.
        uiHandler.sendEmptyMessage(18);
    }

    public final void setInfoBarMode(int mode) {
        if (mode == 0) {
            topBar.setVisibility(View.VISIBLE);
            channelInfoPanel.setVisibility(View.VISIBLE);
            programInfoPanel.setVisibility(View.GONE);
            clockLabel.setVisibility(View.VISIBLE);
            channelNumberLabel.setVisibility(View.VISIBLE);
            channelNameLabel.setVisibility(View.VISIBLE);
            infoFrame.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            topBar.setVisibility(View.VISIBLE);
            channelInfoPanel.setVisibility(View.GONE);
            programInfoPanel.setVisibility(View.VISIBLE);
            clockLabel.setVisibility(View.INVISIBLE);
            channelNumberLabel.setVisibility(View.GONE);
            channelNameLabel.setVisibility(View.GONE);
            infoFrame.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            topBar.setVisibility(View.VISIBLE);
            channelInfoPanel.setVisibility(View.GONE);
            programInfoPanel.setVisibility(View.GONE);
            clockLabel.setVisibility(View.INVISIBLE);
            channelNumberLabel.setVisibility(View.GONE);
            channelNameLabel.setVisibility(View.GONE);
            infoFrame.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            topBar.setVisibility(View.GONE);
            channelInfoPanel.setVisibility(View.GONE);
            programInfoPanel.setVisibility(View.GONE);
            clockLabel.setVisibility(View.INVISIBLE);
            channelNumberLabel.setVisibility(View.GONE);
            channelNameLabel.setVisibility(View.GONE);
            infoFrame.setVisibility(View.GONE);
        } else if (mode == 4) {
            // Mode 4 leaves programInfoPanel as it is and posts mode-3 work after one second. Mode
            // 5 posts its follow-up after two seconds.
            topBar.setVisibility(View.VISIBLE);
            channelInfoPanel.setVisibility(View.VISIBLE);
            clockLabel.setVisibility(View.INVISIBLE);
            channelNumberLabel.setVisibility(View.VISIBLE);
            channelNameLabel.setVisibility(View.VISIBLE);
            infoFrame.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new UiRunnable(this, 3), 1000);
        } else if (mode == 5) {
            channelInfoPanel.setVisibility(View.GONE);
            programInfoPanel.setVisibility(View.VISIBLE);
            clockLabel.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new UiRunnable(this, 12), 2000);
        }
    }

    public final void toggleSeriesActions(boolean playable) {
        try {
            RelativeLayout playLayout = (RelativeLayout) seriesPanel.findViewById(2131297532);
            TextView emptyText = (TextView) seriesPanel.findViewById(2131297420);
            View actionsView = seriesPanel.findViewById(2131296354);
            LinearLayout playButtons = (LinearLayout) seriesPanel.findViewById(2131297531);
            if (playable) {
                actionsView.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                playButtons.setVisibility(View.VISIBLE);
            } else {
                playLayout.setVisibility(View.GONE);
                playButtons.setVisibility(View.GONE);
                actionsView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public final void reloadChannels() {
        try {
            // This enters fullscreen only once, then queues the reload at HIGH priority on the
            // shared executor.
            if (!fullscreen) {
                enterFullscreen();
            }
            executor.execute(new PriorityTask(PriorityRunnable$Priority.HIGH, new BackgroundRunnable(this, 18)));
            // The loading indicator is hidden right after queuing, not when the reload finishes.
            if (isLoading) {
                showLoading(false);
            }
        } catch (Exception e) {
        }
    }
}
