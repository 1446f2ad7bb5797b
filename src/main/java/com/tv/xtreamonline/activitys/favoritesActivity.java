/*
 * Lets the user arrange favourite groups, and the channels inside them, with remote keys. Group
 * names and positions are kept as a JSON string, read and written through MenuMainActivity.xtv and
 * mirrored in groups. Their channel lists live in the shared MenuMainActivity.groupList, shifted
 * by insertOffset. dispatchKeyEvent checks three states in this order: groupEditMode reorders
 * groups, panelVisible reorders or removes the channels of the selected group, and otherwise keys
 * only move focus. Closing the panel stores that group's channel ids, and Back from the main views
 * saves the groups and finishes with result 200.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.MenuListAdapter;
import app.support.DispatchHandler;
import com.tv.xtreamonline.activitys.PagerController;
import pager.ViewPagerAdapter;
import app.tv.ui.FocusChangeHandler2;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class favoritesActivity extends Activity implements View.OnFocusChangeListener,
        View.OnClickListener {
    public static final int defaultMode = 0;
    public Button backButton;
    public TextView panelTitle;
    public NoScrollViewPager pager;
    public View firstPage;
    public LinearLayout groupTab;
    public View secondPage;
    public MyListView groupList;
    public MyListView channelList;
    public LinearLayout groupPanel;
    public LinearLayout addGroupLayout;
    public MenuListAdapter channelAdapter;
    public MenuListAdapter groupAdapter;
    /**
     * Filled from storage by loadGroups in onCreate, passed to groupAdapter as host, and written
     * back by saveAndFinish.
     */
    public final ArrayList groups = new ArrayList<>();
    public String pendingName = "";
    public boolean hasChanges = false;
    public boolean panelVisible = false;
    public boolean channelFocused = false;
    /**
     * Checked before panelVisible in dispatchKeyEvent, so while it is true the panel keys are not
     * reached.
     */
    public boolean groupEditMode = false;
    public int selectedGroupIndex = 0;
    /**
     * Set to 10000 whenever the panel closes. Otherwise it follows the channel row moved or
     * selected in the panel.
     */
    public int selectedChannelIndex = 10000;
    /**
     * Favourite group i sits at index i + 2 in MenuMainActivity.groupList; for example, group 0 is
     * at index 2.
     */
    public final int insertOffset = 2;
    public boolean groupFocused = false;
    public final DispatchHandler actionHandler = new DispatchHandler(this, 12);

    /**
     * Looks the name up in stored JSON of the form {"groupName":[{"gName":...,"position":...}]}.
     * The match uses equals, so it is exact and case-sensitive. An empty store, no match or any
     * parse error returns false.
     */
    public static boolean groupExists(String str) {
        String addGroupName = MenuMainActivity.xtv.getAddGroupName();
        if (!addGroupName.isEmpty()) {
            try {
                JSONArray jSONArray = new JSONObject(addGroupName).getJSONArray("groupName");
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    if (jSONArray.getJSONObject(i).getString("gName").equals(str)) {
                        return true;
                    }
                }
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Replaces the list contents with the stored groups. With an empty store, or when the object
     * or its array fails to parse, the list is left as it was, because clear runs only after the
     * array is read. If one item fails partway through, the items before it stay in the list.
     */
    public static void loadGroups(ArrayList arrayList) {
        String addGroupName = MenuMainActivity.xtv.getAddGroupName();
        if (addGroupName.isEmpty()) {
            return;
        }
        try {
            JSONArray jSONArray = new JSONObject(addGroupName).getJSONArray("groupName");
            int length = jSONArray.length();
            arrayList.clear();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("gName");
                String string2 = jSONObject.getString("position");
                FavoriteGroup favoriteGroup = new FavoriteGroup();
                favoriteGroup.name = string;
                favoriteGroup.position = string2;
                arrayList.add(favoriteGroup);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Writes the list back in the same JSON form, keeping its order. An empty list stores one
     * default entry instead of an empty array. On a JSON error the stack trace is printed and
     * nothing is stored.
     */
    public static void saveGroups(ArrayList arrayList) {
        try {
            JSONArray jSONArray = new JSONArray();
            int size = arrayList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    JSONObject jSONObject = new JSONObject();
                    String str = ((FavoriteGroup) arrayList.get(i)).name;
                    String str2 = ((FavoriteGroup) arrayList.get(i)).position;
                    jSONObject.put("gName", str);
                    jSONObject.put("position", str2);
                    jSONArray.put(jSONObject);
                }
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("groupName", jSONArray);
                String string = jSONObject2.toString();
                MenuMainActivity.xtv.saveAddGroupName(string);
                return;
            }
            MenuMainActivity.xtv.saveAddGroupName("{groupName:[{gName:Favorite,position:isFav}]}");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Only pages 0 and 1 exist; any other value is ignored.
     */
    public final void showPage(int i) {
        if (i != 0) {
            if (i != 1) {
                return;
            }
            this.pager.setCurrentItem(1);
        } else {
            this.pager.setCurrentItem(0);
        }
    }

    /**
     * The groups are saved before finishing, and result 200 is returned with an empty Intent.
     */
    public final void saveAndFinish() {
        saveGroups(this.groups);
        setResult(200, new Intent());
        finish();
    }

    /**
     * Showing the panel only sets the flag and makes the panel VISIBLE (0). Hiding it resets the
     * channel selection to 10000, sets the panel GONE (8) and stores the channel ids of the
     * selected group.
     */
    public final void setPanelVisible(Boolean bool) {
        if (bool.booleanValue()) {
            this.panelVisible = true;
            this.groupPanel.setVisibility(0);
            return;
        }
        this.panelVisible = false;
        this.selectedChannelIndex = 10000;
        this.channelAdapter.setSelected(10000);
        this.groupPanel.setVisibility(8);
        ArrayList arrayList = MenuMainActivity.groupList;
        int i = this.selectedGroupIndex + this.insertOffset;
        try {
            String str = "";
            int size = ((CategoryItem) arrayList.get(i)).channels.size();
            // The stream ids are joined with commas and no quotes. For example, ids 11 and 42 give
            // {"js":[11,42] }, and a group with no channels gives {"js":[] }.
            for (int i2 = 0; i2 < size; i2++) {
                String streamId = ((MediaItem) ((CategoryItem) arrayList.get(i)).channels.get(i2)).streamId;
                if (i2 == 0) {
                    str = streamId;
                } else {
                    str = str + "," + streamId;
                }
            }
            String str2 = "{\"js\":[" + str + "] }";
            // The ids are saved under the group's categoryId. An out-of-range index or any other
            // exception skips the save without notice.
            MenuMainActivity.xtv.saveFavorites(((CategoryItem) arrayList.get(i)).categoryId, str2);
        } catch (Exception unused) {
        }
    }

    @Override // android.app.Activity
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // z is a Back press and z2 is a Left press; both count only on ACTION_DOWN.
        boolean z = keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 4;
        boolean z2 = keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 21;
        // Edit mode reorders groups. Up and Down move the selected group one step and wrap at
        // either end, while Left and Right are swallowed. The adapter, the list selection and the
        // highlight are all moved to the new row.
        if (this.groupEditMode) {
            if (keyEvent.getAction() == 0) {
                if (this.groupList.hasFocus()) {
                    try {
                        int selectedItemPosition = this.groupList.getSelectedItemPosition();
                        switch (keyEvent.getKeyCode()) {
                            case 19:
                                // At the top, Up sends the group to the end. For example, with
                                // four groups this calls moveItem(0, 3), and the selection follows
                                // to row 3.
                                if (selectedItemPosition == 0) {
                                    this.groupAdapter.moveItem(selectedItemPosition, this.groups.size() - 1);
                                    this.groupList.setSelection(this.groups.size() - 1);
                                    this.groupAdapter.setSelected(this.groups.size() - 1);
                                    this.groups.size();
                                } else {
                                    MenuListAdapter menuListAdapter2 = this.groupAdapter;
                                    int i2 = selectedItemPosition - 1;
                                    menuListAdapter2.moveItem(selectedItemPosition, i2);
                                    this.groupList.setSelection(i2);
                                    this.groupAdapter.setSelected(i2);
                                }
                                return true;
                            case 20:
                                if (selectedItemPosition == this.groups.size() - 1) {
                                    this.groupAdapter.moveItem(selectedItemPosition, 0);
                                    this.groupList.setSelection(0);
                                    this.groupAdapter.setSelected(0);
                                } else {
                                    MenuListAdapter menuListAdapter = this.groupAdapter;
                                    int i = selectedItemPosition + 1;
                                    menuListAdapter.moveItem(selectedItemPosition, i);
                                    this.groupList.setSelection(i);
                                    this.groupAdapter.setSelected(i);
                                }
                                return true;
                            case 21:
                            case 22:
                                return true;
                            default:
                                break;
                        }
                    } catch (Exception unused) {
                    }
                }
                // Back leaves edit mode and sets the group selection to 10000. Any other unhandled
                // key falls through to the default handling.
                if (z && this.groupEditMode) {
                    this.groupEditMode = false;
                    this.groupAdapter.setSelected(10000);
                    return true;
                }
            }
        } else if (this.panelVisible) {
            if (keyEvent.getAction() == 0) {
                if (this.channelList.hasFocus()) {
                    try {
                        int selectedItemPosition2 = this.channelList.getSelectedItemPosition();
                        switch (keyEvent.getKeyCode()) {
                            case 19:
                                if (selectedItemPosition2 == 0) {
                                    MenuListAdapter menuListAdapter3 = this.channelAdapter;
                                    ArrayList arrayList = MenuMainActivity.groupList;
                                    // The panel's channels are read at the insert offset, as
                                    // saving does.
                                    menuListAdapter3.moveItem(selectedItemPosition2, ((CategoryItem) arrayList.get(this.selectedGroupIndex + this.insertOffset)).channels.size() - 1);
                                    this.channelList.setSelection(((CategoryItem) arrayList.get(this.selectedGroupIndex + this.insertOffset)).channels.size() - 1);
                                    this.channelAdapter.setSelected(((CategoryItem) arrayList.get(this.selectedGroupIndex + this.insertOffset)).channels.size() - 1);
                                    this.selectedChannelIndex = ((CategoryItem) arrayList.get(this.selectedGroupIndex + this.insertOffset)).channels.size() - 1;
                                } else {
                                    MenuListAdapter menuListAdapter4 = this.channelAdapter;
                                    int i3 = selectedItemPosition2 - 1;
                                    menuListAdapter4.moveItem(selectedItemPosition2, i3);
                                    this.channelList.setSelection(i3);
                                    this.channelAdapter.setSelected(i3);
                                    this.selectedChannelIndex = i3;
                                }
                                return true;
                            case 20:
                                // On the last channel, Down wraps that channel to the top.
                                if (selectedItemPosition2 == ((CategoryItem) MenuMainActivity.groupList.get(this.selectedGroupIndex + this.insertOffset)).channels.size() - 1) {
                                    this.channelAdapter.moveItem(selectedItemPosition2, 0);
                                    this.channelList.setSelection(0);
                                    this.channelAdapter.setSelected(0);
                                    this.selectedChannelIndex = 0;
                                } else {
                                    MenuListAdapter menuListAdapter5 = this.channelAdapter;
                                    int i4 = selectedItemPosition2 + 1;
                                    menuListAdapter5.moveItem(selectedItemPosition2, i4);
                                    this.channelList.setSelection(i4);
                                    this.channelAdapter.setSelected(i4);
                                    this.selectedChannelIndex = i4;
                                }
                                return true;
                            case 21:
                                return true;
                            // Right deletes the channel at selectedChannelIndex. size2 is read
                            // before the removal, so it holds the old count.
                            case 22: {
                                int size2 = ((CategoryItem) MenuMainActivity.groupList.get(this.selectedGroupIndex + this.insertOffset)).channels.size();
                                MenuListAdapter menuListAdapter6 = this.channelAdapter;
                                int i5 = this.selectedChannelIndex;
                                ArrayList adapterGroups = menuListAdapter6.groups;
                                // Unmark the channel as favourite, then drop it from the current group
                                ((MediaItem) ((CategoryItem) adapterGroups.get(menuListAdapter6.groupIndex)).channels.get(i5)).isFavorite = false;
                                ((CategoryItem) adapterGroups.get(menuListAdapter6.groupIndex)).channels.remove(i5);
                                menuListAdapter6.notifyDataSetChanged();
                                // If that was the only channel, the panel closes, and closing it
                                // also saves the now empty list.
                                if (selectedItemPosition2 == 0 && size2 == 1) {
                                    if (this.panelVisible) {
                                        setPanelVisible(false);
                                    }
                                    return true;
                                }
                                // When the last row was removed, the selection moves up one. For
                                // example, with 3 channels and row 2 removed, rows 0 and 1 remain
                                // and row 1 is selected.
                                if (selectedItemPosition2 == size2 - 1) {
                                    this.channelList.setSelection(selectedItemPosition2 - 1);
                                    this.channelAdapter.setSelected(selectedItemPosition2 - 1);
                                    this.selectedChannelIndex = selectedItemPosition2 - 1;
                                    this.channelAdapter.notifyDataSetChanged();
                                }
                                return true;
                            }
                            default:
                                break;
                        }
                    } catch (Exception unused2) {
                    }
                }
                // Back closes the panel and saves its channel order.
                if (z && this.panelVisible) {
                    setPanelVisible(false);
                    return true;
                }
            }
        } else if (keyEvent.getAction() == 0) {
            if (this.groupList.hasFocus()) {
                try {
                    int selectedItemPosition3 = this.groupList.getSelectedItemPosition();
                    int keyCode3 = keyEvent.getKeyCode();
                    // In the group list, Up on the first row goes to the group tab and Down on the
                    // last row wraps to row 0. Left is swallowed and Right goes to the add-group
                    // control; all other cases fall through.
                    if (keyCode3 != 19) {
                        if (keyCode3 == 20) {
                            if (selectedItemPosition3 == this.groups.size() - 1) {
                                this.groupList.setSelection(0);
                                return true;
                            }
                        } else {
                            if (keyCode3 == 21) {
                                return true;
                            }
                            if (keyCode3 == 22) {
                                this.addGroupLayout.requestFocus();
                                return true;
                            }
                        }
                    } else if (selectedItemPosition3 == 0) {
                        this.groupTab.requestFocus();
                        return true;
                    }
                } catch (Exception unused3) {
                }
            } else if ((this.groupTab.hasFocus() || this.backButton.hasFocus()) && keyEvent.getKeyCode() == 22) {
                return true;
            }
            // Back from the add-group control or the channel list returns focus to the group list.
            // From anywhere else it saves and finishes, and the event still goes on to super.
            if (z) {
                if (this.addGroupLayout.hasFocus() || this.channelList.hasFocus()) {
                    this.groupList.requestFocus();
                    return true;
                }
                saveAndFinish();
            } else if (z2 && (this.addGroupLayout.hasFocus() || this.channelList.hasFocus())) {
                this.groupList.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Appends a group named str with position "isFav" to the stored JSON. It also inserts a
     * matching CategoryItem into the shared group list, right after the favourite groups already
     * there.
     */
    public final void addGroup(String str) {
        String addGroupName = MenuMainActivity.xtv.getAddGroupName();
        boolean zIsEmpty = addGroupName.isEmpty();
        int i = this.insertOffset;
        try {
            // With no store yet, the new group is the only one and goes in at index insertOffset,
            // which is 2.
            if (zIsEmpty) {
                JSONArray jSONArray = new JSONArray();
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("gName", str);
                jSONObject.put("position", "isFav");
                jSONArray.put(jSONObject);
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("groupName", jSONArray);
                String string = jSONObject2.toString();
                CategoryItem categoryItem = new CategoryItem(str, "isFav", false, false, false);
                MenuMainActivity.groupList.add(i, categoryItem);
                MenuMainActivity.xtv.saveAddGroupName(string);
                return;
            }
            // A parse error here happens before the store or the shared list is touched, so both
            // stay unchanged.
            JSONArray jSONArray2 = new JSONObject(addGroupName).getJSONArray("groupName");
            JSONArray jSONArray3 = new JSONArray();
            int length = jSONArray2.length();
            // Only the gName and position of each stored item are copied over.
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject jSONObject3 = new JSONObject();
                JSONObject jSONObject4 = jSONArray2.getJSONObject(i2);
                jSONObject3.put("gName", jSONObject4.getString("gName"));
                jSONObject3.put("position", jSONObject4.getString("position"));
                jSONArray3.put(jSONObject3);
            }
            JSONObject jSONObject5 = new JSONObject();
            jSONObject5.put("gName", str);
            jSONObject5.put("position", "isFav");
            jSONArray3.put(jSONObject5);
            JSONObject jSONObject6 = new JSONObject();
            jSONObject6.put("groupName", jSONArray3);
            String string2 = jSONObject6.toString();
            CategoryItem categoryItem2 = new CategoryItem(str, "isFav", false, false, false);
            // The new item is inserted at the stored count plus 2; for example, with three groups
            // already stored it goes in at index 5.
            MenuMainActivity.groupList.add(length + i, categoryItem2);
            MenuMainActivity.xtv.saveAddGroupName(string2);
        } catch (Exception unused) {
        }
    }

    @Override // android.app.Activity
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 900 redraws the channel list.
        if (i == 900) {
            try {
                this.channelAdapter.notifyDataSetChanged();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        view.getId();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        // The background and theme are applied before setContentView, so the views inflated there
        // use them.
        super.onCreate(bundle);
        Xtv.setWindowBackground(Xtv.themeIndex, getResources(), getWindow());
        setTheme(Xtv.themeResId);
        setContentView(2131492954);
        new PagerController(getApplicationContext());
        this.backButton = (Button) findViewById(2131296289);
        this.groupTab = (LinearLayout) findViewById(2131296434);
        int i = Xtv.themeIndex;
        // Theme index 0 or 1 gets one back-button background, and any other index gets the other.
        if (i == 0 || i == 1) {
            this.backButton.setBackgroundResource(2131165307);
        } else {
            this.backButton.setBackgroundResource(2131165306);
        }
        this.backButton.setOnClickListener(new FavoritesActionListener(this, 0));
        this.groupTab.setOnClickListener(new FavoritesActionListener(this, 1));
        this.groupTab.setOnFocusChangeListener(this);
        // Two pages are inflated for the pager, and the panel views are later looked up in the
        // second one.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(View.inflate(this, 2131492902, null));
        arrayList.add(View.inflate(this, 2131492899, null));
        NoScrollViewPager noScrollViewPager = (NoScrollViewPager) findViewById(2131297851);
        this.pager = noScrollViewPager;
        noScrollViewPager.setAdapter(new ViewPagerAdapter(1, arrayList));
        this.firstPage = (View) arrayList.get(0);
        this.secondPage = (View) arrayList.get(1);
        ArrayList arrayList2 = this.groups;
        // The groups are loaded before the adapter is built, and the adapter then receives this
        // same list as its host.
        loadGroups(arrayList2);
        this.groupList = (MyListView) findViewById(2131296440);
        ArrayList arrayList3 = MenuMainActivity.groupList;
        // The group adapter starts with activeIndex and groupIndex at 10000. It holds both the
        // favourite groups and the shared group list.
        MenuListAdapter menuListAdapter = new MenuListAdapter(2);
        menuListAdapter.activeIndex = 10000;
        menuListAdapter.groupIndex = 10000;
        menuListAdapter.highlightIndex = 4;
        menuListAdapter.selectedIndex = 2;
        menuListAdapter.host = arrayList2;
        menuListAdapter.icons = this;
        menuListAdapter.groups = arrayList3;
        this.groupAdapter = menuListAdapter;
        this.groupList.setAdapter(menuListAdapter);
        this.groupList.setOnItemSelectedListener(new FavoritesItemSelectListener(this, 1));
        this.groupList.setOnItemClickListener(new FavoriteItemClickListener(this, 1));
        this.groupList.setOnItemLongClickListener(new FavoritesLongClickListener(this, 1));
        showPage(0);
        this.groupPanel = (LinearLayout) this.secondPage.findViewById(2131296689);
        this.panelTitle = (TextView) this.secondPage.findViewById(2131296753);
        LinearLayout linearLayout = (LinearLayout) this.secondPage.findViewById(2131296754);
        this.addGroupLayout = (LinearLayout) this.secondPage.findViewById(2131296437);
        this.addGroupLayout.setOnClickListener(new FavoritesActionListener(this, 2));
        this.addGroupLayout.setOnFocusChangeListener(this);
        this.channelList = (MyListView) this.secondPage.findViewById(2131296311);
        // The channel adapter also reads the shared group list and starts at groupIndex 0.
        MenuListAdapter menuListAdapter2 = new MenuListAdapter(1);
        menuListAdapter2.activeIndex = 5;
        menuListAdapter2.highlightIndex = 10000;
        menuListAdapter2.selectedIndex = 10000;
        menuListAdapter2.icons = new int[]{2131166171};
        menuListAdapter2.host = this;
        menuListAdapter2.groups = arrayList3;
        menuListAdapter2.groupIndex = 0;
        this.channelAdapter = menuListAdapter2;
        this.channelList.setAdapter(menuListAdapter2);
        this.channelList.setOnItemSelectedListener(new FavoritesItemSelectListener(this, 0));
        this.channelList.setOnItemClickListener(new FavoriteItemClickListener(this, 0));
        this.channelList.setOnFocusChangeListener(new FocusChangeHandler2(this, 8));
        this.channelList.setOnItemLongClickListener(new FavoritesLongClickListener(this, 0));
        // Focus starts on the group tab.
        this.groupTab.requestFocus();
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Only the group tab and the add-group control are handled. Both run on gain and on loss,
        // because z is not read.
        int id = view.getId();
        if (id != 2131296434) {
            if (id != 2131296437) {
                return;
            }
            // For the add-group control, the group index and the channel highlight are reset, and
            // channelFocused is set.
            MenuListAdapter menuListAdapter = this.groupAdapter;
            menuListAdapter.activeIndex = 10000;
            menuListAdapter.notifyDataSetChanged();
            MenuListAdapter menuListAdapter2 = this.channelAdapter;
            menuListAdapter2.highlightIndex = 100000;
            menuListAdapter2.notifyDataSetChanged();
            this.channelFocused = true;
            return;
        }
        // For the group tab, the same two indexes are reset, page 0 is shown and groupFocused is
        // cleared.
        MenuListAdapter menuListAdapter3 = this.channelAdapter;
        menuListAdapter3.highlightIndex = 100000;
        menuListAdapter3.notifyDataSetChanged();
        MenuListAdapter menuListAdapter4 = this.groupAdapter;
        menuListAdapter4.activeIndex = 10000;
        menuListAdapter4.notifyDataSetChanged();
        this.pager.setCurrentItem(0);
        this.groupFocused = false;
    }

    @Override // android.app.Activity
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Key 82 is KEYCODE_MENU, and its release is consumed. Every other key goes to super.
        return i != 82 ? super.onKeyUp(i, keyEvent) : true;
    }
}
