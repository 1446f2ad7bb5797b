/*
 * Handles a dialog button click for one of two screens, chosen by which constructor built the
 * listener. Mode 1, built by the `SettingMainActivity` constructor, applies the theme at the
 * stored index and reloads colours unless that index equals the activity's `pendingState`, then
 * dismisses the dialog. Mode 0, built by the `ContentSourcesActivity` constructor, dismisses the
 * dialog, removes the server at the stored index, saves the list and sends message 1 to the UI
 * handler.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

public final class DialogActionClickListener implements View.OnClickListener {
        public final Activity activity;
        public final AlertDialog dialog;
/**
 * In mode 0 this is the index of the server to remove from the list; in mode 1 it is the theme
 * index.
 */
public final int value;
public final int mode;

        public DialogActionClickListener(ContentSourcesActivity activity, AlertDialog dialog,int value) {
        mode=0;
                this.activity = activity;
                this.dialog = dialog;
        this.value=value;
        }

    public DialogActionClickListener(int value, AlertDialog dialog,
                                     SettingMainActivity activity) {
        mode=1;
        this.activity = activity;
        this.value = value;
        this.dialog = dialog;
    }

        @Override
        public final void onClick(View v){
    final int value=this.value;
    final AlertDialog dlg=this.dialog;

            switch(mode){
case 1:
    final SettingMainActivity activity=(SettingMainActivity)this.activity;

    // Theme work is skipped when the chosen index equals `pendingState`; the dialog is dismissed
    // either way.
    if (activity.pendingState != value) {
        MenuMainActivity.xtv.setThemeByIndex(value);
        activity.setTheme(Xtv.themeResId);
        activity.loadThemeColors();
    }
    dlg.dismiss();
    return;

    default:
    final ContentSourcesActivity activity2=(ContentSourcesActivity)this.activity;

    final int idx1 = value;

    // If dismissing throws, the method returns before the server list is touched.
    try {
        dlg.dismiss();
    } catch (Exception unused3) {
        return;
    }
    ArrayList<PlaylistEntry> serverList=activity2.serverList;
    // Any failure in removing, saving or messaging, such as an out-of-range index from `remove`,
    // is swallowed. Message 1 is sent only after the save call returns.
    try {
        serverList.remove(idx1);
        activity2.saveServers(serverList);
        activity2.uiHandler.sendEmptyMessage(1);
    } catch (Exception unused2) {
    }
    return;
            }

}
        }
