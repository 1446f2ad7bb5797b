/*
 * Handles clicks on the data sync screen, with the int given at construction choosing what a click
 * does. It can close the screen, move focus between buttons, refresh EPG data for selected
 * servers, or open full-screen confirmation dialogs whose yes button is handled by
 * DataSyncDialogListener. It can also clear playlist data and stamp the update time, or toggle
 * auto update. It reads the static serverList held on PagerController and writes settings through
 * the shared editor on MenuMainActivity.xtv, committing after each change.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

import app.support.DismissDialogClickListener;
import com.tv.xtreamonline.activitys.PagerController;
import log.TimeUtils;

import static com.tv.xtreamonline.activitys.PagerController.ClearUpdateData;
import static com.tv.xtreamonline.activitys.PagerController.serverList;

public final class DataSyncClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 7 each have their own case, and any other value
     * toggles auto update.
     */
    public final int action;
    public final dataSyncActivity activity;

    public DataSyncClickListener(dataSyncActivity a, int action) {
        this.action = action;
        this.activity = a;
    }

    @Override public final void onClick(View view) {
        switch (action) {
            case 0: this.activity.finish(); return;
            case 1: this.activity.nextButton.requestFocus(); return;
            case 2: this.activity.refreshRow.requestFocus(); return;
            case 3: this.activity.saveButton.requestFocus(); return;
            case 4: {
                dataSyncActivity a = this.activity;
                PagerController ctrl = a.settingsData;
                try {
                    // Only servers whose selected flag is set are refreshed; an exception from one
                    // of them ends the loop for the rest, but the toast below is still shown.
                    for (int i = 0; i < serverList.size(); ++i)
                        if (serverList.get(i).selected) ctrl.updateEpgForPortal(i, serverList);
                } catch (Exception ex) { ex.printStackTrace(); }
                Toast.makeText(a, a.getString(2131755789), Toast.LENGTH_LONG).show();
                return;
            }
            case 5: {
                dataSyncActivity a = this.activity;
                String title = a.getString(2131755205);
                String message = a.getString(2131755206);
                // Cases 5 and 6 build the same dialog and differ only in their strings, the action
                // given to DataSyncDialogListener and the code given to
                // DismissDialogClickListener; action 1 makes the yes button delete the EPG folder
                // and then reload each selected server.
                Dialog dlg = new Dialog(a, 2131821220);
                View content = LayoutInflater.from(a).inflate(2131492938, null);
                TextView titleView = (TextView) content.findViewById(2131297751);
                TextView messageView = (TextView) content.findViewById(2131296752);
                Button yesButton = (Button) content.findViewById(2131296822);
                Button noButton = (Button) content.findViewById(2131296821);
                titleView.setText(title);
                messageView.setText(message);
                yesButton.setOnClickListener(new DataSyncDialogListener(a, dlg, 1));
                noButton.setOnClickListener(new DismissDialogClickListener(dlg, 18));
                dlg.getWindow().setContentView(content);
                // диалог на весь экран
                WindowManager.LayoutParams attrs = dlg.getWindow().getAttributes();
                // A value of -1 is MATCH_PARENT, so the dialog window fills the screen, and zero
                // padding on the decor view removes the theme's inset.
                attrs.width = -1;
                attrs.height = -1;
                dlg.getWindow().setAttributes(attrs);
                dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                dlg.show();
                return;
            }
            case 6: {
                dataSyncActivity a = this.activity;
                String title = a.getString(2131755786);
                String message = a.getString(2131755787);
                Dialog dlg = new Dialog(a, 2131821220);
                View content = LayoutInflater.from(a).inflate(2131492938, null);
                TextView titleView = (TextView) content.findViewById(2131297751);
                TextView messageView = (TextView) content.findViewById(2131296752);
                Button yesButton = (Button) content.findViewById(2131296822);
                Button noButton = (Button) content.findViewById(2131296821);
                titleView.setText(title);
                messageView.setText(message);
                // Action 0 makes the yes button run updateOnePortalEpg and then updateEpgForPortal
                // for each selected server, without deleting anything first.
                yesButton.setOnClickListener(new DataSyncDialogListener(a, dlg, 0));
                noButton.setOnClickListener(new DismissDialogClickListener(dlg, 17));
                dlg.getWindow().setContentView(content);
                WindowManager.LayoutParams attrs = dlg.getWindow().getAttributes();
                attrs.width = -1;
                attrs.height = -1;
                dlg.getWindow().setAttributes(attrs);
                dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                dlg.show();
                return;
            }
            case 7: {
                dataSyncActivity a = this.activity;
                try {
                    a.settingsData.loadServers();
                    for (int i = 0; i < serverList.size(); ++i)
                        if (serverList.get(i).selected && "playlist".equals(serverList.get(i).portalType)) ClearUpdateData(i);
                    Xtv xtv = MenuMainActivity.xtv;
                    // The time is stored and committed before message 4 is sent, so whatever
                    // handles that message sees the new value; an exception at any earlier step
                    // skips the remaining steps.
                    xtv.editor.putLong("UpdatedTime", TimeUtils.now());
                    xtv.editor.commit();
                    a.listenerHelper.sendEmptyMessage(4);
                } catch (Exception ex) { ex.printStackTrace(); }
                return;
            }
            default:
                // The switch, the static Xtv flag and the stored preference are all set to the
                // inverse of the switch's current state, so they stay matched as long as they
                // start matched.
                if (this.activity.autoUpdateSwitch.isChecked()) {
                    this.activity.autoUpdateSwitch.setChecked(false);
                    Xtv xtv = MenuMainActivity.xtv;
                    Xtv.isEnableAutoUpdatePortalData = false;
                    xtv.editor.putBoolean("isEnableAutoUpdatePortalData", false);
                    xtv.editor.commit();
                } else {
                    this.activity.autoUpdateSwitch.setChecked(true);
                    Xtv xtv = MenuMainActivity.xtv;
                    Xtv.isEnableAutoUpdatePortalData = true;
                    xtv.editor.putBoolean("isEnableAutoUpdatePortalData", true);
                    xtv.editor.commit();
                }
        }
    }
}
