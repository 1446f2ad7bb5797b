/*
 * Lets the user manage VOD category groups on three pager pages: one for hiding groups, one for
 * pinning them and one for reordering pinned groups. Each page is rebuilt from scratch. Every
 * enabled server's cached VOD category file is read into one list per server in groups, items are
 * flagged from the hidden or pinned JSON kept in preferences, and each list gets a header row and
 * a list view in the page's content layout. The shared lists groups, listViews, headerViews and
 * the adapter lists are cleared and refilled on each page switch, so their indexes only match the
 * page named by which. Changes are written back when focus returns to the tab buttons, on Back, or
 * when edit mode ends, and saved records for groups that are not loaded now are carried over.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import pager.ViewPagerAdapter;
import com.tv.xtreamonline.activitys.PagerController;
import com.tv.xtreamonline.activitys.TaskExecutor;
import app.details.CategoryAdapter;
import app.ui.tv.FocusSelectionListener;
import app.menu.SelectionDispatcher;
import com.tv.xtreamonline.activitys.ChannelGroup;
import model.HiddenGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as the focus listener for the three tab buttons, so it can swap the title, subtitle
 * and info texts for whichever tab button is involved.
 */
public class vodGroupMangerActivity extends Activity implements View.OnFocusChangeListener {
    public static final int FIRST_TAB = 0;
    public TextView headerText, countText, title;
    public ScrollView scrollView;
    public LinearLayout contentLayout, llFocus, llFocusPinned, llFocusAll;
    /**
     * Header titles for the pin page, kept at the same index as groups; on the reorder page it
     * holds only the pinned title.
     */
    public final ArrayList<String> sectionTitles = new ArrayList();
    public final ArrayList<TextView> headerViews = new ArrayList<TextView>();
    /**
     * One list view per shown list, indexed like groups; on the reorder page index 0 is the pinned
     * list, which edit mode and the Up key checks in dispatchKeyEvent read.
     */
    public final ArrayList<MyListView> listViews = new ArrayList<MyListView>();
    /**
     * Adapters for the hide page; populateMainList fills it at the same indexes as groups.
     */
    public final ArrayList<CategoryAdapter> adapters = new ArrayList<CategoryAdapter>();
    public final ArrayList<ReorderableListAdapter> allAdapters = new ArrayList<ReorderableListAdapter>();
    /**
     * Adapters for the reorder page; only index 0 is ever filled, and edit mode and setEditMode
     * use that entry.
     */
    public final ArrayList<ReorderableListAdapter> pinnedAdapters = new ArrayList<ReorderableListAdapter>();
    /**
     * Header rows, added at the same index as the list they head.
     */
    public final ArrayList<LinearLayout> rowLayouts = new ArrayList<LinearLayout>();
    public NoScrollViewPager pager;
    /**
     * Sums the sizes of all per-server lists; lists of 3 and 5 items give 8.
     */
    public static int countAllGroupItems(vodGroupMangerActivity groupMangerActivity) {
        int size = 0;
        for (int i = 0; i < groupMangerActivity.groups.size(); i++) {
            size += groupMangerActivity.groups.get(i).size();
        }
        return size;
    }

    public View first, second, third;
    public PagerController store;
    public TextView subtitle, info;
    /**
     * One list of category groups per enabled server whose cache gave at least one entry; on the
     * pin and reorder pages a pinned list is inserted at index 0 when pins exist.
     */
    public final ArrayList<List<ChannelGroup>> groups = new ArrayList<>();
    /**
     * Header text picked in onFocusChange; the reorder page shows it when there are no pins.
     */
    public String hide;
    public Button btn;
    /**
     * Page now shown: 0 hides, 1 pins, 2 reorders; saveChanges and the Left key branch on it.
     */
    public int which = FIRST_TAB;
    /**
     * While true, Up and Down move the selected pinned group instead of moving focus.
     */
    public boolean editMode = false;

    /**
     * Returns true only when the saved pin list holds a real entry: an empty string, an empty
     * array, a lone placeholder entry or JSON that fails to parse all give false.
     */
    public static boolean hasPinnedGroups() {
        // The default is the placeholder record that setEditMode and saveChanges also write when
        // nothing is pinned.
        String saved = MenuMainActivity.xtv.favPrefs.getString("PinnedGroupNameVod", "{groupName:[{name:PinnedGroup,id:isPinned}]}");
        if (!saved.isEmpty()) {
            try {
                JSONObject json = new JSONObject(saved);
                JSONArray array = json.getJSONArray("groupName");
                int length = array.length();
                if (length == 0) return false;
                // A single placeholder entry means nothing is pinned; two entries, even with one
                // of them the placeholder, count as pinned.
                if (length == 1) {
                    JSONObject obj = array.getJSONObject(0);
                    String name = obj.getString("name");
                    String id = obj.getString("id");
                    if (name.equals("PinnedGroup") && id.equals("isPinned")) {
                        return false;
                    }
                }
                return true;
            } catch (Exception ignored) {
            }

        }
        return false;
    }

