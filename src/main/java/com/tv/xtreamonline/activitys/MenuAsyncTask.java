/*
 * Runs one of several menu-screen jobs as an AsyncTask chosen by the mode passed to the
 * constructor: doInBackground does the work on a worker thread, and onPostExecute, which runs on
 * the UI thread, refreshes adapters or posts a handler message for the same mode. The task reads
 * and changes shared static state on MenuMainActivity (groupList, channelGroups, xtv) and fields
 * of the given activity instance, such as the selection indexes, requestedIndex, togglePending and
 * the adapters. The favorite-toggle modes route through updateFavorites, which edits the group
 * list in place, saves it through xtv and then asks the activity to refresh.
 */
package com.tv.xtreamonline.activitys;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task for the menu screen; the mode selects the work done.
 * Mode 0: copy and sort the main lists
 * Mode 1: preload items outward from the selected position
 * Mode 2: copy and sort the radio lists
 * Mode 3: toggle favorite for the selected main-list item
 * Mode 4: toggle favorite for the tray selection
 * Mode 5: toggle favorite for the selected radio item
 * Mode 6: handle the selected main-list item
 * Mode 7: handle the tray selection
 * Other modes: handle the selected radio item
 */
public final class MenuAsyncTask extends AsyncTask {

    /**
     * Picks the branch in doInBackground, onPostExecute and updateFavorites; it is final, so one
     * task instance always does one job.
     */
    public final int mode;
    /**
     * Activity whose selection fields, adapters, dialog and handler every mode reads or writes.
     */
    public final MenuMainActivity activity;

