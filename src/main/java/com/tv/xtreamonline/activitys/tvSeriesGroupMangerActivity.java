/*
 * Screen for managing series category groups from every enabled server across three pager pages.
 * Page 0 applies and saves hidden flags, page 1 lists groups with their pin flags, and page 2
 * shows only the pinned groups so they can be reordered with the D-pad. Each page build reads
 * every enabled server's saved series category file into groupLists and clears and refills
 * index-aligned lists of groups, list views, headers and adapters. Hidden flags are stored as JSON
 * under the "Series" hide state and pins as JSON in the PinnedGroupNameTvSeries preference. Each
 * save merges in saved entries for groups not loaded on the page, so those entries are kept. Key
 * handling saves on back and left, and in reorder mode moves the selected pinned item.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.B_2;

import com.tv.xtreamonline.activitys.ChannelGroup;
import model.HiddenGroup;
import app.details.CategoryAdapter;
import app.ui.tv.FocusSelectionListener;
import app.menu.SelectionDispatcher;
import pager.ViewPagerAdapter;
import app.support.PriorityThreadPoolExecutor;
import com.tv.xtreamonline.activitys.PagerController;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the focus listener of the three tab headers, so header texts follow whichever tab
 * header focus reaches.
 */
public class tvSeriesGroupMangerActivity extends Activity implements View.OnFocusChangeListener {

    /**
     * Reads and parses each server's saved category files and builds the pinned list used by the
     * page builders.
     */
    public PagerController loader;
    public static final int DEFAULT_TAB = 0;
    /**
     * Set only by showPage; it picks which branch saveGroupSettings runs and which tab header
     * regains focus on D-pad left.
     */
    public int currentTab = 0;
    public Button actionButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView hintText;
    /**
     * Chosen by onFocusChange; page 2 shows it next to a count of "0" when no pins are saved.
     */
    public String currentLabel;
    public ScrollView scrollView;
    public NoScrollViewPager viewPager;
    /**
     * Server names for the lists on pages 1 and 2, kept at the same index as their list in
     * groupLists, with "Pinned Groups" first when a pinned list exists.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<TextView> headerViews = new ArrayList<>();
    /**
     * These lists and groupLists share one index per displayed list and are cleared and refilled
     * by every page build, so an index is only valid for the page built last.
     */
    public final ArrayList<MyListView> listViews = new ArrayList<>();


    /**
     * Each page has its own adapter list and only clears its own, so after a page switch the other
     * two may still hold adapters for views no longer shown.
     */
    public final ArrayList<CategoryAdapter> mainAdapters = new ArrayList<>();
    public final ArrayList<ReorderableListAdapter> secondAdapters = new ArrayList<>();
    public final ArrayList<ReorderableListAdapter> thirdAdapters = new ArrayList<>();

    public final ArrayList<LinearLayout> headerLayouts = new ArrayList<>();
    /**
     * One list of groups per non-empty enabled server, in server order; pages 1 and 2 may insert a
     * pinned list at index 0.
     */
    public final ArrayList<List<ChannelGroup>> groupLists = new ArrayList<>();
    /**
     * When true, dispatchKeyEvent treats D-pad up and down on the first list as moves of the
     * selected item rather than focus moves.
     */
    public boolean reorderMode = false;

    public View firstPage;
    public View secondPage;
    public View thirdPage;
    public LinearLayout firstTab;
    public LinearLayout secondTab;
    public LinearLayout thirdTab;
    public TextView labelText;
    public LinearLayout listContainer;
    public TextView countText;

