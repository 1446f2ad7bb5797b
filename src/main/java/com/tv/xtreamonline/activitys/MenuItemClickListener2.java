/*
 * Routes list item clicks on the main menu screens to one of many branches, chosen by the
 * caseIndex fixed at construction, all working on fields of the given MenuMainActivity and on
 * shared statics such as channelGroups, groupList and Xtv. The play branches look up the clicked
 * MediaItem in the current group, select its server, record the new channel and group indices and
 * compare the item's name with itemUrl. When the name matches they only close a dialog or refill
 * the video layouts; otherwise they start playback through a handler message or a direct call,
 * refresh adapters and labels, and save the selection unless the item is locked or its group
 * adult. Group branches gate adult groups behind a handler message when the adult PIN is enabled,
 * and search branches map a position to a list index and move focus there.
 */
package com.tv.xtreamonline.activitys;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.support.PriorityRunnable.Priority;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import app.support.PriorityTask;
import model.ChannelEntry;
import com.tv.xtreamonline.activitys.EpgEvent;

public final class MenuItemClickListener2 implements AdapterView.OnItemClickListener {

    public final MenuMainActivity mainActivity;
    /**
     * Values 0 to 16 select a branch; any other value falls through to the default branch, which
     * opens the clicked group in the column list.
     */
    public final int caseIndex;