    /**
     * Moves every pinned item out of the server lists at index 1 onward and appends it to the list
     * at index 0, so callers must first insert an empty list at index 0. Items keep the order in
     * which they are met, server by server.
     */
    public static void movePinnedToTop(ArrayList<List<ChannelGroup>> channelGroups) {
        try {
            int length = channelGroups.size();
            if (length > 0) {
                // Index 0 is the target list, so the scan starts at 1; an empty outer list skips
                // the loop.
                for (int i = 1; i < length; i++) {
                    for (int j = 0; j < channelGroups.get(i).size(); j++) {
                        String name = channelGroups.get(i).get(j).name;
                        String id = channelGroups.get(i).get(j).id;
                        boolean hidden = channelGroups.get(i).get(j).hidden;
                        boolean selected = channelGroups.get(i).get(j).selected;
                        boolean pinned = channelGroups.get(i).get(j).pinned;
                        if (pinned) {
                            // A new item with the same fields is appended, then the old one is
                            // removed from its server list.
                            ChannelGroup pin = new ChannelGroup(name, id, hidden, selected, pinned);
                            channelGroups.get(FIRST_TAB).add(pin);
                            channelGroups.get(i).remove(j);
                            // the next item has shifted into this position
                            j--;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every record as {"hideGroupData":[{hideGroupName, hideGroupId, isHideGroupList}]},
     * the shape markHiddenItems and saveChanges read back. If building the JSON throws, nothing is
     * saved.
     */
    public static void saveHiddenGroups(ArrayList<HiddenGroup> arrayList) {
        try {
            JSONArray array = new JSONArray();
            for (int i = FIRST_TAB; i < arrayList.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("hideGroupName", arrayList.get(i).name);
                obj.put("hideGroupId", arrayList.get(i).id);
                obj.put("isHideGroupList", arrayList.get(i).hidden);
                array.put(obj);
            }
            JSONObject json = new JSONObject();
            json.put("hideGroupData", array);
            String saved = json.toString();
            // The whole hidden state for VOD is replaced by this string.
            MenuMainActivity.xtv.saveHideState("Vod", saved);
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives the list a fixed height equal to all its rows stacked, so a list inside the page's
     * ScrollView shows every row rather than scrolling on its own. Null lists or adapters are
     * ignored.
     */
    public static void fitListHeight(MyListView listView) {
        if (listView == null)
            return;
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;
        int totalHeight = FIRST_TAB;
        for (int i = FIRST_TAB; i < listAdapter.getCount(); i++) {
            // Each row is built fresh, with no view to reuse, only so that it can be measured.
            View listItem = listAdapter.getView(i, null, listView);
            // Zero measure specs let each row take its own natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
        int dividerHeight = listView.getDividerHeight();
        // Four rows of 60 px with a 2 px divider give 240 + 2 × 3 = 246.
        params.height = totalHeight + dividerHeight * (listAdapter.getCount() - 1);
        // Tall lists are capped; twenty 60 px rows with 2 px dividers would be 1238 and become
        // 838.
        if (params.height >= 838) {
            params.height = 838;
        }
        listView.setLayoutParams(params);
        // The divider height is read above, before the divider is cleared here, so it is still
        // counted in the height.
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Switches to page i after rebuilding that page's lists. Each case points headerText,
     * countText, scrollView and contentLayout at the views of its own page, so later code that
     * uses these fields works on the page now shown.
     */
    public final void showTab(int i) {
        which = i;
        switch (i) {
            case 0:
                populateMainList();
                pager.setCurrentItem(0);
                break;
            case 1:
                // Pin page: every enabled server's groups are shown, with the pinned ones gathered
                // into a first section.
                contentLayout = (LinearLayout) second.findViewById(R.id.group_manager_listLayout);
                headerText = second.findViewById(R.id.group_manager_action_speak);
                countText = second.findViewById(R.id.group_manager_key_speak);
                scrollView = second.findViewById(R.id.hide_scrollView);
                headerViews.clear();
                listViews.clear();
                groups.clear();
                allAdapters.clear();
                sectionTitles.clear();
                try {
                    contentLayout.removeAllViews();
                    int pinnedIndex = FIRST_TAB;
                    int groupIndex = FIRST_TAB;
                    // Servers are read in list order, and an enabled server with no cached groups
                    // adds nothing.
                    for (int index = FIRST_TAB; index < PagerController.serverList.size(); index++) {
                        String title = PagerController.serverList.get(index).name;
                        if (PagerController.serverList.get(index).enabled) {
                            groups.add(groupIndex, new ArrayList<ChannelGroup>());
                            String serverId = PagerController.serverList.get(index).portalType;
                            boolean portal = PagerController.serverList.get(index).loggedIn;
                            // The file key uses a type label, so a server named Home of type
                            // playlist reads the cache keyed HomeM3U_end.
                            if (serverId.equals("portal")) {
                                serverId = "PORTAL";
                            } else if (serverId.equals("playlist")) {
                                serverId = "M3U";
                            }
                            String id = PagerController.serverList.get(index).name + serverId + "_end";
                            try {
                                // The server's loggedIn flag picks which PagerController parser
                                // reads the file; a failed read leaves the list empty.
                                if (portal) {
                                    PagerController.parseCategories(PagerController.readFileAt(Xtv.filesDirPath, id, "_vod_categories.json"), groups.get(groupIndex));
                                } else {
                                    PagerController.parseTitles(PagerController.readFileAt(Xtv.filesDirPath, id, "_vod_categories.json"), groups.get(groupIndex));
                                }
                            } catch (Exception ignored) {
                            }
                            // An empty list is removed and groupIndex is not advanced, so groups
                            // and sectionTitles keep matching indexes.
                            if (groups.get(groupIndex).size() == 0) {
                                groups.remove(groupIndex);
                            } else {
                                sectionTitles.add(title);
                                markPinnedItems(groupIndex);
                                groupIndex++;
                            }
                        }
                    }
                    // When pins exist, an empty list goes in at index 0, pinned items move into
                    // it, and the title goes in at 0 too, so every title still lines up with its
                    // list.
                    if (hasPinnedGroups()) {
                        groups.add(pinnedIndex, new ArrayList<ChannelGroup>());
                        movePinnedToTop(groups);
                        // The gathered pinned list is handed to PagerController.pinGroupsVod.
                        PagerController.pinGroupsVod(pinnedIndex, groups.get(pinnedIndex));
                        sectionTitles.add(0, "Pinned Groups");
                    }
                    // Builds one header row and one list per entry of groups, in order, so section
                    // k's header sits just above list k.
                    for (int index = FIRST_TAB; index < groups.size(); index++) {
                        String title = sectionTitles.get(index);
                        headerViews.add(index, new TextView(vodGroupMangerActivity.this));
                        listViews.add(index, new MyListView(vodGroupMangerActivity.this));
                        // Flags are set again here so that the pinned list at index 0 is covered
                        // too.
                        markPinnedItems(index);
                        allAdapters.add(index, new ReorderableListAdapter(groups.get(index), vodGroupMangerActivity.this));
                        listViews.get(index).setAdapter(allAdapters.get(index));
                        fitListHeight(listViews.get(index));
                        // The adapter is built first and then has enabled set to false.
                        allAdapters.get(index).enabled = false;
                        // Each listener gets the list index, the section title and page number 1,
                        // so it can find the matching entries in groups and allAdapters.
                        listViews.get(index).setOnItemSelectedListener(new VodGroupSelectionListener(vodGroupMangerActivity.this, index, title, 1));
                        listViews.get(index).setOnItemClickListener(new VodGroupItemClickListener(vodGroupMangerActivity.this, index, 1));
                        listViews.get(index).setOnFocusChangeListener(new VodGroupFocusListener(vodGroupMangerActivity.this, index, title, 1));
                        LinearLayout layout = new LinearLayout(this);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setBackgroundResource(R.drawable.custom_rect_bg);
                        ImageView img = new ImageView(this);
                        img.setImageResource(R.drawable.rectangle);
                        img.setPadding(25, 20, 0, 0);
                        headerViews.get(index).setPadding(25, 30, 0, 0);
                        layout.addView(img);
                        layout.addView(headerViews.get(index));
                        contentLayout.addView(layout);
                        rowLayouts.add(index, layout);
                        contentLayout.addView(listViews.get(index));
                    }
                } catch (Exception ignored) {
                }
                // The page is switched even when building failed part way, which leaves whatever
                // was built so far.
                pager.setCurrentItem(1);
                break;
            case 2:
                // Reorder page: server lists are loaded only so that pinned items can be gathered;
                // only the pinned list is shown, with no header row.
                contentLayout = (LinearLayout) third.findViewById(R.id.group_manager_listLayout);
                headerText = third.findViewById(R.id.group_manager_action_speak);
                countText = third.findViewById(R.id.group_manager_key_speak);
                scrollView = third.findViewById(R.id.hide_scrollView);
                headerViews.clear();
                listViews.clear();
                groups.clear();
                pinnedAdapters.clear();
                sectionTitles.clear();
                try {
                    contentLayout.removeAllViews();
                    int pinnedIndex = FIRST_TAB;
                    int groupIndex = FIRST_TAB;
                    // No titles are recorded per server here, since the server lists are never
                    // shown on this page.
                    for (int index = FIRST_TAB; index < PagerController.serverList.size(); index++) {
                        if (PagerController.serverList.get(index).enabled) {
                            groups.add(groupIndex, new ArrayList<ChannelGroup>());
                            String serverId = PagerController.serverList.get(index).portalType;
                            boolean portal = PagerController.serverList.get(index).loggedIn;
                            if (serverId.equals("portal")) {
                                serverId = "PORTAL";
                            } else if (serverId.equals("playlist")) {
                                serverId = "M3U";
                            }
                            String fm = PagerController.serverList.get(index).name + serverId + "_end";
                            try {
                                if (portal) {
                                    PagerController.parseCategories(PagerController.readFileAt(Xtv.filesDirPath, fm, "_vod_categories.json"), groups.get(groupIndex));
                                } else {
                                    PagerController.parseTitles(PagerController.readFileAt(Xtv.filesDirPath, fm, "_vod_categories.json"), groups.get(groupIndex));
                                }
                            } catch (Exception ignored) {
                            }
                            if (groups.get(groupIndex).size() == 0) {
                                groups.remove(groupIndex);
                            } else {
                                markPinnedItems(groupIndex);
                                groupIndex++;
                            }
                        }
                    }
                    // When pins exist, the pinned list becomes index 0 of groups, listViews and
                    // pinnedAdapters, the indexes dispatchKeyEvent and setEditMode use.
                    if (hasPinnedGroups()) {
                        groups.add(pinnedIndex, new ArrayList<ChannelGroup>());
                        movePinnedToTop(groups);
                        PagerController.pinGroupsVod(0, groups.get(pinnedIndex));
                        sectionTitles.add("Pinned Groups");
                        listViews.add(pinnedIndex, new MyListView(vodGroupMangerActivity.this));
                        markPinnedItems(pinnedIndex);
                        pinnedAdapters.add(pinnedIndex, new ReorderableListAdapter(this.groups.get(pinnedIndex), vodGroupMangerActivity.this));
                        listViews.get(pinnedIndex).setAdapter(pinnedAdapters.get(pinnedIndex));
                        fitListHeight(listViews.get(pinnedIndex));
                        pinnedAdapters.get(pinnedIndex).enabled = false;
                        // The listeners here are other classes built with numeric codes, unlike
                        // the VodGroup listeners on the other two pages.
                        listViews.get(pinnedIndex).setOnItemSelectedListener(new SelectionDispatcher(vodGroupMangerActivity.this, 9));
                        listViews.get(pinnedIndex).setOnItemClickListener(new androidx.appcompat.widget.B_2(vodGroupMangerActivity.this, 5));
                        listViews.get(pinnedIndex).setOnFocusChangeListener(new FocusSelectionListener(vodGroupMangerActivity.this, 7));
                        LinearLayout layout = new LinearLayout(vodGroupMangerActivity.this);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        contentLayout.addView(listViews.get(pinnedIndex));
                    } else {
                        // With no pins the list stays empty and the header shows the text chosen
                        // in onFocusChange.
                        countText.setText("0");
                        headerText.setText(hide);
                    }
                } catch (Exception ignored) {
                }
                pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Builds the hide page: one header and one list per enabled server that has cached groups,
     * each item flagged from the saved hidden state.
     */
    public final void populateMainList() {
        contentLayout = (LinearLayout) first.findViewById(R.id.group_manager_listLayout);
        headerText = first.findViewById(R.id.group_manager_action_speak);
        countText = first.findViewById(R.id.group_manager_key_speak);
        scrollView = first.findViewById(R.id.hide_scrollView);
        headerViews.clear();
        listViews.clear();
        groups.clear();
        adapters.clear();
        try {
            contentLayout.removeAllViews();

            int groupIndex = FIRST_TAB;
            for (int index = FIRST_TAB; index < PagerController.serverList.size(); index++) {
                String title = PagerController.serverList.get(index).name;
                if (PagerController.serverList.get(index).enabled) {
                    groups.add(groupIndex, new ArrayList<ChannelGroup>());
                    String serverId = PagerController.serverList.get(index).portalType;
                    boolean portal = PagerController.serverList.get(index).loggedIn;
                    if (serverId.equals("portal")) {
                        serverId = "PORTAL";
                    } else if (serverId.equals("playlist")) {
                        serverId = "M3U";
                    }
                    String fm = PagerController.serverList.get(index).name + serverId + "_end";
                    try {
                        if (portal) {
                            PagerController.parseCategories(PagerController.readFileAt(Xtv.filesDirPath, fm, "_vod_categories.json"), groups.get(groupIndex));
                        } else {
                            PagerController.parseTitles(PagerController.readFileAt(Xtv.filesDirPath, fm, "_vod_categories.json"), groups.get(groupIndex));
                        }
                    } catch (Exception ignored) {
                    }
                    // An empty list is dropped before any view is made, so headerViews, listViews,
                    // adapters and groups share indexes.
                    if (groups.get(groupIndex).size() == 0) {
                        groups.remove(groupIndex);
                    } else {
                        headerViews.add(groupIndex, new TextView(vodGroupMangerActivity.this));
                        listViews.add(groupIndex, new MyListView(vodGroupMangerActivity.this));
                        // Hidden flags are set before the adapter is made, so the list first draws
                        // with the saved state.
                        markHiddenItems(groupIndex);
                        adapters.add(groupIndex, new CategoryAdapter(groups.get(groupIndex), vodGroupMangerActivity.this));

                        listViews.get(groupIndex).setAdapter(adapters.get(groupIndex));
                        fitListHeight(listViews.get(groupIndex));
                        // The adapter is built first and then has select set to false.
                        adapters.get(groupIndex).select = false;
                        // Listeners get the list index, the server name and page number 0.
                        listViews.get(groupIndex).setOnItemSelectedListener(new VodGroupSelectionListener(vodGroupMangerActivity.this, groupIndex, title, 0));
                        listViews.get(groupIndex).setOnItemClickListener(new VodGroupItemClickListener(vodGroupMangerActivity.this, groupIndex, 0));
                        listViews.get(groupIndex).setOnFocusChangeListener(new VodGroupFocusListener(vodGroupMangerActivity.this, groupIndex, title, 0));
                        LinearLayout layout = new LinearLayout(this);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setBackgroundResource(R.drawable.custom_rect_bg);
                        ImageView img = new ImageView(this);
                        img.setImageResource(R.drawable.rectangle);
                        img.setPadding(25, 20, 0, 0);
                        headerViews.get(groupIndex).setPadding(25, 30, 0, 0);
                        layout.addView(img);
                        layout.addView(headerViews.get(groupIndex));
                        contentLayout.addView(layout);
                        rowLayouts.add(groupIndex, layout);
                        contentLayout.addView(listViews.get(groupIndex));
                        groupIndex++;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles remote keys. In edit mode it moves pinned groups. Otherwise it keeps focus from
     * leaving the page at the top and bottom edges, sends Left back to the current tab button with
     * a save, and saves on Back.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean isKeyDown_Back = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
        boolean isKeyDown_Up = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
        boolean isKeyDown_Down = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        boolean isKeyDown_Left = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;


        // Edit mode is only handled on key down; key up events fall through to the default
        // handling at the end.
        if (editMode) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (listViews.get(FIRST_TAB).hasFocus()) {
                    try {
                        // up/down moves the selected pinned group, wrapping around at both ends
                        int position = listViews.get(0).getSelectedItemPosition();
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // Up on the first row wraps: with 5 pins, the item at 0 moves to 4
                                // and the selection follows it.
                                if (position == 0) {
                                    pinnedAdapters.get(FIRST_TAB).moveItem(position, groups.get(FIRST_TAB).size() - 1);
                                    listViews.get(0).setSelection(groups.get(FIRST_TAB).size() - 1);
                                    pinnedAdapters.get(FIRST_TAB).setFocusedPosition(groups.get(0).size() - 1);
                                } else {
                                    pinnedAdapters.get(FIRST_TAB).moveItem(position, position - 1);
                                    listViews.get(FIRST_TAB).setSelection(position - 1);
                                    pinnedAdapters.get(FIRST_TAB).setFocusedPosition(position - 1);
                                }
                                return true;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // Down on the last row wraps: with 5 pins, the item at 4 moves to
                                // 0.
                                if (position == groups.get(FIRST_TAB).size() - 1) {
                                    pinnedAdapters.get(FIRST_TAB).moveItem(position, 0);
                                    listViews.get(FIRST_TAB).setSelection(0);
                                    pinnedAdapters.get(FIRST_TAB).setFocusedPosition(0);
                                } else {
                                    pinnedAdapters.get(FIRST_TAB).moveItem(position, position + 1);
                                    listViews.get(0).setSelection(position + 1);
                                    pinnedAdapters.get(FIRST_TAB).setFocusedPosition(position + 1);
                                }

                                return true;
                            // Left and Right are consumed so focus cannot leave the list while an
                            // item is being moved.
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                return true;
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Back ends edit mode and returns at once, so saveChanges at the end is not run
                // for this key press; setEditMode saves the order instead.
                if (isKeyDown_Back) {
                    if (editMode) {
                        setEditMode(false);
                        return true;
                    }
                }


            }
        } else if (!editMode) {
            // Up on the first row of the first list is consumed, so focus stays in the list.
            if (isKeyDown_Up) {
                if (listViews != null && listViews.size() > 0) {
                    if (listViews.get(0).hasFocus()) {
                        if (listViews.get(0).getSelectedItemPosition() == 0) {
                            return true;
                        }
                    }
                }

            } else if (isKeyDown_Down) {
                // Down is consumed while the last tab button has focus.
                if (llFocusAll.hasFocus()) {
                    return true;
                }
            } else if (isKeyDown_Left) {
                // Left returns focus to the tab button of the page now shown, which then gets the
                // texts from onFocusChange.
                if (which == 0) {
                    llFocus.requestFocus();
                } else if (which == 1) {
                    llFocusPinned.requestFocus();
                } else if (which == 2) {
                    llFocusAll.requestFocus();
                }
                // Leaving the page with Left saves hidden or pinned changes first.
                saveChanges();
                return true;
            }
        }

        // Back saves before the default handling runs.
        if (isKeyDown_Back) {
            saveChanges();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Turning edit mode off saves the order of the pinned list at index 0. This reads
     * pinnedAdapters at 0, so it needs the reorder page to have been built with pins.
     */
    public final void setEditMode(Boolean editModeToSet) {
        if (editModeToSet) {
            editMode = true;
        } else {
            editMode = false;
            pinnedAdapters.get(FIRST_TAB).setFocusedPosition(10000);
            try {

                // Only items still flagged pinned are written, in the order now shown, so moves
                // made with Up and Down become the saved order.
                JSONArray jArray = new JSONArray();
                if (groups.size() > 0) {
                    for (int q = FIRST_TAB; q < groups.get(0).size(); q++) {
                        String name = groups.get(0).get(q).name;
                        String id = groups.get(0).get(q).id;
                        boolean isPinned = groups.get(0).get(q).pinned;
                        if (isPinned) {
                            JSONObject object = new JSONObject();
                            object.put("name", name);
                            object.put("id", id);
                            jArray.put(object);
                        }
                    }
                    // Pins for groups not loaded now are appended after the shown ones, so they
                    // are kept.
                    keepUnloadedPins(jArray);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("groupName", jArray);
                    String jsonStr = jsonObject.toString();
                    MenuMainActivity.xtv.savePinnedGroupNameVod(jsonStr);
                } else {
                    // With no lists loaded at all, only the placeholder record is saved, which
                    // hasPinnedGroups reads as no pins.
                    MenuMainActivity.xtv.savePinnedGroupNameVod("{groupName:[{name:PinnedGroup,id:isPinned}]}");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets pinned on items of groups at index i that match a saved name and id pair. Flags are
     * only set here, never cleared, and a parse error stops the work partway.
     */
    public final void markPinnedItems(int i) {
        String string = MenuMainActivity.xtv.favPrefs.getString("PinnedGroupNameVod", "{groupName:[{name:PinnedGroup,id:isPinned}]}");
        // The pin string is read with the placeholder as default, so only an empty saved string
        // returns before parsing.
        if (string.isEmpty()) return;
        try {
            JSONObject json = new JSONObject(string);
            JSONArray array = json.getJSONArray("groupName");
            int length = array.length();
            for (int h = 0; h < length; h++) {
                JSONObject obj = array.getJSONObject(h);
                String name = obj.getString("name");
                String id = obj.getString("id");
                // Only the first item matching a saved pair is flagged.
                for (int j = 0; j < groups.get(i).size(); j++) {
                    if (groups.get(i).get(j).name.equals(name) && groups.get(i).get(j).id.equals(id)) {
                        groups.get(i).get(j).pinned = true;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets hidden on items of groups at index i that match a saved record whose isHideGroupList is
     * true; failure to parse leaves the flags as they were.
     */
    public final void markHiddenItems(int i) {
        String hide = MenuMainActivity.xtv.getHideState("Vod");
        try {
            JSONObject json = new JSONObject(hide);
            JSONArray array = json.getJSONArray("hideGroupData");
            int length = array.length();
            for (int h = 0; h < length; h++) {
                JSONObject obj = array.getJSONObject(h);
                String name = obj.getString("hideGroupName");
                String id = obj.getString("hideGroupId");
                boolean state = obj.getBoolean("isHideGroupList");
                if (state) {
                    for (int j = 0; j < groups.get(i).size(); j++) {
                        if (groups.get(i).get(j).name.equals(name) && groups.get(i).get(j).id.equals(id)) {
                            groups.get(i).get(j).hidden = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks every list in groups for an item with both the same name and the same id.
     */
    private boolean isLoadedGroup(String name, String id) {
        for (List<ChannelGroup> list : groups) {
            for (ChannelGroup group : list) {
                if (group.name.equals(name) && group.id.equals(id)) return true;
            }
        }
        return false;
    }

    /**
     * Adds the saved pins of groups that are not loaded now (disabled server or unreadable cache)
     * to jArray, so they are kept as they were. The placeholder entry is skipped.
     */
    private void keepUnloadedPins(JSONArray jArray) {
        // The old pin string is read here, before the caller saves the new one, so this call must
        // come before savePinnedGroupNameVod.
        try {
            JSONArray saved = new JSONObject(MenuMainActivity.xtv.favPrefs.getString("PinnedGroupNameVod", "{groupName:[{name:PinnedGroup,id:isPinned}]}")).getJSONArray("groupName");
            for (int h = 0; h < saved.length(); h++) {
                JSONObject obj = saved.getJSONObject(h);
                String name = obj.getString("name");
                String id = obj.getString("id");
                // The placeholder is never copied, so it cannot end up beside real pins.
                boolean placeholder = name.equals("PinnedGroup") && id.equals("isPinned");
                if (!placeholder && !isLoadedGroup(name, id)) {
                    jArray.put(obj);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the current page's changes: hidden flags for page 0, pins for page 1. Page 2 is saved
     * by setEditMode.
     */
    public final void saveChanges() {
        TaskExecutor executor = MenuMainActivity.executor;
        // Sets the shared Xtv.isPinVerified flag on every call, whatever the page.
        Xtv.isPinVerified = true;
        // Every item flagged hidden in any loaded list becomes one hidden record.
        if (which == 0) {
            try {
                ArrayList<HiddenGroup> arrayList = new ArrayList<>();
                for (int i = FIRST_TAB; i < groups.size(); i++) {
                    for (int j = FIRST_TAB; j < groups.get(i).size(); j++) {
                        String name = groups.get(i).get(j).name;
                        String id = groups.get(i).get(j).id;
                        boolean isHide = groups.get(i).get(j).hidden;
                        if (isHide) {
                            HiddenGroup hiddenGroup = new HiddenGroup(name, id, isHide);
                            arrayList.add(hiddenGroup);
                        }
                    }
                }
                // Saved hidden records for groups that are not loaded now (disabled server or
                // unreadable cache) are kept as they were.
                try {
                    // The old hidden state is read before saveHiddenGroups overwrites it. If A is
                    // loaded and hidden, and a saved record for B belongs to a disabled server,
                    // the new state holds A and B.
                    JSONArray saved = new JSONObject(MenuMainActivity.xtv.getHideState("Vod")).getJSONArray("hideGroupData");
                    for (int h = 0; h < saved.length(); h++) {
                        JSONObject obj = saved.getJSONObject(h);
                        String name = obj.getString("hideGroupName");
                        String id = obj.getString("hideGroupId");
                        if (obj.getBoolean("isHideGroupList") && !isLoadedGroup(name, id)) {
                            arrayList.add(new HiddenGroup(name, id, true));
                        }
                    }
                } catch (Exception ignored) {
                }
                saveHiddenGroups(arrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (which == 1) {
            try {
                JSONArray jArray = new JSONArray();
                int size = groups.size();
                // Pins are rebuilt if anything is loaded or a real pin was saved; otherwise only
                // the placeholder is stored.
                if (size > 0 || hasPinnedGroups()) {
                    // Every list is scanned, though after movePinnedToTop the pinned items sit in
                    // list 0.
                    for (int q = FIRST_TAB; q < size; q++) {
                        for (int p = FIRST_TAB; p < groups.get(q).size(); p++) {
                            String name = groups.get(q).get(p).name;
                            String id = groups.get(q).get(p).id;
                            boolean pinned = groups.get(q).get(p).pinned;
                            if (pinned) {
                                JSONObject object = new JSONObject();
                                object.put("name", name);
                                object.put("id", id);
                                jArray.put(object);
                            }
                        }
                    }
                    keepUnloadedPins(jArray);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("groupName", jArray);
                    String jsonStr = jsonObject.toString();
                    MenuMainActivity.xtv.savePinnedGroupNameVod(jsonStr);
                } else {
                    MenuMainActivity.xtv.savePinnedGroupNameVod("{groupName:[{name:PinnedGroup,id:isPinned}]}");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up theme, tab buttons and the three pager pages, then builds the hide page and focuses
     * its tab button.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(R.layout.grouptabs);
        store = new PagerController(getApplicationContext());
        title = findViewById(R.id.tv_title);
        subtitle = findViewById(R.id.tv_subtitle);
        info = findViewById(R.id.tv_info);
        btn = findViewById(R.id.btn);
        // Themes other than 0 and 1 use the activated button shape.
        if (Xtv.themeIndex != 0 && Xtv.themeIndex != 1) {
            btn.setBackgroundResource(R.drawable.activated_button_shape);
        } else {
            btn.setBackgroundResource(R.drawable.sel_button_for_sub_menu);
        }
        btn.setOnClickListener(new VodGroupClickListener(vodGroupMangerActivity.this, FIRST_TAB));
        ArrayList<View> arrayList = new ArrayList<>();
        // Pages are inflated in order: hide, pin, reorder; first, second and third below take them
        // at the same indexes.
        arrayList.add(View.inflate(vodGroupMangerActivity.this, 2131492967, null));
        arrayList.add(View.inflate(vodGroupMangerActivity.this, 2131492968, null));
        arrayList.add(View.inflate(vodGroupMangerActivity.this, 2131492969, null));

        pager = findViewById(R.id.vpPager);
        pager.setAdapter(new ViewPagerAdapter(1, arrayList));
        first = arrayList.get(FIRST_TAB);
        second = arrayList.get(1);
        third = arrayList.get(2);
        llFocus = findViewById(R.id.ll_focus);
        llFocusPinned = findViewById(R.id.ll_focus_pinned);
        llFocusAll = findViewById(R.id.ll_focus_all);

        // All three tab buttons share this activity's onFocusChange, which updates the texts.
        llFocus.setOnFocusChangeListener(this);
        llFocusPinned.setOnFocusChangeListener(this);
        llFocusAll.setOnFocusChangeListener(this);

        // Each tab button gets a click listener with its own code, 1 to 3; the separate btn uses
        // code 0.
        llFocus.setOnClickListener(new VodGroupClickListener(vodGroupMangerActivity.this, 1));
        llFocusPinned.setOnClickListener(new VodGroupClickListener(vodGroupMangerActivity.this, 2));
        llFocusAll.setOnClickListener(new VodGroupClickListener(vodGroupMangerActivity.this, 3));

        // first must be set before this call, since populateMainList reads its views.
        populateMainList();
        // Giving focus here runs onFocusChange, which fills the title texts and hide.
        llFocus.requestFocus();

    }

    /**
     * hasFocus is not checked, so both gaining and losing focus rewrite the texts for the view v.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.ll_focus) {
            title.setText(getString(R.string.Menu__groups));
            subtitle.setText(getString(R.string.manage_your_tv_channel_categories));
            info.setText(getString(R.string.check_box_to_activate_and_deactivate_channel));
            // hide holds the header text that the reorder page shows when it has no pins.
            hide = getString(R.string.HideGroups);
        } else if (id == R.id.ll_focus_pinned) {
            title.setText(getString(R.string.Menu__groups));
            subtitle.setText(getString(R.string.pin_or_move_your_favorite_groups_of_categories_to_the_top_of_the_menu_for_easy_access));
            info.setText(getString(R.string.long_tap_right_button_to_move_pinned_groups));
            hide = getString(R.string.Pinned_Groups);
        } else if (id == R.id.ll_focus_all) {
            title.setText(getString(R.string.Menu__groups));
            subtitle.setText(getString(R.string.groups_to_be_pinned));
            info.setText("");
            hide = getString(R.string.AllGroupsVod);
        }
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Key code 82 is consumed on release; all other keys go to the default handling.
        if (i != 82) {
            return super.onKeyUp(i, keyEvent);
        }
        return true;
    }
}