    /**
     * Only stores its arguments; no work starts until the task is executed.
     */
    public MenuAsyncTask(MenuMainActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    /**
     * Adds 'title' to or removes it from the favorites group of the given list and saves the result.
     * Modes 3 and 4 use group index 2, all other modes group index 1.
     */
    public void updateFavorites(String title, ArrayList gl) {
        // Holds at most one item, the first case-insensitive name match, which is the group's own
        // MediaItem object rather than a copy.
        ArrayList foundItems = new ArrayList();
        // Starts empty, so an emptied favorites group is saved as {"js":[] }.
        String json = "";
        String saveList;

        // Only modes 3 and 4 have their own branches; modes 0, 1, 2 and 5 to 7 all fall to
        // default, which uses the radio save key.
        switch (MenuAsyncTask.this.mode) {
            default:
                try {
                    // Remove the item from the favorites (index 1), or add the first match from the groups
                    int i = 0;
                    // First scans the favorites group; a case-insensitive name match is unselected
                    // and removed, and only the first such match is removed.
                    while (true) {
                        // Reached only when the scan found no match, so the toggle turns into an
                        // add.
                        if (i >= ((CategoryItem) gl.get(1)).items.size()) {
                            // The search starts at group 1 and stops at the first match across all
                            // groups, so a title found in several groups is added once.
                            search:
                            for (int gi = 1; gi < gl.size(); gi++) {
                                int ci = 0;
                                while (true) {
                                    if (ci >= ((CategoryItem) gl.get(gi)).items.size()) break;
                                    if (title.equalsIgnoreCase(((MediaItem) ((CategoryItem) gl.get(gi)).items.get(ci)).name)) {
                                        ((MediaItem) ((CategoryItem) gl.get(gi)).items.get(ci)).selected = true;
                                        foundItems.add(((MediaItem) ((CategoryItem) gl.get(gi)).items.get(ci)));
                                        break search;
                                    }
                                    ci++;
                                }
                            }

                            // Runs even when nothing matched, in which case the addAll below adds
                            // no items.
                            CategoryItem fav = MenuMainActivity.findOrCreateFavorite(1, "Favorite", gl);
                            fav.items.addAll(foundItems);
                            break;
                        }
                        // Name comparison ignores case, so "News" and "news" count as the same
                        // favorite.
                        if (title.equalsIgnoreCase(((MediaItem) ((CategoryItem) gl.get(1)).items.get(i)).name)) {
                            ((MediaItem) ((CategoryItem) gl.get(1)).items.get(i)).selected = false;
                            ((CategoryItem) gl.get(1)).items.remove(i);
                            break;
                        }
                        i++;
                    }

                    // Save remaining favorites
                    for (int fi = 0; fi < ((CategoryItem) gl.get(1)).items.size(); fi++) {
                        String itemJson;
                        String name = ((MediaItem) ((CategoryItem) gl.get(1)).items.get(fi)).name;

                        // Builds a comma list of raw names; for favorites A and B, json becomes
                        // "A" and then "A,B".
                        if (fi != 0) {
                            itemJson = json + "," + name;
                        } else {
                            itemJson = name;
                        }

                        json = itemJson;
                    }

                    // With favorites A and B the saved string is {"js":[A,B] }; the names are
                    // placed between the brackets exactly as they are, with no quotes added.
                    String saveListRadio = "{\"js\":[" + json + "] }";
                    MenuMainActivity.xtv.saveFavorites("Radio", saveListRadio);
                } catch (Exception e) {
                }
                // Outside the try, so the activity is refreshed even when an index or cast failure
                // stopped the toggle partway.
                MenuAsyncTask.this.activity.refreshRadioFavorites();
                break;
            // Same remove-or-add as the default branch, but on group 2, with the favorite group
            // created under the fixed title "Favorite" and saved under the "Live" key.
            case 4:
                try {
                    // Same pattern, group index 2 = Favorites
                    int i4 = 0;
                    while (true) {
                        if (i4 >= ((CategoryItem) gl.get(2)).items.size()) {
                            search4:
                            for (int gi4 = 1; gi4 < gl.size(); gi4++) {
                                int ci4 = 0;
                                while (true) {
                                    if (ci4 >= ((CategoryItem) gl.get(gi4)).items.size()) break;
                                    if (title.equalsIgnoreCase(((MediaItem) ((CategoryItem) gl.get(gi4)).items.get(ci4)).name)) {
                                        ((MediaItem) ((CategoryItem) gl.get(gi4)).items.get(ci4)).selected = true;
                                        foundItems.add(((MediaItem) ((CategoryItem) gl.get(gi4)).items.get(ci4)));
                                        break search4;
                                    }
                                    ci4++;
                                }
                            }

                            // Group 2 is the favorites group here; at search time gi4 = 1 visits
                            // an ordinary group before reaching it.
                            CategoryItem fav4 = MenuMainActivity.findOrCreateFavorite(2, "Favorite", gl);
                            fav4.items.addAll(foundItems);
                            break;
                        }
                        if (title.equalsIgnoreCase(((MediaItem) ((CategoryItem) gl.get(2)).items.get(i4)).name)) {
                            ((MediaItem) ((CategoryItem) gl.get(2)).items.get(i4)).selected = false;
                            ((CategoryItem) gl.get(2)).items.remove(i4);
                            break;
                        }
                        i4++;
                    }
                    // The list is rebuilt from group 2 after the add or the removal, so the whole
                    // current favorites list is saved, not just the change.
                    for (int fi4 = 0; fi4 < ((CategoryItem) gl.get(2)).items.size(); fi4++) {
                        String itemJson4;
                        String name4 = ((MediaItem) ((CategoryItem) gl.get(2)).items.get(fi4)).name;
                        if (fi4 != 0) itemJson4 = json + "," + name4; else itemJson4 = name4;
                        json = itemJson4;
                    }
                    saveList = "{\"js\":[" + json + "] }";
                    MenuMainActivity.xtv.saveFavorites("Live", saveList);
                } catch (Exception e) {
                }
                // Modes 3 and 4 both end with the live refresh, while the default branch refreshes
                // the radio favorites.
                MenuAsyncTask.this.activity.refreshLiveFavorites();
                break;
            // Differs from mode 4 only in using group 2's current title, both for
            // findOrCreateFavorite and as the save key.
            case 3:
                try {
                    // Same pattern, group index 2 = Favorites, saved under the group's title
                    int i5 = 0;
                    while (true) {
                        if (i5 >= ((CategoryItem) gl.get(2)).items.size()) {
                            search5:
                            for (int gi5 = 1; gi5 < gl.size(); gi5++) {
                                int ci5 = 0;
                                while (true) {
                                    if (ci5 >= ((CategoryItem) gl.get(gi5)).items.size()) break;
                                    if (title.equalsIgnoreCase(((MediaItem) ((CategoryItem) gl.get(gi5)).items.get(ci5)).name)) {
                                        ((MediaItem) ((CategoryItem) gl.get(gi5)).items.get(ci5)).selected = true;
                                        foundItems.add(((MediaItem) ((CategoryItem) gl.get(gi5)).items.get(ci5)));
                                        break search5;
                                    }
                                    ci5++;
                                }
                            }

                            CategoryItem fav3 = MenuMainActivity.findOrCreateFavorite(2,
                                    ((CategoryItem) gl.get(2)).title, gl);
                            fav3.items.addAll(foundItems);
                            break;
                        }
                        if (title.equalsIgnoreCase(((MediaItem) ((CategoryItem) gl.get(2)).items.get(i5)).name)) {
                            ((MediaItem) ((CategoryItem) gl.get(2)).items.get(i5)).selected = false;
                            ((CategoryItem) gl.get(2)).items.remove(i5);
                            break;
                        }
                        i5++;
                    }
                    for (int fi5 = 0; fi5 < ((CategoryItem) gl.get(2)).items.size(); fi5++) {
                        String itemJson5;
                        String name5 = ((MediaItem) ((CategoryItem) gl.get(2)).items.get(fi5)).name;
                        if (fi5 != 0) itemJson5 = json + "," + name5; else itemJson5 = name5;
                        json = itemJson5;
                    }
                    String saveList3 = "{\"js\":[" + json + "] }";
                    // The save key is whatever title group 2 has at this point, so renaming that
                    // group changes where the list is stored.
                    MenuMainActivity.xtv.saveFavorites(((CategoryItem) gl.get(2)).title, saveList3);
                } catch (Exception e) {
                }
                MenuAsyncTask.this.activity.refreshLiveFavorites();
                break;
        }
    }

    /**
     * Worker-thread half of the task; the value it returns is handed to onPostExecute, unless the
     * task was cancelled first.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        Object result = null;

        switch (MenuAsyncTask.this.mode) {
            // Any exception is swallowed, so mode 0 still returns groupList in whatever state the
            // copy or sort left it.
            case 0:
                // Copy and sort the main lists, then apply the sort preference
                MenuMainActivity menu = MenuAsyncTask.this.activity;
                try {
                    MenuMainActivity.copyMainList(menu);
                    MenuMainActivity.initMainList();
                    // A sort method of 0 leaves the order from copyMainList and initMainList
                    // unchanged.
                    if (MenuMainActivity.xtv.getSortMethod() != 0) {
                        menu.sortMainList(MenuMainActivity.xtv.getSortMethod());
                    }
                } catch (Exception e) {
                }
                result = MenuMainActivity.groupList;
                break;
            case 1:
                // Preload items outward from the selected position
                ArrayList listData = MenuMainActivity.groupList;
                MenuMainActivity menu2 = MenuAsyncTask.this.activity;
                // Covers only the selected group; selectedGroup must be a valid index into
                // groupList or this throws outside any try.
                int count = ((CategoryItem) listData.get(menu2.selectedGroup)).items.size();
                // The two cursors move away from the selection: up from selectedItem, down from
                // the item just above it. With selectedItem 5 and count 8, the loads are 5,4 then
                // 6,3 then 7,2 then 1 then 0.
                int up   = menu2.selectedItem;
                int down = menu2.selectedItem - 1;

                if (Xtv.isLoggedIn) {
                    // Count iterations are always enough, because each pass advances at least one
                    // cursor until both are out of range; the extra passes only check for a
                    // requested position.
                    for (int x = 0; x < count; x++) {
                        // Cancellation is checked before and after each load, so a new selection
                        // can stop the fan-out between two items. A cancelled task then skips
                        // onPostExecute.
                        if (isCancelled()) break;
                        if (up < count) {
                            MenuMainActivity.preloadItem(menu2, menu2.preloadItems, menu2.selectedGroup, up);
                            if (isCancelled()) break;
                            MenuMainActivity.updatePreloadedItem(menu2, up);
                            up++;
                        }
                        if (isCancelled()) break;
                        if (down >= 0) {
                            MenuMainActivity.preloadItem(menu2, menu2.preloadItems, menu2.selectedGroup, down);
                            if (isCancelled()) break;
                            MenuMainActivity.updatePreloadedItem(menu2, down);
                            down--;
                        }
                        if (isCancelled()) break;
                        // A requested position outside the covered range is loaded right away
                        int requested = menu2.requestedIndex;
                        // The loaded range is down+1 to up-1. A requested index outside it, other
                        // than up, which loads next anyway, is loaded at once; for example, with
                        // down 2, up 7 and requestedIndex 0, item 0 loads in this pass.
                        if (requested <= down || requested > up) {
                            MenuMainActivity.preloadItem(menu2, menu2.preloadItems, menu2.selectedGroup, requested);
                            if (isCancelled()) break;
                            MenuMainActivity.updatePreloadedItem(menu2, menu2.requestedIndex);
                            // Resetting to selectedItem stops repeat loading, since that position
                            // is already inside the loaded range.
                            menu2.requestedIndex = menu2.selectedItem;
                        }
                    }
                } else {
                    // When not logged in, loading is left to preparePreload and loadGroupItems
                    // instead of the per-item fan-out.
                    MenuMainActivity.preparePreload(menu2);
                    MenuMainActivity.loadGroupItems(menu2, ((CategoryItem) listData.get(menu2.selectedGroup)).items, menu2.selectedGroup, menu2.selectedItem);
                }
                result = menu2.preloadItems;
                break;
            case 2:
                // Copy and sort the radio lists
                MenuMainActivity menu3 = MenuAsyncTask.this.activity;
                try {
                    MenuMainActivity.copyRadioList(menu3);
                    // The radio sort is read from the "SortMethodRadio" preference, with 0, the
                    // default, meaning no sort.
                    if (MenuMainActivity.xtv.settingsPrefs.getInt("SortMethodRadio", 0) != 0) {
                        menu3.sortRadioList(MenuMainActivity.xtv.settingsPrefs.getInt("SortMethodRadio", 0));
                    }
                } catch (Exception e2) {
                }
                // Dismissed after the copy whether or not it threw, so the dialog does not stay up
                // on failure.
                if (menu3.progressDialog != null) {
                    menu3.progressDialog.dismiss();
                }
                result = MenuMainActivity.channelGroups;
                break;
            case 3: {
                // Toggle favorite for the selected main-list item
                MenuMainActivity menu5 = MenuAsyncTask.this.activity;
                try {
                    // The dialog is closed before the toggle and again in the catch, so it is
                    // dismissed on both paths.
                    if (menu5.progressDialog != null) menu5.progressDialog.dismiss();
                    ArrayList groups = MenuMainActivity.groupList;
                    // The title comes from the current selection, and updateFavorites then takes
                    // its mode 3 branch (group 2, saved under that group's title).
                    String title = ((MediaItem) ((CategoryItem) groups.get(menu5.selectedGroup)).items.get(menu5.selectedItem)).name;
                    updateFavorites(title, groups);
                } catch (Exception e4) {
                    if (menu5.progressDialog != null) menu5.progressDialog.dismiss();
                }
                // The name is passed through to onPostExecute, which casts it to String but only
                // refreshes adapters.
                result = menu5.currentName2;
                break;
            }
            case 4: {
                // Toggle favorite for the tray selection
                MenuMainActivity menu8 = MenuAsyncTask.this.activity;
                try {
                    ArrayList groups = MenuMainActivity.groupList;
                    // lastRow and lastSavedRow locate the tray item; mode 4 saves the result under
                    // the "Live" key.
                    String title = ((MediaItem) ((CategoryItem) groups.get(menu8.lastRow)).items.get(menu8.lastSavedRow)).name;
                    updateFavorites(title, groups);
                } catch (Exception e5) {
                }
                result = menu8.currentChannelName;
                break;
            }
            case 5: {
                // Toggle favorite for the selected radio item
                MenuMainActivity menu9 = MenuAsyncTask.this.activity;
                try {
                    if (menu9.progressDialog != null) menu9.progressDialog.dismiss();
                    // The radio toggle uses the stored name and channelGroups, and takes the
                    // default branch of updateFavorites (group 1, "Radio" key).
                    updateFavorites(menu9.currentName2, MenuMainActivity.channelGroups);
                } catch (Exception e6) {
                    if (menu9.progressDialog != null) menu9.progressDialog.dismiss();
                }
                result = menu9.currentName2;
                break;
            }
            case 6: {
                // Handle the selected main-list item unless its group is locked
                MenuMainActivity menu10 = MenuAsyncTask.this.activity;
                // Cleared first, so it is reset even when the group is locked and nothing else
                // happens.
                menu10.togglePending = false;
                ArrayList groups2 = MenuMainActivity.groupList;
                // A locked group does nothing except return the name.
                if (!((CategoryItem) groups2.get(menu10.selectedGroup)).locked) {
                    // An item already marked requested only gets message 40 sent to the handler.
                    // Otherwise it is marked here, so a second run for the same item takes the
                    // message path.
                    if (((MediaItem) ((CategoryItem) groups2.get(menu10.selectedGroup)).items.get(menu10.selectedItem)).requested) {
                        menu10.uiHandler.sendEmptyMessage(40);
                    } else {
                        ((MediaItem) ((CategoryItem) groups2.get(menu10.selectedGroup)).items.get(menu10.selectedItem)).requested = true;
                        menu10.removeFromLive(menu10.currentName2);
                    }
                }
                // Modes 6 and 7 return different name fields: currentName2 here and
                // currentChannelName for the tray.
                result = menu10.currentName2;
                break;
            }
            case 7: {
                // Handle the tray selection unless its group is locked
                MenuMainActivity menu11 = MenuAsyncTask.this.activity;
                menu11.togglePending = false;
                ArrayList groups3 = MenuMainActivity.groupList;
                if (!((CategoryItem) groups3.get(menu11.lastRow)).locked) {
                    if (((MediaItem) ((CategoryItem) groups3.get(menu11.lastRow)).items.get(menu11.lastSavedRow)).requested) {
                        menu11.uiHandler.sendEmptyMessage(40);
                    } else {
                        ((MediaItem) ((CategoryItem) groups3.get(menu11.lastRow)).items.get(menu11.lastSavedRow)).requested = true;
                        menu11.removeFromLive(menu11.currentChannelName);
                    }
                }
                result = menu11.currentChannelName;
                break;
            }
            default: {
                // Handle the selected radio item unless its group is locked
                MenuMainActivity menu12 = MenuAsyncTask.this.activity;
                menu12.togglePending = false;
                ArrayList groups4 = MenuMainActivity.channelGroups;
                // Same gate as modes 6 and 7, but on channelGroups using groupIndex and
                // channelIndex, with message 103 and removeFromRadio.
                if (!((CategoryItem) groups4.get(menu12.groupIndex)).locked) {
                    if (((MediaItem) ((CategoryItem) groups4.get(menu12.groupIndex)).items.get(menu12.channelIndex)).requested) {
                        menu12.uiHandler.sendEmptyMessage(103);
                    } else {
                        ((MediaItem) ((CategoryItem) groups4.get(menu12.groupIndex)).items.get(menu12.channelIndex)).requested = true;
                        MenuMainActivity.removeFromRadio(menu12, menu12.currentName2);
                    }
                }
                result = menu12.currentName2;
                break;
            }
        }
        return result;
    }

    /**
     * UI-thread half of the task; the casts of result to List or String only check its type, since
     * each branch uses the activity rather than the value.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (MenuAsyncTask.this.mode) {
            case 0: {
                List list = (List) result;
                MenuMainActivity menu = MenuAsyncTask.this.activity;
                // Message 14 is how the activity learns that the main lists are ready; mode 2 uses
                // 89 for the radio lists.
                menu.uiHandler.sendEmptyMessage(14);
                break;
            }
            case 1:
                // Nothing to do here, because the preload work already updated items through
                // updatePreloadedItem during the background pass.
                result = (List) result;
                break;
            case 2: {
                List list2 = (List) result;
                MenuMainActivity menu2 = MenuAsyncTask.this.activity;
                menu2.uiHandler.sendEmptyMessage(89);
                break;
            }
            case 3: {
                String url = (String) result;
                MenuMainActivity menu3 = MenuAsyncTask.this.activity;
                // itemAdapter is notified outside the try, while the EPG list refresh that follows
                // is wrapped so its failure is ignored.
                menu3.itemAdapter.notifyDataSetChanged();
                // The favorites are saved through PagerController after the adapter refresh, and
                // only in mode 3.
                PagerController.saveFavorites();
                try {
                    menu3.epgListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            }
            case 4: {
                String url4 = (String) result;
                MenuMainActivity menu4 = MenuAsyncTask.this.activity;
                try {
                    BaseAdapter epgAdapter = menu4.epgListAdapter;
                    // Each of the three adapters is null-checked on its own, so a missing EPG
                    // adapter does not stop the item adapter from refreshing.
                    if (epgAdapter != null) epgAdapter.notifyDataSetChanged();
                    BaseAdapter itemAdapter4 = menu4.itemAdapter;
                    if (itemAdapter4 != null) itemAdapter4.notifyDataSetChanged();
                    BaseAdapter epgAdapter4 = menu4.epgAdapter;
                    if (epgAdapter4 != null) epgAdapter4.notifyDataSetChanged();
                } catch (Exception e2) {
                }
                break;
            }
            case 5: {
                String url5 = (String) result;
                MenuMainActivity menu5 = MenuAsyncTask.this.activity;
                // channelAdapter4 is notified unguarded, and only the columnAdapterB refresh is
                // wrapped.
                menu5.channelAdapter4.notifyDataSetChanged();
                try {
                    menu5.columnAdapterB.notifyDataSetChanged();
                } catch (Exception e3) {
                }
                break;
            }
            case 6: {
                String url6 = (String) result;
                MenuMainActivity menu6 = MenuAsyncTask.this.activity;
                try {
                    // Both calls share one try, so if itemAdapter throws, epgListAdapter is not
                    // notified.
                    menu6.itemAdapter.notifyDataSetChanged();
                    menu6.epgListAdapter.notifyDataSetChanged();
                } catch (Exception e4) {
                }
                break;
            }
            case 7: {
                String url7 = (String) result;
                MenuMainActivity menu7 = MenuAsyncTask.this.activity;
                try {
                    BaseAdapter epgAdapter7 = menu7.epgListAdapter;
                    if (epgAdapter7 != null) epgAdapter7.notifyDataSetChanged();
                    BaseAdapter itemAdapter7 = menu7.itemAdapter;
                    if (itemAdapter7 != null) itemAdapter7.notifyDataSetChanged();
                    BaseAdapter epgAdapter8 = menu7.epgAdapter;
                    if (epgAdapter8 != null) epgAdapter8.notifyDataSetChanged();
                } catch (Exception e5) {
                }
                break;
            }
            default: {
                String url8 = (String) result;
                MenuMainActivity menu8 = MenuAsyncTask.this.activity;
                try {
                    // Same shared try as mode 6; a failure in channelAdapter4 skips the
                    // columnAdapterB refresh.
                    menu8.channelAdapter4.notifyDataSetChanged();
                    menu8.columnAdapterB.notifyDataSetChanged();
                } catch (Exception e6) {
                }
                break;
            }
        }
    }
}
