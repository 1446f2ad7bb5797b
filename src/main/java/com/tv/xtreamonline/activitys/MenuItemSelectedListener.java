/*
 * Reacts to selection changes in about twenty lists of the main screen with one switch on
 * tabIndex. Most cases scroll the list so the selected row sits a computed distance below its top,
 * mark the row in the list's adapter, redraw, and copy the position into activity fields that
 * other code reads. Some cases also fetch the selected MediaItem from MenuMainActivity.groupList
 * or channelGroups, store its links, and schedule a SleepTimerTask 50 ms later. The listener keeps
 * no state beyond tabIndex; everything it changes lives on MenuMainActivity and Xtv.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

import adapter.CategoryAdapter;
import adapter.ChannelAdapter;
import adapter.MenuAdapter;
import adapter.MenuListAdapter;
import adapter.ProgramListAdapter;
import adapter.TabAdapter;

import java.util.ArrayList;
import java.util.Timer;
import model.GroupItem;

/**
 * One listener class serves many lists; tabIndex picks which list and adapters a selection event
 * updates, so each list must be built with the index matching its case below.
 */
public final class MenuItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MenuMainActivity activity;
    /**
     * Fixed at construction, so one instance always runs the same case.
     */
    public final int tabIndex;

    public MenuItemSelectedListener(MenuMainActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    // Empty "nothing selected" handlers, one per list served by this listener.
    private final void onNothingSelectedChannelList3(AdapterView parent) {}

    private final void onNothingSelectedCategoryList(AdapterView parent) {}

    private final void onNothingSelectedCategoryList2(AdapterView parent) {}

    private final void onNothingSelectedEpgList3(AdapterView parent) {}

    private final void onNothingSelectedArchiveList(AdapterView parent) {}

    private final void onNothingSelectedGenreList(AdapterView parent) {}

    private final void onNothingSelectedSeasonList(AdapterView parent) {}

    private final void onNothingSelectedChannelList(AdapterView parent) {}

    private final void onNothingSelectedCategoryList3(AdapterView parent) {}

    private final void onNothingSelectedColumnListView(AdapterView parent) {}
    private final void onNothingSelectedFourthList(AdapterView parent) {}

    private final void onNothingSelectedChannelList2(AdapterView parent) {}

    private final void onNothingSelectedEpisodeList(AdapterView parent) {}

    private final void onNothingSelectedGroupListView(AdapterView parent) {}

    private final void onNothingSelectedListView(AdapterView parent) {}

    private final void onNothingSelectedEpgList2(AdapterView parent) {}

    private final void onNothingSelectedColumnList(AdapterView parent) {}

    private final void onNothingSelectedCategoryList5(AdapterView parent) {}

    private final void onNothingSelectedMenuList(AdapterView parent) {}

    private final void onNothingSelectedCategoryList6(AdapterView parent) {}

    private final void onNothingSelectedDefault(AdapterView parent) {}

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // smoothScrollToPositionFromTop takes the row, its distance from the list top in pixels,
        // then the scroll duration in ms; offset fills the last slot and stays 0 throughout, so
        // every scroll here has zero duration.
        int offset = 0;
        switch (tabIndex) {
            // Index 0: the first selection event only arms firstTabSelected and skips the
            // highlight; the highlight and focus reset apply from the second selection on.
            case 0: {
                // measureItemWidth supplies the pixel distance for the tab strips of cases 0, 1, 6
                // and 10.
                activity.channelList3.smoothScrollToPositionFromTop(position, (int) activity.measureItemWidth(), offset);
                if (activity.firstTabSelected) {
                    // movieInfo is the TabAdapter that case 1 also focuses, so this case and case
                    // 1 drive one tab strip from two lists.
                    TabAdapter tabAdapter = activity.movieInfo;
                    // 100000 acts as a "no position" marker for focusPosition, so the focus ring
                    // is cleared while the highlight follows the selection.
                    tabAdapter.focusPosition = 100000;
                    tabAdapter.setHighlightPosition(position);
                }
                activity.firstTabSelected = true;
                break;
            }

            case 1: {
                // The literal 0 is the same zero duration that offset gives elsewhere.
                activity.categoryList.smoothScrollToPositionFromTop(position, (int) activity.measureItemWidth(), 0);
                activity.categoryAdapter.setSelectedPosition(position);
                // selectedTab keeps the chosen category; updateGroupTitle is also called from case
                // 2, with false instead of true.
                activity.selectedTab = position;
                activity.updateGroupTitle(position, true);
                // resolveSubIndex returns 100000 when no sub-tab matches; any other value is
                // copied into the tab adapter's focus before returning early.
                activity.selectedSubIndex = MenuMainActivity.resolveSubIndex(activity, position);
                int tabIndex = activity.selectedSubIndex;
                // The early return skips nothing further in this case; it only differs from break
                // when code follows the switch.
                if (tabIndex != 100000) {
                    TabAdapter tabAdapter = activity.movieInfo;
                    tabAdapter.focusPosition = tabIndex;
                    tabAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 2: {
                // The scroll offset comes from measureItemHeight here, while the
                // horizontal-looking lists use measureItemWidth.
                activity.categoryList2.smoothScrollToPositionFromTop(position, (int) activity.measureItemHeight(), offset);
                MenuListAdapter menuListAdapter = activity.itemAdapter;
                // MenuListAdapter takes selectedIndex as a plain field, so the redraw is asked for
                // separately; case 14 does the same with channelAdapter4.
                menuListAdapter.selectedIndex = position;
                menuListAdapter.notifyDataSetChanged();
                // The group is passed explicitly, so selectedGroup must already be set before
                // items of this list can be selected.
                activity.selectChannel(activity.selectedGroup, position);
                activity.updateGroupTitle(position, false);
                break;
            }

            // Row height is found by inflating and measuring item 0 with unspecified specs, plus
            // the divider; this assumes every row has the same height and that the adapter has at
            // least one item.
            case 3: {
                // Passing null as the recycled view makes the adapter build a fresh row on every
                // selection, so the measured size never comes from a row already on screen.
                View itemView = activity.channelAdapter3.getView(0, null, activity.epgList3);
                // measure(0, 0) passes MeasureSpec value 0, which is UNSPECIFIED with size 0, so
                // the row reports the height its content wants.
                itemView.measure(0, 0);
                // One row's pitch is its height plus the divider, e.g. 58 + 2 = 60 px.
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.epgList3.getDividerHeight();
                // The offset keeps the selected row rowMultiplier rows below the list top; for
                // example 60 px rows and a multiplier of 2 give an offset of 120 px.
                double adapterHeight = activity.channelAdapter3.rowType * viewHeight;
                activity.epgList3.smoothScrollToPositionFromTop(position, (int) adapterHeight, offset);
                ChannelAdapter adapter = activity.channelAdapter3;
                // The selection is written straight into channelAdapter3; case 4 later clears the
                // same field to 100000.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                break;
            }

            case 4: {
                // displayMode is set before any measuring, so it changes even if getView or the
                // scroll below throws.
                activity.displayMode = position;
                // The row height is measured as in case 3, but from archiveAdapter inside
                // archiveList.
                View itemView = activity.archiveAdapter.getView(0, null, activity.archiveList);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.archiveList.getDividerHeight();
                int height = activity.archiveAdapter.layoutMode;
                // For example 48 px rows plus a 2 px divider give 50 px, and layoutMode 3 places
                // the selected row 150 px below the top.
                double measuredHeight = viewHeight * height;
                activity.archiveList.smoothScrollToPositionFromTop(position, (int) measuredHeight, offset);
                ChannelAdapter archiveAdapter = activity.channelAdapter3;
                // The third channel list loses its selection marker while this list takes focus,
                // so only one of the two shows as selected.
                archiveAdapter.selectedPosition = 100000;
                archiveAdapter.notifyDataSetChanged();

                MenuAdapter iptvAdapter = activity.archiveAdapter;
                // archiveAdapter marks the row through focusPosition rather than selectedPosition.
                iptvAdapter.focusPosition = position;
                iptvAdapter.notifyDataSetChanged();
                // Focus is requested explicitly so D-pad keys keep moving within this list after
                // the other adapter is cleared.
                activity.archiveList.requestFocus();
                break;
            }

            case 5: {
                // selectedIndex is written before measuring, so it holds the new position even if
                // getView below throws.
                activity.selectedIndex = position;
                View itemView = activity.favAdapter.getView(0, null, activity.genreList);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.genreList.getDividerHeight();
                // measuredHeight names the genre list here and measuredHeight2 the pixel distance;
                // favAdapter.layoutMode sets how many rows stay above the selection.
                AbsListView measuredHeight = activity.genreList;
                int listAdapter = activity.favAdapter.layoutMode;
                double measuredHeight2 = viewHeight * listAdapter;
                measuredHeight.smoothScrollToPositionFromTop(position, (int) measuredHeight2, offset);
                MenuAdapter listAdapter2 = activity.favAdapter;
                // favAdapter is updated and redrawn before the scroll view is moved below.
                listAdapter2.selectedPosition = position;
                listAdapter2.notifyDataSetChanged();

                // The scroll view is moved to the tab that matches the selected position, keeping
                // the two views in step.
                MenuMainActivity.scrollToTab(activity, position, activity.dataStore.scrollView);
                break;
            }

            case 6: {
                // This case scrolls by measureItemWidth with a literal 0 duration, as case 1 does.
                activity.seasonList.smoothScrollToPositionFromTop(position, (int) activity.measureItemWidth(), 0);
                // Same first-event skip as index 0, tracked by its own flag so each list arms
                // independently.
                if (activity.firstTabSelected2) {
                    // channelAdapter is a TabAdapter shared with case 7, which moves its
                    // focusPosition; this case clears that focus while the highlight follows the
                    // season list.
                    TabAdapter tabAdapter = activity.channelAdapter;
                    tabAdapter.focusPosition = 100000;
                    tabAdapter.setHighlightPosition(position);
                }
                activity.firstTabSelected2 = true;
                break;
            }

            case 7: {
                // Measures a categoryAdapter2 row inside channelList, the list this case scrolls.
                View itemView = activity.categoryAdapter2.getView(0, null, activity.channelList);
                itemView.measure(0, 0);
                int measuredHeight = itemView.getMeasuredHeight() +
                        activity.channelList.getDividerHeight();
                int layoutMode = activity.categoryAdapter2.layoutMode;
                double rowsHeight = measuredHeight * layoutMode;
                // The offset adds half a row plus 3 px, so the selected row sits a little lower
                // than in the plain layoutMode cases; for example 60 px rows with layoutMode 2
                // give 120 + 30 + 3 = 153 px.
                activity.channelList.smoothScrollToPositionFromTop(position, (int) (rowsHeight + (measuredHeight / 2) + 3), offset);
                // lastGroupIndex records the chosen group, and updateGroupSubtitle gets the
                // position with true.
                activity.categoryAdapter2.setSelectedPosition(position);
                activity.lastGroupIndex = position;
                activity.updateGroupSubtitle(position, true);
                // As in case 1, the resolved index is kept in selectedSubIndex, but the focus goes
                // to channelAdapter rather than movieInfo.
                activity.selectedSubIndex = MenuMainActivity.resolveSubIndex(activity, position);
                int tabIndex = activity.selectedSubIndex;
                if (tabIndex != 100000) {
                    TabAdapter tabAdapter = activity.channelAdapter;
                    tabAdapter.focusPosition = tabIndex;
                    tabAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 8: {
                View itemView = activity.epgListAdapter.getView(0, null, activity.categoryList3);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.categoryList3.getDividerHeight();
                // The extra 3 px nudges the selected row slightly below the exact multiple of row
                // heights.
                double adapterHeight = (activity.epgListAdapter.columns * viewHeight) + 3;
                // For example 40 px rows with columns 4 give 160 + 3 = 163 px.
                activity.categoryList3.smoothScrollToPositionFromTop(position, (int) adapterHeight, offset);
                activity.epgListAdapter.setSelectedPosition(position);
                // groupList is indexed by selectedGroup and the group's items by position, so
                // selectedGroup must point at the group shown in categoryList3.
                ArrayList<CategoryItem> arrayList = MenuMainActivity.groupList;
                // This lookup sits outside the try below, so an out-of-range selectedGroup or
                // position propagates instead of being swallowed.
                MediaItem mediaItem = (MediaItem) ((CategoryItem) arrayList.get(activity.selectedGroup)).items.get(position);
                // itemIndex and lastFocusedIndex both take the position, and the replayFlag check
                // inside the try reads itemIndex.
                activity.itemIndex = position;
                activity.lastFocusedIndex = position;
                // The item's streamUri goes to currentUri, which ListLoadTask kind 0 resolves, and
                // to Xtv.posterUri, which kinds 1, 3 and 5 resolve; case 16 writes Xtv.posterUri
                // too, so the list selected last wins.
                activity.currentUri = mediaItem.streamUri;
                Xtv.posterUri = mediaItem.streamUri;
                activity.currentName2 = mediaItem.name;
                try {
                    // A failure from here on skips the remaining text, visibility and timer steps,
                    // while the fields set above stay changed.
                    activity.currentCategory3 = ((CategoryItem) arrayList.get(activity.selectedGroup)).categoryName;
                    activity.channelName = mediaItem.channelName;
                    // The opening parenthesis is never closed, and position is shown 1-based; for
                    // example position 0 shows " (1".
                    activity.descriptionText3.setText(" (" + (position + 1));
                    activity.indexText.setText(" (" + (position + 1));
                    // The media item is looked up again by itemIndex, which equals position just
                    // above, so it yields the same mediaItem.
                    if (((MediaItem) ((CategoryItem) arrayList.get(activity.selectedGroup)).items.get(activity.itemIndex)).replayFlag == 1) {
                        // replayFlag 1 shows backdropImage2; any other value makes it INVISIBLE,
                        // which hides it but keeps its space in the layout.
                        activity.backdropImage2.setVisibility(View.VISIBLE);
                    } else {
                        activity.backdropImage2.setVisibility(View.INVISIBLE);
                    }
                    // Any pending timer is cancelled before a new one is made, so rapid scrolling
                    // leaves at most one scheduled task; the task runs only after 50 ms without a
                    // newer selection.
                    Timer timer = activity.clockTimer2;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // A cancelled Timer cannot take new tasks, so a fresh one is made and kept in
                    // clockTimer2 for the next selection to cancel.
                    Timer timer2 = new Timer();
                    activity.clockTimer2 = timer2;

                    // java.util.Timer runs the SleepTimerTask on the timer's own background
                    // thread, not on the UI thread.
                    timer2.schedule(new SleepTimerTask(activity, 1), 50);
                    break;
                } catch (Exception e11) {
                    break;
                }
            }

            case 9: {
                // Measures a columnAdapter row inside rightListView2 and keeps columns rows above
                // the selection; e.g. 36 px rows and columns 4 give 144 px.
                View itemView = activity.columnAdapter.getView(0, null, activity.rightListView2);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.rightListView2.getDividerHeight();
                int adapterHeight = activity.columnAdapter.columns * viewHeight;
                // The product is an int already; the double round trip leaves the value unchanged.
                activity.rightListView2.smoothScrollToPositionFromTop(position, (int) (double) adapterHeight, offset);
                activity.columnAdapter.setSelectedPosition(position);
                break;
            }

            case 10: {
                activity.fourthList.smoothScrollToPositionFromTop(position, (int) activity.measureItemWidth(), offset);
                // Same first-event skip as index 0, using its own flag.
                if (activity.firstTabSelected3) {
                    // secondaryAdapter is the TabAdapter that case 11 also selects in and focuses,
                    // so cases 10 and 11 share one tab strip.
                    TabAdapter tabAdapter = activity.secondaryAdapter;
                    tabAdapter.focusPosition = 100000;
                    tabAdapter.setHighlightPosition(position);
                }
                activity.firstTabSelected3 = true;
                break;
            }

            case 11: {
                // measureColumnWidth gives this list's distance from the top, unlike the other tab
                // strips, which use measureItemWidth.
                activity.channelList2.smoothScrollToPositionFromTop(position, (int) activity.measureColumnWidth(), offset);
                activity.secondaryAdapter.setSelectedPosition(position);
                // selectedChannelIndex keeps the chosen entry, and updateGroupCount gets the same
                // position with true.
                activity.selectedChannelIndex = position;
                activity.updateGroupCount(position, true);
                // Unlike cases 1 and 7, the resolved value is not stored in selectedSubIndex.
                int tabIndex = MenuMainActivity.resolveSubIndex(activity, position);
                if (tabIndex != 100000) {
                    TabAdapter tabAdapter = activity.secondaryAdapter;
                    tabAdapter.focusPosition = tabIndex;
                    tabAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 12: {
                // The whole case sits in the try, so a bad lastRow or position aborts after the
                // scroll and highlight without surfacing an error.
                try {
                    // measureEpisodeOffset supplies the pixel distance; the cast drops any
                    // fraction.
                    int height = (int) activity.measureEpisodeOffset();
                    activity.episodeList.smoothScrollToPositionFromTop(position, height, offset);
                    // epgAdapter is an ItemListAdapter: writing selectedPosition and calling
                    // notifyDataSetChanged does what its setSelectedPosition does, and its getView
                    // then paints this row as selected.
                    ItemListAdapter adapter2 = activity.epgAdapter;
                    adapter2.selectedPosition = position;
                    adapter2.notifyDataSetChanged();
                    ArrayList<CategoryItem> arrayList2 = MenuMainActivity.groupList;
                    // The entry comes from groupList at lastRow, not at selectedGroup as in case
                    // 8, so lastRow must index the group shown in episodeList.
                    MediaItem mediaItem2 = (MediaItem) ((CategoryItem) arrayList2.get(activity.lastRow)).items.get(position);
                    // lastSavedRow, currentChannelName and the text are set only when the lookup
                    // succeeds.
                    activity.lastSavedRow = position;
                    activity.currentChannelName = mediaItem2.name;
                    TextView textView = activity.descriptionView;
                    textView.setText(" (" + (position + 1));
                    break;
                } catch (Exception e22) {
                    break;
                }
            }

            case 13: {
                // measureListHeight gives the distance; groupAdapter stores and redraws the
                // position, and currentRowIndex keeps it for the activity.
                activity.groupListView.smoothScrollToPositionFromTop(position, (int) activity.measureListHeight(), offset);
                activity.groupAdapter.setSelectedPosition(position);
                activity.currentRowIndex = position;
                break;
            }

            case 14: {
                // Mirrors case 2 for listView: channelAdapter4 takes selectedIndex directly, then
                // selectItem2 gets groupIndex with the position, so groupIndex must be set before
                // this list is used.
                activity.listView.smoothScrollToPositionFromTop(position, (int) activity.measureChannelOffset(), offset);
                MenuListAdapter menuListAdapter2 = activity.channelAdapter4;
                menuListAdapter2.selectedIndex = position;
                menuListAdapter2.notifyDataSetChanged();
                int selIndex = position;
                activity.selectItem2(activity.groupIndex, selIndex);
                break;
            }

            case 15: {
                // Measures a rowAdapterB row inside epgList2.
                View itemView = activity.rowAdapterB.getView(0, null, activity.epgList2);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.epgList2.getDividerHeight();
                // The offset is half a row plus 3 px on top of layoutMode rows; for example 40 px
                // rows with layoutMode 3 give 23 + 120 = 143 px.
                double adapterHeight = ((viewHeight / 2) + 3) + (viewHeight * activity.rowAdapterB.layoutMode);
                // viewHeight / 2 is integer division, so an odd 41 px row adds 20 + 3 px before
                // the layoutMode rows.
                activity.epgList2.smoothScrollToPositionFromTop(position, (int) adapterHeight, offset);
                activity.rowAdapterB.setSelectedPosition(position);
                // pendingCol keeps the selected position for the activity.
                activity.pendingCol = position;
                break;
            }

            case 16: {
                View itemView = activity.columnAdapterB.getView(0, null, activity.columnList);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.columnList.getDividerHeight();
                // The distance is columns × row pitch + 3 px, as in case 8; e.g. 40 px rows and
                // columns 3 give 123 px.
                int adapterHeight = activity.columnAdapterB.columns * viewHeight;
                activity.columnList.smoothScrollToPositionFromTop(position, (int) (double) (adapterHeight + 3), offset);
                activity.columnAdapterB.setSelectedPosition(position);
                // Mirrors case 8 with other fields: channelGroups and groupIndex instead of
                // groupList and selectedGroup, currentUri2, countPrefixText and counterView,
                // favoriteIcon, and refreshTimer.
                ArrayList<CategoryItem> arrayList3 = MenuMainActivity.channelGroups;
                // Item lookup uses channelGroups and groupIndex, outside the try, so index errors
                // here are not caught.
                MediaItem mediaItem3 = (MediaItem) ((CategoryItem) arrayList3.get(activity.groupIndex)).items.get(position);
                activity.channelIndex = position;
                activity.pendingRow = position;
                // currentUri2 belongs to this list, but Xtv.posterUri is shared with case 8.
                activity.currentUri2 = mediaItem3.streamUri;
                Xtv.posterUri = mediaItem3.streamUri;
                activity.currentName2 = mediaItem3.name;
                try {
                    activity.currentCategory3 = ((CategoryItem) arrayList3.get(activity.groupIndex)).categoryName;
                    activity.channelName = mediaItem3.channelName;
                    activity.countPrefixText.setText(" (" + (position + 1));
                    activity.counterView.setText(" (" + (position + 1));
                    if (((MediaItem) ((CategoryItem) arrayList3.get(activity.groupIndex)).items.get(activity.channelIndex)).replayFlag == 1) {
                        activity.favoriteIcon.setVisibility(View.VISIBLE);
                    } else {
                        activity.favoriteIcon.setVisibility(View.INVISIBLE);
                    }
                    // refreshTimer is cancelled and replaced the same way as clockTimer2 in case
                    // 8, so quick moves leave one pending task here too.
                    Timer timer2 = activity.refreshTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    Timer timer3 = new Timer();
                    activity.refreshTimer = timer3;

                    // Task id 2 separates this refresh from the id-1 task used in case 8; each has
                    // its own timer field.
                    timer3.schedule(new SleepTimerTask(activity, 2), 50);
                    break;
                } catch (Exception e2) {
                    break;
                }
            }

            case 17: {
                View itemView = activity.rightAdapter.getView(0, null, activity.categoryList5);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.categoryList5.getDividerHeight();
                // Keeps columns rows of rightAdapter above the selection; e.g. 50 px rows with
                // columns 2 give 100 px.
                double adapterHeight = viewHeight * activity.rightAdapter.columns;
                activity.categoryList5.smoothScrollToPositionFromTop(position, (int) adapterHeight, offset);
                activity.rightAdapter.setSelectedPosition(position);
                break;
            }

            case 18: {
                activity.menuList.smoothScrollToPositionFromTop(position, (int) activity.measureMenuOffset(), offset);
                // Same first-event skip as index 0, tracked by isGridMode.
                if (activity.isGridMode) {
                    // channelAdapter2 is the TabAdapter that case 19 focuses on the page found for
                    // the chosen group; this case clears that focus and highlights the menu
                    // position.
                    TabAdapter grid = activity.channelAdapter2;
                    grid.focusPosition = 100000;
                    grid.setHighlightPosition(position);
                }
                activity.isGridMode = true;
                break;
            }

            case 19: {
                // Measures a vodAdapter row inside categoryList6 and keeps layoutMode rows above
                // the selection.
                View itemView = activity.vodAdapter.getView(0, null, activity.categoryList6);
                itemView.measure(0, 0);
                int viewHeight = itemView.getMeasuredHeight() +
                        activity.categoryList6.getDividerHeight();
                int adapterHeight = activity.vodAdapter.layoutMode;
                double scrollOffset = viewHeight * adapterHeight;
                activity.categoryList6.smoothScrollToPositionFromTop(position, (int) scrollOffset, offset);
                MenuAdapter selectedPositionto = activity.vodAdapter;
                selectedPositionto.selectedPosition = position;
                selectedPositionto.notifyDataSetChanged();
                // deviceMode 3 reads seriesGroups; every other mode reads categories, so both
                // lists must hold at least position + 1 groups.
                ChannelGroup channelGroup = Xtv.deviceMode == 3 ? ((ChannelGroup) activity.seriesGroups.get(position)) : Xtv.deviceMode == 2 ? ((ChannelGroup) activity.categories.get(position)) : ((ChannelGroup) activity.categories.get(position));
                // The first three positions do not update the group index; only positions 3 and up
                // do.
                if (position > 2) {
                    // updateGroupIndex takes the group's value with false; setLoadingState and
                    // updateTitle below run for every position.
                    activity.updateGroupIndex(channelGroup.groupValue.value, false);
                }
                activity.setLoadingState(channelGroup.groupValue.label, Boolean.FALSE);
                activity.updateTitle(channelGroup);
                // Special groups keep the first page; others look up the page of their group.
                int pageIndex = 0;
                try {
                    // The group named History, Favorite or Newly Added, or one flagged special,
                    // always maps to page 0. Other groups use the index of the first groupItems
                    // entry with the same value, or page 0 if none matches.
                    if (!channelGroup.name.equalsIgnoreCase("History") && !channelGroup.name.equalsIgnoreCase("Favorite") && !channelGroup.name.equalsIgnoreCase("Newly Added") && !channelGroup.special) {
                        for (int index = 0; index < activity.groupItems.size(); index++) {
                            // Example: groupItems values 5, 9 and 12 with a group value of 9 give
                            // pageIndex 1; a value not in the list leaves 0.
                            if (((GroupItem) activity.groupItems.get(index)).value == channelGroup.groupValue.value) {
                                pageIndex = index;
                                break;
                            }
                        }
                    }
                } catch (Exception ignored2) {}
                // currentPage and the tab focus are set even when the lookup above threw, and then
                // fall back to page 0.
                activity.currentPage = pageIndex;
                TabAdapter channel = activity.channelAdapter2;
                // The focus moves to the found page on channelAdapter2, the same TabAdapter that
                // case 18 highlights.
                channel.focusPosition = activity.currentPage;
                channel.notifyDataSetChanged();
                break;
            }
            default : {
                // Any tabIndex outside 0 to 19 selects in categoryAdapter4 and turns its highlight
                // off.
                CategoryAdapter categoryAdapter = activity.categoryAdapter4;
                categoryAdapter.selectedPosition = position;
                categoryAdapter.showHighlight = false;
                categoryAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Losing the selection changes no state for any list.
     */
    @Override public final void onNothingSelected(AdapterView parent) {
        int i = tabIndex;
    }
}
