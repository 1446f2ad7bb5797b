/*
 * Switches the main menu from its list of scheduled entries to a detail view of one AlarmEntry
 * when that entry's row is clicked. It hides the list panel, shows and focuses the detail panel,
 * fills the text views from the entry and records the entry's repeatType on the activity as
 * selectedRepeatMode. One-time entries (repeatType 0) show full dates and weekly ones (5) show day
 * names and clock times. For any other repeat type only the name and duration are set, and the
 * remaining views keep their previous text.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alarm.AlarmEntry;
import com.tv.xtreamonline.activitys.TaskExecutor;
import log.TimeUtils;

public final class PortalDetailsClickListener implements View.OnClickListener {
    public final MenuMainActivity activity;
    public final LinearLayout listPanel;
    public final LinearLayout detailPanel;
    public final LinearLayout focusView;
    public final TextView nameView;
    public final AlarmEntry item;
    public final TextView durationView;
    public final TextView titleView;
    public final TextView recurrenceView;
    public final TextView startView;
    public final TextView endView;
    public final TextView stopView;

    public PortalDetailsClickListener(MenuMainActivity activity, LinearLayout listPanel, LinearLayout detailPanel, LinearLayout focusView, TextView nameView, AlarmEntry item, TextView durationView, TextView titleView, TextView recurrenceView, TextView startView, TextView endView, TextView stopView) {
        this.activity = activity;
        this.listPanel = listPanel;
        this.detailPanel = detailPanel;
        this.focusView = focusView;
        this.nameView = nameView;
        this.item = item;
        this.durationView = durationView;
        this.titleView = titleView;
        this.recurrenceView = recurrenceView;
        this.startView = startView;
        this.endView = endView;
        this.stopView = stopView;
    }

    @Override
    public final void onClick(View view) {
        TaskExecutor taskExecutor = MenuMainActivity.executor;
        listPanel.setVisibility(8);
        detailPanel.setVisibility(0);
        focusView.requestFocus();
        nameView.setText(item.title);
        // Both timestamps are in seconds, since they are multiplied by 1000 for formatting below,
        // so the value passed is a length in seconds.
        durationView.setText(TimeUtils.formatDuration(item.endTime - item.startTimestamp));
        int repeatMode = item.repeatType;
        activity.selectedRepeatMode = repeatMode;
        if (repeatMode == 0) {
            titleView.setText("Date");
            recurrenceView.setText("One time");
            // Timestamps are scaled to milliseconds for formatting; endView receives the start's
            // date and time, and stopView receives the end's.
            startView.setText(MenuMainActivity.formatDate(item.startTimestamp * 1000L, "dd/MM/yyyy"));
            endView.setText(MenuMainActivity.formatDate(item.startTimestamp * 1000L, "dd/MM/yyyy HH:mm"));
            stopView.setText(MenuMainActivity.formatDate(item.endTime * 1000L, "dd/MM/yyyy HH:mm"));
        } else if (repeatMode == 5) {
            titleView.setText("Days");
            nameView.setText(item.title);
            recurrenceView.setText("Weekly");
            String days = item.repeatDays;
            // Stored day codes are converted to day names by the activity.
            if (days != null) {
                startView.setText(MenuMainActivity.dayCodesToNames(days));
            } else {
                // No stored days yet: show the weekday of the start time
                startView.setText(MenuMainActivity.formatDate(item.startTimestamp * 1000L, "EEE"));
                MenuMainActivity.computeWeekdayMask(item);
            }
            // Weekly entries show only the clock times of start and end.
            endView.setText(MenuMainActivity.formatDate(item.startTimestamp * 1000L, "HH:mm"));
            stopView.setText(MenuMainActivity.formatDate(item.endTime * 1000L, "HH:mm"));
        }
    }
}
