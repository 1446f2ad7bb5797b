/*
 * Runs the buttons of the add-channel screen, with the action number given at construction
 * choosing the branch: 0 closes the screen, 1 opens a full-screen category picker, 2 opens a
 * full-screen channel search dialog, and any other value saves the first target group and closes.
 * The picker and search dialogs are wired entirely here, and their listeners share the same lists
 * and adapters. The save path writes the chosen stream ids through MenuMainActivity.xtv and copies
 * the same items into the matching entry of MenuMainActivity.groupList.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import adapter.ChannelAdapter2;
import adapter.SimpleListAdapter;

import helpers.DialogHelper;

import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;

import app.support.DispatchItemClickListener;
import app.support.MultiActionClickListener2;
import com.tv.xtreamonline.activitys.PagerController;

import app.tv.ui.FocusChangeHandler2;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChannelPickerClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0, 1 and 2 falls to the save branch.
     */
    public final int action;
    public final addChannelActivity activity;

    public ChannelPickerClickListener(addChannelActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        addChannelActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                // Categories without the History, favourites and watch list entries
                ArrayList<CategoryItem> tempOrder = new ArrayList<>();
                // The shared group list is only read here; the picker gets the filtered copy.
                ArrayList<CategoryItem> ordre = MenuMainActivity.groupList;
                // A failure inside the loop, such as a group with a null name, is swallowed, and
                // the picker opens with the groups collected up to that point.
                try {
                    tempOrder.clear();
                    for (int i = 0; i < ordre.size(); i++) {
                        // The match is exact and case-sensitive, and every other group keeps its
                        // place in the original order.
                        if (!ordre.get(i).name.equals("History") && !ordre.get(i).name.equals("isFav") && !ordre.get(i).name.equals("WatchList")) {
                            tempOrder.add(ordre.get(i));
                        }
                    }
                } catch (Exception e) {
                }
                AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
                // The dialog is shown before its window content is set, so the view set below
                // replaces the layout the dialog installs on its first show.
                dialog.show();
                View dialogView = LayoutInflater.from(activity).inflate(2131492965, null);
                MyListView listview = (MyListView) dialogView.findViewById(2131297145);
                Button close = (Button) dialogView.findViewById(2131296475);
                // Theme indexes 0 and 1 share one close-button background; every other theme uses
                // the second.
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    close.setBackgroundResource(2131165307);
                } else {
                    close.setBackgroundResource(2131165306);
                }
                close.setOnClickListener(new DismissClickListener2(dialog, 25));
                SimpleListAdapter adapter = new SimpleListAdapter();
                adapter.columnCount = 3;
                // Starts past any row, so nothing is highlighted until the saved offset is applied
                // after the final show.
                adapter.activeIndex = 100000;
                adapter.icons = new int[]{2131165416, 2131165417, 2131165418};
                // The adapter and the click handler below both get tempOrder, so a clicked index
                // maps to the same filtered group in each.
                adapter.items = tempOrder;
                adapter.context = activity;
                listview.setAdapter(adapter);
                listview.setOnItemSelectedListener(new ItemSelectedListener(activity, listview, adapter, 0));
                listview.setOnItemClickListener(new ItemClickHandler2(activity, adapter, tempOrder, dialog, 4));
                listview.setOnFocusChangeListener(new FocusChangeHandler2(adapter, 6));
                dialog.setOnKeyListener(new DialogKeyListener2(dialog, 2));
                dialog.getWindow().setContentView(dialogView);
                listview.requestFocus();
                Xtv.setWindowBackground(Xtv.themeIndex, activity.getResources(), dialog.getWindow());
                // The window is stretched to fill the screen in both directions, and the padding
                // is zeroed so the content reaches the edges.
                WindowManager.LayoutParams features = dialog.getWindow().getAttributes();
                features.width = WindowManager.LayoutParams.MATCH_PARENT;
                features.height = WindowManager.LayoutParams.MATCH_PARENT;
                DialogHelper.applyLayoutParams(dialog, features).setPadding(0, 0, 0, 0);
                dialog.show();
                // Selection is restored only after the final show, so the list is laid out before
                // activity.groupOffset is applied; offset indexes the filtered list.
                listview.setSelection(activity.groupOffset);
                adapter.activeIndex = activity.groupOffset;
                adapter.notifyDataSetChanged();
                break;

            case 2:
                // Clears the activity's filtered state before a fresh search dialog is built.
                activity.filtered = false;
                // Both lists start empty and are handed to the channel adapter, the search
                // watcher, the suggestion click handler and the confirm listener, so all of them
                // act on the same contents.
                ArrayList<MediaItem> masterList = new ArrayList<>();
                ArrayList<MediaItem> filteredList = new ArrayList<>();
                AlertDialog emissionsDialog = new AlertDialog.Builder(activity, 2131820778).create();
                emissionsDialog.show();
                View view = LayoutInflater.from(activity).inflate(2131493185, null);
                MyListView channelListView = (MyListView) view.findViewById(2131296932);
                LinearLayout checkAllLayout = (LinearLayout) view.findViewById(2131297536);
                LinearLayout uncheckAllLayout = (LinearLayout) view.findViewById(2131296609);
                LinearLayout confirmLayout = (LinearLayout) view.findViewById(2131296626);
                // The search field is stored on the activity, replacing any field from an earlier
                // search dialog.
                activity.searchInput = (EditText) view.findViewById(2131297514);
                Button close2 = (Button) view.findViewById(2131296475);
                GridView suggestionGrid = (GridView) view.findViewById(2131296929);
                LinearLayout suggestionContainer = (LinearLayout) view.findViewById(2131296860);
                if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                    close2.setBackgroundResource(2131165307);
                } else {
                    close2.setBackgroundResource(2131165306);
                }
                close2.setOnClickListener(new MultiActionClickListener2(activity, emissionsDialog, 4));
                ChannelAdapter2 listAdapter = new ChannelAdapter2(filteredList, masterList, activity, 0);
                channelListView.setAdapter(listAdapter);
                channelListView.setOnItemSelectedListener(new ItemSelectedListener(activity, channelListView, listAdapter, 1));
                channelListView.setOnItemClickListener(new DispatchItemClickListener(listAdapter, 8, masterList));
                channelListView.setOnFocusChangeListener(new FocusChangeHandler2(listAdapter, 7));
                channelListView.setOnKeyListener(new KeyActionListener(activity, 0));
                activity.searchInput.setImeOptions(3);
                activity.searchInput.setOnKeyListener(new KeyActionListener(activity, 1));
                // Typing in the search field goes through this watcher, which gets the same
                // adapter, suggestion container and lists as the suggestion grid below.
                ChannelSearchWatcher watcher = new ChannelSearchWatcher(listAdapter, suggestionContainer, activity, masterList, filteredList);
                activity.searchInput.addTextChangedListener(watcher);
                PagerController prefsManager = activity.pagerController;
                // Search history is reloaded and the suggestion rows are rebuilt from scratch each
                // time the dialog opens, so repeated opens do not duplicate entries.
                prefsManager.pageSizes = null;
                prefsManager.pageSizes = PagerController.loadHistory();
                prefsManager.pendingList.clear();
                // If no history loads, pageSizes stays null, no rows are built and the suggestion
                // container keeps its layout visibility.
                if (prefsManager.pageSizes != null) {
                    for (int i = 0; i < prefsManager.pageSizes.length; i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        if (Xtv.themeIndex == 0 || Xtv.themeIndex == 1) {
                            // Each row carries theme-specific arrow, delete and leading images
                            // plus the history text.
                            DialogHelper.putIcons(2131165684, map, "arr_right", 2131166060, "del_icon");
                            map.put("image", 2131165768);
                        } else {
                            DialogHelper.putIcons(2131165683, map, "arr_right", 2131166059, "del_icon");
                            map.put("image", 2131165767);
                        }
                        map.put("text", prefsManager.pageSizes[i]);
                        prefsManager.pendingList.add(map);
                    }
                    // The container is revealed only when at least one history entry exists.
                    if (prefsManager.pageSizes.length > 0) {
                        suggestionContainer.setVisibility(View.VISIBLE);
                    }
                }
                // The four keys map in order onto the four view ids, so both arrays must keep the
                // same length and order.
                prefsManager.listAdapter = new SimpleAdapter(activity, prefsManager.pendingList, 2131493187, new String[]{"arr_right", "del_icon", "image", "text"}, new int[]{2131296461, 2131296683, 2131297015, 2131297742});
                suggestionGrid.setAdapter(prefsManager.listAdapter);
                // Clicking a suggestion uses the same adapter, container and lists as typing, so
                // both paths act on one result set.
                suggestionGrid.setOnItemClickListener(new ChannelItemClickHandler(listAdapter, suggestionContainer, activity, masterList, filteredList));
                suggestionGrid.setOnItemSelectedListener(new ChannelSelectionListener(activity, 2));
                suggestionGrid.setOnKeyListener(new SearchKeyHandler(activity, suggestionContainer, 1));
                suggestionGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                // The check-all and uncheck-all rows differ only by the action passed: 0 checks
                // every row and 1 unchecks them.
                checkAllLayout.setOnClickListener(new CheckAllClickListener(listAdapter, 0));
                // The activity itself handles focus changes for these three rows.
                checkAllLayout.setOnFocusChangeListener(activity);
                uncheckAllLayout.setOnClickListener(new CheckAllClickListener(listAdapter, 1));
                uncheckAllLayout.setOnFocusChangeListener(activity);
                // Confirming gets masterList, not the filtered list.
                confirmLayout.setOnClickListener(new MultiActionClickListener(activity, masterList, emissionsDialog, 4));
                confirmLayout.setOnFocusChangeListener(activity);
                emissionsDialog.getWindow().clearFlags(131072);
                emissionsDialog.getWindow().setContentView(view);
                Xtv.setWindowBackground(Xtv.themeIndex, activity.getResources(), emissionsDialog.getWindow());
                WindowManager.LayoutParams layoutParams2 = emissionsDialog.getWindow().getAttributes();
                layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
                DialogHelper.applyLayoutParams(emissionsDialog, layoutParams2).setPadding(0, 0, 0, 0);
                emissionsDialog.show();
                // Message 2 is posted only after the dialog is showing again with its final
                // content and size.
                activity.dispatchHandler.sendEmptyMessage(2);
                break;

            default:
                // Only the first target group is saved, and its items are marked selected in place
                // rather than on copies.
                ArrayList<CategoryItem> selectedChannelList = activity.targetGroups;
                try {
                    String streamIds = "";
                    int size = selectedChannelList.get(0).items.size();
                    for (int i = 0; i < size; i++) {
                        ((MediaItem) selectedChannelList.get(0).items.get(i)).selected = true;
                        String iptvVodKey = ((MediaItem) selectedChannelList.get(0).items.get(i)).streamId;
                        // The first id starts the string, so no leading comma appears.
                        if (i == 0) {
                            streamIds = iptvVodKey;
                        } else {
                            streamIds = streamIds + "," + iptvVodKey;
                        }
                    }
                    // For ids "101" and "205" this gives {"js":[101,205] }, and an empty group
                    // gives {"js":[] }; an empty targetGroups makes get(0) throw, and then nothing
                    // is saved.
                    String selection = "{\"js\":[" + streamIds + "] }";
                    // Stored under the first target group's id.
                    MenuMainActivity.xtv.saveFavorites(selectedChannelList.get(0).id, selection);
                } catch (Exception e) {
                }
                // Runs whether or not the save above succeeded.
                try {
                    ArrayList<CategoryItem> channels = MenuMainActivity.groupList;
                    channels.get(activity.selectedPosition).items.clear();
                    // The group at selectedPosition gets a new list copied from the first target
                    // group, so later changes to that target list do not reach it.
                    ArrayList<MediaItem> selectedChannels = new ArrayList<>(selectedChannelList.get(0).items);
                    channels.get(activity.selectedPosition).items = selectedChannels;
                    // Kept in the group's one list under all its names too (channels, ChannelGroup.items): the live page reads those.
                    CategoryItem saved = channels.get(activity.selectedPosition);
                    saved.channels.clear();
                    saved.channels.addAll(selectedChannels);
                    // After this, items and channels are the same list object, so a change made
                    // through either name shows through the other.
                    saved.items = saved.channels;
                } catch (Exception e) {
                }
                // The screen closes even when both blocks failed.
                activity.finish();
                break;
        }
    }
}