    public MenuItemClickListener2(MenuMainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (caseIndex) {
            case 0: {  // play the clicked channel of the menu channel list
                // position indexes the items of the group currently shown (groupIndex), not the
                // server list; serverPosition is what applyServerSelection needs.
                MediaItem entry = (MediaItem) ((ChannelGroup) MenuMainActivity.channelGroups.get(mainActivity.groupIndex)).items.get(position);
                // Selects the server the item belongs to before any playback below is started for
                // it.
                mainActivity.applyServerSelection(entry.serverIndex, false);
                mainActivity.channelIndex = position;
                mainActivity.channelIndex2 = position;
                mainActivity.groupIndex3 = mainActivity.groupIndex;
                Xtv.posterUri = mainActivity.currentUri2 = entry.uri;
                Xtv.pageSize = entry.type;
                mainActivity.currentName2 = entry.name;
                // isPlaying ends up true for a locked item or any item of an adult group; it later
                // stops saveSelectedGroup from storing such a choice.
                mainActivity.isPlaying = entry.locked || ((ChannelGroup) MenuMainActivity.channelGroups.get(mainActivity.groupIndex3)).isAdult;
                // With channel numbering mode 1 the item's own title is shown; otherwise the
                // 1-based position, so a click on position 4 shows "5".
                if (MenuMainActivity.xtv.getChannelNum() == 1)
                    mainActivity.categoryTitle2 = entry.title;
                else mainActivity.categoryTitle2 = String.valueOf(position + 1);
                mainActivity.dateView.setText(mainActivity.categoryTitle2);
                // itemUrl is set to currentName2 only after a new start below, so a second click
                // on the same entry just closes the dialog without restarting playback.
                if (mainActivity.itemUrl.equals(mainActivity.currentName2)) {  // same channel already playing
                    mainActivity.alertDialog.dismiss();
                } else {
                    // Type 1 items start through handler message 87; every other type is played
                    // directly with playCurrentRadio.
                    if (Xtv.pageSize == 1)
                        mainActivity.uiHandler.sendEmptyMessage(87);
                    else mainActivity.playCurrentRadio();
                    // Any exception in this block is swallowed, so a failing step skips the rest,
                    // including the save and the dialog dismissal, while playback has already been
                    // started.
                    try {
                        mainActivity.columnAdapterB.focusedPosition = position;
                        mainActivity.columnAdapterB.notifyDataSetChanged();
                        mainActivity.currentCategory3 = ((ChannelGroup) MenuMainActivity.channelGroups.get(mainActivity.groupIndex)).name;
                        mainActivity.channelName = entry.channelName;
                        // Writes the opening half of the counter, e.g. position 2 gives " (3"; the
                        // "/N)" half is written by the group branches.
                        mainActivity.countPrefixText.setText(" (" + (position + 1));
                        mainActivity.counterView.setText(" (" + (position + 1));
                        mainActivity.itemUrl = mainActivity.currentName2;
                        if (!mainActivity.isPlaying) {
                            // Zeros are passed for the previous channel and group, unlike the
                            // fullscreen branches, which pass the indices recorded before this
                            // click.
                            MenuMainActivity.xtv.saveSelectedGroup(mainActivity.groupIndex, position, 0, 0);
                        }
                        if (mainActivity.alertDialog != null) {
                            mainActivity.alertDialog.dismiss();
                        }
                        mainActivity.setPanelVisible2(true);
                    } catch (Exception ignored) { }
                }
                break;
            }
            case 1:
                mainActivity.channelAdapter.focusPosition = position;
                mainActivity.channelAdapter.notifyDataSetChanged();
                // findProgramIndex returns 100000 when nothing matches; any other value is an
                // index into channelList.
                int epgPosition = mainActivity.findProgramIndex(position);
                if (epgPosition == 100000)  // no matching channel
                    Toast.makeText(mainActivity, "NO CHANNEL", Toast.LENGTH_LONG).show();
                else {
                    mainActivity.channelList.setSelection(epgPosition);
                    mainActivity.channelList.requestFocus();
                    mainActivity.updateGroupSubtitle(epgPosition, true);
                }
                break;
            case 2:
                mainActivity.isPlaybackBlocked = false;
                // An adult group with the PIN enabled is not opened here: its position is parked
                // in groupIndex2 and message 181 is posted instead of calling selectGroup.
                if (((ChannelGroup) MenuMainActivity.groupList.get(position)).isAdult && MenuMainActivity.xtv.isAdultPinEnabled()) {
                    mainActivity.groupIndex2 = position;
                    mainActivity.uiHandler.sendEmptyMessage(181);
                } else {
                    mainActivity.selectGroup(position);
                }
                break;
            case 3: {  // play the clicked channel of the fullscreen channel list
                // Works like the menu play branch but reads the item from groupList at
                // selectedGroup and updates the fullscreen views and browseDialog.
                MediaItem entry = (MediaItem) ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.selectedGroup)).items.get(position);
                mainActivity.applyServerSelection(entry.serverIndex, false);
                mainActivity.itemIndex = position;
                // The indices of the channel playing before this click are kept so that, on a new
                // start, they can be stored in lastGroupPosition and filterIndex and saved with
                // the new selection.
                int previousChannel = mainActivity.channelIndex2;
                int previousGroup = mainActivity.groupIndex3;
                mainActivity.channelIndex2 = position;
                mainActivity.groupIndex3 = mainActivity.selectedGroup;
                // This branch writes currentUri, while the menu branches write currentUri2.
                Xtv.posterUri = mainActivity.currentUri = entry.uri;
                Xtv.pageSize = entry.type;
                mainActivity.currentName2 = entry.name;
                mainActivity.isPlaying = entry.locked || ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.groupIndex3)).isAdult;
                if (MenuMainActivity.xtv.getChannelNum() == 1)
                    mainActivity.categoryTitle2 = entry.title;
                else mainActivity.categoryTitle2 = String.valueOf(position + 1);
                mainActivity.durationText3.setText(mainActivity.categoryTitle2);
                if (mainActivity.itemUrl.equals(mainActivity.currentName2)) {  // same channel already playing
                    mainActivity.browseDialog.dismiss();
                } else {
                    // Set only on a new start, so clicking the already playing channel keeps the
                    // earlier previous-channel values.
                    mainActivity.lastGroupPosition = previousChannel;
                    mainActivity.filterIndex = previousGroup;
                    if (Xtv.pageSize == 1)
                        mainActivity.uiHandler.sendEmptyMessage(12);
                    else mainActivity.saveHistoryAndPlay();
                    mainActivity.uiHandler.sendEmptyMessage(29); // the played channel's now/next in the panel, as case 12 loads them
                    try {
                        mainActivity.epgListAdapter.focusedPosition = position;
                        mainActivity.epgListAdapter.notifyDataSetChanged();
                        mainActivity.currentCategory3 = ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.selectedGroup)).name;
                        mainActivity.channelName = entry.channelName;
                        mainActivity.descriptionText3.setText(" (" + (position + 1));
                        mainActivity.indexText.setText(" (" + (position + 1));
                        mainActivity.itemUrl = mainActivity.currentName2;
                        if (!mainActivity.isPlaying) {
                            // Saves the new group and position together with the previous
                            // channel's indices recorded above, again only when the item is
                            // neither locked nor in an adult group.
                            MenuMainActivity.xtv.saveSelectedGroup(mainActivity.selectedGroup, position,
                                    mainActivity.filterIndex, mainActivity.lastGroupPosition);
                        }
                        if (mainActivity.browseDialog != null) {
                            mainActivity.browseDialog.dismiss();
                        }
                        mainActivity.setSearchVisible(true);
                    } catch (Exception ignored) { }
                }
                break;
            }
            case 4:
                mainActivity.channelAdapter2.focusPosition = position;
                mainActivity.channelAdapter2.notifyDataSetChanged();

                int filterPosition;
                // Device mode 3 searches seriesGroups; mode 2 and every other mode search
                // categories; the found index both titles the header and selects the row in
                // categoryList6.
                if (Xtv.deviceMode == 3) {
                    filterPosition = mainActivity.findChannelIndex(position, mainActivity.seriesGroups);
                    mainActivity.updateTitle((ChannelGroup) mainActivity.seriesGroups.get(filterPosition));
                } else if (Xtv.deviceMode == 2) {
                    filterPosition = mainActivity.findChannelIndex(position, mainActivity.categories);
                    mainActivity.updateTitle((ChannelGroup) mainActivity.categories.get(filterPosition));
                } else {
                    filterPosition = mainActivity.findChannelIndex(position, mainActivity.categories);
                    mainActivity.updateTitle((ChannelGroup) mainActivity.categories.get(filterPosition));
                }
                mainActivity.categoryList6.setSelection(filterPosition);
                mainActivity.categoryList6.requestFocus();
                break;
            case 5:
                // The chosen day is stored before the task is queued; action 19 runs on the shared
                // executor with high priority, not on the click thread.
                mainActivity.currentDayIndex = position;
                mainActivity.channelAdapter3.selectedPosition = position;
                mainActivity.channelAdapter3.notifyDataSetChanged();
                MenuMainActivity.executor.execute(new PriorityTask(Priority.HIGH, new ActionRunnable(mainActivity, 19)));
                break;
            case 6: {
                ArrayList<EpgEvent> localList = mainActivity.archiveItems;

                mainActivity.currentIndex = position;

                // isPreviousKnown is true only when the entry before the clicked one has state 1;
                // at position 0 the lookup of index -1 throws and is caught, leaving it false.
                boolean isPreviousKnown = false;
                try {
                    EpgEvent prev = localList.get(position - 1);
                    if (prev.state == 1) {
                        isPreviousKnown = true;
                    }
                } catch (Exception ignored) {}

                // item is not available and is not the current one
                if (localList.get(position).state != 1 && position != mainActivity.currentEpgIndex) {

                    mainActivity.showInfoDialog(
                            mainActivity.getString(R.string.alert),
                            mainActivity.getString(R.string.lock_live_channel));
                }
                else if (localList.get(position).state == 1 ||
                        (position == mainActivity.currentEpgIndex && isPreviousKnown)) {
                    try {
                        MenuMainActivity.executor.execute(new PriorityTask(Priority.HIGH,
                                new ActionRunnable(mainActivity, 16)));
                    } catch (Exception ignored)
                    {}
                }
                break;
            }
            case 7: {
                // Same flow as the menu play branch, but for the list bound to channelAdapter4: a
                // repeat click calls fillVideoLayouts, and a new start neither dismisses a dialog
                // nor shows the panel.
                MediaItem entry = (MediaItem) ((ChannelGroup) MenuMainActivity.channelGroups.get(mainActivity.groupIndex)).items.get(position);
                mainActivity.applyServerSelection(entry.serverIndex, false);
                Xtv.posterUri = mainActivity.currentUri2 = entry.uri;
                mainActivity.channelIndex = position;
                mainActivity.channelIndex2 = position;
                mainActivity.groupIndex3 = mainActivity.groupIndex;
                Xtv.pageSize = entry.type;
                mainActivity.currentName2 = entry.name;
                mainActivity.isPlaying = entry.locked || ((ChannelGroup) MenuMainActivity.channelGroups.get(mainActivity.groupIndex3)).isAdult;
                if (MenuMainActivity.xtv.getChannelNum() == 1)
                    mainActivity.categoryTitle2 = entry.title;
                else mainActivity.categoryTitle2 = String.valueOf(position + 1);
                mainActivity.dateView.setText(mainActivity.categoryTitle2);
                if (mainActivity.itemUrl.equals(mainActivity.currentName2)) {  // same channel already playing
                    mainActivity.fillVideoLayouts();
                } else {
                    if (Xtv.pageSize == 1)
                        mainActivity.uiHandler.sendEmptyMessage(87);
                    else mainActivity.playCurrentRadio();
                    try {
                        mainActivity.channelAdapter4.highlightIndex = position;
                        mainActivity.channelAdapter4.notifyDataSetChanged();
                        mainActivity.currentCategory3 = ((ChannelGroup) MenuMainActivity.channelGroups.get(mainActivity.groupIndex)).name;
                        mainActivity.channelName = entry.channelName;
                        mainActivity.countPrefixText.setText(" (" + (1 + position));
                        mainActivity.itemUrl = mainActivity.currentName2;
                        if (!mainActivity.isPlaying) {
                            MenuMainActivity.xtv.saveSelectedGroup(mainActivity.groupIndex, position, 0, 0);
                        }
                    } catch (Exception ignored) { }
                }
                break;
            }
            case 8:
                // Opening a group rebinds channelAdapter4 to it and sets highlightIndex to 10000
                // before the list is refreshed with the new adapter.
                mainActivity.groupIndex = position;
                mainActivity.groupAdapter.focusPosition = position;
                mainActivity.groupAdapter.notifyDataSetChanged();
                mainActivity.channelAdapter4.notifyDataSetChanged();
                mainActivity.channelAdapter4.highlightIndex = 10000;
                mainActivity.channelAdapter4.groupIndex = position;
                mainActivity.listView.setAdapter(mainActivity.channelAdapter4);
                mainActivity.setNavModeRight(false);
                mainActivity.isPlaybackBlocked = false;
                mainActivity.currentCategory3 = ((ChannelGroup) MenuMainActivity.channelGroups.get(position)).name;
                // The count is the number of items in the clicked group, so a group of 40 items
                // shows "/40)".
                mainActivity.itemCountText = String.valueOf(((ChannelGroup) MenuMainActivity.channelGroups.get(position)).items.size());
                mainActivity.countSuffixText.setText("/" + mainActivity.itemCountText + ")");
                mainActivity.uiHandler.sendEmptyMessage(100);
                break;
            case 9:
                mainActivity.getClass();
                MenuMainActivity.xtv.getClass();
                // toggle the clicked watchlist item
                if (Xtv.watchlistItems.get(position).isConflict)
                    Xtv.watchlistItems.get(position).isConflict = false;
                else Xtv.watchlistItems.get(position).isConflict = true;
                boolean isCatSelected = Xtv.watchlistItems.get(position).isConflict;
                mainActivity.categoryAdapter4.highlightedPosition = position;
                mainActivity.categoryAdapter4.showHighlight = true;
                mainActivity.categoryAdapter4.notifyDataSetChanged();
                break;
            case 10:
                mainActivity.movieInfo.focusPosition = position;
                mainActivity.movieInfo.notifyDataSetChanged();
                // Same search flow as branch 1, but for categoryList; the found index is also kept
                // in selectedTab before updateGroupTitle runs.
                int program_position = mainActivity.findProgramIndex(position);
                if (program_position == 100000) {  // no matching channel
                    Toast.makeText(mainActivity, "NO CHANNEL", Toast.LENGTH_LONG).show();
                } else {
                    mainActivity.categoryList.setSelection(program_position);
                    mainActivity.categoryList.requestFocus();
                    mainActivity.selectedTab = program_position;

                    mainActivity.updateGroupTitle(program_position, true);
                }

                break;
            case 11:
                mainActivity.isPlaybackBlocked = false;
                // Same adult gate as branch 2, posting message 180 and otherwise calling
                // selectCategory.
                if (((ChannelGroup) MenuMainActivity.groupList.get(position)).isAdult && MenuMainActivity.xtv.isAdultPinEnabled()) {
                    mainActivity.groupIndex2 = position;
                    mainActivity.uiHandler.sendEmptyMessage(180);
                } else {
                    mainActivity.selectCategory(position);
                }
                break;
            case 12: {
                // Same flow as the fullscreen play branch, with one addition: a new start first
                // checks whether the clicked channel is being recorded.
                MediaItem mediaItem = (MediaItem) ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.selectedGroup)).items.get(position);
                int serverPortalPosition = mediaItem.serverIndex;
                Uri urlCmd = mediaItem.uri;
                Log.d("test22   liveChannelListView  ", "  serverPortalPosition  " + serverPortalPosition + "  urlCmd  " + urlCmd);
                mainActivity.applyServerSelection(mediaItem.serverIndex, false);
                mainActivity.currentUri = urlCmd;
                Xtv.posterUri = urlCmd;
                mainActivity.itemIndex = position;
                int previousChannel = mainActivity.channelIndex2;
                int previousGroup = mainActivity.groupIndex3;
                mainActivity.channelIndex2 = position;
                mainActivity.groupIndex3 = mainActivity.selectedGroup;
                Xtv.pageSize = mediaItem.type;
                mainActivity.currentName2 = mediaItem.name;
                mainActivity.isPlaying = mediaItem.locked || ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.groupIndex3)).isAdult;
                if (MenuMainActivity.xtv.getChannelNum() == 1)
                    mainActivity.categoryTitle2 = mediaItem.title;
                else mainActivity.categoryTitle2 = String.valueOf(position + 1);
                mainActivity.durationText3.setText(mainActivity.categoryTitle2);
                if (mainActivity.itemUrl.equals(mainActivity.currentName2)) { // same play
                    mainActivity.fillVideoLayouts();
                } else {     //   new start
                    mainActivity.lastGroupPosition = previousChannel;
                    mainActivity.filterIndex = previousGroup;
                    // While the clicked channel is recording, only message 502 is posted; neither
                    // playback nor the now/next message 29 is sent, though the highlight and save
                    // below still run.
                    boolean isRecording = MenuMainActivity.isRecordingChannel(mainActivity.selectedGroup, mainActivity.itemIndex);

                    if (isRecording) {
                        mainActivity.uiHandler.sendEmptyMessage(502);

                    } else {
                        Log.d("test2   is not recording tv  ", "  playingTvVlc  ");

                        if (Xtv.pageSize == 1)
                            mainActivity.uiHandler.sendEmptyMessage(12);
                        else mainActivity.saveHistoryAndPlay();

                        mainActivity.uiHandler.sendEmptyMessage(29);
                    }
                    try {
                        mainActivity.itemAdapter.highlightIndex = position;
                        mainActivity.itemAdapter.notifyDataSetChanged();
                        mainActivity.currentCategory3 = ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.selectedGroup)).name;
                        mainActivity.channelName = mediaItem.channelName;
                        mainActivity.descriptionText3.setText(" (" + (1 + position));
                        mainActivity.itemUrl = mainActivity.currentName2;
                        if (!mainActivity.isPlaying) {
                            MenuMainActivity.xtv.saveSelectedGroup(mainActivity.selectedGroup, position,
                                    mainActivity.filterIndex, mainActivity.lastGroupPosition);
                        }
                    } catch (Exception eks) { }
                }
                break;
            }
            case 13:
                mainActivity.categoryCount = 0;
                mainActivity.selectedIndex = position;
                mainActivity.favAdapter.focusPosition = position;
                mainActivity.favAdapter.notifyDataSetChanged();
                mainActivity.setFavoritesPanel(false);

                break;
            case 14:
                mainActivity.secondaryAdapter.focusPosition = position;
                mainActivity.secondaryAdapter.notifyDataSetChanged();
                // Same search flow as branch 1, for channelList2 and updateGroupCount.
                int option_position = mainActivity.findProgramIndex(position);
                if (option_position == 100000) {  // no matching channel
                    Toast.makeText(mainActivity, "NO CHANNEL", Toast.LENGTH_LONG).show();
                } else {
                    mainActivity.channelList2.setSelection(option_position);
                    mainActivity.channelList2.requestFocus();
                    mainActivity.updateGroupCount(option_position, true);

                }
                break;
            case 15:
                mainActivity.isPlaybackBlocked = false;
                // Same adult gate as branch 2, posting message 182 and otherwise calling
                // selectRightGroup.
                if (((ChannelGroup) MenuMainActivity.groupList.get(position)).isAdult && MenuMainActivity.xtv.isAdultPinEnabled()) {
                    mainActivity.groupIndex2 = position;
                    mainActivity.uiHandler.sendEmptyMessage(182);
                } else {
                    mainActivity.selectRightGroup(position);
                }
                break;
            case 16:
                // only when another channel than the playing one was clicked
                if (position != mainActivity.channelIndex2 ||
                        mainActivity.cacheStart != mainActivity.groupIndex3) {
                    // The clicked item is read from the group at lastRow, which then becomes
                    // cacheStart, so the next click compares against this group.
                    int cacheStart = mainActivity.lastRow;
                    MediaItem mediaItem = (MediaItem) ((ChannelGroup) MenuMainActivity.groupList.get(cacheStart)).items.get(position);
                    mainActivity.applyServerSelection(mediaItem.serverIndex, false);
                    Xtv.pageSize = mediaItem.type;
                    mainActivity.isPlaying = mediaItem.locked || ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.lastRow)).isAdult;
                    // hasFocus takes the locked flag of the item at lastSavedRow in the same
                    // group, not the clicked one.
                    mainActivity.hasFocus = ((MediaItem) ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.lastRow)).items.get(mainActivity.lastSavedRow)).locked;
                    if (MenuMainActivity.xtv.getChannelNum() == 1) {
                        mainActivity.groupNameText.setText(mediaItem.title);
                    } else {
                        mainActivity.groupNameText.setText(String.valueOf(position + 1));
                    }

                    mainActivity.groupTitleText.setText(mediaItem.channelName);
                    mainActivity.cacheStart = cacheStart;
                    mainActivity.selectedItem = position;
                    mainActivity.currentChannelName = mediaItem.name;
                    Xtv.backdropUri = mainActivity.pendingUri = mediaItem.uri;

                    // favoriteLabel2 holds the name of the last item started here; a match only
                    // dismisses confirmDialog, and with favoriteSelected set also leaves
                    // fullscreen and switches the info bar to mode 5.
                    if (mainActivity.favoriteLabel2.equals(mainActivity.currentChannelName)) {
                        mainActivity.confirmDialog.dismiss();
                        if (mainActivity.favoriteSelected) {

                            mainActivity.isFullscreen = false;

                            mainActivity.setInfoBarMode(5);

                        }
                    } else {
                        // Unlike the other play branches, both item types start through the
                        // handler: type 1 with message 32, every other type with message 33.
                        if (Xtv.pageSize == 1) {
                            mainActivity.uiHandler.sendEmptyMessage(32);
                        } else mainActivity.uiHandler.sendEmptyMessage(33);
                        try {
                            mainActivity.epgAdapter.focusedPosition = position;
                            mainActivity.epgAdapter.notifyDataSetChanged();
                            mainActivity.currentUrl2 = ((ChannelGroup) MenuMainActivity.groupList.get(mainActivity.cacheStart)).name;
                            mainActivity.descriptionView.setText(" (" + (position + 1));
                            mainActivity.favoriteLabel2 = mainActivity.currentChannelName;

                        } catch (Exception e) { }
                    }
                }
                break;
            default:
                // Opens the clicked group in the column list; it is reached by every caseIndex
                // outside 0 to 16.
                mainActivity.groupIndex = position;
                mainActivity.rowAdapterB.focusPosition = position;
                mainActivity.rowAdapterB.notifyDataSetChanged();
                mainActivity.columnAdapterB.notifyDataSetChanged();
                mainActivity.columnAdapterB.focusedPosition = 10000;
                mainActivity.columnAdapterB.groupIndex = position;
                mainActivity.columnList.setAdapter(mainActivity.columnAdapterB);
                mainActivity.isPlaybackBlocked = false;
                mainActivity.currentCategory3 = ((ChannelGroup) MenuMainActivity.channelGroups.get(position)).name;
                mainActivity.itemCountText = String.valueOf(((ChannelGroup) MenuMainActivity.channelGroups.get(position)).items.size());
                mainActivity.countSuffixText.setText("/" + mainActivity.itemCountText + ")");

                mainActivity.previewTitleLabel.setText("/" + mainActivity.itemCountText + ")");

                // The three named groups show a stored Xtv value in the header instead of the
                // group name.
                if (mainActivity.currentCategory3.equals("Favorite"))
                    mainActivity.headerText.setText(Xtv.lastChannelName);
                else if (mainActivity.currentCategory3.equals("History"))
                    mainActivity.headerText.setText(Xtv.lastChannelId);
                else if (mainActivity.currentCategory3.equals("WatchList"))
                    mainActivity.headerText.setText(Xtv.lastSeriesName);
                else mainActivity.headerText.setText(mainActivity.currentCategory3);

                // The header swap runs once per landscape state: the flag is cleared, the header
                // hidden, the left arrow shown and focus moved to the column list.
                if (mainActivity.isLandscape) {
                    mainActivity.isLandscape = false;
                    mainActivity.headerLayout.setVisibility(View.GONE);
                    mainActivity.leftArrow.setVisibility(View.VISIBLE);
                    mainActivity.columnList.requestFocus();
                }
                mainActivity.uiHandler.sendEmptyMessage(100);
                break;
        }
    }
}
