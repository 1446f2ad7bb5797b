package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import java.util.ArrayList;
import java.util.List;

public class MenuMainActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener,
        View.OnFocusChangeListener {

    // Layout dimension constants
    private static final int PANEL_GRID_WIDTH = 384;
    private static final int PANEL_GRID_HEIGHT = 216;

    // Position data
    private static final int POS_UNKNOWN = 100000;

    public static final ArrayList<CategoryData.ChannelGroup> groupList = new ArrayList<CategoryData.ChannelGroup>();
    public static final ArrayList<CategoryData.SearchResultItem> metroItems = new ArrayList<CategoryData.SearchResultItem>();
    public static final ArrayList<TextView> groupTitleViews = new ArrayList<TextView>();                         // Title views for each section
    public static final ArrayList<newlyAddRecyclerView> recyclerViews2 = new ArrayList<newlyAddRecyclerView>();  // Carousels for each section
    public static final ArrayList<MenuListAdapter> mainRecyclerList = new ArrayList<MenuListAdapter>();          // Adapters of the carousels
    public static final ArrayList<List<CategoryData.MediaItem>> searchResults = new ArrayList<List<CategoryData.MediaItem>>();  // Items of each carousel

    public final String logTag;
    public AdapterData.MenuAdapter adapter, secondaryAdapter;
    public AdapterData.ItemListAdapter epgListAdapter, epgAdapter;
    public extras.PanelState panelState;
    public TextView currentDescriptionLabel, channelLabel, infoView2, categoryText, epgTimeView, durationView2, channelInfoText2, countText2;
    public TextView categoryValueText, fourthTitleView, clockLabel, footerText, counterView, titleView, categoryTitle;
    public TextView titleView2, categoryTitle2, infoView3, infoView, scaleValue, descriptionText2;
    public MyListView epgListView, groupListView, categoryList3, listView, categoryList, categoryList2;
    public MyListView subListView, detailListView;
    public boolean epgReady, isNavModeRight, isLive, isOnline, isMediaItem;
    public int currentRowIndex, groupIndex;
    public String currentCategory2, currentCategory3;
    public String itemCountText;
    public String currentName;
    public ChannelData.PagerController dataStore;
    public RelativeLayout bottomBar, leftPanel, headerLayout, rowLayout1, rowLayout2;
    public FrameLayout playerFrame, previewFrame;
    public ImageView recordingIcon, resolutionIcon, leftArrow, audioCodecIcon, logoImage, backIcon;
    public Uri currentUri, pendingUri;
    public String currentUrl2, categoryId;
    public LinearLayout rightPanel2, footerPanel;
    public View backdropView, overlayView2, loadingView, emptyView, focusView, bottomView;
    public Dialog dialog4;
    public boolean hasCatchup, epgLoaded, isFavorite, isPlaying2;
    public int selectedItem;
    public boolean dialogReady;
    public int cacheStart;
    public boolean isPlaying, isPlaying3;
    public boolean isBusy;
    public int selectedTab, lastRow, selectedGroup;
    public boolean isPaused, hasFocus, isLeftPanelOpen, fullscreenMode, fullscreen;
    public ProgressBar loadingBar;
    public int retryCount2;
    public final ChannelData.UpdateChecker cache;
    public String watchListLabel;
    public String currentCategory;
    public final int marginLeft;
    public final int marginTop;
    public final int marginRight;
    public final int marginBottom;

    public final ArrayList<CategoryData.CategoryItem> seriesGroups;
    public final ArrayList<CategoryData.CategoryItem> seriesGroups2;
    public final ArrayList<CategoryData.CategoryItem> allChannels;
    public final ArrayList<CategoryData.CategoryItem> favoriteList;
    public final ArrayList<CategoryData.CategoryItem> favorites;
    public final ChannelData.DispatchHandler uiHandler;
    public ArrayList categoryList4;


    /**
     * Rebuilds the rows of section titles and carousels, one row per enabled section
     */
    public final void rebuildCategoryLayout() {
        this.dataStore.buttonLayout = (LinearLayout) findViewById(R.id.layer1);
        this.dataStore.scrollSeries = (ScrollView) findViewById(R.id.layer2);

        // These three lists are cleared before the try. If building fails partway, the exception
        // is swallowed and only the rows built so far stay in the lists and the layout.
        groupTitleViews.clear();
        recyclerViews2.clear();
        mainRecyclerList.clear();
        int itemCount = 0;

        try {
            this.dataStore.buttonLayout.removeAllViews();
            searchResults.clear();

            // Build a row for each enabled section
            for (int i = 0; i < ChannelData.PagerController.serverList.size(); i++) {
                // Disabled sections and sections whose mode is 2 get no row. itemCount only grows
                // for the rows that are built, so a row index is not the same as the index in
                // serverList.
                if (((ChannelData.ServerEntry) ChannelData.PagerController.serverList.get(i)).enabled
                        && ((ChannelData.ServerEntry) ChannelData.PagerController.serverList.get(i)).settings.mode != 2) {
                    // Create the carousel of this section
                    searchResults.add(itemCount, new ArrayList<CategoryData.MediaItem>());
                    groupTitleViews.add(itemCount, new TextView(this));

                    final newlyAddRecyclerView recyclerView = new newlyAddRecyclerView(this, null);
                    ((androidx.recyclerview.widget.i_2) recyclerView.getItemAnimator()).g = false;
                    recyclerViews2.add(itemCount, recyclerView);

                    // The adapter gets the same list object that is stored in searchResults, so
                    // items later put into searchResults.get(row) belong to this carousel.
                    MenuListAdapter horizontalAdapter = new MenuListAdapter(this, searchResults.get(itemCount));
                    int[] iconIds = {R.drawable.downtel_icon, R.drawable.icon_tel, R.drawable.argus_icon};
                    horizontalAdapter.iconIds = iconIds;
                    mainRecyclerList.add(itemCount, horizontalAdapter);

                    // Set layout manager
                    androidx.recyclerview.widget.M_2 layoutManager = new StaggeredGridLayoutManager(0);
                    layoutManager.h = true;
                    recyclerViews2.get(itemCount).setLayoutManager(layoutManager);
                    recyclerViews2.get(itemCount).setOnScrollListener(new ChannelData.ScrollListener(1));
                    recyclerViews2.get(itemCount).setAdapter(mainRecyclerList.get(itemCount));

                    // Set item selection listener
                    mainRecyclerList.get(itemCount).clickListener = new ListSelectionHandler(this, itemCount, 0);

                    // Set item focus change listener
                    mainRecyclerList.get(itemCount).focusListener = new ListSelectionHandler(this, itemCount, 6);

                    // Configure title TextView
                    groupTitleViews.get(itemCount).setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    groupTitleViews.get(itemCount).setTextColor(getResources().getColor(R.color.white));
                    groupTitleViews.get(itemCount).setTypeface(Typeface.createFromAsset(getAssets(), Xtv.lightFontPath));

                    // Add views to layout
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The first row sits flush at the top. Every later title gets a 30 px gap
                    // above it to part it from the carousel before it.
                    if (itemCount == 0)
                        titleParams.topMargin = 0;
                    else
                        titleParams.topMargin = 30;
                    titleParams.bottomMargin = 25;

                    this.dataStore.buttonLayout.addView(groupTitleViews.get(itemCount), titleParams);
                    this.dataStore.buttonLayout.addView(recyclerViews2.get(itemCount));

                    itemCount++;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * This builds the same sort dialog as showFilterDialog. Only the mode numbers given to the
     * click, key and OK listeners differ (1, 5, 2 here).
     */
    public final void showSortDialog() {
        final AlertDialog dialog = com.google.android.gms.common.api.a_2.a(this, R.style.Theme_iptvDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.spinner_check_xml, null);
        Button okButton = (Button) dialogView.findViewById(R.id.btn_ok3);
        TextView title = (TextView) dialogView.findViewById(R.id.account_title3);
        title.setText(getString(R.string.choose_sort));
        ListView listView = (ListView) dialogView.findViewById(R.id.list_accounts);
        int[] options = {R.string.a_z, R.string.z_a, R.string.newly_added, R.string.recently_watched};
        final AdapterData.TimerAdapter adapter = new AdapterData.TimerAdapter(this, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrackSelectListener(this, adapter, dialog, 1));
        listView.setOnItemSelectedListener(new OptionSpinnerSelectionListener(adapter, 0));
        dialog.setOnKeyListener(new MenuMainKeyListener(this, 5));
        dialog.getWindow().setContentView(dialogView);
        okButton.setOnClickListener(new DialogButtonListener(this, dialog, 2));
        listView.requestFocus();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
        View dialogContent = dialogs.DialogHelper.applyLayout(dialog, layoutParams);
        dialogContent.setPadding(0, 0, 0, 0);
        dialog.show();
        // Themes 0 and 1 use the orange OK button and every other theme uses the blue one. The
        // background is set after show().
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
            okButton.setBackgroundResource(R.drawable.orange_btn_bg);
        else
            okButton.setBackgroundResource(R.drawable.blue_btn_selector);
    }

    /**
     * Handles the key event for the given view on a separate thread.
     */
    public final void startKeyTask(View view, KeyEvent keyEvent) {
        // Every call starts a new thread for just this one key event.
        TaskThread taskThread = new TaskThread(this, view, keyEvent);
        taskThread.start();
    }

    /**
     * Selects the given item of a group and starts it
     *
     * @param groupIdx Group index
     * @param itemIdx  Item index within group
     */
    public final void selectMediaItem(int groupIdx, int itemIdx) {
        // This flag is set before the try, so it stays true even when the lookup below fails and
        // nothing is started.
        hasCatchup = true;
        try {
            // A bad group or item index, or an item that is not a MediaItem, throws here. The
            // catch then ends the method quietly, and currentUri and the Xtv fields keep their old
            // values.
            CategoryData.MediaItem channel = (CategoryData.MediaItem) groupList.get(groupIdx).items.get(itemIdx);
            currentUri = channel.uri;
            Xtv.posterUri = channel.uri;
            Xtv.pageSize = channel.pageSize;

            // Items with pageSize 1 are passed to the handler. Any other value starts playback
            // directly.
            if (Xtv.pageSize == 1) {
                uiHandler.sendEmptyMessage(12);
            } else {
                playDirectly();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Finds the entry of favorites that matches the given entry of seriesGroups
     *
     * @param categoryIndex Index in seriesGroups
     * @return Index in favorites, -2 if no entry matches, -1 on error
     */
    public final int findMatchingCategory(int categoryIndex) {
        try {
            String tvName = seriesGroups.get(categoryIndex).name;
            String tvTitle = seriesGroups.get(categoryIndex).id;

            for (int i = 0; i < this.favorites.size(); i++) {
                // Names are compared null-safely, but the id uses equals. A null id in
                // seriesGroups throws and gives -1, the same result as an out-of-range
                // categoryIndex.
                if (equalsNullSafe(tvName, this.favorites.get(i).name) && tvTitle.equals(this.favorites.get(i).id)) {
                    return i;
                }
            }
            return -2; // No match found
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Selects a category and updates the item list accordingly
     *
     * @param categoryIndex Index of category to select
     */
    public final void selectGroup(int categoryIndex) {
        // The item position is looked up before selectedGroup changes, using the index of the
        // group being selected.
        int itemIndex = findIndexInGroup(categoryIndex);
        selectedGroup = categoryIndex;
        adapter.focusPosition = categoryIndex;
        adapter.notifyDataSetChanged();
        // The adapter is notified before its focus and group fields change. Setting it again on
        // the list below makes the list rebind with the new values.
        this.epgListAdapter.notifyDataSetChanged();
        this.epgListAdapter.focusedPosition = itemIndex;
        this.epgListAdapter.groupIndex = categoryIndex;
        categoryList3.setAdapter(epgListAdapter);
        int itemHeight = (int) measureItemHeight();
        // The smooth scroll gives the motion, and setSelection then jumps straight to the item in
        // case the scroll does not finish.
        categoryList3.smoothScrollToPositionFromTop(itemIndex, itemHeight, 0);
        categoryList3.setSelection(itemIndex);
        currentCategory3 = groupList.get(categoryIndex).name;
        itemCountText = String.valueOf(groupList.get(categoryIndex).items.size());
        com.google.android.gms.common.api.a_2.k(new StringBuilder("/"), itemCountText, ")", channelInfoText2);
        com.google.android.gms.common.api.a_2.k(new StringBuilder("/"), itemCountText, ")", countText2);
        // The groups named exactly "Favorite", "History" and "WatchList" show a label from Xtv in
        // place of their raw name. The match is case-sensitive.
        if (currentCategory3.equals("Favorite")) {
            categoryText.setText(Xtv.lastChannelName);
        } else if (currentCategory3.equals("History")) {
            categoryText.setText(Xtv.lastChannelId);
        } else if (currentCategory3.equals("WatchList")) {
            categoryText.setText(Xtv.lastSeriesName);
        } else {
            categoryText.setText(currentCategory3);
        }

        // dialogReady works once: the first selection after it is set hides the left panel and
        // moves focus to the item list, then clears the flag.
        if (dialogReady) {
            dialogReady = false;
            leftPanel.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);
            categoryList3.requestFocus();
        }

        // The handler gets message 4 only when the EPG is ready. Message 28 is always sent.
        if (epgReady) {
            uiHandler.sendEmptyMessage(4);
        }

        uiHandler.sendEmptyMessage(28);
    }

    /**
     * Shows the list of sort options in a dialog
     */
    public final void showFilterDialog() {
        // The same four sort options as showSortDialog, but with listener modes 0, 4 and 1.
        int[] options = {R.string.a_z, R.string.z_a, R.string.newly_added, R.string.recently_watched};
        AlertDialog dialog = com.google.android.gms.common.api.a_2.a(this, R.style.Theme_iptvDialog);

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.spinner_check_xml, null);

        Button okButton = (Button) dialogView.findViewById(R.id.btn_ok3);
        TextView title = (TextView) dialogView.findViewById(R.id.account_title3);
        title.setText(getString(R.string.choose_sort));

        ListView listView = (ListView) dialogView.findViewById(R.id.list_accounts);
        AdapterData.TimerAdapter adapter = new AdapterData.TimerAdapter(this, options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrackSelectListener(this, adapter, dialog, 0));
        dialog.setOnKeyListener(new MenuMainKeyListener(this, 4));
        listView.setOnItemSelectedListener(new OptionSpinnerSelectionListener(adapter, 1));
        dialog.getWindow().setContentView(dialogView);
        okButton.setOnClickListener(new DialogButtonListener(this, dialog, 1));
        listView.requestFocus();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;

        View dialogContent = dialogs.DialogHelper.applyLayout(dialog, layoutParams);
        dialogContent.setPadding(0, 0, 0, 0);
        dialog.show();
        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
            okButton.setBackgroundResource(R.drawable.orange_btn_bg);
        else
            okButton.setBackgroundResource(R.drawable.blue_btn_selector);
    }

    public final void setLoading(boolean isLoading) {
        if (epgReady) {
            focusView.setVisibility(View.GONE);
        } else {
            focusView.setVisibility(View.VISIBLE);
        }

        // The parameter decides whether the left panel is open. The rest of the method reads the
        // field, not the parameter.
        isLeftPanelOpen = isLoading;

        int bottom = marginBottom;
        int right  = marginRight;
        int top    = marginTop;
        int left   = marginLeft;

        if (isLeftPanelOpen) {
            categoryList2.setVerticalScrollBarEnabled(false);
            overlayView2.setVisibility(View.VISIBLE);

            // Wider right margin while the left panel is open
            right += 400;

            animatePanel(left, top, right, bottom);

            // The list scrolls only when the selected tab differs from the selected group.
            // Otherwise it just takes focus.
            if (selectedTab != selectedGroup) {
                int itemHeight = (int) measureLeftListOffset();
                categoryList.smoothScrollToPositionFromTop(selectedGroup, itemHeight, 0);
                categoryList.setSelection(selectedGroup);
            }
            categoryList.requestFocus();
            rightPanel2.setVisibility(View.INVISIBLE);

        } else {
            categoryList2.setVerticalScrollBarEnabled(true);
            overlayView2.setVisibility(View.GONE);

            // Without the EPG, a closed panel goes back to the stored margins. With the EPG, it
            // uses the fixed grid geometry of 384, 216, 0, 40.
            if (!epgReady) {
                animatePanel(left, top, right, bottom);
            } else {
                animatePanel(PANEL_GRID_WIDTH, PANEL_GRID_HEIGHT, 0, 40);
            }

            rightPanel2.setVisibility(View.VISIBLE);
            categoryList2.requestFocus();
        }

        fourthTitleView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.VISIBLE);

        if (currentCategory3.equals("Favorite")) {
            infoView.setText(Xtv.lastChannelName);
        } else if (currentCategory3.equals("History")) {
            infoView.setText(Xtv.lastChannelId);
        } else if (currentCategory3.equals("WatchList")) {
            infoView.setText(Xtv.lastSeriesName);
        } else {
            infoView.setText(currentCategory3);
        }

        // The title is updated for the selected group, together with the open or closed state
        // passed in.
        int sizeArray = selectedGroup;
        updateGroupTitle(sizeArray, isLoading);
    }

    public final void showOptionsDialog() {
        final AlertDialog dialog = com.google.android.gms.common.api.a_2.a(this, R.style.Theme_iptvDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.spinner_check_xml, null);
        Button okButton = (Button) dialogView.findViewById(R.id.btn_ok3);
        TextView title = (TextView) dialogView.findViewById(R.id.account_title3);
        title.setText(getString(R.string.more_action));

        // While isPlaying2 is set, search is hidden before the options dialog opens.
        if (isPlaying2) {
            setSearchVisible(false);
        }

        ListView listView = (ListView) dialogView.findViewById(R.id.list_accounts);
        AdapterData.MenuIconAdapter adapter = new AdapterData.MenuIconAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new AdapterSelectionListener(adapter, 0));
        listView.setOnItemClickListener(new MenuItemClickListener(this, dialog, 15));
        dialog.getWindow().setContentView(dialogView);
        okButton.setOnClickListener(new DismissClickListener2(dialog, 15));
        listView.requestFocus();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
        View dialogContent = dialogs.DialogHelper.applyLayout(dialog, layoutParams);
        dialogContent.setPadding(0, 0, 0, 0);
        dialog.show();

        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1)
            okButton.setBackgroundResource(R.drawable.orange_btn_bg);
        else
            okButton.setBackgroundResource(R.drawable.blue_btn_selector);
    }

    public final void setNavModeRight(boolean hasFocus) {
        this.emptyView.setVisibility(View.VISIBLE);
        this.isNavModeRight = hasFocus;

        int bottom = marginBottom;
        int right  = marginRight;
        int top    = marginTop;
        int left   = marginLeft;

        if (this.isNavModeRight) {
            this.listView.setVerticalScrollBarEnabled(false);
            this.loadingView.setVisibility(View.VISIBLE);

            // Wider right margin while the group list is open
            right += 320;

            setPanelsLayout(previewFrame, playerFrame, left, top, right, bottom);

            // The group list scrolls only when the current row differs from groupIndex. In both
            // cases the group list gets focus.
            if (currentRowIndex != groupIndex) {
                groupListView.smoothScrollToPositionFromTop(groupIndex, (int) measureRightListOffset(), 0);
                groupListView.setSelection(groupIndex);
            }
            groupListView.requestFocus();
            this.backIcon.setVisibility(View.INVISIBLE);

        } else {
            this.listView.setVerticalScrollBarEnabled(true);
            this.loadingView.setVisibility(View.GONE);

            // Closing uses the stored margins unchanged, so the frames go back to their resting
            // layout.
            setPanelsLayout(previewFrame, playerFrame, left, top, right, bottom);

            this.backIcon.setVisibility(View.VISIBLE);

            this.listView.requestFocus();
        }

        this.scaleValue.setVisibility(View.VISIBLE);
        descriptionText2.setVisibility(View.VISIBLE);

        if (currentCategory3.equals("Favorite")) {
            descriptionText2.setText(Xtv.lastChannelName);
        } else if (currentCategory3.equals("History")) {
            descriptionText2.setText(Xtv.lastChannelId);
        } else if (currentCategory3.equals("WatchList")) {
            descriptionText2.setText(Xtv.lastSeriesName);
        } else {
            descriptionText2.setText(currentCategory3);
        }
    }


    /**
     * Copies seriesGroups into favoriteList
     */
    public final void copySeriesGroups() {
        this.favoriteList.clear();
        for (CategoryData.CategoryItem group : seriesGroups) {
            // Each copy gets fresh false flags and keeps name, id and pinned. The new items list
            // holds the same item objects, so changing an item changes it in both lists.
            CategoryData.CategoryItem newGroup = new CategoryData.CategoryItem(group.name, group.id, false, group.pinned, false);
            newGroup.items = new ArrayList<>(group.items);
            // The filter arrays are passed to the new FilterSpec as they are.
            newGroup.filter = new CategoryData.FilterSpec(group.filter.label, group.filter.kind, (String[]) group.filter.categories, (String[]) group.filter.ids, (String[]) group.filter.names, (String[]) group.filter.groups, (String[]) group.filter.execs, (String[]) group.filter.extras);
            this.favoriteList.add(newGroup);
        }
    }

    /**
     * Searches for channels matching the search term
     *
     * @param searchTerm Search string
     * @param sourceList Source channel group list
     */
    public final void searchChannels(String searchTerm, ArrayList<CategoryData.ChannelGroup> sourceList) {
        try {
            // The device mode is reset before each search.
            Xtv.deviceMode = 0;  // Reset mode
            metroItems.clear();

            // Configure adapter for search results
            this.dataStore.recyclerView.setAdapter(this.dataStore.pageAdapter);
            int resultCount = 0;

            // Search for matching channels in all groups
            for (int i = 0; i < sourceList.size(); i++) {
                ArrayList<CategoryData.SearchResultItem> matchingItems = new ArrayList();
                String categoryName = sourceList.get(i).name;
                String categoryTitle = sourceList.get(i).id;
                int itemCount = sourceList.get(i).items.size();

                // Find all channels containing search term
                for (int j = 0; j < itemCount; j++) {
                    CategoryData.MediaItem channel = (CategoryData.MediaItem) sourceList.get(i).items.get(j);
                    // The match is a case-insensitive substring test in the default locale. An
                    // empty search term matches every item.
                    if (channel.title.toLowerCase().contains(searchTerm.toLowerCase())) {
                        // Each result records its group index i and item index j, so it can lead
                        // back to its source item in sourceList.
                        CategoryData.SearchResultItem channelEntry = new CategoryData.SearchResultItem(channel.title, channel.uri, channel.pageSize, channel.description, channel.favorite, channel.catchup, channel.duration, channel.tags, channel.watched, categoryName, i, j, channel.timeOffset);
                        matchingItems.add(channelEntry);
                    }
                }

                // Add matching items to results
                if (matchingItems.size() > 0) {
                    resultCount += matchingItems.size();
                    metroItems.addAll(matchingItems);
                }
            }

            // Update UI based on search results
            if (resultCount > 0) {
                uiHandler.sendEmptyMessage(144);
            } else {
                uiHandler.sendEmptyMessage(143);
            }

            // Any exception earlier in the method skips this refresh and the focus change.
            dataStore.pageAdapter.refresh();
            dataStore.epgLayout.requestFocus();
        } catch (Exception e) {
        }
    }

    /**
     * Selects a right panel group and updates its item list
     *
     * @param groupIdx Group index to select
     */
    public final void selectRightGroup(int groupIdx) {
        int itemPos;

        try {
            // Reselecting the cached group keeps the selected item. An "All" group among the first
            // four looks the current item up by epgId. Any other group gets no known position.
            if (cacheStart == groupIdx) {
                itemPos = selectedItem;
            } else if (groupList.get(groupIdx).name.equalsIgnoreCase("All") && groupIdx <= 3) {
                // Find the selected item of the current group inside this group
                String epgId = ((CategoryData.MediaItem) groupList.get(cacheStart).items.get(selectedItem)).epgId;

                // POS_UNKNOWN stays as the position when no item in this group has the same epgId.
                itemPos = POS_UNKNOWN;
                for (int i = 0; i < groupList.get(groupIdx).items.size(); i++) {
                    // A null epgId throws here, and the catch then gives POS_UNKNOWN.
                    if (((CategoryData.MediaItem) groupList.get(groupIdx).items.get(i)).epgId.equals(epgId)) {
                        itemPos = i;
                        break;
                    }
                }
            } else {
                itemPos = POS_UNKNOWN;
            }
        } catch (Exception e) {
            // Any lookup failure, for example a bad index, also ends up at POS_UNKNOWN and does
            // not stop the update below.
            itemPos = POS_UNKNOWN;
        }

        lastRow = groupIdx;
        this.secondaryAdapter.focusPosition = groupIdx;
        this.secondaryAdapter.notifyDataSetChanged();
        this.epgAdapter.notifyDataSetChanged();
        this.epgAdapter.focusedPosition = itemPos;
        this.epgAdapter.groupIndex = groupIdx;
        epgListView.setAdapter(this.epgAdapter);
        epgListView.smoothScrollToPositionFromTop(itemPos, (int) measureItemHeight(), 0);
        epgListView.setSelection(itemPos);

        // This uses groupList.get(groupIdx) outside the try, so a bad groupIdx throws from here
        // on.
        currentUrl2 = groupList.get(groupIdx).name;
        watchListLabel = String.valueOf(groupList.get(groupIdx).items.size());
        com.google.android.gms.common.api.a_2.k(new StringBuilder("/"), watchListLabel, ")", infoView2);

        // Update category displays
        if (currentUrl2.equals("Favorite")) {
            epgTimeView.setText(Xtv.lastChannelName);
        } else if (currentUrl2.equals("History")) {
            epgTimeView.setText(Xtv.lastChannelId);
        } else if (currentUrl2.equals("WatchList")) {
            epgTimeView.setText(Xtv.lastSeriesName);
        } else {
            epgTimeView.setText(currentUrl2);
        }

        // isOnline works once: it hides the bottom bar, shows the recording icon and moves focus
        // to the EPG list, then clears itself.
        if (isOnline) {
            isOnline = false;
            bottomBar.setVisibility(View.GONE);
            recordingIcon.setVisibility(View.VISIBLE);
            epgListView.requestFocus();
        }
    }

    /**
     * Copies seriesGroups2 into allChannels
     */
    public final void copySeriesGroups2() {
        this.allChannels.clear();
        for (CategoryData.CategoryItem group : seriesGroups2) {
            // The same copy as copySeriesGroups: new flags, a new items list holding the same item
            // objects, and the filter arrays passed on.
            CategoryData.CategoryItem newGroup = new CategoryData.CategoryItem(group.name, group.id, false, group.pinned, false);
            newGroup.items = new ArrayList<>(group.items);
            newGroup.filter = new CategoryData.FilterSpec(group.filter.label, group.filter.kind, (String[]) group.filter.categories, (String[]) group.filter.ids, (String[]) group.filter.names, (String[]) group.filter.groups, (String[]) group.filter.execs, (String[]) group.filter.extras);
            this.allChannels.add(newGroup);
        }
    }


}
