/*
 * Turns list selections and activations in the main menu into playback, scrolling and delayed
 * loads. kind picks the branch, and with it which static list of MenuMainActivity the position and
 * index address. Playback either starts VlcMainActivity directly with the item's URL, or applies
 * the server selection, sends message 131 and posts a PlaybackResolver to the activity's
 * uiHandler. Delayed loads share activity.clockTimer2, which each activation cancels and replaces.
 * Quick successive activations therefore load only for the last one that outlives its 200 ms
 * delay.
 */
package com.tv.xtreamonline.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import com.tv.xtreamonline.activitys.PagerController;
import models.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class ListSelectionHandler {

    /**
     * onItemSelected handles 0, 1 and 2 and treats any other value as the episode case;
     * onItemActivated handles 6, 7 and 8 plus a default.
     */
    public final int kind;
    public final MenuMainActivity activity;
    /**
     * The outer list index, fixed for each handler; the index argument of each callback selects
     * the item inside that list.
     */
    public final int position;

    public ListSelectionHandler(MenuMainActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    private final void onItemFocused(int index) {
    }

    public void onItemSelected(int index) {
        switch (kind) {
            case 0: {
                activity.focusIndex2 = index;

                // serverPosition maps the series entry into PagerController.serverList, and the
                // string kept in poster is that entry's name.
                int serverIndex =
                        ((List<ChannelItem>) MenuMainActivity.seriesGroups2
                                .get(position))
                                .get(index)
                                .serverPosition;

                String poster =
                        PagerController.serverList
                                .get(serverIndex)
                                .name;

                // Passes false here, unlike the true passed from onItemActivated, then turns off
                // isScrolling before playback is resolved.
                activity.applyServerSelection(serverIndex, false);

                int pos = position;

                try {
                    activity.isScrolling = false;
                } catch (Exception error) {
                    return;
                }

                Handler handler = activity.uiHandler;

                try {
                    // Message 131 and the resolver go to the same handler at the same moment, so
                    // the message is queued ahead of the PlaybackResolver. The final argument 1
                    // marks this source; the default kind passes 0.
                    handler.sendEmptyMessage(131);

                    handler.post(
                            new PlaybackResolver(
                                    activity,
                                    pos,
                                    index,
                                    poster,
                                    serverIndex,
                                    1));

                } catch (Exception ignored) {
                }

                break;
            }

            case 1: {
                // While details are shown, a click toggles the movie's selection instead of
                // playing it. An unselected item at index 3 becomes selected, and
                // notifyItemRangeChanged(3, 1, null) rebinds just that row.
                if (activity.isDetailShown) {

                    activity.selectedRow = index;

                    MovieAdapter adapter =
                            (MovieAdapter) MenuMainActivity.listAdapters.get(position);

                    ArrayList<Movie> items =
                            adapter.items;

                    boolean flag =
                            !items.get(index).isSelect();

                    items.get(index)
                            .setSelected(flag);

                    adapter.notifyItemRangeChanged(
                            index,
                            1,
                            null);

                } else {

                    activity.focusIndex2 = index;

                    // Outside detail view, the movie's URL from categories2 is opened in
                    // VlcMainActivity as the intent's data URI.
                    String url =
                            ((Movie) ((ChannelGroup) MenuMainActivity.categories2
                                    .get(position))
                                    .items
                                    .get(index))
                                    .getVideoUrl();

                    Uri uri = Uri.parse(url);

                    Intent intent =
                            new Intent(
                                    activity.getApplicationContext(),
                                    VlcMainActivity.class);

                    intent.setData(uri);

                    activity.startActivity(intent);
                }

                break;
            }

            case 2: {
                // Search results carry their URL directly, so no server selection or resolver is
                // involved.
                String url =
                        ((MediaItem) ((List) MenuMainActivity.searchResults
                                .get(position))
                                .get(index))
                                .url;

                Uri uri = Uri.parse(url);

                Intent intent =
                        new Intent(
                                activity.getApplicationContext(),
                                VlcMainActivity.class);

                intent.setData(uri);

                activity.startActivity(intent);

                break;
            }

            default: {
                activity.focusIndex2 = index;

                // Follows the same flow as kind 0 but reads from episodeLists and tags the
                // resolver with 0.
                int serverIndex =
                        MenuMainActivity.episodeLists
                                .get(position)
                                .get(index)
                                .serverPosition;

                String poster =
                        PagerController.serverList
                                .get(serverIndex)
                                .name;

                activity.applyServerSelection(serverIndex, false);

                int pos = position;

                try {
                    activity.isScrolling = false;
                } catch (Exception error) {
                    return;
                }

                Handler handler = activity.uiHandler;

                try {
                    handler.sendEmptyMessage(131);

                    handler.post(
                            new PlaybackResolver(
                                    activity,
                                    pos,
                                    index,
                                    poster,
                                    serverIndex,
                                    0));

                } catch (Exception ignored) {
                }

                break;
            }
        }
    }

    public void onItemActivated(int index) {
        switch (kind) {
            case 6: {
                activity.backdropList.clear();

                activity.focusIndex2 = index;

                int pos = position;

                // Records this list as current, then scrolls groupScroll to the title view's top
                // edge so that the group's title is brought into view.
                MenuMainActivity.currentListIndex = pos;

                activity.dataStore.groupScroll.smoothScrollTo(
                        0,
                        MenuMainActivity.groupTitleViews
                                .get(pos)
                                .getTop());

                activity.isScrolling = false;

                try {
                    if (activity.loadingState ==
                            activity.accentColor) {
                        activity.loadingState =
                                activity.maxPages;
                    }

                    activity.categoryCount =
                            index;

                    // pos 0 sets isLoadingPage, which hides nextButton2 (4 is INVISIBLE); any
                    // other group shows it (0 is VISIBLE). Only index 0 sets isRefreshing.
                    if (pos == 0) {
                        Xtv.isLoadingPage = true;
                    } else {
                        Xtv.isLoadingPage = false;
                    }

                    if (index == 0) {
                        Xtv.isRefreshing = true;
                    } else {
                        Xtv.isRefreshing = false;
                    }

                    if (Xtv.isLoadingPage) {
                        activity.nextButton2.setVisibility(4);
                    } else {
                        activity.nextButton2.setVisibility(0);
                    }

                    activity.movieNameText.setText(
                            ((List<ChannelItem>) MenuMainActivity.seriesGroups2
                                    .get(pos))
                                    .get(index)
                                    .title);

                    try {
                        // 8 is GONE, so the cover is removed and the name text shown instead; a
                        // failure here does not stop the remaining steps.
                        activity.movieCoverView.setVisibility(8);
                        activity.movieNameText.setVisibility(0);
                    } catch (Exception ignored) {
                    }

                    ArrayList<List<Category>> seriesList =
                            MenuMainActivity.seriesGroups2;

                    // An entry with empty content falls back to the server of the group's first
                    // entry. Activating an empty entry at index 5 applies the serverIndex of entry
                    // 0.
                    if (seriesList
                            .get(pos)
                            .get(index)
                            .content
                            .isEmpty()) {

                        activity.applyServerSelection(
                                seriesList
                                        .get(pos)
                                        .get(0)
                                        .serverIndex,
                                true);

                    } else {

                        activity.applyServerSelection(
                                seriesList
                                        .get(pos)
                                        .get(index)
                                        .serverIndex,
                                true);
                    }

                    // vodBgIndex 0 and 1 pick backgrounds 10 and 11; any other value, including
                    // negatives, picks 12.
                    int theme = Xtv.vodBgIndex;

                    if (theme == 0) {

                        Xtv.setViewBackground(
                                10,
                                activity.getResources(),
                                activity.rootView);

                    } else if (theme == 1) {

                        Xtv.setViewBackground(
                                11,
                                activity.getResources(),
                                activity.rootView);

                    } else {

                        Xtv.setViewBackground(
                                12,
                                activity.getResources(),
                                activity.rootView);
                    }

                    // Cancelling the old Timer before creating a new one means a ChannelPageTask
                    // still inside its 200 ms wait never runs, so only the latest activation
                    // triggers a load.
                    if (activity.clockTimer2 != null) {
                        activity.clockTimer2.cancel();
                    }

                    activity.clockTimer2 =
                            new Timer();

                    activity.clockTimer2.schedule(
                            new ChannelPageTask(
                                    activity,
                                    index,
                                    pos,
                                    0),
                            200L);

                } catch (Exception ignored) {
                }

                break;
            }

            case 7: {
                activity.focusIndex2 = index;

                int pos = position;

                MenuMainActivity.currentListIndex = pos;

                MenuMainActivity.scrollToTab(
                        activity,
                        pos,
                        activity.dataStore.tabScroll);

                try {
                    activity.categoryCount =
                            index;

                    if (index == 0) {
                        Xtv.isRefreshing = true;
                    } else {
                        Xtv.isRefreshing = false;
                    }

                } catch (Exception ignored) {
                }

                // The retry toast appears once. The first activation of index 0 shows it and sets
                // isRetrying, and later activations skip it while the flag stays true.
                if (index == 0 &&
                        !activity.isRetrying) {

                    Toast.makeText(
                            activity,
                            activity.getString(
                                    R.string.serv_channels_retry),
                            Toast.LENGTH_SHORT)
                            .show();

                    activity.isRetrying =
                            true;
                }

                break;
            }

            case 8: {
                // Kind 8 only scrolls titleScroll to the title view at position; the index
                // argument is not used.
                activity.dataStore.titleScroll.smoothScrollTo(
                        0,
                        ((TextView) MenuMainActivity.titleViews
                                .get(position))
                                .getTop());

                break;
            }

            default: {
                activity.backdropList.clear();

                activity.focusIndex2 = index;

                // Here pos holds the episode's server index, not the list position.
                // PagePreloadTask receives both of them plus index.
                int pos =
                        MenuMainActivity.episodeLists
                                .get(position)
                                .get(index)
                                .serverPosition;

                String poster =
                        PagerController.serverList
                                .get(pos)
                                .name;

                // Uses the same cancel-and-replace delay as kind 6, with PagePreloadTask as the
                // delayed job.
                if (activity.clockTimer2 != null) {
                    activity.clockTimer2.cancel();
                }

                activity.clockTimer2 =
                        new Timer();

                activity.clockTimer2.schedule(
                        new PagePreloadTask(
                                activity,
                                index,
                                position,
                                pos),
                        200L);

                int mode =
                        Xtv.pagerMode;

                // pagerMode 2 scrolls vodScroll and 3 scrolls seriesScroll; other modes leave the
                // scroll position alone.
                if (mode == 2) {

                    MenuMainActivity.scrollToItem(
                            activity,
                            position,
                            activity.dataStore.vodScroll);

                } else if (mode == 3) {

                    MenuMainActivity.scrollToItem(
                            activity,
                            position,
                            activity.dataStore.seriesScroll);
                }
            }
        }
    }
}
