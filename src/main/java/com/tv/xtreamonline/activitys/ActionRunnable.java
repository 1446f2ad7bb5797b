/*
 * Runs one of many MenuMainActivity jobs, chosen by the taskId fixed at construction, so one class
 * serves as the activity's timers, digit-entry handlers, loaders and network calls. Each branch
 * reads and writes the activity's fields directly and hands screen updates to uiHandler as
 * numbered messages. Some branches first cancel a related pending runnable. The timer branch
 * reposts this same instance every 80 s, and the waiting branch reposts it every 2 s while
 * isScrolling is unset. Most branches swallow exceptions, so a failed job ends quietly with
 * whatever state it had reached.
 */
package com.tv.xtreamonline.activitys;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import model.DayEntry;
import com.tv.xtreamonline.activitys.EpgEvent;
import com.tv.xtreamonline.activitys.MediaItem;
import com.tv.xtreamonline.activitys.PagerController;
import channeldata.PortalInfo;
import com.tv.xtreamonline.activitys.TaskExecutor;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import log.TimeUtils;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 19 have their own case, and any other value runs
     * the live-portal reload in the default branch.
     */
    public final int taskId;
    /**
     * Every branch reads and changes this activity's state rather than keeping any state of its
     * own.
     */
    public final MenuMainActivity activity;

    public ActionRunnable(MenuMainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MenuMainActivity owner = this.activity;
        switch (taskId) {
            case 0:
                // Cancels a pending OSD hide so it cannot fire after this explicit hide.
                owner.uiHandler.removeCallbacks(owner.osdHideRunnable);
                if (owner.isPlaying2) {
                    // While playing, the search view is hidden whatever the key mode. The branches
                    // below then handle mode 0 and mode 2, and any other mode does nothing more.
                    owner.setSearchVisible(false);
                }
                if (owner.currentKeyMode == 0) {
                    if (!owner.isPlaying2) {
                        return;
                    }
                    owner.setSearchVisible(false);
                } else {
                    // In mode 2 the panel is hidden only if it is showing. Other non-zero modes
                    // return here.
                    if (owner.currentKeyMode != 2 || !owner.panelVisible) {
                        return;
                    }
                    owner.setPanelVisible2(false);
                }
                return;
            case 1:
                // Periodic timer: rotates refresh messages and reschedules itself every 80 seconds
                try {
                    Log.d("test Timer", "sendMessageTimes = " + owner.rowCount);
                    // rowCount works as a tick counter from 0 to 46, and times%3 picks one of
                    // three messages. Ticks 2 and 4 send none and do their own job below. Example:
                    // tick 3 sends 27, tick 4 sends nothing, and tick 5 sends 20.
                    int times = owner.rowCount;
                    int isSendMessageTimes = times % 3;
                    boolean isSendMessageTimes_2 = times == 2 ? true : false;
                    boolean isSendMessageTimes_4 = times == 4 ? true : false;
                    if (isSendMessageTimes == 0) {
                        owner.uiHandler.sendEmptyMessage(27);
                    } else if (isSendMessageTimes == 1 && !isSendMessageTimes_4) {
                        owner.uiHandler.sendEmptyMessage(26);
                    } else if (isSendMessageTimes == 2 && !isSendMessageTimes_2) {
                        owner.uiHandler.sendEmptyMessage(20);
                    }
                    // In series mode the tick-time check replaces the tick-2 and tick-4 jobs. When
                    // lastTickTime is not ahead of TimeUtils.now(), the dialog is shown and
                    // message 500 is sent.
                    if (Xtv.isSeriesMode) {
                        long lastTickTime = owner.lastTickTime;
                        try {
                            if (lastTickTime - TimeUtils.now() <= 0) {
                                owner.showDialogWithText(owner.getString(R.string.action_error), owner.getString(R.string.playlist_empty_category));
                                owner.uiHandler.sendEmptyMessage(500);
                            }
                        } catch (Exception ignored) {
                        }
                    } else if (isSendMessageTimes_2) {
                        // Outside series mode, tick 2 checks scheduled EPG updates once per
                        // 47-tick cycle, which is 47*80 = 3760 s, about every 63 minutes.
                        owner.dataStore.checkScheduledEpgUpdates();
                    } else if (isSendMessageTimes_4) {
                        TaskExecutor taskExecutor = MenuMainActivity.executor;
                        // On tick 4 the date-time auto-update runs only when it is enabled and the
                        // key mode is 0.
                        if (Xtv.isEnableAutoUpdatePortalData && owner.currentKeyMode == 0) {
                            MenuMainActivity.autoUpdateDateTime(owner);
                        }
                    }
                    try {
                        // rowCount is read before it is incremented. From tick 4 to 46, while the
                        // key mode is 0, the watchlist is updated on every tick, so ticks 0 to 3
                        // of each cycle skip it.
                        if (owner.rowCount > 3 && owner.currentKeyMode == 0) {
                            owner.updateWatchlist(MenuMainActivity.groupList);
                            Log.d("test Timer", "每 80 秒执行一次执行额外任务");
                        }
                    } catch (Exception ignored) {
                    }
                    int i = owner.rowCount;
                    // Wraps after 46, so the cycle is 47 ticks long: 46 becomes 0 and any other
                    // value is incremented.
                    if (i == 46) {
                        owner.rowCount = 0;
                    } else {
                        owner.rowCount = i + 1;
                    }
                    // Removing before reposting leaves exactly one pending post of this runnable,
                    // even if run() was also triggered from elsewhere.
                    owner.uiHandler.removeCallbacks(this);
                    owner.uiHandler.postDelayed(this, 80000);
                } catch (Exception e) {
                    Log.d("Timer", "定时任务执行异常", e);
                }
                return;
            case 2:
                try {
                    // Cancels the pending channel-switch runnable. With no Xtv.posterUri nothing
                    // is played.
                    owner.uiHandler.removeCallbacks(owner.channelSwitchRunnable);
                    if (Xtv.posterUri == null) {
                        return;
                    }
                    MenuMainActivity.playReplayStream(owner);
                } catch (Exception ignored) {
                }
                return;
            case 3:
                // Digit entry has finished, so EPG paging restarts at page 1 and the number timer
                // is cancelled.
                owner.epgPage = 1;
                owner.uiHandler.removeCallbacks(owner.numberInputRunnable);
                // When getChannelNum() is 1, the typed digits are matched as a channel number.
                // Otherwise they are a 1-based position in the group.
                if (MenuMainActivity.xtv.getChannelNum() == 1) {
                    int found = owner.findChannelIndex(owner.selectedGroup, String.valueOf(owner.badgeCount), true);
                    // No match gives the item count: the current channel is kept, as on the second screen.
                    if (found < ((CategoryItem) MenuMainActivity.groupList.get(owner.selectedGroup)).items.size()) {
                        owner.itemIndex = found;
                    }
                } else if (((CategoryItem) MenuMainActivity.groupList.get(owner.selectedGroup)).items.size() >= owner.badgeCount) {
                    owner.itemIndex = owner.badgeCount;
                    if (owner.itemIndex > 0) {
                        owner.itemIndex--;
                    }
                } else {
                    Toast.makeText(owner, "NO CHANNEL", Toast.LENGTH_SHORT).show();
                }
                // Plays even after the toast, so the current channel restarts. The typed number is
                // then cleared for the next entry.
                owner.playChannel(owner.selectedGroup, owner.itemIndex);
                owner.badgeCount = 0;
                if (owner.fullscreenMode) {
                    MenuMainActivity.setPageBadgeVisible(owner, false);
                }
                return;
            case 4:
                try {
                    owner.uiHandler.removeCallbacks(owner.radioRunnable);
                    if (Xtv.posterUri == null) {
                        return;
                    }
                    // A pageSize of 1 hands playback to the UI through message 87. Any other size
                    // plays the current radio here.
                    if (Xtv.pageSize == 1) {
                        owner.uiHandler.sendEmptyMessage(87);
                    } else {
                        owner.playCurrentRadio();
                    }
                } catch (Exception ignored) {
                }
                return;
            case 5: {
                // Second-screen counterpart of case 3, using secondGroupIndex, secondItemIndex and
                // secondGroupList.
                owner.uiHandler.removeCallbacks(owner.secondNumberRunnable);
                if (MenuMainActivity.xtv.getChannelNum() == 1) {
                    int groupIndex = owner.secondGroupIndex;
                    String number = String.valueOf(owner.badgeCount);
                    ArrayList list = MenuMainActivity.secondGroupList;
                    int index;
                    // Look up the channel whose number matches the typed digits
                    try {
                        int size = ((CategoryItem) list.get(groupIndex)).items.size();
                        index = 0;
                        // Linear scan; when nothing matches, the current second-screen channel is
                        // kept and simply played again.
                        while (true) {
                            if (index >= size) {
                                Toast.makeText(owner, ".NO CHANNEL.", Toast.LENGTH_SHORT).show();
                                index = owner.secondItemIndex;
                                break;
                            }
                            if (((MediaItem) ((CategoryItem) list.get(groupIndex)).items.get(index)).number.equalsIgnoreCase(number)) {
                                break;
                            }
                            index++;
                        }
                    } catch (Exception e) {
                        // Any failure, such as a bad group index, falls back to the first channel
                        // of the group.
                        index = 0;
                    }
                    owner.secondItemIndex = index;
                } else if (((CategoryItem) MenuMainActivity.secondGroupList.get(owner.secondGroupIndex)).items.size() >= owner.badgeCount) {
                    owner.secondItemIndex = owner.badgeCount;
                    if (owner.secondItemIndex > 0) {
                        owner.secondItemIndex--;
                    }
                } else {
                    Toast.makeText(owner, "NO CHANNEL", Toast.LENGTH_SHORT).show();
                }
                owner.playSecondChannel(owner.secondGroupIndex, owner.secondItemIndex);
                owner.badgeCount = 0;
                if (owner.secondFullscreenMode) {
                    MenuMainActivity.setSecondPageBadgeVisible(owner, false);
                }
                return;
            }
            case 6:
                try {
                    owner.uiHandler.removeCallbacks(owner.backdropRunnable);
                    if (Xtv.backdropUri != null) {
                        owner.uiHandler.sendEmptyMessage(33);
                    }
                } catch (Exception ignored) {
                }
                return;
            case 7:
                owner.handler.removeCallbacks(owner.hideRunnable);
                // Moves one step and sends message 66, then clamps. Each bound is tested by
                // equality only, so a step that lands exactly on maxItems, episodeCount, limit or
                // itemHeight goes back one, and the first matching bound wins.
                owner.scrollPosition++;
                owner.uiHandler.sendEmptyMessage(66);
                if (owner.scrollPosition == owner.maxItems) {
                    owner.scrollPosition = owner.maxItems - 1;
                } else if (owner.scrollPosition == owner.episodeCount) {
                    owner.scrollPosition = owner.episodeCount - 1;
                } else if (owner.scrollPosition == owner.limit) {
                    owner.scrollPosition = owner.limit - 1;
                } else if (owner.scrollPosition == owner.itemHeight) {
                    owner.scrollPosition = owner.itemHeight - 1;
                }
                // Outside deviceMode 1, mode is forced to 1, which gives a 10 ms delay below. In
                // deviceMode 1 the existing mode scales the delay, so mode 5 gives 50 ms.
                if (Xtv.deviceMode != 1) {
                    owner.mode = 1;
                }
                // Repeating stops once scrollPosition reaches pageSize2, and message 65 is sent
                // instead of reposting hideRunnable.
                if (owner.scrollPosition >= owner.pageSize2) {
                    owner.uiHandler.sendEmptyMessage(65);
                } else {
                    owner.handler.postDelayed(owner.hideRunnable, owner.mode * 10);
                }
                return;
            case 8:
                try {
                    // When isScrolling is set, the scroll runnable is cancelled and the player
                    // opens. Otherwise this instance checks again in 2 s.
                    if (owner.isScrolling) {
                        owner.uiHandler.removeCallbacks(owner.scrollRunnable);
                        owner.openPlayer(0, owner.categoryCount);
                    } else {
                        owner.uiHandler.postDelayed(this, 2000);
                        owner.retryCount2++;
                        // retryCount2 counts unsuccessful checks. On the seventh it is reset and
                        // scrollRunnable is removed.
                        if (owner.retryCount2 > 6) {
                            owner.retryCount2 = 0;
                            owner.uiHandler.removeCallbacks(owner.scrollRunnable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                try {
                    MenuMainActivity.confirmWatchdogEvent(owner, owner.currentTitle);
                } catch (Exception ignored) {
                }
                return;
            case 10: {
                // The flag is cleared before the downloads, and message 82 is sent only if it is
                // still false afterwards.
                Xtv.isSubtitleOn = false;
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    // Downloads each enabled server in list order. An exception on one server
                    // stops the loop for the rest.
                    for (int i = 0; i < PagerController.serverList.size(); i++) {
                        boolean enabled = portalInfo(i).enabled;
                        int serverIndex = portalInfo(i).index;
                        if (enabled) {
                            Log.d("test   ", "downLoadAllEnablePortalData server " + i);
                            owner.dataStore.downloadServerData(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!Xtv.isSubtitleOn) {
                    owner.uiHandler.sendEmptyMessage(82);
                    return;
                }
                return;
            }
            case 11:
                try {
                    // Messages 131 and 132 go out before the branch-specific loading.
                    owner.uiHandler.sendEmptyMessage(131);
                    owner.uiHandler.sendEmptyMessage(132);
                    if (Xtv.deviceMode == 2) {
                        owner.removeHiddenGroups();
                        Log.d("test ", "allVodData size : " + owner.categories.size());
                        // Two or fewer categories send message 111 instead of 107. In both device
                        // modes, dialog2 is dismissed afterwards.
                        if (owner.categories == null || owner.categories.size() <= 2) {
                            owner.uiHandler.sendEmptyMessage(111);
                        } else {
                            owner.uiHandler.sendEmptyMessage(107);
                        }
                        if (owner.dialog2 != null) {
                            owner.dialog2.dismiss();
                        }
                    } else if (Xtv.deviceMode == 3) {
                        owner.loadSeriesCategories();
                        // In deviceMode 3, message 107 is sent only when there are more than two
                        // series groups; otherwise no message is sent.
                        if (owner.seriesGroups != null && owner.seriesGroups.size() > 2) {
                            owner.uiHandler.sendEmptyMessage(107);
                        }
                        if (owner.dialog2 != null) {
                            owner.dialog2.dismiss();
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 12:
                try {
                    owner.currentCategory2 = MenuMainActivity.fetchWatchdogEvents(owner);
                    // Message 25 needs all three conditions: a non-empty result, a non-zero
                    // messageCount and deviceMode 1.
                    if (!TextUtils.isEmpty(owner.currentCategory2) && owner.messageCount != 0 && Xtv.deviceMode == 1) {
                        owner.uiHandler.sendEmptyMessage(25);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 13:
                try {
                    Xtv.isSubtitleOn = false;
                    // Refreshes the group adapter before the EPG load, which is passed false here
                    // and true in the default branch.
                    owner.refreshGroupAdapter();
                    owner.loadPortalEpgData(false);
                } catch (Exception ignored) {
                }
                return;
            case 14:
                try {
                    Xtv.isSubtitleOn = false;
                    Log.d(owner.logTag, "test3   loadEnablePortalLiveRadioM3u3  start");
                    // Order matters here. The main list is copied after the live and EPG loads but
                    // before hidden groups are removed and before sorting, and VOD and series load
                    // only after the live list is final.
                    owner.loadLiveM3u();
                    Log.d(owner.logTag, "test3   loadEnablePortalEpgDataPsd3  start");
                    owner.reloadPortalEpg();
                    Log.d(owner.logTag, "test3   backupAllDataLive start");
                    MenuMainActivity.copyMainList(owner);
                    Log.d(owner.logTag, "test3   removeHideGroupLive start");
                    MenuMainActivity.removeHiddenGroupsLive();
                    // Sort method 0 keeps the loaded order.
                    if (MenuMainActivity.xtv.getSortMethod() != 0) {
                        owner.sortCategories(MenuMainActivity.xtv.getSortMethod());
                    }
                    Log.d(owner.logTag, "test3   sortAndRefreshListAdapter end");
                    Log.d(owner.logTag, "test3   loadEnablePortalVodTvSeries3  start");
                    owner.loadVodTvSeries();
                    Log.d(owner.logTag, "test3   loadEnablePortalVodTvSeries3  end");
                    owner.uiHandler.sendEmptyMessage(84);
                    Log.d(owner.logTag, "test3   sortAndRefreshListAdapter end");
                    // Restores the saved group. Groups 0 and 1 skip the portal check.
                    owner.selectedGroup = MenuMainActivity.xtv.getSelectedGroupIndex();
                    if (owner.selectedGroup >= 2) {
                        try {
                            // The server of the group's first item decides: a "portal" server
                            // whose state is 1 triggers message 28. An empty group throws here and
                            // only prints the trace.
                            int isRunAutoUpdateList = ((MediaItem) ((CategoryItem) MenuMainActivity.groupList.get(owner.selectedGroup)).items.get(0)).serverIndex;
                            PortalInfo portalInfo = portalInfo(isRunAutoUpdateList);
                            if (portalInfo.type.equals("portal") && !portalInfo.pending) {
                                owner.uiHandler.sendEmptyMessage(28);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 15:
                try {
                    Xtv.isSubtitleOn = false;
                    owner.loadPortalVod();
                } catch (Exception ignored) {
                }
                return;
            case 16:
                try {
                    // Logged-in accounts build the link from currentName2. Otherwise an archive
                    // link is requested for currentIndex.
                    if (Xtv.isLoggedIn) {
                        owner.nextUri = MenuMainActivity.buildStreamUri(owner.currentIndex, owner, owner.currentName2);
                    } else {
                        owner.nextUri = MenuMainActivity.createArchiveLinkUri(owner, owner.currentIndex);
                    }
                    // A failed request plays nothing and shows a message instead, as ArchivePlayTask does.
                    if (owner.nextUri == null) {
                        owner.runOnUiThread(() -> Toast.makeText(owner, "Archive link unavailable", Toast.LENGTH_SHORT).show());
                        return;
                    }
                    // The title and subtitle come from the same archiveItems entry as the link.
                    MenuMainActivity.playLink(owner, owner.nextUri, ((EpgEvent) owner.archiveItems.get(owner.currentIndex)).title, ((EpgEvent) owner.archiveItems.get(owner.currentIndex)).subtitle);
                } catch (Exception ignored) {
                }
                return;
            case 17:
                int linkType = owner.linkId;
                int targetChannel = owner.streamerId;
                int starttime = owner.streamLinkId;
                try {
                    // content_id and ch_id both carry linkId. The GET's response is not used.
                    String playUrl = Xtv.baseUrl + "type=stb&action=log&real_action=play&param=%5Bobject%20Object%5D&content_id=" + linkType + "&tmp_type=1&streamer_id=" + targetChannel + "&link_id=" + starttime + "&ch_id=" + linkType + "&JsHttpRequest=1-xml";
                    Xtv xtv = MenuMainActivity.xtv;
                    xtv.httpGet(playUrl, Xtv.userAgent, Xtv.deviceInfo, Xtv.authHeader, Xtv.cookieHeader);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 18:
                try {
                    // Message 0 is sent before loading and message 2 after. A failure skips
                    // message 2.
                    owner.uiHandler.sendEmptyMessage(0);
                    if (!Xtv.isLoggedIn) {
                        MenuMainActivity.loadWeekEpg(owner);
                    } else {
                        MenuMainActivity.loadProgramGuide(owner);
                    }
                    owner.uiHandler.sendEmptyMessage(2);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 19:
                try {
                    if (Xtv.isLoggedIn) {
                        // When logged in, the chosen day's items are copied into archiveItems in
                        // one step.
                        owner.archiveItems.clear();
                        owner.archiveItems.addAll(((DayEntry) owner.categoryEntries.get(owner.currentDayIndex)).items);
                        owner.uiHandler.sendEmptyMessage(10);
                    } else {
                        owner.archiveItems.clear();
                        String epgId = ((DayEntry) owner.categoryEntries.get(owner.currentDayIndex)).dateKey;
                        // Fetching page 1 returns the page count, and pages 2 to totalPage follow.
                        // A totalPage of 3 fetches pages 1, 2 and 3, while a count of 1 or less
                        // fetches only page 1.
                        int totalPage = MenuMainActivity.parseProgramPage(owner, MenuMainActivity.fetchEpgData(1, owner.currentName2, epgId));
                        int page = 2;
                        while (page <= totalPage) {
                            MenuMainActivity.parseProgramPage(owner, MenuMainActivity.fetchEpgData(page, owner.currentName2, epgId));
                            page++;
                        }
                        owner.uiHandler.sendEmptyMessage(10);
                    }
                } catch (Exception ignored) {
                }
                // Message 39 is sent even when loading failed, while message 10 is sent only after
                // a successful load.
                owner.uiHandler.sendEmptyMessage(39);
                return;
            default:
                try {
                    // Runs for any taskId outside 0 to 19: reloads live channels, loads portal EPG
                    // with true, then refreshes the right-hand adapter.
                    Xtv.isSubtitleOn = false;
                    owner.loadPortalLive();
                    owner.loadPortalEpgData(true);
                    owner.updateRightAdapter();
                } catch (Exception ignored) {
                }
                return;
        }
    }

    /**
     * Server i of PagerController.serverList as the boot steps read it: its switch, its position,
     * its type ("portal" or "playlist") and whether its lists are still to load (status not 1).
     */
    static PortalInfo portalInfo(int i) {
        // A fresh PortalInfo is built on every call, so changes to it never reach the server
        // entry.
        ServerEntry server = PagerController.serverList.get(i);
        PortalInfo info = new PortalInfo();
        info.enabled = server.enabled;
        info.index = i;
        info.type = server.portalType;
        info.pending = server.state != 1;
        return info;
    }
}
