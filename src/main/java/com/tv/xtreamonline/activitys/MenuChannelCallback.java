/*
 * Links the channel list and the programme guide to the menu screen. Scroll events from the
 * channel list can start logo preloading for the selected group. Reminder and record requests from
 * the guide either open the watchlist selection dialog or flip a flag on the guide's selected
 * event and schedule an alarm. All state read or written here lives on the menu activity or in
 * static fields of Xtv.
 */
package com.tv.xtreamonline.activitys;

import android.util.Log;

import com.tv.xtreamonline.epg.ChannelPositionListener;

import com.tv.xtreamonline.Xtv;

import schedule.ScheduleListener;

public final class MenuChannelCallback implements ChannelPositionListener, ScheduleListener {
    public final MenuMainActivity menuActivity;

    public MenuChannelCallback(MenuMainActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void onChannelPositionChanged(int first, int last, int current) {
        MenuMainActivity menuActivity = this.menuActivity;
        Log.d(menuActivity.logTag, " test Channel first  pos " + first + "  last pos " + last + "  c pos " + current);
        // Logos are preloaded only while Xtv.isLoggedIn is false. The channels of the group at
        // selectedGroup are passed along with current, the focused position reported by the list.
        if (!Xtv.isLoggedIn) {
            MenuMainActivity.preloadLogos(menuActivity, ((ChannelGroup) MenuMainActivity.groupList.get(menuActivity.selectedGroup)).channels, menuActivity.selectedGroup, current);
        }
    }

    @Override
    public void onRemindScheduled(String scheduleId, String channelId, String channelName, long startTime, long duration, String programTitle, String desc, boolean isNextAirtime) {
        // Both inputs are divided by 1000, and the value named duration becomes endTime. For
        // example, startTime 3,600,000 and duration 7,200,000 give 3600 and 7200, so the length
        // passed to scheduleAlarm is 7200 - 3600 = 3600.
        long startTime2 = startTime / 1000;
        long endTime = duration / 1000;
        MenuMainActivity.xtv.getClass();
        boolean isDuplicate = Xtv.hasActiveWatchlistEntry("remind", channelName, startTime2, endTime);
        MenuMainActivity.xtv.getClass();
        boolean timesUpdated = Xtv.updateWatchlistFlags(startTime2, endTime);
        MenuMainActivity menuActivity = this.menuActivity;
        // The watchlist dialog opens only when updateWatchlistFlags returns true and no active
        // "remind" entry matches. Otherwise the selected event's reminder flag is inverted and an
        // alarm is scheduled.
        if (timesUpdated && !isDuplicate) {
            menuActivity.showSelectionDialog(menuActivity, Xtv.watchlistItems, true);
        } else {
            statusView.ReminderState reminderState = menuActivity.epg.selectedEvent;
            if (reminderState.reminderScheduled) {
                reminderState.reminderScheduled = false;
            } else {
                reminderState.reminderScheduled = true;
            }
            // The raw millisecond startTime and duration are passed last, next to the divided
            // values.
            menuActivity.scheduleAlarm("remind", scheduleId, channelId, menuActivity.selectedGroup, channelName, startTime2, endTime, (int) (endTime - startTime2), scheduleId, programTitle, desc, isNextAirtime, "remind", startTime, duration);
        }
    }

    @Override
    public void onRecordScheduled(String scheduleId, String channelId, String channelName, long startTime, long duration, String programTitle, String desc, boolean isNextAirtime) {
        long startTime2 = startTime / 1000;
        long endTime = duration / 1000;
        MenuMainActivity.xtv.getClass();
        // Works like onRemindScheduled but checks and schedules under the "recording" type and
        // flips recordScheduled instead.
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
            int duration2 = (int) (endTime - startTime2);
            // recording starts one minute before the programme
            menuActivity.scheduleAlarm("recording", scheduleId, channelId, menuActivity.selectedGroup, channelName, startTime2, endTime, duration2, scheduleId, programTitle, desc, isNextAirtime, "recording", startTime - 60000, duration);
        }
    }
}