    /**
     * Wires the three tab headers and the action button, inflates the three pager pages and builds
     * page 0 at once so the first tab has content when it takes focus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background and theme are applied before setContentView so the inflated layout
        // uses them.
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(R.layout.serieslive_group_manger);

        loader = new PagerController(getApplicationContext());

        titleText = (TextView) findViewById(R.id.category_item_txt);
        subtitleText = (TextView) findViewById(R.id.category_desc_text);
        hintText = (TextView) findViewById(R.id.category_hint_text);
        actionButton = (Button) findViewById(R.id.add_new_button);

        // Theme indexes 0 and 1 get one button background; every other theme index gets the other.
        if(Xtv.themeIndex ==0 ||Xtv.themeIndex ==1){
            actionButton.setBackgroundResource(R.drawable.btn_orange);
        }else{
            actionButton.setBackgroundResource(R.drawable.add_playlist_btm_bg);
        }
        // Each click listener gets its own integer, 0 for the button and 1 to 3 for the tabs, so
        // one listener class can serve all four views.
        actionButton.setOnClickListener(new TvSeriesGroupClickListener(this, 0));

        ArrayList<View> pageViews = new ArrayList<>();

        // The page order here fixes the pager indexes that showPage later passes to
        // setCurrentItem: 0, 1 and 2.
        pageViews.add(View.inflate(this, R.layout.page_group_manager, null));
        pageViews.add(View.inflate(this, 2131492968, null));
        pageViews.add(View.inflate(this, 2131492969, null));


        viewPager = (NoScrollViewPager) findViewById(R.id.edit_category_main_pager);
        ViewPagerAdapter viewPageAdapter = new ViewPagerAdapter(1, pageViews);
        viewPager.setAdapter(viewPageAdapter);

        firstPage = pageViews.get(0);
        secondPage = pageViews.get(1);
        thirdPage = pageViews.get(2);


        firstTab = (LinearLayout) findViewById(R.id.main_category_parent);
        secondTab = (LinearLayout) findViewById(R.id.hidden_category_parent);
        thirdTab = (LinearLayout) findViewById(R.id.pin_category_parent);

        // Focus listeners are set before firstTab.requestFocus below, so the initial focus already
        // fills the header texts through onFocusChange.
        firstTab.setOnFocusChangeListener(this);
        secondTab.setOnFocusChangeListener(this);
        thirdTab.setOnFocusChangeListener(this);

        firstTab.setOnClickListener(new TvSeriesGroupClickListener(this, 1));
        secondTab.setOnClickListener(new TvSeriesGroupClickListener(this, 2));
        thirdTab.setOnClickListener(new TvSeriesGroupClickListener(this, 3));

        // Only page 0 is built here; pages 1 and 2 are built when showPage is called for them.
        buildMainPage();
        firstTab.requestFocus();
    }

    /**
     * Builds page 0: one header row and one list per enabled server whose series categories parse
     * to at least one group, with saved hidden flags applied. The adapter, list view, header and
     * group list for a server all share the index countGroup, which counts only servers kept so
     * far, not the server index i.
     */
    public final void buildMainPage() {
        LinearLayout linearLayout;
        listContainer = (LinearLayout) firstPage.findViewById(R.id.group_manager_listLayout);
        labelText = (TextView) firstPage.findViewById(R.id.group_manager_action_speak);
        countText = (TextView) firstPage.findViewById(R.id.group_manager_key_speak);

        scrollView = (ScrollView) firstPage.findViewById(R.id.hide_scrollView);

        // headerLayouts is not cleared here, unlike the other parallel lists.
        headerViews.clear();
        listViews.clear();
        groupLists.clear();
        mainAdapters.clear();


        try {
            listContainer.removeAllViews();
            int countGroup = 0;

            // An exception anywhere in this loop is caught outside it, so building stops at that
            // server and later servers are not shown.
            for (int i = 0; i < PagerController.serverList.size(); i++) {
                final String theCategoryName = PagerController.serverList.get(i).name;
                // only enabled servers are listed
                if (PagerController.serverList.get(i).enabled) {
                    // Inserted before parsing so the loader has a target list; it is removed again
                    // below if nothing was parsed.
                    groupLists.add(countGroup, new ArrayList<>());

                    // The file key is the server name, a type tag and "_end". For example, a
                    // server named "Home" with portalType "playlist" gives "HomeM3U_end", and
                    // "portal" gives "HomePORTAL_end"; any other type is appended as it stands.
                    StringBuilder sb = new StringBuilder();
                    sb.append(PagerController.serverList.get(i).name);

                    if (PagerController.serverList.get(i).portalType.equals("portal")) {
                        sb.append("PORTAL");
                    } else if (PagerController.serverList.get(i).portalType.equals("playlist")) {
                        sb.append("M3U");
                    } else {
                        sb.append(PagerController.serverList.get(i).portalType);
                    }
                    sb.append("_end");

                    try {
                        // Logged-in servers go through parseCategories and the rest through
                        // parseTitles, both reading the same "_series_categories.json" file for
                        // that key.
                        if (PagerController.serverList.get(i).loggedIn) {
                            loader.parseCategories(loader.readFileAt(Xtv.filesDirPath, sb.toString(), "_series_categories.json"), groupLists.get(countGroup));
                        } else {
                            loader.parseTitles(loader.readFileAt(Xtv.filesDirPath, sb.toString(), "_series_categories.json"), groupLists.get(countGroup));
                        }

                    } catch (Exception ignored) { }

                    // An empty list is removed before countGroup advances, so the next server
                    // reuses the same index and the parallel lists stay gap-free.
                    if (groupLists.get(countGroup).size() == 0) {
                        groupLists.remove(countGroup);
                    } else {
                        headerViews.add(countGroup, new TextView(this));
                        listViews.add(countGroup, new MyListView(this));

                        // Must run before the adapter is created so the adapter sees the hidden
                        // flags from its first draw.
                        applyHiddenFlags(countGroup);

                        mainAdapters.add(countGroup, new CategoryAdapter(groupLists.get(countGroup), tvSeriesGroupMangerActivity.this));
                        listViews.get(countGroup).setAdapter(mainAdapters.get(countGroup));

                        // Called after setAdapter because fitListHeight measures rows through the
                        // list's adapter and returns early if there is none.
                        fitListHeight(listViews.get(countGroup));

                        mainAdapters.get(countGroup).select = false;

                        // The selection and focus listeners get the server name and the list
                        // index, and the trailing 0 is passed to the click listener too, so the
                        // same listener classes can be reused by page 1 with 1.
                        listViews.get(countGroup).setOnItemSelectedListener(new SeriesItemSelectionListener(this, countGroup, theCategoryName, 0));

                        listViews.get(countGroup).setOnItemClickListener(new ToggleItemClickListener(this, countGroup, 0));

                        // focus listener
                        listViews.get(countGroup).setOnFocusChangeListener(new TvSeriesFocusListener(this, countGroup, theCategoryName, 0));


                        linearLayout = new LinearLayout(this);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                        linearLayout.setBackgroundResource(R.drawable.category_item_bg);


                        ImageView imageView = new ImageView(this);
                        imageView.setImageResource(R.drawable.ic_category_task);
                        imageView.setPadding(25, 20, 0, 0);
                        headerViews.get(countGroup).setPadding(25, 30, 0, 0);

                        linearLayout.addView(imageView);
                        linearLayout.addView(headerViews.get(countGroup));
                        listContainer.addView(linearLayout);

                        // The header row is added to the container before its list, so each server
                        // appears as a header followed by its groups.
                        headerLayouts.add(countGroup, linearLayout);
                        listContainer.addView(listViews.get(countGroup));
                        countGroup++;
                    }
                }
            }
        } catch (Exception ignored) { }

    }

