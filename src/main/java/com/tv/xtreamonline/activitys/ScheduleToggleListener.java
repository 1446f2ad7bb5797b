/*
 * Switches a schedule entry between a weekly repeat and a one-time booking when its control is
 * clicked. The activity's retryCount holds the current mode: 0 becomes 5 and 5 becomes 0, and the
 * entry's repeatType is set to the same new value. The name and duration views are refreshed
 * first. Then the mode label, repeat label, date label and start and end texts are rewritten in
 * the format of the new mode.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.TextView;

import alarm.AlarmEntry;
import log.TimeUtils;

public final class ScheduleToggleListener implements View.OnClickListener {
    public final MenuMainActivity activity;
    public final TextView nameView;
    public final AlarmEntry entry;
    public final TextView durationView;
    public final TextView modeLabel;
    public final TextView repeatLabel;
    public final TextView dateLabel;
    public final TextView startTimeView;
    public final TextView endTimeView;

    public ScheduleToggleListener(MenuMainActivity activity, TextView nameView, AlarmEntry entry,
            TextView durationView, TextView modeLabel, TextView repeatLabel, TextView dateLabel,
            TextView startTimeView, TextView endTimeView) {
        this.activity = activity;
        this.nameView = nameView;
        this.entry = entry;
        this.durationView = durationView;
        this.modeLabel = modeLabel;
        this.repeatLabel = repeatLabel;
        this.dateLabel = dateLabel;
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
    }

    /**
     * Both modes format the stored stamps after multiplying them by 1000, so the entry's own
     * values are never changed by formatting.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MenuMainActivity activity = this.activity;
        AlarmEntry entry = this.entry;
        String str = entry.name;
        this.nameView.setText(str);
        // The duration is the plain difference of the two stamps; for example, start 1000 and stop
        // 4600 pass 3600 to formatDuration.
        String strF = TimeUtils.formatDuration(entry.stopTimestamp - entry.startTimestamp);
        this.durationView.setText(strF);
        int i = activity.retryCount;
        TextView textView = this.modeLabel;
        TextView textView2 = this.repeatLabel;
        TextView textView3 = this.dateLabel;
        TextView textView4 = this.startTimeView;
        TextView textView5 = this.endTimeView;
        // Any retryCount other than 0 or 5 updates only the name and duration and leaves the rest
        // unchanged.
        if (i == 0) {
            activity.retryCount = 5;
            entry.repeatType = 5;
            textView.setText("Days");
            textView2.setText("Weekly");
            String str2 = entry.repeatDays;
            // If day codes are stored, the label names those days. If not, it shows the short day
            // name of the start, and the entry is then passed to normalizeRepeatDays.
            if (str2 != null) {
                textView3.setText(MenuMainActivity.dayCodesToNames(str2));
            } else {
                textView3.setText(MenuMainActivity.formatTime(entry.startTimestamp * 1000L, "EEE"));
                MenuMainActivity.normalizeRepeatDays(entry);
            }
            // Weekly mode shows only hours and minutes for start and end.
            textView4.setText(MenuMainActivity.formatTime(entry.startTimestamp * 1000L, "HH:mm"));
            textView5.setText(MenuMainActivity.formatTime(entry.stopTimestamp * 1000L, "HH:mm"));
            return;
        }
        if (i == 5) {
            activity.retryCount = 0;
            entry.repeatType = 0;
            textView.setText("Date");
            textView2.setText("One time");
            // One-time mode shows the full date, both alone and together with the start and end
            // times.
            textView3.setText(MenuMainActivity.formatTime(entry.startTimestamp * 1000L, "dd/MM/yyyy"));
            textView4.setText(MenuMainActivity.formatTime(entry.startTimestamp * 1000L, "dd/MM/yyyy HH:mm"));
            textView5.setText(MenuMainActivity.formatTime(entry.stopTimestamp * 1000L, "dd/MM/yyyy HH:mm"));
        }
    }
}
