/*
 * Handles a tap in one of two picker lists on the data sync screen. It copies the tapped option
 * into the label, turns the text into a number, saves it through the shared editor on
 * MenuMainActivity.xtv and dismisses the dialog if one was given. Kind 0 reads day counts into
 * autoUpdateTimeEpg; any other kind reads clock hours into autoUpdatePortalDataTime and also sets
 * the static Xtv field of that name. Only the exact literal labels are recognised, so the option
 * strings and the case labels must match.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.activitys.PagerController;

public final class SyncTimeSelectListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final dataSyncActivity activity;
    public final TextView label;
    /**
     * Indexed directly by the tapped position, so it has to line up with the rows the list shows.
     */
    public final String[] options;
    public final AlertDialog dialog;

    public SyncTimeSelectListener(dataSyncActivity a, TextView label, String[] options, AlertDialog dialog, int k) {
        this.kind = k;
        this.activity = a;
        this.label = label;
        this.options = options;
        this.dialog = dialog;
    }

    @Override public final void onItemClick(AdapterView<?> av, View view, int position, long id) {
        switch (kind) {
            case 0: {
                dataSyncActivity a = this.activity;
                // Calling getClass here and on ctrl does nothing with the result, but it throws
                // NullPointerException if the reference is null.
                a.getClass();
                this.label.setText(this.options[position]);
                Xtv xtv = MenuMainActivity.xtv;
                PagerController ctrl = a.settingsData;
                String opt = this.options[position];
                ctrl.getClass();
                int days;
                // A switch on a String compares with equals: "N day" maps to N for 1 to 14, so "7
                // day" gives 7, while any other text, such as "7 days", stores 0.
                switch (opt) {
                    case "1 day": days = 1; break;
                    case "2 day": days = 2; break;
                    case "3 day": days = 3; break;
                    case "4 day": days = 4; break;
                    case "5 day": days = 5; break;
                    case "6 day": days = 6; break;
                    case "7 day": days = 7; break;
                    case "8 day": days = 8; break;
                    case "9 day": days = 9; break;
                    case "10 day": days = 10; break;
                    case "11 day": days = 11; break;
                    case "12 day": days = 12; break;
                    case "13 day": days = 13; break;
                    case "14 day": days = 14; break;
                    default: days = 0;
                }
                // Only the preference is written for days; unlike the hour branch, no static Xtv
                // field is changed.
                xtv.editor.putInt("autoUpdateTimeEpg", days);
                xtv.editor.commit();
                AlertDialog dlg = this.dialog;
                if (dlg != null) dlg.dismiss();
                return;
            }
            default: {
                dataSyncActivity a = this.activity;
                a.getClass();
                this.label.setText(this.options[position]);
                Xtv xtv = MenuMainActivity.xtv;
                PagerController ctrl = a.settingsData;
                String opt = this.options[position];
                ctrl.getClass();
                int hour;
                // "HH:00" from 01 to 23 maps to that hour, so "09:00" gives 9; "00:00" and any
                // unrecognised label both fall to the default and store 0.
                switch (opt) {
                    case "01:00": hour = 1; break;
                    case "02:00": hour = 2; break;
                    case "03:00": hour = 3; break;
                    case "04:00": hour = 4; break;
                    case "05:00": hour = 5; break;
                    case "06:00": hour = 6; break;
                    case "07:00": hour = 7; break;
                    case "08:00": hour = 8; break;
                    case "09:00": hour = 9; break;
                    case "10:00": hour = 10; break;
                    case "11:00": hour = 11; break;
                    case "12:00": hour = 12; break;
                    case "13:00": hour = 13; break;
                    case "14:00": hour = 14; break;
                    case "15:00": hour = 15; break;
                    case "16:00": hour = 16; break;
                    case "17:00": hour = 17; break;
                    case "18:00": hour = 18; break;
                    case "19:00": hour = 19; break;
                    case "20:00": hour = 20; break;
                    case "21:00": hour = 21; break;
                    case "22:00": hour = 22; break;
                    case "23:00": hour = 23; break;
                    default: hour = 0;
                }
                // The static field is set as well as the preference, so code reading
                // Xtv.autoUpdatePortalDataTime sees the new hour without reloading preferences.
                Xtv.autoUpdatePortalDataTime = hour;
                xtv.editor.putInt("autoUpdatePortalDataTime", hour);
                xtv.editor.commit();
                AlertDialog dlg = this.dialog;
                if (dlg != null) dlg.dismiss();
            }
        }
    }
}
