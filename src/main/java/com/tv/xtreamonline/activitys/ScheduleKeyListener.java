/*
 * Handles keys in a schedule dialog for one AlarmEntry. Back closes the dialog. Left or Right on a
 * focused row asks MenuMainActivity to shift the entry's times and passes the mode, repeat and
 * date labels so the activity can refresh them. The mode row and the end row both map to
 * shiftEndTime, and the start row maps to shiftTimeSlot; Left passes false and Right passes true.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import alarm.AlarmEntry;

public final class ScheduleKeyListener implements DialogInterface.OnKeyListener {
    public final MenuMainActivity activity;
    public final AlertDialog dialog;
    public final LinearLayout modeRow;
    public final AlarmEntry entry;
    public final TextView modeLabel;
    public final TextView repeatLabel;
    public final TextView dateLabel;
    public final LinearLayout startRow;
    public final LinearLayout endRow;

    public ScheduleKeyListener(MenuMainActivity activity, AlertDialog dialog,
            LinearLayout modeRow, AlarmEntry entry, TextView modeLabel, TextView repeatLabel,
            TextView dateLabel, LinearLayout startRow, LinearLayout endRow) {
        this.activity = activity;
        this.dialog = dialog;
        this.modeRow = modeRow;
        this.entry = entry;
        this.modeLabel = modeLabel;
        this.repeatLabel = repeatLabel;
        this.dateLabel = dateLabel;
        this.startRow = startRow;
        this.endRow = endRow;
    }

    /**
     * Returns true when the key was handled, so the dialog does no default work for it. Any other
     * key, or a key with no matching focused row, returns false.
     */
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        MenuMainActivity activity = this.activity;
        boolean z = true;
        // Key 4 is KEYCODE_BACK. It is matched on any action, so both the press and the release
        // call dismiss.
        if (i == 4) {
            this.dialog.dismiss();
        } else {
            // The rows are tested in a fixed order: mode row, then start row, then end row. Only
            // the first focused one is acted on.
            boolean zIsFocused = this.modeRow.isFocused();
            AlarmEntry entry = this.entry;
            TextView textView = this.modeLabel;
            TextView textView2 = this.repeatLabel;
            TextView textView3 = this.dateLabel;
            if (zIsFocused) {
                // 21 and 22 are DPAD_LEFT and DPAD_RIGHT. They act only on ACTION_DOWN (0), so one
                // press shifts once and the matching release falls through to false.
                if (i == 21 && keyEvent.getAction() == 0) {
                    activity.shiftEndTime(false, entry, textView, textView2, textView3);
                    return z;
                }
                if (i == 22 && keyEvent.getAction() == 0) {
                    activity.shiftEndTime(true, entry, textView, textView2, textView3);
                    return z;
                }
            } else if (this.startRow.isFocused()) {
                if (i == 21 && keyEvent.getAction() == 0) {
                    activity.shiftTimeSlot(false, entry, textView, textView2, textView3);
                    return z;
                }
                if (i == 22 && keyEvent.getAction() == 0) {
                    activity.shiftTimeSlot(true, entry, textView, textView2, textView3);
                    return z;
                }
            } else if (this.endRow.isFocused()) {
                if (i == 21 && keyEvent.getAction() == 0) {
                    activity.shiftEndTime(false, entry, textView, textView2, textView3);
                    return z;
                }
                if (i == 22 && keyEvent.getAction() == 0) {
                    activity.shiftEndTime(true, entry, textView, textView2, textView3);
                    return z;
                }
            }
            // Reached when no listed row has focus, or the key is not a Left or Right press.
            z = false;
        }
        return z;
    }
}
