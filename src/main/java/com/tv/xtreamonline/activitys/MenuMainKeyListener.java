/*
 * Routes key events from the main menu's dialogs to MenuMainActivity: the mode chosen at
 * construction picks one branch of onKey, and every branch reads and writes fields of the shared
 * activity instead of holding state of its own. Modes 0, 1 and 12 drive a two-pane browser in
 * which a flag records which list has focus, left and right arrows switch panes, up and down wrap
 * at the list ends, and CALL and GUIDE become page up and page down. Returning true consumes the
 * key, while false leaves it to the dialog's default handling. Mode 12 also keeps a press counter
 * in a static field of Xtv.
 */
package com.tv.xtreamonline.activitys;

import alarm.AlarmEntry;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

/**
 * Generic key listener that dispatches onKey(DialogInterface, int, KeyEvent)
 * to different handlers in MenuMainActivity based on which mode field is set
 * at construction time.
 */
public final class MenuMainKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Picks the branch of onKey. Values 0 to 13 each have a case, and any other value takes the
     * default branch, which handles BACK the same way as mode 7.
     */
    public final int mode;
    public final MenuMainActivity activity;

    public MenuMainKeyListener(MenuMainActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        MenuMainActivity self = activity;
        switch (mode) {
            // Mode 0 is a two-pane browser over channelGroups: isLandscape true means epgList2
            // (the left pane) is open and focused, and false means columnList has focus.
            case 0: {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F11) {
                    // F11 and F10 start a MenuAsyncTask (mode 5 or 8) on the shared thread pool.
                    // Execution then falls through to the second chain, which matches nothing, so
                    // onKey returns false for these keys.
                    new MenuAsyncTask(self, 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]); }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F10) {
                    new MenuAsyncTask(self, 8).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]); }
                else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // BACK acts on release. When the highlighted group or channel differs from
                    // bottomRow/bottomCol, selectItem2 is called with that pair before the left
                    // pane is collapsed and the dialog is dismissed. For example, bottom (2,5)
                    // against current (2,3) triggers the call.
                    if (!(self.bottomRow == self.groupIndex) || !(self.bottomCol == self.channelIndex)) {
                        self.selectItem2(self.bottomRow, self.bottomCol); }
                    if (self.isLandscape) {
                        self.isLandscape = false;
                        self.headerLayout.setVisibility(View.GONE);
                        self.leftArrow.setVisibility(View.VISIBLE);
                        self.columnList.requestFocus(); }
                    self.alertDialog.dismiss();
                    return true; }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // LEFT opens the left pane only when it is closed, scrolling epgList2 to
                    // groupIndex only if pendingCol differs from it. The key is consumed even when
                    // the pane is already open.
                    if (!self.isLandscape) {
                        if (self.pendingCol != self.groupIndex) {
                            self.epgList2.smoothScrollToPositionFromTop(self.groupIndex, (int) self.rowOffset(self.epgList2, self.groupIndex), 0);
                            self.epgList2.setSelection(self.groupIndex); }
                        self.isLandscape = true;
                        self.headerLayout.setVisibility(View.VISIBLE);
                        self.epgList2.requestFocus();
                        self.leftArrow.setVisibility(View.INVISIBLE); }
                    return true; }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (self.isLandscape) {
                        self.isLandscape = false;
                        self.headerLayout.setVisibility(View.GONE);
                        self.leftArrow.setVisibility(View.VISIBLE);
                        self.columnList.requestFocus(); }
                    return true; }
                // Only UP, DOWN, CALL and GUIDE reach this second chain. The list sizes come from
                // the static channelGroups.
                ArrayList<CategoryItem> list = MenuMainActivity.channelGroups;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (self.isLandscape) {
                        // Wrap-around: DOWN jumps to 0 and is consumed only at the last row, and
                        // anywhere else false lets the list move normally. With 5 groups, position
                        // 4 wraps to 0, while position 2 returns false.
                        if (self.epgList2.getSelectedItemPosition() != list.size() - 1) { return false; }
                        self.epgList2.setSelection(0); }
                    else {
                        // In the right pane the bound is the channel count of the group at
                        // groupIndex, so groupIndex must be a valid index into channelGroups.
                        if (self.columnList.getSelectedItemPosition() != list.get(self.groupIndex).channels.size() - 1) { return false; }
                        self.columnList.setSelection(0); } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (self.isLandscape) {
                        // UP mirrors DOWN: at position 0 it jumps to the last row, so with 5
                        // groups it selects 4.
                        if (self.epgList2.getSelectedItemPosition() != 0) { return false; }
                        self.epgList2.setSelection(list.size() - 1); }
                    else {
                        if (self.columnList.getSelectedItemPosition() != 0) { return false; }
                        self.columnList.setSelection(list.get(self.groupIndex).channels.size() - 1); } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_CALL) {
                    // CALL and GUIDE are turned into synthetic PAGE_UP and PAGE_DOWN presses and
                    // sent to dialogView2 through dispatchKeyToView.
                    self.dispatchKeyToView(self.dialogView2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP)); }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_GUIDE) {
                    self.dispatchKeyToView(self.dialogView2, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN)); }
                else {
                    return false; }
                return true; }
            // Mode 1 repeats the mode 0 layout for groupList: dialogReady marks the left pane
            // (channelList inside leftPanel) as open, and categoryList3 in rightPanel is the other
            // pane.
            case 1: {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F11) {
                    // F11 posts message 146 to the activity's handler instead of starting a task.
                    // Like F10, it then falls through to the last chain and returns false.
                    self.handler.sendEmptyMessage(146); }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F10) {
                    new MenuAsyncTask(self, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]); }
                else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // On BACK release, selectChannel is called with groupIndex3/channelIndex2 when
                    // either differs from selectedGroup/itemIndex. The left pane is then collapsed
                    // if open, and browseDialog is dismissed.
                    if (!(self.groupIndex3 == self.selectedGroup) || !(self.channelIndex2 == self.itemIndex)) {
                        self.selectChannel(self.groupIndex3, self.channelIndex2); }
                    if (self.dialogReady) {
                        self.dialogReady = false;
                        self.leftPanel.setVisibility(View.GONE);
                        self.rightPanel.setVisibility(View.VISIBLE);
                        self.categoryList3.requestFocus(); }
                    self.browseDialog.dismiss();
                    return true; }
                boolean leftPressed  = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
                boolean rightPressed = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
                // LEFT steps through three states: a closed pane opens, focus on channelList moves
                // to seasonList, and focus on seasonList dismisses browseDialog and calls
                // setFavoritesPanel(true).
                if (leftPressed) {
                    if (!self.dialogReady) {
                        if (self.lastGroupIndex != self.selectedGroup) {
                            self.channelList.smoothScrollToPositionFromTop(self.selectedGroup, (int) self.getListOffset(), 0);
                            self.channelList.setSelection(self.selectedGroup); }
                        self.dialogReady = true;
                        self.leftPanel.setVisibility(View.VISIBLE);
                        self.channelList.requestFocus();
                        self.rightPanel.setVisibility(View.INVISIBLE);
                        self.updateGroupSubtitle(self.lastGroupIndex, true);
                        return true; }
                    else if (self.dialogReady && self.channelList.hasFocus()) {
                        self.seasonList.smoothScrollToPositionFromTop(self.selectedSubIndex, (int) self.getListOffset(), 0);
                        self.seasonList.setSelection(self.selectedSubIndex);
                        self.seasonList.requestFocus();
                        // The focus moves to seasonList, yet false is returned, so the LEFT event
                        // also reaches default handling.
                        return false; }
                    else if (self.dialogReady && self.seasonList.hasFocus()) {
                        self.browseDialog.dismiss();
                        self.setFavoritesPanel(true);
                        return true; } }
                else if (rightPressed) {
                    // RIGHT closes the left pane only while channelList holds focus. Otherwise it
                    // falls through and returns false.
                    if (self.dialogReady && self.channelList.hasFocus()) {
                        self.dialogReady = false;
                        self.leftPanel.setVisibility(View.GONE);
                        self.rightPanel.setVisibility(View.VISIBLE);
                        self.categoryList3.requestFocus();
                        return true; } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F12) {
                    // F12 toggles the left pane in either direction and always consumes the key.
                    if (self.dialogReady) {
                        self.dialogReady = false;
                        self.leftPanel.setVisibility(View.GONE);
                        self.rightPanel.setVisibility(View.VISIBLE);
                        self.categoryList3.requestFocus();
                        return true; }
                    self.dialogReady = true;
                    self.leftPanel.setVisibility(View.VISIBLE);
                    self.channelList.requestFocus();
                    self.rightPanel.setVisibility(View.INVISIBLE);
                    return true; }
                // Wrap-around follows mode 0. The left pane is bounded by the size of groupList,
                // and the right pane by the channel count of group selectedGroup.
                ArrayList<CategoryItem> list = MenuMainActivity.groupList;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (self.dialogReady) {
                        if (self.channelList.getSelectedItemPosition() != list.size() - 1) { return false; }
                        self.channelList.setSelection(0); }
                    else {
                        if (self.categoryList3.getSelectedItemPosition() != list.get(self.selectedGroup).channels.size() - 1) { return false; }
                        self.categoryList3.setSelection(0); } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (self.dialogReady) {
                        if (self.channelList.getSelectedItemPosition() != 0) { return false; }
                        self.channelList.setSelection(list.size() - 1); }
                    else {
                        if (self.categoryList3.getSelectedItemPosition() != 0) { return false; }
                        self.categoryList3.setSelection(list.get(self.selectedGroup).channels.size() - 1); } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_CALL) {
                    self.dispatchKeyToView(self.dialogView, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP)); }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_GUIDE) {
                    self.dispatchKeyToView(self.dialogView, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN)); }
                else {
                    return false; }
                return true; }
            case 2: {
                // Mode 2 acts on archiveItems, using displayMode as the index of the chosen
                // EpgEvent.
                ArrayList<EpgEvent> items = self.archiveItems;
                if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_RECORD) {
                    // The current time is divided by 1000, so it is compared with endTime in
                    // seconds. A programme already over gets a toast instead: with now 1000 and
                    // endTime 999, no timer is set.
                    if (System.currentTimeMillis() / 1000L <= items.get(self.displayMode).endTime) {
                        self.setRecording(
                                self.channelName,
                                items.get(self.displayMode).title,
                                items.get(self.displayMode).channelId,
                                items.get(self.displayMode).startTime,
                                items.get(self.displayMode).endTime,
                                items.get(self.displayMode).description); }
                    else { Toast.makeText(self, "the timer can not be set", Toast.LENGTH_SHORT).show(); } }
                else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_F9) {
                    // F9 applies the same end-time check but calls setReminder with the same
                    // fields.
                    if (System.currentTimeMillis() / 1000L <= items.get(self.displayMode).endTime) {
                        self.setReminder(
                                self.channelName,
                                items.get(self.displayMode).title,
                                items.get(self.displayMode).channelId,
                                items.get(self.displayMode).startTime,
                                items.get(self.displayMode).endTime,
                                items.get(self.displayMode).description); }
                    else { Toast.makeText(self, "the timer can not be set", Toast.LENGTH_SHORT).show(); } }
                // Even a handled RECORD or F9 returns false, so the dialog still receives the
                // event.
                return false; }
            // Modes 3 to 6 react only to a BACK release, calling closePlayerControls (modes 3 and
            // 5) or closeBrowseControls (modes 4 and 6). They return false so the dialog's own
            // BACK handling still runs.
            case 3:
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    self.closePlayerControls(); }
                return false;
            case 4:
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    self.closeBrowseControls(); }
                return false;
            case 5:
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    self.closePlayerControls(); }
                return false;
            case 6:
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    self.closeBrowseControls(); }
                return false;
            case 7:
                // No action is checked, so both the press and the release of BACK run this block.
                // Other keys break out to the final return false.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Xtv.isSubtitleOn = true;
                    if (self.loadingDialog != null) {
                        self.loadingDialog.dismiss(); }
                    self.controller.onDialogClosed();
                    return true; }
                break;
            case 8: {
                boolean f8Pressed = event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_F8;
                boolean f9Pressed = event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_F9;
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // A BACK release closes the detail view when it is shown. Otherwise false
                    // leaves BACK to the dialog.
                    if (self.isDetailShown) {
                        self.isDetailShown = false;
                        self.resetItemStates(false);
                        self.toggleMovieLayout(self.isDetailShown); }
                    else { return false; } }
                else if (f8Pressed) {
                    // Toggle the flag on every item of every cached category
                    for (int i = 0; i < MenuMainActivity.cachedItems.size(); i++) {
                        // Each cached entry is cast to ScheduledTaskAdapter and each of its tasks
                        // to AlarmEntry, so cachedItems must hold only those types.
                        ScheduledTaskAdapter alarmEntry = (ScheduledTaskAdapter) MenuMainActivity.cachedItems.get(i);
                        for (int j = 0; j < alarmEntry.tasks.size(); j++) {
                            ((AlarmEntry) alarmEntry.tasks.get(j)).isSec = self.hasLogo; }
                        alarmEntry.notifyDataSetChanged(); }
                    // hasLogo is flipped after it is applied, so each press writes the value held
                    // before it: false on one press, true on the next.
                    self.hasLogo = !self.hasLogo; }
                else if (f9Pressed) {
                    // F9 chooses the list action by selectedPageIndex. An index outside 0 to 2
                    // does nothing but still consumes the key.
                    int i = self.selectedPageIndex;
                    if (i == 0) {
                        self.handleListAction("recording"); }
                    else if (i == 1) {
                        self.handleListAction("remind"); }
                    else if (i == 2) {
                        self.handleListAction("watchlist"); } }
                else {
                    return false; }
                return true; }
            case 9:
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Mode 9 clears isDataLoaded on a BACK release and returns false, so the press
                    // still reaches the dialog.
                    self.isDataLoaded = false; }
                return false;
            case 10:
                // Mode 10 consumes both the press and the release of BACK, dismissing
                // loadingDialog when it exists.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (self.loadingDialog != null) {
                        self.loadingDialog.dismiss(); }
                    return true;
                } else {
                    return false;
                }
            case 11:
                // Mode 11 dismisses dialog3 on any key event, press or release, without consuming
                // the event.
                if (self.dialog3 != null) {
                    self.dialog3.dismiss(); }
                return false;
            case 12: {
                // The F8/MENU counter applies only while isLive and isFavorite2 are set and
                // epgReady and isLocked are not. Otherwise these keys go on to the general
                // handling below.
                if (self.isLive && self.isFavorite2 && !self.epgReady && !self.isLocked) {
                    boolean f8Down   = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F8;
                    boolean f8Up     = event.getAction() == KeyEvent.ACTION_UP   && keyCode == KeyEvent.KEYCODE_F8;
                    boolean menuDown = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU;
                    boolean menuUp   = event.getAction() == KeyEvent.ACTION_UP   && keyCode == KeyEvent.KEYCODE_MENU;
                    // A key held down long enough to repeat three times triggers the action
                    if (f8Down) {
                        // Xtv.pageCounter is static and shared by F8 and MENU. The action fires
                        // only when the count reaches exactly 3, later repeats only keep counting,
                        // and every press is consumed.
                        if (++Xtv.pageCounter == 3) {
                            self.openHiddenMenu(); }
                        return true; }
                    else if (f8Up) {
                        try {
                            // On release, a count of 3 or more means the action already fired, so
                            // the release is consumed. A shorter hold resets the counter and falls
                            // through to the code below.
                            if (Xtv.pageCounter >= 3) {
                                Xtv.pageCounter = 0;
                                return true; }
                            Xtv.pageCounter = 0; } catch (Exception e) { }
                    }
                    if (menuDown) {
                        if (++Xtv.pageCounter == 3) {
                            // With favoriteSelected set, groupIndex3 and channelIndex2 are copied
                            // into the static savedIndex and savedListIndex, browseDialog is
                            // dismissed if present, and the fullscreen player is shown. Otherwise
                            // navigateNext is called.
                            if (self.favoriteSelected) {
                                MenuMainActivity.savedListIndex  = self.channelIndex2;
                                MenuMainActivity.savedIndex      = self.groupIndex3;
                                self.fullscreen                  = true;
                                self.favoriteSelected            = true;
                                self.setSearchVisible(false);
                                if (self.browseDialog != null) {
                                    self.browseDialog.dismiss(); }
                                self.showFullscreenPlayer(); }
                            else {
                                self.navigateNext();
                                return true; }
                            return true; }
                        return true; }
                    else if (menuUp) {
                        try {
                            if (Xtv.pageCounter >= 3) {
                                Xtv.pageCounter = 0;
                                return true; }
                            Xtv.pageCounter = 0; } catch (Exception e) { }
                    }
                }
                // F11 and F10 start MenuAsyncTask modes 4 and 7. As in mode 0, they then reach the
                // last chain and return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F11) {
                    new MenuAsyncTask(self, 4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]); }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F10) {
                    new MenuAsyncTask(self, 7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]); }
                else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Here isOnline is the pane flag: true means channelList2 is shown with
                    // bottomBar. BACK collapses that pane and dismisses confirmDialog. With a
                    // favourite selected, it also calls setInfoBarMode(5) and clears fullscreen.
                    if (self.isOnline) {
                        self.isOnline = false;
                        self.bottomBar.setVisibility(View.GONE);
                        self.recordingIcon.setVisibility(View.VISIBLE);
                        self.epgListView.requestFocus(); }
                    self.confirmDialog.dismiss();
                    if (self.favoriteSelected) {
                        self.setInfoBarMode(5);
                        self.fullscreen = false; }
                    return true; }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (!self.isOnline) {
                        // LEFT opens the pane, scrolling to lastRow only when cacheStart differs
                        // from it. If the pane is already open, it returns false.
                        if (self.cacheStart != self.lastRow) {
                            self.channelList2.smoothScrollToPositionFromTop(self.lastRow, (int) self.getListOffset(), 0);
                            self.channelList2.setSelection(self.lastRow); }
                        self.isOnline = true;
                        self.bottomBar.setVisibility(View.VISIBLE);
                        self.channelList2.requestFocus();
                        self.recordingIcon.setVisibility(View.INVISIBLE);
                        self.updateGroupCount(self.lastRow, true);
                        return true; }
                    return false; }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (self.isOnline && self.channelList2.hasFocus()) {
                        self.isOnline = false;
                        self.bottomBar.setVisibility(View.GONE);
                        self.recordingIcon.setVisibility(View.VISIBLE);
                        self.epgListView.requestFocus();
                        return true; } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_F12) {
                    if (self.isOnline) {
                        self.isOnline = false;
                        self.bottomBar.setVisibility(View.GONE);
                        self.recordingIcon.setVisibility(View.VISIBLE);
                        self.epgListView.requestFocus();
                        return true; }
                    self.isOnline = true;
                    self.bottomBar.setVisibility(View.VISIBLE);
                    self.channelList2.requestFocus();
                    self.recordingIcon.setVisibility(View.INVISIBLE);
                    return true; }
                // Wrap-around follows mode 0. channelList2 is bounded by the size of groupList,
                // and epgListView by the channel count of group lastRow.
                ArrayList<CategoryItem> list = MenuMainActivity.groupList;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (self.isOnline) {
                        if (self.channelList2.getSelectedItemPosition() != list.size() - 1) { return false; }
                        self.channelList2.setSelection(0); }
                    else {
                        if (self.epgListView.getSelectedItemPosition() != list.get(self.lastRow).channels.size() - 1) { return false; }
                        self.epgListView.setSelection(0); } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (self.isOnline) {
                        if (self.channelList2.getSelectedItemPosition() != 0) { return false; }
                        self.channelList2.setSelection(list.size() - 1); }
                    else {
                        if (self.epgListView.getSelectedItemPosition() != 0) { return false; }
                        self.epgListView.setSelection(list.get(self.lastRow).channels.size() - 1); } }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_CALL) {
                    // CALL and GUIDE are sent to contentView5 as synthetic PAGE_UP and PAGE_DOWN
                    // presses.
                    self.dispatchKeyToView(self.contentView5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP)); }
                else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_GUIDE) {
                    self.dispatchKeyToView(self.contentView5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN)); }
                else {
                    return false; }
                return true; }
            case 13:
                // Mode 13 consumes a BACK release, clearing dialogShowing and dismissing dialog
                // only when that flag is set.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (self.dialogShowing) {
                        self.dialogShowing = false;
                        self.dialog.dismiss(); }
                    return true; }
                return false;
            default:
                // A mode outside 0 to 13 gets the same BACK handling as mode 7.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Xtv.isSubtitleOn = true;
                    if (self.loadingDialog != null) {
                        self.loadingDialog.dismiss(); }
                    self.controller.onDialogClosed();
                    return true; }
                return false; }
        // Reached only from mode 7 when the key is not BACK.
        return false;
    }
}