    /**
     * Marks groups in list catIndex as hidden from the saved "Series" hide state, shaped as
     * {"hideGroupData":[{"hideGroupName","hideGroupId","isHideGroupList"}]}. A group matches only
     * if both name and id are equal. An entry whose flag is false changes nothing, so this never
     * clears a flag. A parse error stops the loop, so entries after a malformed one are not
     * applied.
     */
    public final void applyHiddenFlags(int catIndex) {
        JSONObject jsonObj;
        JSONArray jsonArray;

        String hiddenList = MenuMainActivity.xtv.getHideState("Series");
        try {

            jsonObj = new JSONObject(hiddenList);
            jsonArray = jsonObj.getJSONArray("hideGroupData");
            for (int l = 0; l < jsonArray.length(); l++) {
                JSONObject temp = jsonArray.getJSONObject(l);
                String hidGroupName = temp.getString("hideGroupName");
                String hidGroupID = temp.getString("hideGroupId");
                boolean isHidGroup = temp.getBoolean("isHideGroupList");

                if (isHidGroup) {
                    for (int k = 0; k < groupLists.get(catIndex).size(); k++) {
                        // Only the first group with that name and id is marked, because of the
                        // break.
                        if (groupLists.get(catIndex).get(k).name.equals(hidGroupName) && groupLists.get(catIndex).get(k).id.equals(hidGroupID)) {
                            groupLists.get(catIndex).get(k).isHidden = true;
                            break;
                        }
                    }
                }
            }

        } catch (Exception ignored) { }
    }

    /**
     * Sets isPinned on groups in list catIndex that match a saved pin by both name and id, using
     * the same first-match rule as applyHiddenFlags. With no saved value, the default holds only
     * the placeholder entry name PinnedGroup and id isPinned, which marks a group only if one has
     * exactly that name and id. Like applyHiddenFlags, it only sets flags and never clears them.
     */
    public final void applyPinnedFlags(int catIndex) {

        String pinnedGroupList = MenuMainActivity.xtv.preferences.getString("PinnedGroupNameTvSeries",
                "{groupName:[{name:PinnedGroup,id:isPinned}]}");

        // The default is not empty, so this check only skips parsing when an empty string was
        // actually stored.
        if (!pinnedGroupList.isEmpty()) {
            try {
                JSONObject jsonObj = new JSONObject(pinnedGroupList);
                JSONArray jsonArray = jsonObj.getJSONArray("groupName");


                for (int x = 0; x < jsonArray.length(); x++) {
                    JSONObject temp = jsonArray.getJSONObject(x);
                    String pinnedName = temp.getString("name");
                    String pinnedID = temp.getString("id");

                    //Searching in the group list
                    for (int y = 0; y < groupLists.get(catIndex).size(); y++) {
                        if (groupLists.get(catIndex).get(y).name.equals(pinnedName) && groupLists.get(catIndex).get(y).id.equals(pinnedID)) {
                            groupLists.get(catIndex).get(y).isPinned = true;
                            break;
                        }

                    }
                }
            } catch (Exception ignored) { }

        }
    }

