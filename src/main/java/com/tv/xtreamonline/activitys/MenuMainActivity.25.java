package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import com.tv.xtreamonline.vod.PlayerViewActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import adapter.EpgListAdapter;
import adapter.MenuAdapter;
import adapter.MenuIconAdapter;
import adapter.MenuListAdapter;
import com.tv.xtreamonline.activitys.TimerOptionAdapter;
import com.tv.xtreamonline.activitys.ChannelItem;
import model.PlaylistGroup;
import app.menu.NotificationMenu;
import alarm.AlarmEntry;
import pager.ItemComparator;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PagerController;
import app.support.ScrollListener;
import helpers.DialogHelper;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    public static Xtv xtv;
    public static int savedListIndex = 100000;
    public static int savedIndex = 100000;
    public static ChannelItem selectedMovie;
    public static final ArrayList groupList = new ArrayList();
    public static List currentItems = new ArrayList();
    public static final ArrayList titleViews = new ArrayList();
    public static final ArrayList rowViews = new ArrayList();
    public static final ArrayList rowAdapters = new ArrayList();
    public static ArrayList categories2 = new ArrayList();
    public static final ArrayList searchResults = new ArrayList();
    public FrameLayout frameVideo1;
    public FrameLayout frameVideo2;
    public String categoryName;
    public TextView categoryValueText;
    public NotificationMenu notificationMenu;
    public NoScrollViewPager viewPager;
    public TextView nextDescriptionLabel;
    public ImageView scanlineView;
    public View overlayView;
    public TextView channelLabel;
    public TextView groupLabel;
    public int channelIndex;
    public ProgressBar epgNowProgress;
    public Uri currentUri;
    public TextView durationText2;
    public int bottomRow;
    public ProgressBar epgNextProgress;
    public TextView currentName;
    public int bottomCol;
    public ImageView posterImage;
    public MenuAdapter categoryAdapter;
    public MenuAdapter categoryAdapter2;
    public int pendingRow;
    public int selectedGroup;
    public TextView descText;
    public MyListView categoryList2;
    public MenuListAdapter itemAdapter;
    public View bottomView;
    public View focusView;
    public View overlayView2;
    public MyListView fourthList;
    public PagerController dataStore;
    public ProgressBar epgLoadingBar;
    public MetroRecyclerView metroView;
    public EpgListAdapter metroAdapter;
    public TextView resetFilters;
    public MenuAdapter vodAdapter;
    public TextView memoryText;
    public Uri pendingUri;
    public TextView channelInfoText2;
    public TextView headingText;
    public AlertDialog browseDialog;
    public Timer clockTimer;
    public TextView infoSubtitleText;
    public TextView bitrateText;
    public final String tag;
    public boolean isLive;
    public int page;
    public boolean isLoaded;
    public String filterLabel;
    public String categoryId;
    public final int pageSize;
    public int currentRow;
    public final int columnCount;
    public int groupIndex3;
    public int channelIndex2;
    public int lastSavedRow;
    public int lastRow;
    public int cacheStart;
    public int selectedItem;
    public boolean favoriteSelected;
    public boolean fullscreen;
    public String filterDuration;
    public boolean isFavorite;
    public boolean epgReady;
    public boolean isPlaying;
    public boolean isLoading;
    public String currentCategory3;
    public String itemCountText;
    public final ArrayList favoriteGroups;
    public int scrollPosition;
    public int focusedRow;
    public boolean panelVisible2;
    public String filterYearValue;
    public String favoriteLabel;
    public String currentUrl;
    public String filterCategory;
    public String currentUrl2;
    public String categoryValue;
    public String filterCategoryValue;
    public String[] providerIds;
    public int selectedIndex;
    public int retryCount;
    public boolean allowPlayback;
    public boolean clearPrevious;
    public int loadingState;
    public final ArrayList categories;
    public final ArrayList seriesGroups;
    public final DispatchHandler uiHandler;

    public final void searchMovies(final String filterText) {
        try {
            // The mode is set before loading starts, so it stays at 4 even when loading throws and
            // the method returns early.
            Xtv.deviceMode = 4;
            // Only grouping values 0, 1 and 2 reload categories2. Any other value filters whatever
            // categories2 already holds.
            if (xtv.getRecordGroupingTime() == 0) {
                categories2 = loadRecordings(xtv.getRecordSort());
            } else if (xtv.getRecordGroupingTime() == 1) {
                categories2 = loadLocalMoviesByFolder(xtv.getRecordSort());
            } else if (xtv.getRecordGroupingTime() == 2) {
                categories2 = loadLocalMovies(xtv.getRecordSort());
            }
        } catch (Exception e) {
            // A failed load returns before searchResults is cleared, so the previous results and
            // rows stay on screen unchanged.
            return;
        }
        try {
            searchResults.clear();
            for (int i = 0; i < categories2.size(); i++) {
                ArrayList filteredMovies = new ArrayList();

                String categoryName = ((ChannelGroup) categories2.get(i)).name;
                int movieCount = ((ChannelGroup) categories2.get(i)).items.size();
                // Keep only the movies whose title contains the search text
                for (int j = 0; j < movieCount; j++) {
                    Movie originalMovie = (Movie) ((ChannelGroup) categories2.get(i)).items.get(j);
                    // The match is a case-insensitive substring test. An empty filter text matches
                    // every title, so every non-empty group is kept.
                    if (originalMovie.getTitle().toLowerCase().contains(filterText.toLowerCase())) {
                        // Each match becomes a new Movie, so searchResults never shares entries
                        // with categories2. The card image URL fills three image slots, and the
                        // last flag is always false here.
                        Movie filteredMovie = new Movie(originalMovie.getId(), originalMovie.getTitle(),
                                originalMovie.getVideoUrl(), originalMovie.getStudio(),
                                originalMovie.getCardImageUrl(), originalMovie.getDescription(),
                                originalMovie.getCardImageUrl(), originalMovie.getCardImageUrl(),
                                originalMovie.getModifiedTimeL(), false);
                        filteredMovies.add(filteredMovie);
                    }
                }

                // Groups with no match are dropped. Positions in searchResults therefore do not
                // line up with positions in categories2.
                if (filteredMovies.size() > 0) {
                    ChannelGroup filteredChannelGroup = new ChannelGroup(categoryName);
                    filteredChannelGroup.items.addAll(filteredMovies);
                    searchResults.add(filteredChannelGroup);
                }
            }
            int groupCount = searchResults.size();
            try {
                // Message 144 is sent when at least one group matched, 143 when none did.
                if (groupCount > 0) {
                    this.uiHandler.sendEmptyMessage(144);
                } else {
                    this.uiHandler.sendEmptyMessage(143);
                }
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
        }
        try {
            // The rows are rebuilt even when filtering threw part way, using whatever
            // searchResults holds at that point.
            buildRows();
            this.dataStore.vodLayout.requestFocus();
        } catch (Exception e4) {
        }
    }

    public final void selectCategory(int position) {
        // Index of the list item that belongs to the chosen category
        int targetItemIndex = findIndexInGroup(position);
        // Highlight the category
        this.selectedGroup = position;
        this.categoryAdapter.focusPosition = this.selectedGroup;
        this.categoryAdapter.notifyDataSetChanged();
        // Rebuild the item list for this category
        this.itemAdapter.notifyDataSetChanged();
        this.itemAdapter.highlightIndex = targetItemIndex;
        this.itemAdapter.groupIndex = position;
        categoryList2.setAdapter(itemAdapter);
        setLoading(false);
        // The smooth scroll starts the motion, and setSelection then puts the target row in place
        // regardless of how the animation ends.
        this.categoryList2.smoothScrollToPositionFromTop(targetItemIndex, (int) measureItemHeight(), 0);
        this.categoryList2.setSelection(targetItemIndex);
        // Update the header labels
        String categoryName = ((PlaylistGroup) groupList.get(position)).name;
        this.currentCategory3 = categoryName;
        // The header changes only once EPG data is ready. The special names are compared exactly,
        // including case.
        if (epgReady) {
            if (categoryName.equals("Favorite")) {
                headingText.setText(Xtv.lastChannelName);
            } else if (currentCategory3.equals("History")) {
                headingText.setText(Xtv.lastChannelId);
            } else if (currentCategory3.equals("WatchList")) {
                headingText.setText(Xtv.lastSeriesName);
            } else {
                headingText.setText(currentCategory3);
            }
        }
        // The count is the number of entries in the chosen group. For example, 25 entries show as
        // "/25)".
        itemCountText = String.valueOf(((PlaylistGroup) groupList.get(position)).groups.size());
        com.google.android.gms.common.api.a_2.k(new StringBuilder("/"), itemCountText, ")", channelInfoText2);
        if (epgReady) {
            this.uiHandler.sendEmptyMessage(4);
        }
        this.uiHandler.sendEmptyMessage(28);
    }

    public final void showSortDialog() {
        AlertDialog alertDialog = com.google.android.gms.common.api.a_2.a(this, 2131820778);

        View dialogView = LayoutInflater.from(this).inflate(2131493149, (ViewGroup) null);
        Button closeButton = dialogView.findViewById(R.id.close);
        TextView dialogTitle = dialogView.findViewById(R.id.title);
        dialogTitle.setText(getString(2131755608) + "");
        // The side panel is closed first so it does not stay open behind the full-screen dialog.
        if (panelVisible2) {
            setPanelVisible2(false);
        }
        ListView menuListView = dialogView.findViewById(R.id.dialogListView);
        MenuIconAdapter adapter = new MenuIconAdapter(this);
        menuListView.setAdapter(adapter);
        menuListView.setOnItemSelectedListener(new AdapterSelectionListener(adapter, 1));
        menuListView.setOnItemClickListener(new MenuItemClickListener(this, alertDialog, 10));
        closeButton.setOnClickListener(new DismissClickListener2(alertDialog, 12));

        // Themes 0 and 1 share one close-button background, and every other theme uses the second
        // one.
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            closeButton.setBackgroundResource(2131165307);
        } else {
            closeButton.setBackgroundResource(2131165306);
        }

        alertDialog.getWindow().setContentView(dialogView);
        menuListView.requestFocus();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // A value of -1 is MATCH_PARENT, so the dialog fills the whole window.
        layoutParams.width = -1;
        layoutParams.height = -1;
        DialogHelper.applyLayout(alertDialog, layoutParams).setPadding(0, 0, 0, 0);
        alertDialog.show();
    }


    // Size and margins are given in dp
    public final void animatePanel(float translationX, float translationY, float translationZ, float translationW) {
        // Despite their names, the four arguments are width, height, left margin and top margin in
        // dp. Both frames receive the same params instance.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(this, translationX), dpToPx(this, translationY));
        params.leftMargin = dpToPx(this, translationZ);
        params.topMargin = dpToPx(this, translationW);
        frameVideo1.setLayoutParams(params);
        frameVideo2.setLayoutParams(params);
    }

    public final void loadRecordingItems(final ArrayList allItems, final ArrayList filteredItems) {
        try {
            // Message 144 is always sent first. For an empty result it is followed by 143.
            this.uiHandler.sendEmptyMessage(144);
            // The caller's list is reused and emptied, so it ends up holding only the matching
            // entries.
            filteredItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                AlarmEntry item = (AlarmEntry) allItems.get(i);
                // The event type must equal "recording" exactly. An entry whose type is null
                // throws, which ends the whole method silently.
                if (item.eventType.equals("recording")) {
                    filteredItems.add(item);
                }
            }
            int itemCount = filteredItems.size();
            if (itemCount > 0) {
                groupByDate(filteredItems);
                buildScheduleViews();
            } else {
                this.uiHandler.sendEmptyMessage(143);
            }
            this.dataStore.radioLayout.requestFocus();
            // Counts come from the full list, so every event type is counted, not only recordings.
            updateTaskCounts(allItems);
        } catch (Exception e) {
        }
    }

    public final void showSection(int loadingState) {
        try {
            metroView.setAdapter(metroAdapter);
            this.selectedIndex = 0;
            vodAdapter.focusPosition = 0;
            vodAdapter.notifyDataSetChanged();
            this.loadingState = loadingState;
            // Device codes 10 and 8 take their first label from seriesGroups, and all others from
            // categories. An empty list throws, and the panel and message steps below are skipped.
            if (Xtv.deviceVersionCode == 10 || Xtv.deviceVersionCode == 8) {
                resetFilters.setText(((ChannelCategory) seriesGroups.get(0)).name);
            } else {
                resetFilters.setText(((ChannelCategory) categories.get(0)).name);
            }
            setPanelVisible(false);
            setListPanel(true);
            setProgressVisible(false);
            this.uiHandler.sendEmptyMessage(106);
        } catch (Exception e) {
        }
    }

    public final void showOptionsDialog() {
        // There are 13 options, and each one's position in this array is the position the click
        // listener receives.
        final String[] getTR = {
                getString(2131755602), getString(2131755021), getString(2131755025),
                getString(2131755026), getString(2131755027), getString(2131755028),
                getString(2131755029), getString(2131755030), getString(2131755031),
                getString(2131755032), getString(2131755022), getString(2131755023),
                getString(2131755024)};

        AlertDialog alertDialog = com.google.android.gms.common.api.a_2.a(this, 2131820778);

        View dialogView = LayoutInflater.from(this).inflate(2131493149, (ViewGroup) null);

        Button closeButton = dialogView.findViewById(R.id.close);
        TextView dialogTitle = dialogView.findViewById(R.id.title);

        dialogTitle.setText(getString(2131755040) + "");

        ListView menuListView = dialogView.findViewById(R.id.dialogListView);

        TimerOptionAdapter adapter = new TimerOptionAdapter(this, getTR);
        menuListView.setAdapter(adapter);

        // The stored choice is preselected so the dialog opens on the current setting.
        adapter.selectedOption = Xtv.checkTime;
        adapter.notifyDataSetChanged();

        menuListView.setOnItemClickListener(new SleepTimerItemClickListener(this, adapter, alertDialog, 0));

        alertDialog.setOnKeyListener(new MenuMainKeyListener(this, 3));
        closeButton.setOnClickListener(new DialogButtonListener(this, alertDialog, 0));

        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            closeButton.setBackgroundResource(2131165307);
        } else {
            closeButton.setBackgroundResource(2131165306);
        }
        alertDialog.getWindow().setContentView(dialogView);

        menuListView.requestFocus();

        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        DialogHelper.applyLayout(alertDialog, layoutParams).setPadding(0, 0, 0, 0);
        alertDialog.show();
    }


    /**
     * Each frame gets its own params object, unlike animatePanel, so later edits to one do not
     * move the other.
     */
    public final void setPanelsLayout(FrameLayout frameLayout1, FrameLayout frameLayout2, float width, float height, float leftMarginDp, float topMarginDp) {
        int widthPx = dpToPx(this, width);
        int heightPx = dpToPx(this, height);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(widthPx, heightPx);
        params1.leftMargin = dpToPx(this, leftMarginDp);
        params1.topMargin = dpToPx(this, topMarginDp);
        frameLayout1.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(widthPx, heightPx);
        params2.leftMargin = dpToPx(this, leftMarginDp);
        params2.topMargin = dpToPx(this, topMarginDp);
        frameLayout2.setLayoutParams(params2);
    }

    public final void loadRemindItems(final ArrayList allItems, final ArrayList filteredItems) {
        try {
            this.uiHandler.sendEmptyMessage(144);
            filteredItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                AlarmEntry item = (AlarmEntry) allItems.get(i);
                if (item.eventType.equals("remind")) {
                    filteredItems.add(item);
                }
            }
            int itemCount = filteredItems.size();
            if (itemCount > 0) {
                groupByDate(filteredItems);
                buildScheduleViewsAlt();
            } else {
                this.uiHandler.sendEmptyMessage(143);
            }
            this.dataStore.remindLayout.requestFocus();
            updateTaskCounts(allItems);
        } catch (Exception e) {
        }
    }

    public final void navigateNext() {
        // The current position is copied into the static save slots before it is stepped, so the
        // stored values hold the item being left.
        this.selectedItem = this.channelIndex2;
        int currentGroupIndex = this.groupIndex3;
        this.cacheStart = currentGroupIndex;
        savedListIndex = this.selectedItem;
        savedIndex = currentGroupIndex;
        // The first call plays the neighbour and sets favoriteSelected. A second call while it is
        // still set only clears the pending state.
        if (!this.favoriteSelected) {
            try {
                int totalItems = ((PlaylistGroup) groupList.get(currentGroupIndex)).groups.size();
                // This moves to the next item. On the last item it moves back one instead of
                // wrapping around.
                if (this.selectedItem != totalItems - 1) {
                    this.selectedItem++;
                } else {
                    this.selectedItem--;
                }
            } catch (Exception e) {
            }
            this.lastRow = this.selectedItem;
            this.lastSavedRow = this.cacheStart;
            this.fullscreen = true;
            this.favoriteSelected = true;
            setSearchVisible(false);
            if (this.browseDialog != null) {
                this.browseDialog.dismiss();
            }
            resetDescription();
            playVod(this.cacheStart, this.selectedItem);
        } else {
            clearPendingState();
        }
        updateControlIcons();
    }

    public final void showViewDialog() {
        // This uses the same 13 options as showOptionsDialog. Only the listener variants (1, 6, 3)
        // differ.
        final String[] getTR = {
                getString(2131755602), getString(2131755021), getString(2131755025),
                getString(2131755026), getString(2131755027), getString(2131755028),
                getString(2131755029), getString(2131755030), getString(2131755031),
                getString(2131755032), getString(2131755022), getString(2131755023),
                getString(2131755024)};

        AlertDialog alertDialog = com.google.android.gms.common.api.a_2.a(this, 2131820778);

        View dialogView = LayoutInflater.from(this).inflate(2131493149, (ViewGroup) null);

        Button closeButton = dialogView.findViewById(R.id.close);
        TextView dialogTitle = dialogView.findViewById(R.id.title);

        dialogTitle.setText(getString(2131755040) + "");

        ListView menuListView = dialogView.findViewById(R.id.dialogListView);

        TimerOptionAdapter adapter = new TimerOptionAdapter(this, getTR);
        menuListView.setAdapter(adapter);

        adapter.selectedOption = Xtv.checkTime;
        adapter.notifyDataSetChanged();

        menuListView.setOnItemClickListener(new SleepTimerItemClickListener(this, adapter, alertDialog, 1));

        alertDialog.setOnKeyListener(new MenuMainKeyListener(this, 6));
        closeButton.setOnClickListener(new DialogButtonListener(this, alertDialog, 3));

        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
            closeButton.setBackgroundResource(2131165307);
        } else {
            closeButton.setBackgroundResource(2131165306);
        }
        alertDialog.getWindow().setContentView(dialogView);

        menuListView.requestFocus();

        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        DialogHelper.applyLayout(alertDialog, layoutParams).setPadding(0, 0, 0, 0);
        alertDialog.show();
    }

    public final void sortCategories(int position) {
        try {
            // Positions 1 to 4 each sort every group with a different comparator mode. Any other
            // position applies hidden groups instead of sorting.
            if (position == 1) {
                ItemComparator comparator = new ItemComparator(17);
                for (int i = 0, size = groupList.size(); i < size; i++) {
                    Collections.sort(((PlaylistGroup) groupList.get(i)).groups, comparator);
                }
            } else if (position == 2) {
                ItemComparator comparator = new ItemComparator(18);
                for (int i = 0, size = groupList.size(); i < size; i++) {
                    Collections.sort(((PlaylistGroup) groupList.get(i)).groups, comparator);
                }
            } else if (position == 3) {
                ItemComparator comparator = new ItemComparator(24);
                for (int i = 0, size = groupList.size(); i < size; i++) {
                    Collections.sort(((PlaylistGroup) groupList.get(i)).groups, comparator);
                }
            } else if (position == 4) {
                ItemComparator comparator = new ItemComparator(29);
                for (int i = 0, size = groupList.size(); i < size; i++) {
                    Collections.sort(((PlaylistGroup) groupList.get(i)).groups, comparator);
                }
            } else {
                applyHiddenGroups();
            }

            // A new adapter over the whole groupList replaces the old one, so the list shows the
            // reordered data.
            itemAdapter = new MenuListAdapter(selectedGroup, this, groupList);
            this.categoryList2.setAdapter(itemAdapter);
        } catch (Exception e) {
        }
    }

    public final void loadWatchListItems(final ArrayList allItems, final ArrayList filteredItems) {
        try {
            this.uiHandler.sendEmptyMessage(144);
            filteredItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                AlarmEntry item = (AlarmEntry) allItems.get(i);
                if (item.eventType.equals("watchlist")) {
                    filteredItems.add(item);
                }
            }
            int itemCount = filteredItems.size();
            if (itemCount > 0) {
                groupByDate(filteredItems);
                buildScheduleViews2();
            } else {
                this.uiHandler.sendEmptyMessage(143);
            }
            this.dataStore.favoritesLayout.requestFocus();
            updateTaskCounts(allItems);
        } catch (Exception e) {
        }
    }

    public final void buildRows() {
        try {
            // Each list is cleared in its own try. A failure returns early and leaves the
            // remaining lists and the layout untouched.
            titleViews.clear();
        } catch (Exception e) {
            return;
        }
        try {
            rowViews.clear();
        } catch (Exception e2) {
            return;
        }
        try {
            rowAdapters.clear();
            this.dataStore.bottomLayout.removeAllViews();
            // One title and one horizontal row per search result group
            for (int i = 0, row = 0; i < searchResults.size(); i++, row++) {
                titleViews.add(row, new TextView(this));
                newlyAddRecyclerView vodRow = new newlyAddRecyclerView(this, null);
                ((androidx.recyclerview.widget.i_2) vodRow.getItemAnimator()).g = false;
                rowViews.add(row, vodRow);
                rowAdapters.add(row, new MovieAdapter(this, ((ChannelGroup) searchResults.get(row)).items));
                androidx.recyclerview.widget.M_2 layoutManager = new StaggeredGridLayoutManager(0);
                layoutManager.h = true;
                ((newlyAddRecyclerView) rowViews.get(row)).setLayoutManager(layoutManager);
                ((newlyAddRecyclerView) rowViews.get(row)).setOnScrollListener(new ScrollListener(1));
                ((newlyAddRecyclerView) rowViews.get(row)).setAdapter((RecyclerView.Adapter) rowAdapters.get(row));
                ((MovieAdapter) rowAdapters.get(row)).selectListener = new ListSelectionHandler(this, row, 2);
                ((MovieAdapter) rowAdapters.get(row)).optionListener = new ListSelectionHandler(this, row, 8);
                ((TextView) titleViews.get(row)).setTextSize(2, 24.0f);
                ((TextView) titleViews.get(row)).setTextColor(getResources().getColor(2131034534));
                ((TextView) titleViews.get(row)).setTypeface(Typeface.createFromAsset(getAssets(), Xtv.lightFontPath));
                // Margins here are raw pixels, not dp. Text size unit 2 above is SP, so 24 scales
                // with the user's font setting.
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-2, -2);
                // The first title has no top gap, and each later title sits 30 px below the row
                // above it.
                if (row == 0) {
                    rowParams.topMargin = 0;
                } else {
                    rowParams.topMargin = 30;
                }
                rowParams.bottomMargin = 10;
                this.dataStore.bottomLayout.addView((View) titleViews.get(row), rowParams);
                this.dataStore.bottomLayout.addView((View) rowViews.get(row));
                ((TextView) titleViews.get(row)).setText(((ChannelGroup) searchResults.get(row)).name);
            }
        } catch (Exception e3) {
        }
    }

    public final void openPlayer(int action, int index) {
        try {
            switch (action) {
                case 0:
                    // Device codes 10 and 8 take the movie from seriesGroups, and all other codes
                    // from categories, always at selectedIndex.
                    if (Xtv.deviceVersionCode == 10) {
                        selectedMovie = (ChannelItem) ((ChannelCategory) seriesGroups.get(this.selectedIndex)).channels.get(index);
                    } else if (Xtv.deviceVersionCode == 8) {
                        selectedMovie = (ChannelItem) ((ChannelCategory) seriesGroups.get(this.selectedIndex)).channels.get(index);
                    } else {
                        selectedMovie = (ChannelItem) ((ChannelCategory) categories.get(this.selectedIndex)).channels.get(index);
                    }
                    break;
                case 1:
                    // Actions 1 and 2 both read currentItems. Action 2 also sets isSearching, and
                    // nothing here resets it for later calls.
                    selectedMovie = (ChannelItem) currentItems.get(index);
                    break;
                case 2:
                    selectedMovie = (ChannelItem) currentItems.get(index);
                    Xtv.isSearching = true;
                    break;
            }

            Intent intent = new Intent(this, PlayerViewActivity.class);
            // The play link is attached only outside search mode and only when a URI exists.
            if (!Xtv.isSearching) {
                if (currentUri != null)
                    intent.putExtra("playlink", currentUri.toString());
            }
            // The series extras are added only when the release string is exactly "5.1.1" or
            // "5.6.1".
            if (Xtv.androidRelease.equals("5.1.1") || Xtv.androidRelease.equals("5.6.1")) {
                intent.putExtra("seriesArr", selectedMovie.seriesArray);
                intent.putExtra("movie_id", selectedMovie.movieId);
                intent.putExtra("categoryId", selectedMovie.categoryId);
            }
            Xtv.isSyncEnabled = Xtv.isNetworkReady || selectedMovie.isAdult;
            String message;
            // Locked adult items ask for the PIN instead of starting the player
            if (selectedMovie.isAdult && !allowPlayback && xtv.isAdultPinEnabled()) {
                message = getString(2131755294);
                showAlertMessage(this.selectedIndex, message, false);
            } else {
                intent.putExtra("isSeasonOrMovie", Xtv.isSearching);
                intent.putExtra("logo", selectedMovie.logo);
                intent.putExtra("logoPostion", index);
                intent.putExtra("prgname", selectedMovie.programName);
                intent.putExtra("director", selectedMovie.director);
                intent.putExtra("actors", selectedMovie.actors);
                intent.putExtra("rating", selectedMovie.rating);
                intent.putExtra("times", selectedMovie.times);
                intent.putExtra("dsp", selectedMovie.dsp);
                intent.putExtra("date", selectedMovie.date);
                intent.putExtra("genre", selectedMovie.genre);
                intent.putExtra("youtubeTrailer", selectedMovie.youtubeTrailer);
                intent.putExtra("tmdbId", selectedMovie.tmdbId);
                intent.putExtra("imdbId", selectedMovie.imdbId);
                intent.putExtra("age", selectedMovie.age);
                intent.putExtra("pg", selectedMovie.pg);
                intent.putExtra("backdropPath", selectedMovie.backdropPath);
                intent.putExtra("lastModified", selectedMovie.lastModified);
                // Request code 20 identifies this launch when the player returns its result.
                startActivityForResult(intent, 20);
            }
        } catch (Exception e) {
            // Any failure, including a bad index, is only printed. No player starts.
            java.lang.Throwable th = e;
            th.printStackTrace();
        }
    }
}
