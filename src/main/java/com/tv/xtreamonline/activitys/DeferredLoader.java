/*
 * Runs one background load for the main menu, and mode picks the path. Mode 0 refetches one
 * channel's programme list with loadChannelEpg into the static groupList entry. It signals the UI
 * handler when it is the group's last index, and copies the result into activity.programs when
 * that channel is the one the activity shows. Any other mode looks up the server entry at
 * groupIndex and derives Xtv.numberActivityDevice from Xtv.pagerMode, the entry's adult flag and
 * its group kind; it then requests and parses a list or runs an episode search. Exceptions on both
 * paths are swallowed.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.activitys.PagerController;
import com.tv.xtreamonline.activitys.MediaItem;

// Loads a channel's EPG (mode 0) or the first page of a VOD or series category in the background
public final class DeferredLoader implements Runnable {

    /**
     * In mode 0 this is the channel's index inside group groupIndex; in other modes it is only
     * passed on to the parse and search calls.
     */
    public final int itemIndex;
    /**
     * In mode 0 this is the index into MenuMainActivity.groupList; in other modes it is reused as
     * the index into PagerController.serverList.
     */
    public final int groupIndex;
    /**
     * In mode 0 this is the group size, used only to recognise the last channel; otherwise it is
     * passed as the count argument of requestOrderedList and of the parsers.
     */
    public final int itemCount;
    public final MenuMainActivity activity;
    public final int mode;

    public DeferredLoader(MenuMainActivity activity, int itemIndex, int groupIndex, int itemCount, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.itemIndex = itemIndex;
        this.groupIndex = groupIndex;
        this.itemCount = itemCount;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    // An index out of range or an element of another type throws into the catch
                    // below, and then neither message is sent.
                    MediaItem mediaItem = (MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(groupIndex))
                            .items.get(itemIndex);
                    // The list is cleared before loadChannelEpg is called, so if that call throws,
                    // the channel is left with an empty list rather than a stale one.
                    mediaItem.programs.clear();
                    mediaItem.programs.addAll(
                            MenuMainActivity.loadChannelEpg(activity, itemIndex, groupIndex));
                    // Each loader checks only its own index: with itemCount 50, the loader for
                    // index 49 sends message 18 without waiting for any other index to finish.
                    if (itemIndex == itemCount - 1) {
                        activity.uiHandler.sendEmptyMessage(18);
                    }

                    // activity.itemIndex is read after the load, so if the selection moved in the
                    // meantime, the activity's programs stay untouched.
                    if (itemIndex == activity.itemIndex) {
                        activity.programs.clear();
                        activity.programs.addAll(
                                ((MediaItem) ((CategoryItem) MenuMainActivity.groupList
                                        .get(groupIndex))
                                        .items
                                        .get(activity.itemIndex))
                                        .programs);

                        activity.uiHandler.sendEmptyMessage(22);
                    }
                    return;
                } catch (Exception ignored) {
                }
                break;

            default:
                int tab = groupIndex;
                // Both flags are cleared before any network work, and isScrolling is set back to
                // true on the success path and the exception path alike.
                activity.isScrolling = false;
                Xtv.isSearching = false;

                ServerEntry item = null;
                int categoryType = 0;
                String categoryName = null;
                boolean parentalFlag = false;

                try {
                    item = PagerController.serverList.get(tab);
                    categoryType = item.group.kind;
                    parentalFlag = item.adultFlag;
                    categoryName = item.name;

                    // The adult flag takes precedence over the group kind. In pagerMode 3, kind 1
                    // yields 6, which this branch does not act on, so such entries load nothing. A
                    // pagerMode other than 2 or 3 leaves numberActivityDevice unchanged and loads
                    // nothing.
                    if (Xtv.pagerMode == 3) {
                        if (parentalFlag) {
                            Xtv.numberActivityDevice = 10;
                        } else if (categoryType == 1) {
                            Xtv.numberActivityDevice = 6;
                        } else {
                            Xtv.numberActivityDevice = 8;
                        }

                        if (Xtv.numberActivityDevice == 8) {
                            // The three requestOrderedList calls differ only in the type string,
                            // "series" here and "vod" below. Each response body goes straight to
                            // the matching parser together with the name and indices.
                            String responseBody =
                                    MenuMainActivity.requestOrderedList(
                                            activity,
                                            "series",
                                            "*",
                                            itemCount,
                                            "0",
                                            "",
                                            "",
                                            "",
                                            "added",
                                            "");
                            MenuMainActivity.parseSeriesPage(
                                    activity, responseBody, itemCount, itemIndex, categoryName, groupIndex);
                        } else if (Xtv.numberActivityDevice == 10) {
                            // Adult entries skip the list request and search by the entry's name,
                            // passing an empty second argument.
                            MenuMainActivity.searchTvEpisodes(activity, categoryName, "", itemIndex);
                        }
                    } else if (Xtv.pagerMode == 2) {
                        // In pagerMode 2, adult yields 9, kind 1 yields 6 and any other kind
                        // yields 7. Values 6 and 7 send the same "vod" request and differ only in
                        // which parser reads it.
                        if (parentalFlag) {
                            Xtv.numberActivityDevice = 9;
                        } else if (categoryType == 1) {
                            Xtv.numberActivityDevice = 6;
                        } else {
                            Xtv.numberActivityDevice = 7;
                        }

                        if (Xtv.numberActivityDevice == 6) {
                            String body =
                                    MenuMainActivity.requestOrderedList(
                                            activity,
                                            "vod",
                                            "*",
                                            itemCount,
                                            "0",
                                            "",
                                            "",
                                            "",
                                            "added",
                                            "");
                            MenuMainActivity.parseVodPage(activity, body, itemCount, itemIndex, categoryName, groupIndex);
                        } else if (Xtv.numberActivityDevice == 7) {
                            String responseBody =
                                    MenuMainActivity.requestOrderedList(
                                            activity,
                                            "vod",
                                            "*",
                                            itemCount,
                                            "0",
                                            "",
                                            "",
                                            "",
                                            "added",
                                            "");
                            MenuMainActivity.parseVodPage2(
                                    activity, responseBody, itemCount, itemIndex, categoryName, groupIndex);
                        } else if (Xtv.numberActivityDevice == 9) {
                            MenuMainActivity.searchSeriesEpisodes(activity, categoryName, "", itemIndex);
                        }
                    }

                    activity.isScrolling = true;
                    return;
                } catch (Exception ignored) {
                }
                activity.isScrolling = true;
                break;
        }
    }
}
