/*
 * Loads details for one picked list item, stores them in the activity, and then hands control to
 * the activity to show them. Each run first sets the static selectedMovie from the group and item
 * positions, because the fetch needs its id. The raw response is kept in Xtv.portalPort and read
 * back from there by the parse step. Parsed groups go into this instance's results list, which
 * becomes the activity's epgList4 when totalItems is positive. Whether or not a step fails, the
 * activity's dialog2 is closed, isScrolling is set, and the final activity call runs.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.List;

import com.tv.xtreamonline.activitys.ChannelItem;

// Background worker that loads the selected item's details and then opens it.
// mode selects the variant:
//   0, 1 = fetchAllSeriesPages (up to 5 attempts) then parseSeriesPage
//   2 = fetchSeriesInfo then parseSeriesInfo
//   other = fetchSeriesInfo then loadSeriesDetails
// Modes 0 and 2 read episodeLists and finish with handleItemClick; the others read seriesGroups2 and finish with openPlayer.
public final class PlaylistLoader implements Runnable {

    public final MenuMainActivity activity;
    /**
     * Together with itemIndex, picks the item in episodeLists or seriesGroups2, and is passed
     * again to the final activity call.
     */
    public final int groupIndex;
    public final int itemIndex;
    /**
     * Passed unchanged to the parse step.
     */
    public final String query;
    public final int pageNumber;
    public final int mode;
    /**
     * A new empty list for each instance; the parse step fills it, and on success the activity
     * holds this same list as epgList4.
     */
    public final ArrayList results;

    /**
     * All four branches set the fields identically, so mode changes only what run does; values
     * other than 0 to 3 take the first branch.
     */
    public PlaylistLoader(MenuMainActivity act, int group, int item, String str, int page, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
            default:
                this.activity = act;
                this.results = new ArrayList();
                this.groupIndex = group;
                this.itemIndex = item;
                this.query = str;
                this.pageNumber = page;
                break;
            case 1:
                this.activity = act;
                this.results = new ArrayList();
                this.groupIndex = group;
                this.itemIndex = item;
                this.query = str;
                this.pageNumber = page;
                break;
            case 2:
                this.activity = act;
                this.results = new ArrayList();
                this.groupIndex = group;
                this.itemIndex = item;
                this.query = str;
                this.pageNumber = page;
                break;
            case 3:
                this.activity = act;
                this.results = new ArrayList();
                this.groupIndex = group;
                this.itemIndex = item;
                this.query = str;
                this.pageNumber = page;
                break;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int itemPos = this.itemIndex;
                int groupPos = this.groupIndex;
                MenuMainActivity act = this.activity;
                try {
                    // Out-of-range positions throw here, which skips the fetch and parse but still
                    // runs the cleanup and handleItemClick below.
                    MenuMainActivity.selectedMovie = (ChannelItem) ((List) MenuMainActivity.episodeLists.get(groupPos)).get(itemPos);
                    int attempt = 0;
                    // Tries up to five times and stops at the first non-empty result; e.g. empty,
                    // empty, then data stops after attempt 3. If all five come back empty, parsing
                    // still runs on the last result.
                    do {
                        String fetchAllSeriesPages = MenuMainActivity.fetchAllSeriesPages(act, "*", MenuMainActivity.selectedMovie.id);
                        // Each attempt overwrites this shared static, and the parse call reads its
                        // input from here.
                        Xtv.portalPort = fetchAllSeriesPages;
                        attempt++;
                        if (!fetchAllSeriesPages.isEmpty()) {
                            break;
                        }
                    } while (attempt != 5);
                    MenuMainActivity.parseSeriesPage(this.activity, this.results, Xtv.portalPort, this.query, this.pageNumber, this.itemIndex);
                    // Emptied in place before the check; when totalItems is not positive, epgList4
                    // stays empty.
                    act.epgList4.clear();
                    if (act.totalItems > 0) {
                        // Copies the picked item's group onto each parsed item, but only in the
                        // first result group; if results is empty, get(0) throws and the catch
                        // swallows it.
                        for (int k = 0; k < ((ChannelGroup) this.results.get(0)).items.size(); k++) {
                            ((ChannelItem) ((ChannelGroup) this.results.get(0)).items.get(k)).group = MenuMainActivity.selectedMovie.group;
                        }
                        act.epgList4 = this.results;
                    }
                    // Set only when every step above succeeded.
                    Xtv.isSearching = true;
                } catch (Exception e) {
                    // continue
                }
                // Runs whether or not the try block failed, so the dialog is closed and the next
                // step is called either way.
                Dialog dialog = act.dialog2;
                if (dialog != null) {
                    dialog.dismiss();
                }
                act.isScrolling = true;
                // Uses the same positions that picked selectedMovie.
                MenuMainActivity.handleItemClick(act, itemPos, groupPos);
                return;
            case 1:
                int itemPos2 = this.itemIndex;
                int groupPos2 = this.groupIndex;
                MenuMainActivity act2 = this.activity;
                try {
                    // The same steps as mode 0, except the item comes from seriesGroups2 and the
                    // run ends in openPlayer.
                    MenuMainActivity.selectedMovie = (ChannelItem) ((List) MenuMainActivity.seriesGroups2.get(groupPos2)).get(itemPos2);
                    int attempt = 0;
                    do {
                        String fetchAllSeriesPages2 = MenuMainActivity.fetchAllSeriesPages(act2, "*", MenuMainActivity.selectedMovie.id);
                        Xtv.portalPort = fetchAllSeriesPages2;
                        attempt++;
                        if (!fetchAllSeriesPages2.isEmpty()) {
                            break;
                        }
                    } while (attempt != 5);
                    MenuMainActivity.parseSeriesPage(this.activity, this.results, Xtv.portalPort, this.query, this.pageNumber, this.itemIndex);
                    act2.epgList4.clear();
                    if (act2.totalItems > 0) {
                        for (int k = 0; k < ((ChannelGroup) this.results.get(0)).items.size(); k++) {
                            ((ChannelItem) ((ChannelGroup) this.results.get(0)).items.get(k)).group = MenuMainActivity.selectedMovie.group;
                        }
                        act2.epgList4 = this.results;
                    }
                    Xtv.isSearching = true;
                } catch (Exception e2) {
                    // continue
                }
                Dialog dialog2 = act2.dialog2;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                act2.isScrolling = true;
                MenuMainActivity.openPlayer(act2, itemPos2, groupPos2);
                return;
            case 2:
                int itemPos3 = this.itemIndex;
                int groupPos3 = this.groupIndex;
                MenuMainActivity act3 = this.activity;
                try {
                    MenuMainActivity.selectedMovie = (ChannelItem) ((List) MenuMainActivity.episodeLists.get(groupPos3)).get(itemPos3);
                    // A single fetch with no retry; an empty result is parsed as is.
                    Xtv.portalPort = MenuMainActivity.fetchSeriesInfo(act3, MenuMainActivity.selectedMovie.id);
                    // Unlike parseSeriesPage, this call also receives groupIndex.
                    MenuMainActivity.parseSeriesInfo(this.activity, this.results, Xtv.portalPort, this.query, this.pageNumber, this.groupIndex, this.itemIndex);
                    act3.epgList4.clear();
                    if (act3.totalItems > 0) {
                        for (int k = 0; k < ((ChannelGroup) this.results.get(0)).items.size(); k++) {
                            ((ChannelItem) ((ChannelGroup) this.results.get(0)).items.get(k)).group = MenuMainActivity.selectedMovie.group;
                        }
                        act3.epgList4 = this.results;
                    }
                    Xtv.isSearching = true;
                } catch (Exception e3) {
                    // continue
                }
                Dialog dialog3 = act3.dialog2;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                act3.isScrolling = true;
                MenuMainActivity.handleItemClick(act3, itemPos3, groupPos3);
                return;
            default:
                int itemPos4 = this.itemIndex;
                int groupPos4 = this.groupIndex;
                MenuMainActivity act4 = this.activity;
                try {
                    // Picks from seriesGroups2 and makes one fetch with no retry, as in mode 2,
                    // but parses with loadSeriesDetails and ends in openPlayer.
                    MenuMainActivity.selectedMovie = (ChannelItem) ((List) MenuMainActivity.seriesGroups2.get(groupPos4)).get(itemPos4);
                    Xtv.portalPort = MenuMainActivity.fetchSeriesInfo(act4, MenuMainActivity.selectedMovie.id);
                    MenuMainActivity.loadSeriesDetails(this.activity, this.results, Xtv.portalPort, this.query, this.pageNumber, this.groupIndex, this.itemIndex);
                    act4.epgList4.clear();
                    if (act4.totalItems > 0) {
                        for (int k = 0; k < ((ChannelGroup) this.results.get(0)).items.size(); k++) {
                            ((ChannelItem) ((ChannelGroup) this.results.get(0)).items.get(k)).group = MenuMainActivity.selectedMovie.group;
                        }
                        act4.epgList4 = this.results;
                    }
                    Xtv.isSearching = true;
                } catch (Exception e4) {
                    // continue
                }
                Dialog dialog4 = act4.dialog2;
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                act4.isScrolling = true;
                MenuMainActivity.openPlayer(act4, itemPos4, groupPos4);
                return;
        }
    }
}