    /**
     * hasFocus is not checked, so both gaining and losing focus rewrite the header texts for that
     * tab.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.getId() == R.id.main_category_parent) {
            titleText.setText(getString(R.string.rearrange_category_header));
            subtitleText.setText(getString(R.string.main_category_info));
            hintText.setText(getString(R.string.hint_right_arrow));

            // Each tab sets its own label, which page 2 later shows when it has no pinned groups.
            currentLabel = this.getString(R.string.category_total_movies);

        } else if (v.getId() == R.id.hidden_category_parent) {
            titleText.setText(getString(R.string.rearrange_category_header));
            subtitleText.setText(getString(R.string.hidden_category_info));
            hintText.setText(getString(R.string.hint_back_arrow));

            currentLabel = this.getString(R.string.category_total_hidden);

        } else if (v.getId() == R.id.pin_category_parent) {
            titleText.setText(getString(R.string.rearrange_category_header));
            subtitleText.setText(getString(R.string.pin_category_info));
            hintText.setText("");

            currentLabel = this.getString(R.string.category_total_pinned);
        }
    }

    //------------ -------- Activity specific events---------------------//
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // These flags are set only for ACTION_DOWN, so key-up events never trigger the back, up,
        // down or left handling below.
        boolean isBackPressed = false;
        boolean isUpPressed = false;
        boolean isDownPressed = false;
        boolean isLeftPressed = false;

        if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_BACK))) {
            isBackPressed = true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP))) {
            isUpPressed = true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN))) {
            isDownPressed = true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT))) {
            isLeftPressed = true;
        }

        // In reorder mode, D-pad keys on the first list are consumed here; keys from other views,
        // other key codes and key-up events fall through to super.
        if (reorderMode) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only list 0 is reordered; on page 2 that is the pinned list, and
                // thirdAdapters.get(0) is its adapter.
                if (listViews.get(0).hasFocus()) {
                    try {
                        int position = listViews.get(0).getSelectedItemPosition();
                        int keyCode = event.getKeyCode();

                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // Moves wrap around. With 5 items, up at position 0 moves the item
                                // to position 4, and the selection and highlighted position follow
                                // it.
                                if (position == 0) {
                                    thirdAdapters.get(0).moveItem(position, groupLists.get(0).size() - 1);

                                    listViews.get(0).setSelection(groupLists.get(0).size() - 1);
                                    thirdAdapters.get(0).setFocusedPosition(groupLists.get(0).size() - 1);
                                } else {
                                    thirdAdapters.get(0).moveItem(position, position - 1);
                                    listViews.get(0).setSelection(position - 1);
                                    thirdAdapters.get(0).setFocusedPosition(position - 1);
                                }
                                return true;

                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // With 5 items, down at position 4 moves the item to position 0;
                                // otherwise it moves down one place.
                                if (position == groupLists.get(0).size() - 1) {
                                    thirdAdapters.get(0).moveItem(position, 0);
                                    listViews.get(0).setSelection(0);
                                    thirdAdapters.get(0).setFocusedPosition(0);
                                } else {
                                    thirdAdapters.get(0).moveItem(position, position + 1);
                                    listViews.get(0).setSelection(position + 1);
                                    thirdAdapters.get(0).setFocusedPosition(position + 1);
                                }
                                return true;

                            // Left and right are consumed so focus cannot leave the list while an
                            // item is being moved.
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                return true;

                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                return true;
                        }
                    } catch (Exception ignored) { }
                }
                // Back in reorder mode only leaves reorder mode, and setReorderMode saves the new
                // pin order. The event is consumed, so the activity stays on screen.
                if (isBackPressed) {
                    if (reorderMode) {
                        setReorderMode(false);
                        return true;
                    }
                }
            }
        } else {
            // Up on the first row of the first list is consumed so focus does not move above the
            // lists.
            if (isUpPressed) {
                if (listViews != null) {
                    if (listViews.size() > 0 && listViews.get(0).hasFocus() && listViews.get(0).getSelectedItemPosition() == 0) {
                        return true;
                    }
                }
            } else if (isDownPressed) {
                // Down is consumed while the third tab header has focus, so focus stays on the tab
                // headers.
                if (thirdTab.hasFocus()) {
                    return true;
                }
            } else if (isLeftPressed) {
                // Left always returns focus to the tab header of the current page and saves, then
                // consumes the key.
                if (currentTab == 0) {
                    firstTab.requestFocus();
                } else if (currentTab == 1) {
                    secondTab.requestFocus();
                } else if (currentTab == 2) {
                    thirdTab.requestFocus();
                }

                saveGroupSettings();
                return true;
            }
        }

        // Back outside reorder mode saves before super handles the key.
        if (isBackPressed) {
            saveGroupSettings();
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Turning reorder mode on only sets the flag. Turning it off clears the highlighted position
     * and saves the pins of list 0 in their current order, so a reorder is kept only when this
     * runs. The saved JSON has the form {"groupName":[{"name","id"}]}. If no list is loaded, the
     * placeholder-only default is written back.
     */
    public final void setReorderMode(Boolean status) {
        if (status) {
            reorderMode = true;
        } else {
            reorderMode = false;
            // Uses thirdAdapters.get(0) outside the try block, so this branch needs page 2 to have
            // built its pinned adapter.
            thirdAdapters.get(0).setFocusedPosition(10000);

            try {

                String pinnedGroupList = "";

                JSONObject tempObj;
                JSONArray pinnedArray = new JSONArray();
                JSONObject pinnedObject;

                if (groupLists.size() > 0) {

                    // Only list 0 is read, so pinned groups in other lists are left out here; on
                    // page 2, movePinnedToFront has already gathered them into list 0.
                    for (int x = 0; x < groupLists.get(0).size(); x++) {
                        String pinnedName = groupLists.get(0).get(x).name;
                        String pinnedID = groupLists.get(0).get(x).id;

                        if (groupLists.get(0).get(x).isPinned) {
                            pinnedObject = new JSONObject();
                            pinnedObject.put("name", pinnedName);
                            pinnedObject.put("id", pinnedID);
                            pinnedArray.put(pinnedObject);
                        }
                    }
                    // Appended after the loaded pins, so those keep their display order at the
                    // front of the saved array.
                    keepUnloadedPins(pinnedArray);

                    tempObj = new JSONObject();
                    tempObj.put("groupName", pinnedArray);
                    pinnedGroupList = tempObj.toString();

                    MenuMainActivity.xtv.savePinnedGroupNameTvSeries(pinnedGroupList);

                } else {
                    MenuMainActivity.xtv.savePinnedGroupNameTvSeries("{groupName:[{name:PinnedGroup,id:isPinned}]}");

                }

            } catch (Exception ignored) {

                ignored.printStackTrace();
            }

        }
    }

