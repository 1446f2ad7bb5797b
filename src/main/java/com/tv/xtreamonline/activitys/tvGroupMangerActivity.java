/*
 * Lets the user manage live-TV channel groups from every enabled server on three pager pages: mode
 * 0 marks groups hidden, mode 1 marks groups pinned, and mode 2 reorders the pinned groups. Each
 * page rebuild reads each enabled server's cached genre file through PagerController and parses it
 * into one list of CategoryItem per server in groupLists. It then applies the hidden or pinned
 * flags saved in preferences and adds a header and a MyListView per list to listContainer. List
 * listeners change flags on those same CategoryItem objects. saveChanges writes hidden flags (mode
 * 0) or pins (mode 1) back as JSON through MenuMainActivity.xtv, and setEditing(false) saves the
 * reordered pins. The shared ArrayLists are cleared and refilled on each rebuild, so a page's
 * views, adapters and groupLists are only in step right after setMode or buildManagerPage.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.GroupManagerAdapter;
import com.tv.xtreamonline.activitys.PagerController;
import app.ui.tv.FocusSelectionListener;
import model.HiddenGroup;
import pager.ViewPagerAdapter;
import app.menu.SelectionDispatcher;

/**
 * Registered as the focus listener of the three tabs, so moving focus between tabs rewrites the
 * title, subtitle and hint texts.
 */
public class tvGroupMangerActivity extends Activity implements View.OnFocusChangeListener {
    /**
     * Assigned 0 in the static initializer below, which equals the starting value of mode.
     */
    public static final int DEFAULT_MODE;
    public NoScrollViewPager viewPager;
    public View pageMain;
    public View pageSecond;
    public View pageThird;
    public PagerController serverManager;
    public Button actionButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView hintText;
    public LinearLayout tabFirst;
    public LinearLayout tabSecond;
    public LinearLayout tabThird;
    public ScrollView scrollView;
    public TextView focus_text;
    public TextView channels_no_text;
    /**
     * Hint text picked by onFocusChange for the focused tab; setMode(2) shows it in focus_text
     * when there are no pins.
     */
    public String scrollText;
    public LinearLayout listContainer;
    /**
     * 0 = hide page, 1 = pin page, 2 = reorder page; it decides which tab the left key focuses and
     * what saveChanges writes.
     */
    public int mode = 0;
    /**
     * Tab name for each entry of groupLists in mode 1, with "Pinned Groups" at index 0 when pins
     * exist; in mode 2 it only holds that pinned title.
     */
    public final ArrayList titles = new ArrayList();
    public final ArrayList headerViews = new ArrayList();
    public final ArrayList listViews = new ArrayList();
    public final ArrayList managerAdapters = new ArrayList();
    public final ArrayList selectableAdapters = new ArrayList();
    public final ArrayList reorderAdapters = new ArrayList();
    public final ArrayList headerLayouts = new ArrayList();
    /**
     * Each element is a List of CategoryItem for one enabled server whose cache gave at least one
     * group; in modes 1 and 2 index 0 may be the pinned section.
     */
    public final ArrayList groupLists = new ArrayList();
    /**
     * True while the pinned list is being reordered; dispatchKeyEvent then sends up and down keys
     * to ReorderAdapter.moveItem instead of moving focus.
     */
    public boolean isEditing = false;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Adds the sizes of all group lists, including the pinned section when present; for example,
     * lists of 3 and 5 groups give 8.
     */
    public static int countGroups(tvGroupMangerActivity activityRef) {
        int total = 0;
        for (int i = 0; i < activityRef.groupLists.size(); i++) {
            total += ((List) activityRef.groupLists.get(i)).size();
        }
        return total;
    }

