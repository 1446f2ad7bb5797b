package com.tv.xtreamonline.activitys;

import android.util.Log;

import com.tv.xtreamonline.epg.ChannelPositionListener;

import com.tv.xtreamonline.Xtv;

import schedule.ScheduleListener;
import statusView.ReminderState;

import androidx.media.j_2;

import app.support.PriorityRunnable;
import app.support.PriorityTask;

/**
 * Bridges channel scroll and EPG schedule events from the view back to the menu activity.
 */
public final class MenuChannelCallback implements ChannelPositionListener, ScheduleListener {
    public final MenuMainActivity menuActivity;

    public MenuChannelCallback(MenuMainActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void onChannelPositionChanged(int first, int last, int current) {
        MenuMainActivity menuActivity = this.menuActivity;
        Log.d(menuActivity.logTag, " test Channel first  pos " + first + "  last pos " + last + "  c pos " + current);
        // Posters are preloaded around the current position only when not logged in.
        if (!Xtv.isLoggedIn) {
            MenuMainActivity.preloadPosters(menuActivity, MenuMainActivity.groupList.get(menuActivity.selectedGroup).channels, menuActivity.selectedGroup, current);
        }
    }

    @Override
    public void onRemindScheduled(String scheduleId, String channelId, String channelName, long startTime, long duration, String programTitle, String desc, boolean isNextAirtime) {
        // Incoming times are in milliseconds and are converted to seconds. The value named
        // duration is used as the end time, and end minus start is passed on as the duration.
        long startTime2 = startTime / 1000;
        long endTime = duration / 1000;
        MenuMainActivity.xtv.getClass();
        boolean isDuplicate = Xtv.hasActiveWatchlistEntry("remind", channelName, startTime2, endTime);
        MenuMainActivity.xtv.getClass();
        boolean timesUpdated = Xtv.updateWatchlistFlags(startTime2, endTime);
        MenuMainActivity menuActivity = this.menuActivity;
        // If the watchlist times were updated and no matching reminder already exists, the
        // selection dialog over the watchlist is shown. Otherwise the view's reminder flag is
        // flipped and an alarm is scheduled.
        if (timesUpdated && !isDuplicate) {
            menuActivity.showSelectionDialog(menuActivity, Xtv.watchlistItems, true);
        } else {
            statusView.ReminderState reminderState = menuActivity.epg.selectedEvent;
            if (reminderState.reminderScheduled) {
                reminderState.reminderScheduled = false;
            } else {
                reminderState.reminderScheduled = true;
            }
            // The original millisecond start and duration are passed on alongside the converted
            // seconds.
            menuActivity.scheduleAlarm("remind", scheduleId, channelId, menuActivity.selectedGroup, channelName, startTime2, endTime, (int) (endTime - startTime2), scheduleId, programTitle, desc, isNextAirtime, "remind", startTime, duration);
        }
    }

    @Override
    public void onRecordScheduled(String scheduleId, String channelId, String channelName, long startTime, long duration, String programTitle, String desc, boolean isNextAirtime) {
        // Same conversion and flow as reminders, but for recordings.
        long startTime2 = startTime / 1000;
        long endTime = duration / 1000;
        MenuMainActivity.xtv.getClass();
        boolean isDuplicate = Xtv.hasActiveWatchlistEntry("recording", channelName, startTime2, endTime);
        MenuMainActivity.xtv.getClass();
        boolean timesUpdated = Xtv.updateWatchlistFlags(startTime2, endTime);
        MenuMainActivity menuActivity = this.menuActivity;
        if (timesUpdated && !isDuplicate) {
            menuActivity.showSelectionDialog(menuActivity, Xtv.watchlistItems, true);
        } else {
            statusView.ReminderState reminderState = menuActivity.epg.selectedEvent;
            if (reminderState.recordScheduled) {
                reminderState.recordScheduled = false;
            } else {
                reminderState.recordScheduled = true;
            }
            // End minus start in seconds. For example, 3600 to 5400 gives 1800.
            int duration2 = (int) (endTime - startTime2);
            // recording starts one minute before the programme
            menuActivity.scheduleAlarm("recording", scheduleId, channelId, menuActivity.selectedGroup, channelName, startTime2, endTime, duration2, scheduleId, programTitle, desc, isNextAirtime, "recording", startTime - 60000, duration);
        }
    }

    @Override
    public void onEpgChannel(int position) {
        menuActivity.epgChannelPosition = position;
    }

    @Override
    public void onEventPlay(ReminderState chosen) {
        MenuMainActivity activity = menuActivity;
        long now = System.currentTimeMillis();
        // Center key: a finished archived event plays from the archive by one of two
        // routes chosen by Xtv.useXtreamArchive. An airing event switches channel only if
        // not already on it. An upcoming event switches channel unconditionally.
        if (chosen.end < now && chosen.archived == 1) {
            // Finished event with an archive: play it back
            try {
                if (Xtv.useXtreamArchive) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new PlaybackUriRunnable(activity, activity.archiveSource, chosen.title, chosen.description, chosen.start, chosen.end)));
                } else {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
                            new j_2(activity, chosen.archiveId, chosen.title, chosen.description)));
                }
            } catch (Exception e) {
                // ignore
            }
        } else if (chosen.start < now && now <= chosen.end) {
            if (activity.currentChannel != chosen.channelPosition) {
                activity.currentChannel = chosen.channelPosition;
                activity.playChannel(activity.currentGroup, chosen.channelPosition);
            }
        } else {
            activity.currentChannel = chosen.channelPosition;
            activity.playChannel(activity.currentGroup, chosen.channelPosition);
        }
    }

    @Override
    public void onWatchlist(ReminderState selectedEvent, String logURL, boolean hasArchive) {
        MenuMainActivity activity = menuActivity;
        ReminderState shownEvent = activity.epgView.selectedEvent;
        shownEvent.inWatchlist = !shownEvent.inWatchlist;
        // Watchlist times are passed as seconds and the duration as int seconds, so a
        // one-hour event gives 3600. The flag is flipped on the event that the
        // activity's guide shows as selected.
        long endSeconds = selectedEvent.end / 1000L;
        long startSeconds = selectedEvent.start / 1000L;
        activity.addToWatchlist("watchlist", selectedEvent.channelName, selectedEvent.title, activity.currentGroup,
                selectedEvent.channelId, startSeconds, endSeconds, (int) (endSeconds - startSeconds), selectedEvent.channelName,
                selectedEvent.description, logURL, hasArchive, "watchlist", selectedEvent.start, selectedEvent.end);
    }
}
