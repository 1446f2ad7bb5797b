/*
 * Background step that runs when an entry is chosen. It reads the entry at listIndex from
 * PagerController.serverList and sets the shared Xtv.deviceVersionCode from the screen mode and
 * the entry's flags. It then either loads and parses the matching listing or runs an episode
 * search. CategoryTask later reads the same code to choose its loader. activity.isScrolling is
 * cleared at the start and set back at the end.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.activitys.PagerController;

import java.util.ArrayList;

public final class PlayItemTask implements Runnable {
    public final MenuMainActivity activity;
    public final int sourceIndex;
    public final int listIndex;
    public final int categoryId;
    public final String filter;

    public PlayItemTask(MenuMainActivity activity, int sourceIndex, int listIndex, int categoryId, String filter) {
        this.activity = activity;
        this.sourceIndex = sourceIndex;
        this.listIndex = listIndex;
        this.categoryId = categoryId;
        this.filter = filter;
    }

    @Override
    public final void run() {
        int listIndex = this.listIndex;
        MenuMainActivity activity = this.activity;
        // isScrolling stays false while loading; the last line sets it back to true on every path,
        // because both catches fall through to it.
        activity.isScrolling = false;
        Xtv.isSearching = false;
        try {
            ArrayList serverList = PagerController.serverList;
            // A listIndex outside the list throws here into the outer catch, so nothing is loaded
            // and no code is set.
            int kind = ((ServerEntry) serverList.get(listIndex)).group.kind;
            boolean locked = ((ServerEntry) serverList.get(listIndex)).adultFlag;
            String name = ((ServerEntry) serverList.get(listIndex)).name;
            int mode = activity.dataStore.mode;
            int sourceIndex = this.sourceIndex;
            try {
                // The adult flag is checked before kind, so a locked entry gets 10 in mode 2 or 9
                // in mode 1, even when its group kind is 1. Any mode other than 1 or 2 leaves the
                // shared code unchanged and loads nothing.
                if (mode == 2) {
                    if (locked) {
                        Xtv.deviceVersionCode = 10;
                    } else if (kind == 1) {
                        Xtv.deviceVersionCode = 6;
                    } else {
                        Xtv.deviceVersionCode = 8;
                    }
                    int deviceVersionCode = Xtv.deviceVersionCode;
                    // Code 6, set above for kind 1, triggers no load in this mode; it only steers
                    // CategoryTask.
                    if (deviceVersionCode == 8) {
                        String requestOrderedList3 = MenuMainActivity.requestOrderedList(activity, "series", "*", this.categoryId, "0", "", "", "", "added", this.filter);
                        MenuMainActivity.parseSeriesPage(this.activity, requestOrderedList3, this.categoryId, this.sourceIndex, name, this.listIndex);
                    } else if (deviceVersionCode == 10) {
                        MenuMainActivity.searchTvEpisodes(activity, name, activity.currentCategory, sourceIndex);
                    }
                } else if (mode == 1) {
                    if (locked) {
                        Xtv.deviceVersionCode = 9;
                    } else if (kind == 1) {
                        Xtv.deviceVersionCode = 6;
                    } else {
                        Xtv.deviceVersionCode = 7;
                    }
                    int deviceVersionCode2 = Xtv.deviceVersionCode;
                    // Example: in mode 1, an unlocked entry with kind 1 gets code 6 and
                    // parseVodPage, while kind 0 gets 7 and parseVodPage2 over the same vod
                    // request.
                    if (deviceVersionCode2 == 6) {
                        String requestOrderedList4 = MenuMainActivity.requestOrderedList(activity, "vod", "*", this.categoryId, "0", "", "", "", "added", this.filter);
                        MenuMainActivity.parseVodPage(this.activity, requestOrderedList4, this.categoryId, this.sourceIndex, name, this.listIndex);
                    } else if (deviceVersionCode2 == 7) {
                        String requestOrderedList5 = MenuMainActivity.requestOrderedList(activity, "vod", "*", this.categoryId, "0", "", "", "", "added", this.filter);
                        MenuMainActivity.parseVodPage2(this.activity, requestOrderedList5, this.categoryId, this.sourceIndex, name, this.listIndex);
                    } else if (deviceVersionCode2 == 9) {
                        MenuMainActivity.searchSeriesEpisodes(activity, name, activity.currentCategory, sourceIndex);
                    }
                }
            } catch (Exception e) {
                activity.isScrolling = true;
            }
        } catch (Exception e2) {
        }
        activity.isScrolling = true;
    }
}