    public static boolean hasPinnedGroups() {
        // When nothing is stored, the default is the placeholder JSON, which parses to the single
        // placeholder entry below, so the result is false.
        String json = MenuMainActivity.xtv.favPrefs.getString("PinnedGroupName", "{groupName:[{name:PinnedGroup,id:isPinned}]}");
        if (!json.isEmpty()) {
            try {
                // A stored value that is not valid JSON or has no "groupName" array ends in the
                // catch and counts as no pins.
                JSONArray groupArray = new JSONObject(json).getJSONArray("groupName");
                int size = groupArray.length();
                if (size == 0) {
                    return false;
                } else if (size == 1) {
                    // a single placeholder entry means nothing is pinned
                    JSONObject entry = groupArray.getJSONObject(0);
                    String name = entry.getString("name");
                    String id = entry.getString("id");
                    // Any other single entry is a real pin and gives true; two or more entries
                    // give true without checking for the placeholder.
                    if (name.equals("PinnedGroup") && id.equals("isPinned")) {
                        return false;
                    }
                    return true;
                } else {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Moves every pinned item from sections 1 and up into section 0, which the caller has just
     * inserted as an empty pinned section. Each item is copied into a new CategoryItem keeping id,
     * name, pinned, hidden and locked, and the original is removed from its server list. Errors
     * are only printed, so a partly moved state can remain.
     */
    public static void pinFlaggedGroups(ArrayList groupList) {
        try {
            int count = groupList.size();
            if (count > 0) {
                // Starts at 1 so the pinned section is not scanned while items are being added to
                // it.
                for (int section = 1; section < count; section++) {
                    for (int i = 0; i < ((List) groupList.get(section)).size(); i++) {
                        String name = ((CategoryItem) ((List) groupList.get(section)).get(i)).name;
                        String id = ((CategoryItem) ((List) groupList.get(section)).get(i)).id;
                        boolean hidden = ((CategoryItem) ((List) groupList.get(section)).get(i)).isHidden;
                        boolean locked = ((CategoryItem) ((List) groupList.get(section)).get(i)).locked;
                        boolean pinned = ((CategoryItem) ((List) groupList.get(section)).get(i)).pinned;
                        if (pinned) {
                            CategoryItem group = new CategoryItem(id, name, false, pinned, hidden);
                            group.locked = locked;
                            ((List) groupList.get(0)).add(group);
                            ((List) groupList.get(section)).remove(i);
                            // After remove(i) the next item shifts into index i; stepping back
                            // keeps it from being skipped. For [A pinned, B], A is moved, B drops
                            // to index 0, i goes to -1 then 0, and B is checked.
                            i--;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores {"hideGroupData":[{hideGroupName, hideGroupId, isHideGroupList}, ...]} under the
     * "Live" hide state; applyHiddenFlags and saveChanges read the same keys back. A JSON error is
     * swallowed and nothing is saved.
     */
    public static void saveHiddenGroups(ArrayList hiddenGroups) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < hiddenGroups.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hideGroupName", ((HiddenGroup) hiddenGroups.get(i)).name);
                jsonObject.put("hideGroupId", ((HiddenGroup) hiddenGroups.get(i)).id);
                jsonObject.put("isHideGroupList", ((HiddenGroup) hiddenGroups.get(i)).hidden);
                jsonArray.put(jsonObject);
            }

            JSONObject jsonRoot = new JSONObject();
            jsonRoot.put("hideGroupData", jsonArray);
            String userPref = jsonRoot.toString();
            MenuMainActivity.xtv.saveHideState("Live", userPref);

            Log.e("tvGroupMangerActivity", " saveHideData   : " + jsonRoot);
        } catch (Exception e) {
        }
    }

    /**
     * Sizes a list to the sum of its row heights so it shows every row without scrolling inside
     * itself. Rows are built through the adapter and measured with 0,0 specs, which are
     * MeasureSpec.UNSPECIFIED. Example: 3 rows of 60 px with a 2 px divider give 180 + 2 * 2 = 184
     * px. Must be called after setAdapter, since a list without an adapter is left unchanged.
     */
    public static void fitListHeight(MyListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, listView);
            child.measure(0, 0);
            totalHeight += child.getMeasuredHeight();
        }

        // New params replace whatever the list had, with width WRAP_CONTENT and the height set
        // below.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        int divider = listView.getDividerHeight();
        int count = adapter.getCount();

        // Dividers only sit between rows, hence count - 1 of them.
        totalHeight += divider * (count - 1);
        params.height = totalHeight;
        // Heights of 838 or more are clamped to 838, so a long list keeps that height.
        if (params.height >= 838) {
            params.height = 838;
        }

        listView.setLayoutParams(params);
        // The divider is removed only after its height was added, so the measured height still
        // includes that space.
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Stores the mode, rebuilds the page for it and switches the pager to that page. Any value
     * other than 0, 1 or 2 only changes mode and leaves the page as it is.
     */
    public final void setMode(int newMode) {
        mode = newMode;

        if (newMode == 0) {
            buildManagerPage();
            viewPager.setCurrentItem(0);
            return;
        }

        if (newMode == 1) {
            // View fields are rebound to this page's views so later calls, such as listeners and
            // dispatchKeyEvent, act on the visible page.
            listContainer = this.pageSecond.findViewById(R.id.group_manager_listLayout);
            focus_text = this.pageSecond.findViewById(R.id.group_manager_action_speak);
            channels_no_text = this.pageSecond.findViewById(R.id.group_manager_key_speak);
            scrollView = this.pageSecond.findViewById(R.id.hide_scrollView);

            // Clears the shared lists before refilling them so indexes start again at 0 for this
            // page.
            headerViews.clear();
            listViews.clear();
            groupLists.clear();
            selectableAdapters.clear();
            titles.clear();

            try {
                // Without this a rebuild would append a second copy of every header and list.
                listContainer.removeAllViews();

                boolean visible;
                String type;

                int listIndex = 0;
                // stays set for the remaining servers once a playlist is found
                boolean playlist = false;
                String typeName;
                String prefix;
                // Walks servers in stored order and skips disabled ones; listIndex counts only
                // servers whose groups loaded.
                for (int adapterIndex = 0; adapterIndex < PagerController.serverList.size(); adapterIndex++) {
                    String tabName = PagerController.serverList.get(adapterIndex).name;
                    visible = PagerController.serverList.get(adapterIndex).enabled;
                    if (visible) {
                        boolean isJson;

                        // An empty list is inserted first so the parser can fill it in place; it
                        // is removed again if nothing was parsed.
                        groupLists.add(listIndex, new ArrayList());
                        isJson = PagerController.serverList.get(adapterIndex).loggedIn;
                        type = PagerController.serverList.get(adapterIndex).portalType;
                        if (type.equals("portal")) {
                            typeName = "PORTAL";
                        } else if (type.equals("playlist")) {
                            typeName = "M3U";
                            playlist = true;
                        } else {
                            typeName = type;
                        }
                        // Example: a server named Home of type "portal" gives the prefix
                        // "HomePORTAL_end", which is passed with the "_liveGenres.json" suffix to
                        // readFileAt.
                        prefix = tabName + typeName + "_end";
                        try {
                            String content = PagerController.readFileAt(Xtv.filesDirPath, prefix, "_liveGenres.json");
                            // Playlist and logged-in servers are parsed as category JSON, others
                            // as title lists; a read or parse error is swallowed, leaving the list
                            // empty so it is dropped below.
                            if (playlist) {
                                this.serverManager.parseCategoriesJson(content, (List) groupLists.get(listIndex));
                            } else if (isJson) {
                                this.serverManager.parseCategoriesJson(content, (List) groupLists.get(listIndex));
                            } else {
                                this.serverManager.parseCategoryTitles(content, (List) groupLists.get(listIndex));
                            }
                        } catch (Exception e) {
                        }

                        // Removing the empty list without advancing listIndex keeps groupLists
                        // dense.
                        if (((List) groupLists.get(listIndex)).size() == 0) {
                            groupLists.remove(listIndex);
                        } else {
                            // The title is added only for kept lists, so titles and groupLists
                            // keep matching indexes.
                            titles.add(tabName);
                            applyPinnedFlags(listIndex);
                            listIndex++;
                        }
                    }
                }

                // With saved pins, an empty section goes in front, pinned items move into it, and
                // its title goes in front too, so every index shifts by one and titles still
                // match.
                if (hasPinnedGroups()) {
                    groupLists.add(0, new ArrayList());
                    pinFlaggedGroups(groupLists);
                    PagerController.pinGroups(0, (List) groupLists.get(0));
                    titles.add(0, "Pinned Groups");
                }

                // Builds one header and one list per group list; headerViews, listViews and
                // selectableAdapters share the index of groupLists.
                for (int index = 0; index < groupLists.size(); index++) {
                    String title = (String) titles.get(index);
                    headerViews.add(index, new TextView(this));
                    listViews.add(index, new MyListView(this));
                    // Marks saved pins on this list again, which now also covers the pinned
                    // section at index 0.
                    applyPinnedFlags(index);

                    List groupData = (List) groupLists.get(index);
                    // The adapter gets the same groupData list object, so item toggles change the
                    // CategoryItem objects that saveChanges later reads.
                    SelectableListAdapter selectableAdapter = new SelectableListAdapter();
                    selectableAdapter.reserved = 4;
                    selectableAdapter.selectedPosition = 100000;
                    selectableAdapter.flagged = false;
                    selectableAdapter.iconResIds = new int[]{2131166253, 2131166254, 2131166255};
                    selectableAdapter.items = groupData;
                    selectableAdapter.activity = this;
                    selectableAdapters.add(index, selectableAdapter);

                    ((MyListView) listViews.get(index)).setAdapter((ListAdapter) selectableAdapters.get(index));
                    // Runs after setAdapter because fitListHeight needs the adapter's rows to
                    // measure.
                    fitListHeight((MyListView) listViews.get(index));
                    ((SelectableListAdapter) selectableAdapters.get(index)).flagged = false;

                    ((MyListView) listViews.get(index)).setOnItemSelectedListener(new GroupSelectionListener(this, index, title, 1));
                    ((MyListView) listViews.get(index)).setOnItemClickListener(new GroupItemToggleListener(this, index, 1));
                    ((MyListView) listViews.get(index)).setOnFocusChangeListener(new GroupNameFocusListener(this, index, title, 1));

                    // Horizontal row (orientation 0) with the indicator icon and the header
                    // TextView, added just before its list, so the container alternates header and
                    // list.
                    LinearLayout headerLayout = new LinearLayout(this);
                    headerLayout.setOrientation(0);
                    headerLayout.setBackgroundResource(R.drawable.genres_rounded_rectangle_focus);

                    ImageView headerIcon = new ImageView(this);
                    headerIcon.setImageResource(R.drawable.hide_indicator);
                    headerIcon.setPadding(25, 20, 0, 0);

                    ((TextView) headerViews.get(index)).setPadding(25, 30, 0, 0);

                    headerLayout.addView(headerIcon);
                    headerLayout.addView((View) headerViews.get(index));
                    listContainer.addView(headerLayout);

                    // headerLayouts is filled by index here, but it is not cleared at the start of
                    // this method.
                    headerLayouts.add(index, headerLayout);
                    listContainer.addView((View) listViews.get(index));
                }
            } catch (Exception e) {
            }
            // Reached even if building threw, because the catch is empty, so the page may show
            // only part of the lists.
            viewPager.setCurrentItem(1);
        } else if (newMode == 2) {
            // Loads groups the same way as mode 1 but shows only the pinned section as one
            // reorderable list.
            listContainer = this.pageThird.findViewById(R.id.group_manager_listLayout);
            focus_text = this.pageThird.findViewById(R.id.group_manager_action_speak);
            channels_no_text = this.pageThird.findViewById(R.id.group_manager_key_speak);
            scrollView = this.pageThird.findViewById(R.id.hide_scrollView);
            headerViews.clear();
            listViews.clear();
            groupLists.clear();
            titles.clear();
            reorderAdapters.clear();
            try {
                listContainer.removeAllViews();

                // stays set for the remaining servers once a playlist is found
                boolean playlist = false;
                String typeName;

                boolean visible;
                String type;

                int pinnedIndex = 0;
                for (int adapterIndex = 0; adapterIndex < PagerController.serverList.size(); adapterIndex++) {
                    visible = PagerController.serverList.get(adapterIndex).enabled;
                    if (visible) {
                        boolean isJson;

                        groupLists.add(pinnedIndex, new ArrayList());
                        isJson = PagerController.serverList.get(adapterIndex).loggedIn;
                        type = PagerController.serverList.get(adapterIndex).portalType;
                        if (type.equals("portal")) {
                            typeName = "PORTAL";
                        } else if (type.equals("playlist")) {
                            typeName = "M3U";
                            playlist = true;
                        } else {
                            typeName = type;
                        }
                        String key = PagerController.serverList.get(adapterIndex).name + typeName + "_end";
                        try {
                            String content = PagerController.readFileAt(Xtv.filesDirPath, key, "_liveGenres.json");
                            if (playlist) {
                                this.serverManager.parseCategoriesJson(content, (List) groupLists.get(pinnedIndex));
                            } else if (isJson) {
                                this.serverManager.parseCategoriesJson(content, (List) groupLists.get(pinnedIndex));
                            } else {
                                this.serverManager.parseCategoryTitles(content, (List) groupLists.get(pinnedIndex));
                            }
                        } catch (Exception e) {
                        }

                        if (((List) groupLists.get(pinnedIndex)).size() == 0) {
                            groupLists.remove(pinnedIndex);
                        } else {
                            applyPinnedFlags(pinnedIndex);
                            pinnedIndex++;
                        }
                    }
                }

                // With no saved pins, no list is built; the count shows "0" and focus_text shows
                // the hint chosen for the focused tab.
                if (!hasPinnedGroups()) {
                    channels_no_text.setText("0");
                    focus_text.setText(scrollText);
                } else {
                    // The same steps as mode 1 move the pinned items into section 0, which becomes
                    // the only list shown.
                    groupLists.add(0, new ArrayList());
                    pinFlaggedGroups(groupLists);

                    PagerController.pinGroups(0, (List) groupLists.get(0));

                    titles.add("Pinned Groups");

                    // listViews and reorderAdapters hold only this pinned list at index 0, which
                    // dispatchKeyEvent and setEditing read through get(0).
                    MyListView listView = new MyListView(this);
                    listViews.add(listView);
                    applyPinnedFlags(0);

                    List pinnedItems = (List) groupLists.get(0);
                    // Holds the pinned items by reference, so moveItem reorders the same list that
                    // setEditing(false) saves.
                    ReorderAdapter reorderAdapter = new ReorderAdapter();
                    reorderAdapter.reserved = 4;
                    reorderAdapter.selectedPosition = 100000;
                    reorderAdapter.checkedPosition = 10000;
                    reorderAdapter.flagged = false;
                    reorderAdapter.iconResIds = new int[]{2131166253, 2131166254, 2131166255};
                    reorderAdapter.items = pinnedItems;
                    reorderAdapter.activity = this;
                    reorderAdapters.add(reorderAdapter);

                    ((MyListView) listViews.get(0)).setAdapter((ListAdapter) reorderAdapters.get(0));
                    fitListHeight((MyListView) listViews.get(0));
                    ((ReorderAdapter) reorderAdapters.get(0)).flagged = false;

                    ((MyListView) listViews.get(0)).setOnItemSelectedListener(new SelectionDispatcher(this, 7));
                    ((MyListView) listViews.get(0)).setOnItemClickListener(new androidx.appcompat.widget.B_2(this, 3));
                    ((MyListView) listViews.get(0)).setOnFocusChangeListener(new FocusSelectionListener(this, 5));

                    LinearLayout headerLayout = new LinearLayout(this);
                    headerLayout.setOrientation(0);
                    // Only the list is added to the container here, with no header row above it.
                    listContainer.addView((View) listViews.get(0));
                }
            } catch (Exception e) {
            }
            // Switches to the reorder page even when building failed or nothing was pinned.
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Builds the hide page (mode 0), which onCreate shows first. Unlike setMode, views and
     * adapters are created inside the loading loop, hidden flags are applied instead of pins, and
     * there is no pinned section, so each list index follows the kept servers in order.
     */
    public final void buildManagerPage() {
        listContainer = this.pageMain.findViewById(R.id.group_manager_listLayout);
        focus_text = this.pageMain.findViewById(R.id.group_manager_action_speak);
        channels_no_text = this.pageMain.findViewById(R.id.group_manager_key_speak);
        scrollView = this.pageMain.findViewById(R.id.hide_scrollView);

        headerViews.clear();
        listViews.clear();
        groupLists.clear();
        managerAdapters.clear();

        try {
            listContainer.removeAllViews();

            boolean visible;
            String type;

            int listIndex = 0;
            // stays set for the remaining servers once a playlist is found
            boolean playlist = false;
            String typeName;
            String prefix;
            for (int adapterIndex = 0; adapterIndex < PagerController.serverList.size(); adapterIndex++) {
                String tabName = PagerController.serverList.get(adapterIndex).name;
                visible = PagerController.serverList.get(adapterIndex).enabled;
                if (visible) {
                    boolean isJson;

                    groupLists.add(listIndex, new ArrayList());
                    isJson = PagerController.serverList.get(adapterIndex).loggedIn;
                    type = PagerController.serverList.get(adapterIndex).portalType;
                    if (type.equals("portal")) {
                        typeName = "PORTAL";
                    } else if (type.equals("playlist")) {
                        typeName = "M3U";
                        playlist = true;
                    } else {
                        typeName = type;
                    }
                    prefix = tabName + typeName + "_end";
                    try {
                        String content = PagerController.readFileAt(Xtv.filesDirPath, prefix, "_liveGenres.json");
                        if (playlist) {
                            this.serverManager.parseCategoriesJson(content, (List) groupLists.get(listIndex));
                        } else if (isJson) {
                            this.serverManager.parseCategoriesJson(content, (List) groupLists.get(listIndex));
                        } else {
                            this.serverManager.parseCategoryTitles(content, (List) groupLists.get(listIndex));
                        }
                    } catch (Exception e) {
                    }

                    // An empty server list is dropped before any view is made, and listIndex
                    // advances only for kept lists, so all parallel lists stay aligned.
                    if (((List) groupLists.get(listIndex)).size() == 0) {
                        groupLists.remove(listIndex);
                    } else {
                        headerViews.add(listIndex, new TextView(this));
                        listViews.add(listIndex, new MyListView(this));
                        // Marks groups saved as hidden so the adapter can show their state.
                        applyHiddenFlags(listIndex);

                        List groupData = (List) groupLists.get(listIndex);
                        // The GroupManagerAdapter shares groupData, so toggling an item changes
                        // the isHidden value that saveChanges collects.
                        GroupManagerAdapter managerAdapter = new GroupManagerAdapter();
                        managerAdapter.groupCount = 4;
                        managerAdapter.activeIndex = 100000;
                        managerAdapter.expanded = false;
                        managerAdapter.icons = new int[]{2131165416, 2131165417, 2131165418};
                        managerAdapter.items = groupData;
                        managerAdapter.activity = this;
                        managerAdapters.add(listIndex, managerAdapter);

                        ((MyListView) listViews.get(listIndex)).setAdapter((ListAdapter) managerAdapters.get(listIndex));
                        fitListHeight((MyListView) listViews.get(listIndex));
                        ((GroupManagerAdapter) managerAdapters.get(listIndex)).expanded = false;

                        ((MyListView) listViews.get(listIndex)).setOnItemSelectedListener(new GroupSelectionListener(this, listIndex, tabName, 0));
                        ((MyListView) listViews.get(listIndex)).setOnItemClickListener(new GroupItemToggleListener(this, listIndex, 0));
                        ((MyListView) listViews.get(listIndex)).setOnFocusChangeListener(new GroupNameFocusListener(this, listIndex, tabName, 0));

                        LinearLayout headerLayout = new LinearLayout(this);
                        headerLayout.setOrientation(0);
                        headerLayout.setBackgroundResource(R.drawable.genres_rounded_rectangle_focus);

                        ImageView headerIcon = new ImageView(this);
                        headerIcon.setImageResource(R.drawable.hide_indicator);
                        headerIcon.setPadding(25, 20, 0, 0);

                        ((TextView) headerViews.get(listIndex)).setPadding(25, 30, 0, 0);

                        headerLayout.addView(headerIcon);
                        headerLayout.addView((View) headerViews.get(listIndex));
                        listContainer.addView(headerLayout);

                        // headerLayouts is not cleared here either, so it keeps entries from
                        // earlier builds.
                        headerLayouts.add(listIndex, headerLayout);
                        listContainer.addView((View) listViews.get(listIndex));
                        listIndex++;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Key codes are the KeyEvent constants: 4 BACK, 19 UP, 20 DOWN, 21 LEFT, 22 RIGHT; action 0 is
     * ACTION_DOWN. While editing, up and down on the focused pinned list move the selected item
     * with wrap-around, left and right are consumed, and back ends editing. Otherwise, up on the
     * first row of the first list is consumed, down on the third tab is consumed, and left returns
     * focus to the current tab and saves. Back saves before default handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean isBack = keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 4;
        boolean isUp = keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 19;
        boolean isDown = keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 20;
        boolean isLeft = keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 21;

        if (isEditing) {
            if (keyEvent.getAction() == 0) {
                // In mode 2, index 0 is the pinned list; the check keeps key moves to when that
                // list has focus.
                if (((MyListView) listViews.get(0)).hasFocus()) {
                    // while reordering, up/down move the selected pinned group and wrap around
                    try {
                        // Errors while moving, such as a list with no selection, are swallowed and
                        // the key falls through to the checks below.
                        int selected = ((MyListView) listViews.get(0)).getSelectedItemPosition();
                        switch (keyEvent.getKeyCode()) {
                            case 19:
                                // Up on the first row wraps: with 4 items, selected 0 moves to
                                // index 3 and both selection and checked mark follow it there.
                                if (selected == 0) {
                                    ((ReorderAdapter) reorderAdapters.get(0)).moveItem(selected, ((List) groupLists.get(0)).size() - 1);
                                    ((MyListView) listViews.get(0)).setSelection(((List) groupLists.get(0)).size() - 1);
                                    ((ReorderAdapter) reorderAdapters.get(0)).setCheckedPosition(((List) groupLists.get(0)).size() - 1);
                                } else {
                                    ((ReorderAdapter) reorderAdapters.get(0)).moveItem(selected, selected - 1);
                                    ((MyListView) listViews.get(0)).setSelection(selected - 1);
                                    ((ReorderAdapter) reorderAdapters.get(0)).setCheckedPosition(selected - 1);
                                }
                                return true;
                            case 20:
                                // Down on the last row wraps: with 4 items, selected 3 moves to
                                // index 0.
                                if (selected == ((List) groupLists.get(0)).size() - 1) {
                                    ((ReorderAdapter) reorderAdapters.get(0)).moveItem(selected, 0);
                                    ((MyListView) listViews.get(0)).setSelection(0);
                                    ((ReorderAdapter) reorderAdapters.get(0)).setCheckedPosition(0);
                                } else {
                                    ((ReorderAdapter) reorderAdapters.get(0)).moveItem(selected, selected + 1);
                                    ((MyListView) listViews.get(0)).setSelection(selected + 1);
                                    ((ReorderAdapter) reorderAdapters.get(0)).setCheckedPosition(selected + 1);
                                }
                                return true;
                            // Left and right are consumed so focus cannot leave the list while an
                            // item is being moved.
                            case 21:
                            case 22:
                                return true;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                    }
                }

                // Back while editing ends editing, which saves the new order, and is consumed, so
                // the back save below and the default back handling do not run.
                if (isBack && isEditing) {
                    setEditing(false);
                    return true;
                }
            }
        } else if (!isEditing) {
            if (isUp) {
                // Up on the top row of the first list is consumed so focus cannot move out of the
                // list.
                if (listViews != null && listViews.size() > 0 && ((MyListView) listViews.get(0)).hasFocus()) {
                    int selected = ((MyListView) listViews.get(0)).getSelectedItemPosition();
                    if (selected == 0) {
                        return true;
                    }
                }
            } else if (isDown) {
                // Down on the third tab is consumed, so focus stays on that tab.
                if (tabThird.hasFocus()) {
                    return true;
                }
            } else if (isLeft) {
                // Left jumps to the tab of the current mode and saves the page, so changes are
                // stored whenever the user leaves a list this way.
                if (mode == 0) {
                    tabFirst.requestFocus();
                } else if (mode == 1) {
                    tabSecond.requestFocus();
                } else if (mode == 2) {
                    tabThird.requestFocus();
                }

                // saveChanges writes nothing in mode 2; reorder results are saved only through
                // setEditing(false).
                saveChanges();
                return true;
            }
        }

        // Back outside editing saves first, then default handling closes or passes the key as the
        // Activity normally does.
        if (isBack) {
            this.saveChanges();
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * true only sets the flag. false clears it, resets the checked mark and saves the pinned
     * section's items in their current order, plus pins of groups that are not loaded now. Expects
     * a ReorderAdapter at index 0, which setMode(2) creates when pins exist; that call is outside
     * the try.
     */
    public final void setEditing(Boolean editing) {
        if (editing) {
            isEditing = true;
            return;
        }

        isEditing = false;
        ((ReorderAdapter) reorderAdapters.get(0)).setCheckedPosition(10000);

        try {
            JSONArray jsonArray = new JSONArray();
            // With no lists loaded, the placeholder is stored, which hasPinnedGroups reads as no
            // pins.
            if (groupLists.size() > 0) {
                // Only section 0 is written, and in list order, so the reordered sequence becomes
                // the stored pin order.
                for (int index = 0; index < ((List) groupLists.get(0)).size(); index++) {
                    String name = ((CategoryItem) ((List) groupLists.get(0)).get(index)).name;
                    String id = ((CategoryItem) ((List) groupLists.get(0)).get(index)).id;
                    boolean pinned = ((CategoryItem) ((List) groupLists.get(0)).get(index)).pinned;
                    if (pinned) {
                        JSONObject groupJson = new JSONObject();
                        groupJson.put("name", name);
                        groupJson.put("id", id);
                        jsonArray.put(groupJson);
                    }
                }
                // Adds saved pins for groups not loaded now so they are not lost by this save.
                keepUnloadedPins(jsonArray);

                JSONObject rootJson = new JSONObject();
                rootJson.put("groupName", jsonArray);
                String savedText = rootJson.toString();
                MenuMainActivity.xtv.savePinnedGroupName(savedText);

                Log.e("tvGroupMangerActivity", " savePinnedGroupNameData   : " + savedText);
            } else {
                MenuMainActivity.xtv.savePinnedGroupName("{groupName:[{name:PinnedGroup,id:isPinned}]}");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks items in one group list that match a saved pin by both name and id. For each saved
     * entry only the first matching item in the list is marked, because of the break. An empty
     * stored string returns early, and a parse error is swallowed, leaving flags as they were. The
     * placeholder entry only matches a group that has that exact name and id.
     */
    public final void applyPinnedFlags(int listIndex) {
        String json = MenuMainActivity.xtv.favPrefs.getString("PinnedGroupName", "{groupName:[{name:PinnedGroup,id:isPinned}]}");
        if (json.isEmpty()) {
            return;
        }

        try {
            JSONArray groupArray = new JSONObject(json).getJSONArray("groupName");
            for (int index = 0; index < groupArray.length(); index++) {
                JSONObject entry = groupArray.getJSONObject(index);
                String name = entry.getString("name");
                String id = entry.getString("id");

                for (int groupIndex = 0; groupIndex < ((List) groupLists.get(listIndex)).size(); groupIndex++) {
                    if (((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).name.equals(name)
                        && ((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).id.equals(id)) {
                        ((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).pinned = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Like applyPinnedFlags, but reads the "Live" hide state and marks isHidden only for entries
     * whose isHideGroupList is true; unreadable data leaves every flag as it was.
     */
    public final void applyHiddenFlags(int listIndex) {
        String hiddenData = MenuMainActivity.xtv.getHideState("Live");
        try {
            JSONArray groupArray = new JSONObject(hiddenData).getJSONArray("hideGroupData");
            for (int index = 0; index < groupArray.length(); index++) {
                JSONObject entry = groupArray.getJSONObject(index);
                String name = entry.getString("hideGroupName");
                String id = entry.getString("hideGroupId");
                boolean hidden = entry.getBoolean("isHideGroupList");

                if (hidden) {
                    for (int groupIndex = 0; groupIndex < ((List) groupLists.get(listIndex)).size(); groupIndex++) {
                        if (((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).name.equals(name)
                            && ((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).id.equals(id)) {
                            ((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).isHidden = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Searches every loaded list, the pinned section included, for an item with the same name and
     * id.
     */
    private boolean isLoadedGroup(String name, String id) {
        for (Object list : groupLists) {
            for (Object group : (List) list) {
                if (((CategoryItem) group).name.equals(name) && ((CategoryItem) group).id.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the saved pins of groups that are not loaded now (disabled server or unreadable cache)
     * to jsonArray, so they are kept. The placeholder entry is skipped.
     */
    public final void keepUnloadedPins(JSONArray jsonArray) {
        try {
            // A missing value falls back to the placeholder JSON, so no pins are added.
            JSONArray groupArray = new JSONObject(MenuMainActivity.xtv.favPrefs.getString("PinnedGroupName", "{groupName:[{name:PinnedGroup,id:isPinned}]}")).getJSONArray("groupName");
            for (int index = 0; index < groupArray.length(); index++) {
                JSONObject entry = groupArray.getJSONObject(index);
                String name = entry.getString("name");
                String id = entry.getString("id");
                boolean placeholder = name.equals("PinnedGroup") && id.equals("isPinned");
                // Loaded groups are skipped because the caller has already written them from
                // current state, so an unpinned loaded group drops out of the saved list.
                if (!placeholder && !isLoadedGroup(name, id)) {
                    jsonArray.put(entry);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the current page's flags to preferences: hidden groups in mode 0, pins in mode 1, and
     * nothing in mode 2. Xtv.isAdultPinOn is set to true on every call, before the mode check.
     */
    public final void saveChanges() {
        Xtv.isAdultPinOn = true;

        if (this.mode == 0) {
            try {
                // Only groups currently flagged hidden are collected, so unhiding a loaded group
                // removes it from the saved data.
                ArrayList hiddenGroups = new ArrayList();
                for (int listIndex = 0; listIndex < groupLists.size(); listIndex++) {
                    for (int groupIndex = 0; groupIndex < ((List) groupLists.get(listIndex)).size(); groupIndex++) {
                        boolean hidden = ((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).isHidden;
                        String name = ((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).name;
                        String id = ((CategoryItem) ((List) groupLists.get(listIndex)).get(groupIndex)).id;
                        if (hidden) {
                            hiddenGroups.add(new HiddenGroup(name, id, hidden));
                        }
                    }
                }
                // Saved hidden entries for groups that are not loaded now (disabled server or
                // unreadable cache) are kept as they were.
                try {
                    JSONArray groupArray = new JSONObject(MenuMainActivity.xtv.getHideState("Live")).getJSONArray("hideGroupData");
                    for (int index = 0; index < groupArray.length(); index++) {
                        JSONObject entry = groupArray.getJSONObject(index);
                        String name = entry.getString("hideGroupName");
                        String id = entry.getString("hideGroupId");
                        // Loaded groups are skipped here because their current isHidden state was
                        // already collected above; this keeps each group from being added twice.
                        if (entry.getBoolean("isHideGroupList") && !isLoadedGroup(name, id)) {
                            hiddenGroups.add(new HiddenGroup(name, id, true));
                        }
                    }
                } catch (Exception e) {
                }
                // Replaces the whole stored hide state with the merged list.
                saveHiddenGroups(hiddenGroups);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 1) {
            try {
                JSONArray jsonArray = new JSONArray();
                // All sections are scanned, the pinned one included; pinFlaggedGroups removed
                // pinned items from server lists, so each pinned group is written once, followed
                // by groups newly pinned in their server lists.
                int count = groupLists.size();
                if (count > 0) {
                    for (int section = 0; section < count; section++) {
                        for (int index = 0; index < ((List) groupLists.get(section)).size(); index++) {
                            String name = ((CategoryItem) ((List) groupLists.get(section)).get(index)).name;
                            String id = ((CategoryItem) ((List) groupLists.get(section)).get(index)).id;
                            boolean pinned = ((CategoryItem) ((List) groupLists.get(section)).get(index)).pinned;
                            if (pinned) {
                                JSONObject groupJson = new JSONObject();
                                groupJson.put("name", name);
                                groupJson.put("id", id);
                                jsonArray.put(groupJson);
                            }
                        }
                    }
                    // Pins of groups not loaded now are appended after the loaded ones.
                    keepUnloadedPins(jsonArray);

                    JSONObject rootJson = new JSONObject();
                    rootJson.put("groupName", jsonArray);
                    String savedText = rootJson.toString();
                    MenuMainActivity.xtv.savePinnedGroupName(savedText);
                    Log.e("tvGroupMangerActivity", " savePinnedGroupNameData   : " + savedText);
                } else {
                    // With no lists loaded, the placeholder is stored, which means no pins.
                    MenuMainActivity.xtv.savePinnedGroupName("{groupName:[{name:PinnedGroup,id:isPinned}]}");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the theme, inflates the layout and creates a PagerController with the application
     * context for reading and parsing server files. It inflates three page layouts into the pager,
     * wires the tabs, builds the hide page and focuses the first tab; mode starts at 0 to match
     * that page.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(R.layout.activity_tvgroupmanger);
        serverManager = new PagerController(getApplicationContext());

        titleText = findViewById(R.id.tvGroupMangerTitle);
        subtitleText = findViewById(R.id.tvGroupMangerSubTitle);
        hintText = findViewById(R.id.tvGroupMangerExplainText);
        Button startButton = findViewById(R.id.start_button);
        actionButton = startButton;
        int themeIndex = Xtv.themeIndex;
        // Themes 0 and 1 use return_button2; every other theme index uses return_button.
        if (themeIndex != 0 && themeIndex != 1) {
            startButton.setBackgroundResource(R.drawable.return_button);
        } else {
            startButton.setBackgroundResource(R.drawable.return_button2);
        }
        actionButton.setOnClickListener(new TvGroupManagerClickListener(this, 0));

        ArrayList pageList = new ArrayList();
        // Page order in this list sets pager indexes 0, 1 and 2, which setMode uses for modes 0, 1
        // and 2.
        pageList.add(View.inflate(this, 2131492967, null));
        pageList.add(View.inflate(this, 2131492968, null));
        pageList.add(View.inflate(this, 2131492969, null));

        viewPager = findViewById(R.id.tv_vp);
        viewPager.setAdapter(new ViewPagerAdapter(1, pageList));

        // These page views are where setMode and buildManagerPage look up each page's container,
        // texts and scroll view.
        pageMain = (View) pageList.get(0);
        pageSecond = (View) pageList.get(1);
        pageThird = (View) pageList.get(2);

        tabFirst = findViewById(R.id.tab_manager);
        tabSecond = findViewById(R.id.tab_hide);
        tabThird = findViewById(R.id.tab_pin);

        // Focus changes on the tabs update the texts through onFocusChange.
        tabFirst.setOnFocusChangeListener(this);
        tabSecond.setOnFocusChangeListener(this);
        tabThird.setOnFocusChangeListener(this);
        tabFirst.setOnClickListener(new TvGroupManagerClickListener(this, 1));
        tabSecond.setOnClickListener(new TvGroupManagerClickListener(this, 2));
        tabThird.setOnClickListener(new TvGroupManagerClickListener(this, 3));

        // Builds the mode 0 lists before focus moves, so the first page has content once the tab
        // is focused.
        buildManagerPage();
        tabFirst.requestFocus();
    }

    /**
     * Sets the title, subtitle, hint and scrollText for the tab whose id matches. hasFocus is not
     * checked, so a tab losing focus also rewrites the texts, and views with other ids change
     * nothing.
     */
    @Override
    public final void onFocusChange(View focusedView, boolean hasFocus) {
        int id = focusedView.getId();
        if (id == R.id.tab_manager) {
            titleText.setText(getString(R.string.group_manager));
            subtitleText.setText(getString(R.string.filter_left_text_3));
            hintText.setText(getString(R.string.group_manager_right_hint));
            // scrollText is only stored here; setMode(2) shows it when nothing is pinned.
            scrollText = getString(R.string.ok_hide_show);
        } else if (id == R.id.tab_hide) {
            titleText.setText(getString(R.string.group_manager));
            subtitleText.setText(getString(R.string.filter_manager_middle));
            hintText.setText(getString(R.string.manager_hide_hint));
            scrollText = getString(R.string.press_left_go_back);
        } else if (id == R.id.tab_pin) {
            titleText.setText(getString(R.string.group_manager));
            subtitleText.setText(getString(R.string.filter_manager_right));
            hintText.setText("");
            scrollText = getString(R.string.manager_pinn_hint);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Key 82 is KEYCODE_MENU; its release is consumed so default menu handling does not run.
        if (keyCode == 82) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }
}