    /**
     * Adds the saved pins of groups that are not loaded on this page to pinnedArray, so they are
     * kept. The placeholder entry is skipped.
     */
    public final void keepUnloadedPins(JSONArray pinnedArray) {
        // If the saved value fails to parse partway, the entries already appended stay in
        // pinnedArray and the caller still saves it.
        try {
            JSONArray savedArray = new JSONObject(MenuMainActivity.xtv.preferences.getString("PinnedGroupNameTvSeries",
                    "{groupName:[{name:PinnedGroup,id:isPinned}]}")).getJSONArray("groupName");
            for (int l = 0; l < savedArray.length(); l++) {
                JSONObject temp = savedArray.getJSONObject(l);
                String savedName = temp.getString("name");
                String savedID = temp.getString("id");
                if (savedName.equals("PinnedGroup") && savedID.equals("isPinned")) continue;
                if (!isLoadedGroup(savedName, savedID))
                    pinnedArray.put(temp);
            }
        } catch (Exception ignoredState) { }
    }

    /** Whether a group of that name and id is loaded on this screen's pages. */
    private boolean isLoadedGroup(String name, String id) {
        // Searches every list of the page built last, including a pinned list at index 0, so moved
        // pins still count as loaded.
        for (List<ChannelGroup> list : groupLists)
            for (ChannelGroup group : list)
                if (group.name.equals(name) && group.id.equals(id))
                    return true;
        return false;
    }

