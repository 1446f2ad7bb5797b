/*
 * Handles keys on a multi-choice dialog and, when Back is released, writes the dialog's choices
 * back before dismissing it. The constructor captures everything the callback needs, and mode
 * decides how the two untyped objects are read. In mode 0 they are a list and a string passed to
 * the activity's channel-selection method; in any other mode they are a TextView and an AlarmEntry
 * that receive the chosen days.
 */
package com.tv.xtreamonline.activitys;

import alarm.AlarmEntry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

public final class MenuKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final MenuMainActivity activity;
    /**
     * The dialog's option list, handed unchanged to the activity helpers that turn it into the
     * applied result.
     */
    public final java.util.ArrayList items;
    public final Object first;
    public final Object second;
    public final android.app.AlertDialog dialog;

    public MenuKeyListener(MenuMainActivity activity, java.util.ArrayList items, Object first, Object second, android.app.AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
        this.first = first;
        this.second = second;
        this.dialog = dialog;
    }

    /**
     * Only Back on key-up (code 4, action 1) is consumed. Every other key, and Back on key-down,
     * returns false so the dialog handles it normally. Returning true keeps the dialog's own Back
     * handling from also running.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        boolean closed = false;
        android.app.AlertDialog alertDialog = this.dialog;
        Object obj = this.second;
        Object obj2 = this.first;
        java.util.ArrayList items = this.items;
        MenuMainActivity menuMainActivity = this.activity;
        switch (mode) {
            case 0:
                if (keyCode == 4 && event.getAction() == 1) {
                    menuMainActivity.applyChannelSelection((java.util.ArrayList) items, (java.util.ArrayList) obj2, (String) obj);
                    alertDialog.dismiss();
                    closed = true;
                }
                return closed;
            default:
                if (event.getAction() == 1 && keyCode == 4) {
                    ((TextView) obj2).setText(MenuMainActivity.selectedDaysToString2((java.util.ArrayList) items));
                    ((AlarmEntry) obj).repeatDays = MenuMainActivity.dayOptionsToCodes((java.util.ArrayList) items);
                    alertDialog.dismiss();
                    closed = true;
                }
                return closed;
        }
    }
}