    /**
     * Menu key-up is consumed on this screen; every other key goes to super.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Saves the state of the page built last. Page 0 saves hidden flags and page 1 saves pins.
     * Page 2 saves nothing here, because its pins are saved when reorder mode ends.
     */
    public final void saveGroupSettings() {
        PriorityThreadPoolExecutor executor = MenuMainActivity.executor;
        // Set on every call, before the page check, even when page 2 saves nothing.
        Xtv.isUpdateRunning = true;

        if (currentTab == 0) {

            try {
                ArrayList<HiddenGroup> hidGroupList = new ArrayList<>();
                // Every list is scanned and only groups with isHidden true are written, so
                // clearing a group's flag on this page removes it from the saved data.
                for (int i = 0; i < groupLists.size(); i++)
                    for (int j = 0; j < groupLists.get(i).size(); j++) {
                        boolean isChecked = groupLists.get(i).get(j).isHidden;
                        String checkedCategoryName = groupLists.get(i).get(j).name;
                        String checkedCategoryID = groupLists.get(i).get(j).id;
                        if (isChecked)
                            hidGroupList.add(new HiddenGroup(checkedCategoryName, checkedCategoryID, isChecked));
                    }
                // Saved hidden entries for groups that are not loaded on this page are kept.
                try {
                    // Saved hidden entries are read again before the new state is written so that
                    // entries for groups not loaded are carried over. If this read fails, only the
                    // loaded groups' flags are saved.
                    JSONArray savedArray = new JSONObject(MenuMainActivity.xtv.getHideState("Series")).getJSONArray("hideGroupData");
                    for (int l = 0; l < savedArray.length(); l++) {
                        JSONObject temp = savedArray.getJSONObject(l);
                        // Entries stored with a false flag are dropped rather than carried over.
                        if (!temp.getBoolean("isHideGroupList")) continue;
                        String savedName = temp.getString("hideGroupName");
                        String savedID = temp.getString("hideGroupId");
                        if (!isLoadedGroup(savedName, savedID))
                            hidGroupList.add(new HiddenGroup(savedName, savedID, true));
                    }
                } catch (Exception ignoredState) { }
                // Replaces the whole "Series" hide state with the merged list.
                saveHiddenGroups(hidGroupList);

            } catch (Exception ignored) { ignored.printStackTrace(); }
        } else if (currentTab == 1) {
            // Unlike setReorderMode, pins are collected from every list, because page 1 shows
            // pinned groups both in the front list and, for lists not moved, in their server
            // lists.
            try {

                String pinnedGroupList = "";

                JSONObject tempObj;
                JSONArray pinnedArray = new JSONArray();
                JSONObject pinnedObject;

                if (groupLists.size() > 0) {

                    for (int i = 0; i < groupLists.size(); i++) {
                        for (int x = 0; x < groupLists.get(i).size(); x++) {
                            String pinnedName = groupLists.get(i).get(x).name;
                            String pinnedID = groupLists.get(i).get(x).id;

                            if (groupLists.get(i).get(x).isPinned) {
                                pinnedObject = new JSONObject();
                                pinnedObject.put("name", pinnedName);
                                pinnedObject.put("id", pinnedID);
                                pinnedArray.put(pinnedObject);
                            }
                        }
                    }
                    // Appended after the loaded pins, so the page's order is kept first.
                    keepUnloadedPins(pinnedArray);

                    tempObj = new JSONObject();
                    tempObj.put("groupName", pinnedArray);
                    pinnedGroupList = tempObj.toString();

                    MenuMainActivity.xtv.savePinnedGroupNameTvSeries(pinnedGroupList);

                } else {
                    MenuMainActivity.xtv.savePinnedGroupNameTvSeries("{groupName:[{name:PinnedGroup,id:isPinned}]}");

                }

            } catch (Exception ignored) {

                ignored.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the chosen page and switches the pager to it. The shared lists and views are
     * refilled for that page, so later key handling and saves act on it.
     */
    public final void showPage(int page) {
        currentTab = page;

        if (page == 0) {
            // Page 0 is rebuilt from the files each time it is shown, so flags not saved from
            // another page are not carried over.
            buildMainPage();
            viewPager.setCurrentItem(0);

        } else if (page == 1) {
            LinearLayout linearLayout;
            listContainer = (LinearLayout) secondPage.findViewById(R.id.group_manager_listLayout);
            labelText = (TextView) secondPage.findViewById(R.id.group_manager_action_speak);
            countText = (TextView) secondPage.findViewById(R.id.group_manager_key_speak);

            scrollView = (ScrollView) secondPage.findViewById(R.id.hide_scrollView);

            headerViews.clear();
            listViews.clear();
            groupLists.clear();
            secondAdapters.clear();
            // titles is cleared with the other lists because its indexes must match groupLists for
            // this page.
            titles.clear();

            try {
                listContainer.removeAllViews();
                int countGroup = 0;

                for (int i = 0; i < PagerController.serverList.size(); i++) {
                    final String theCategoryName = PagerController.serverList.get(i).name;
                    // only enabled servers are listed
                    if (PagerController.serverList.get(i).enabled) {
                        groupLists.add(countGroup, new ArrayList<>());

                        StringBuilder sb = new StringBuilder();
                        sb.append(PagerController.serverList.get(i).name);

                        if (PagerController.serverList.get(i).portalType.equals("portal")) {
                            sb.append("PORTAL");
                        } else if (PagerController.serverList.get(i).portalType.equals("playlist")) {
                            sb.append("M3U");
                        } else {
                            sb.append(PagerController.serverList.get(i).portalType);
                        }
                        sb.append("_end");

                        try {
                            if (PagerController.serverList.get(i).loggedIn) {
                                loader.parseCategories(loader.readFileAt(Xtv.filesDirPath, sb.toString(), "_series_categories.json"), groupLists.get(countGroup));
                            } else {
                                loader.parseTitles(loader.readFileAt(Xtv.filesDirPath, sb.toString(), "_series_categories.json"), groupLists.get(countGroup));
                            }

                        } catch (Exception ignored) { }

                        // As on page 0, an empty server list is removed before countGroup
                        // advances, and its title is never added, so titles and groupLists keep
                        // the same indexes.
                        if (groupLists.get(countGroup).size() == 0) {
                            groupLists.remove(countGroup);
                        } else {

                            //Adding Title
                            titles.add(theCategoryName);

                            // Pins are marked before the move below, because movePinnedToFront
                            // selects groups by isPinned.
                            applyPinnedFlags(countGroup);

                            countGroup++;
                        }
                    }
                }

                // hasPinnedGroups only checks the saved value, so the front list can be created
                // even when no loaded group matches a saved pin.
                if (hasPinnedGroups()) {

                    // The empty list at index 0 is the target of movePinnedToFront, which scans
                    // only lists from index 1 on.
                    groupLists.add(0, new ArrayList<>());

                    // Pinned groups are moved out of their server lists, so each appears once on
                    // this page, in the front list.
                    movePinnedToFront(groupLists);

                    loader.pinGroupsTvSeries(0, groupLists.get(0));

                    //Adding Pinned Title
                    titles.add(0, "Pinned Groups");
                }
                // Builds views for every list, including the front pinned list. The index i is
                // shared by groupLists, titles, headerViews, listViews and secondAdapters.
                for (int i = 0; i < groupLists.size(); i++) {
                    final String theCategoryName = titles.get(i);
                    int finalI = i;

                    headerViews.add(i, new TextView(this));
                    listViews.add(i, new MyListView(this));

                    // Called again after the front list was inserted; the flags are already set,
                    // so this only marks pins again by the new indexes.
                    applyPinnedFlags(i);

                    secondAdapters.add(i, new ReorderableListAdapter(groupLists.get(i), tvSeriesGroupMangerActivity.this));
                    listViews.get(i).setAdapter(secondAdapters.get(i));

                    fitListHeight(listViews.get(i));

                    // The adapter is disabled from the start; what that changes in the adapter is
                    // up to its own code.
                    secondAdapters.get(i).enabled = false;

                    listViews.get(i).setOnItemSelectedListener(new SeriesItemSelectionListener(this, i, theCategoryName, 1));

                    listViews.get(i).setOnItemClickListener(new ToggleItemClickListener(this, i, 1));

                    // focus listener
                    listViews.get(finalI).setOnFocusChangeListener(new TvSeriesFocusListener(this, finalI, theCategoryName, 1));


                    linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    linearLayout.setBackgroundResource(R.drawable.category_item_bg);


                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.ic_category_task);
                    imageView.setPadding(25, 20, 0, 0);
                    headerViews.get(i).setPadding(25, 30, 0, 0);

                    linearLayout.addView(imageView);
                    linearLayout.addView(headerViews.get(i));
                    listContainer.addView(linearLayout);

                    headerLayouts.add(i, linearLayout);
                    listContainer.addView(listViews.get(i));

                }

            } catch (Exception ignored) { }

            // Runs even when building failed in the try block, so the pager still shows page 1.
            viewPager.setCurrentItem(1);

        } else if (page == 2) {
            LinearLayout linearLayout;
            listContainer = (LinearLayout) thirdPage.findViewById(R.id.group_manager_listLayout);
            labelText = (TextView) thirdPage.findViewById(R.id.group_manager_action_speak);
            countText = (TextView) thirdPage.findViewById(R.id.group_manager_key_speak);

            scrollView = (ScrollView) thirdPage.findViewById(R.id.hide_scrollView);

            headerViews.clear();
            listViews.clear();
            groupLists.clear();
            thirdAdapters.clear();
            // Page 2 shows only the pinned list, so every server list is loaded only so pinned
            // groups can be collected from it.
            titles.clear();

            try {
                listContainer.removeAllViews();
                int countGroup = 0;

                for (int i = 0; i < PagerController.serverList.size(); i++) {

                    // only enabled servers are listed
                    if (PagerController.serverList.get(i).enabled) {
                        groupLists.add(countGroup, new ArrayList<>());

                        StringBuilder sb = new StringBuilder();
                        sb.append(PagerController.serverList.get(i).name);

                        if (PagerController.serverList.get(i).portalType.equals("portal")) {
                            sb.append("PORTAL");
                        } else if (PagerController.serverList.get(i).portalType.equals("playlist")) {
                            sb.append("M3U");
                        } else {
                            sb.append(PagerController.serverList.get(i).portalType);
                        }
                        sb.append("_end");

                        try {
                            if (PagerController.serverList.get(i).loggedIn) {
                                loader.parseCategories(loader.readFileAt(Xtv.filesDirPath, sb.toString(), "_series_categories.json"), groupLists.get(countGroup));
                            } else {
                                loader.parseTitles(loader.readFileAt(Xtv.filesDirPath, sb.toString(), "_series_categories.json"), groupLists.get(countGroup));
                            }

                        } catch (Exception ignored) { }

                        // Empty lists are dropped before countGroup advances so index 0 can later
                        // be used for the pinned list alone.
                        if (groupLists.get(countGroup).size() == 0) {
                            groupLists.remove(countGroup);
                        } else {
                            applyPinnedFlags(countGroup);

                            countGroup++;

                        }
                    }
                }

                // Without saved pins nothing is built, listViews stays empty, and the count shows
                // "0".
                if (hasPinnedGroups()) {

                    groupLists.add(0, new ArrayList<>());

                    movePinnedToFront(groupLists);

                    loader.pinGroupsTvSeries(0, groupLists.get(0));

                    //Adding Pinned Title
                    titles.add("Pinned Groups");

                    // Only one list view is built, at index 0, matching the list that
                    // dispatchKeyEvent reorders and the adapter that setReorderMode uses.
                    listViews.add(new MyListView(this));
                    applyPinnedFlags(0);

                    // The adapter is created only after applyPinnedFlags(0) so it shows the groups
                    // with their flags set.
                    thirdAdapters.add(new ReorderableListAdapter(groupLists.get(0), tvSeriesGroupMangerActivity.this));
                    listViews.get(0).setAdapter(thirdAdapters.get(0));

                    fitListHeight(listViews.get(0));

                    thirdAdapters.get(0).enabled = false;

                    listViews.get(0).setOnItemSelectedListener(new SelectionDispatcher(this, 8));

                    listViews.get(0).setOnItemClickListener(new B_2(this, 4));

                    // focus listener
                    listViews.get(0).setOnFocusChangeListener(new FocusSelectionListener(this, 6));


                    linearLayout = new LinearLayout(this);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    // Only the list is added to the container; no header row is added on this
                    // page.
                    listContainer.addView(listViews.get(0));
                } else {
                    // With no saved pins, the count and the label from the last focused tab are
                    // shown instead of a list.
                    countText.setText("0");
                    labelText.setText(currentLabel);
                }


            } catch (Exception ignored) { }

            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Adds the sizes of every list on the page built last; for example, lists of 3 and 4 groups
     * give 7.
     */
    public static int countAllGroups(tvSeriesGroupMangerActivity ctx) {
        int counter = 0;
        for (int i = 0; i < ctx.groupLists.size(); i++)
            counter += ctx.groupLists.get(i).size();
        return counter;
    }

    /**
     * Answers from the saved preference alone, without any loaded groups. It returns false for an
     * empty string, an empty array, an array holding only the placeholder entry, or a value that
     * fails to parse. Any array with two or more entries, or with one entry other than the
     * placeholder, gives true.
     */
    public static boolean hasPinnedGroups() {
        String pinnedGroupList = MenuMainActivity.xtv.preferences.getString("PinnedGroupNameTvSeries",
                "{groupName:[{name:PinnedGroup,id:isPinned}]}");
        // Starts as true so a single entry that is not the placeholder falls through as true.
        boolean hasGroups = true;

        if (!pinnedGroupList.isEmpty()) {

            try {
                JSONObject jsonObj = new JSONObject(pinnedGroupList);
                JSONArray jsonArray = jsonObj.getJSONArray("groupName");

                if (jsonArray.length() == 0) {
                    hasGroups = false;
                } else if (jsonArray.length() == 1) {
                    JSONObject temp = jsonArray.getJSONObject(0);
                    String pinnedName = temp.getString("name");
                    String pinnedID = temp.getString("id");

                    if (pinnedName.equals("PinnedGroup") && pinnedID.equals("isPinned")) {
                        hasGroups = false;
                    }
                } else {
                    hasGroups = true;
                }
            } catch (Exception ignored) {
                hasGroups = false;
            }
        } else {
            hasGroups = false;
        }
        return hasGroups;
    }

    /**
     * Moves every group with isPinned from lists 1 onward to the end of list 0, in list and
     * position order. List 0 must already exist and be the target, so callers insert an empty list
     * there first. Each moved group is a new ChannelGroup copied from the original's name, id and
     * three flags, not the same object.
     */
    public static void movePinnedToFront(ArrayList<List<ChannelGroup>> allGroup) {

        try {
            int size = allGroup.size();

            if (size > 0) {
                // size is read once before the loop; the loop only removes groups within lists and
                // never adds or removes a list, so it stays correct.
                for (int i = 1; i < size; i++) {

                    for (int j = 0; j < allGroup.get(i).size(); j++) {
                        {
                            String nodeGroupName = allGroup.get(i).get(j).name;
                            String nodeGroupID = allGroup.get(i).get(j).id;
                            boolean nodeCheckedStatus = allGroup.get(i).get(j).isHidden;
                            boolean nodePlaylistStatus = allGroup.get(i).get(j).isPlaylist;
                            boolean nodePinnedStatus = allGroup.get(i).get(j).isPinned;

                            //  Creating a new node from main list node
                            if (nodePinnedStatus) {
                                ChannelGroup newNode = new ChannelGroup(nodeGroupName, nodeGroupID, nodeCheckedStatus, nodePlaylistStatus, nodePinnedStatus);

                                //Adding new node to the pinned list
                                allGroup.get(0).add(newNode);

                                //Removing the pinned node from main group-list
                                allGroup.get(i).remove(j);

                                // After removing index j, the next group shifts into j, so j is
                                // stepped back to check it. For [A pinned, B], A is removed at 0,
                                // j goes to -1 and then back to 0, and B is checked.
                                j--;
                            }
                        }
                    }
                }
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * Writes the given groups as
     * {"hideGroupData":[{"hideGroupName","hideGroupId","isHideGroupList"}]} under "Series", the
     * same shape applyHiddenFlags reads. An empty list saves an empty array and clears all hidden
     * flags. Any JSON error is swallowed and nothing is saved.
     */
    public static void saveHiddenGroups(ArrayList<HiddenGroup> hidGroupList) {
        JSONObject hiddenObject;
        JSONArray hiddenArray;

        try {
            hiddenArray = new JSONArray();

            for (int i = 0; i < hidGroupList.size(); i++) {
                hiddenObject = new JSONObject();

                hiddenObject.put("hideGroupName", hidGroupList.get(i).name);
                hiddenObject.put("hideGroupId", hidGroupList.get(i).id);
                hiddenObject.put("isHideGroupList", hidGroupList.get(i).isHidden);

                hiddenArray.put(hiddenObject);

            }

            JSONObject tempObj = new JSONObject();
            tempObj.put("hideGroupData", hiddenArray);
            String hiddenGroupList = tempObj.toString();

            //Saving the HIDDEN group list

            MenuMainActivity.xtv.saveHideState("Series", hiddenGroupList);



        } catch (Exception ignored) { }
    }

    /**
     * Sets the list's height to the sum of its row heights so every row shows without the list
     * scrolling on its own, within the page's scroll view. Each row is built through the adapter
     * and measured unconstrained. The height also includes dividers and is capped at 838.
     */
    public static void fitListHeight(MyListView grid) {
        if (grid == null) return;

        ListAdapter listAdapter = grid.getAdapter();

        if (listAdapter == null) return;

        // Each getView call creates a fresh row, so measuring costs one row build per item.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, grid);
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Despite its name, this holds the divider height, read here before setDivider(null) below
        // clears it.
        int numberOfDividers = grid.getDividerHeight();
        // There is one divider between each pair of rows. For example, 3 rows of 60 and a divider
        // height of 2 give 180 + 2 × 2 = 184.
        int totalDividersHeight = (listAdapter.getCount() - 1) * numberOfDividers;
        params.height = totalHeight + totalDividersHeight;
        // Heights at or above the cap are set to 838.
        if (params.height >= 838) {
            params.height = 838;
        }
        grid.setLayoutParams(params);
        // The divider is removed after its height was counted, so the set height still includes
        // space for the dividers.
        grid.setDivider(null);
        grid.setVerticalScrollBarEnabled(false);
    }

}
