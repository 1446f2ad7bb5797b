/*
 * Runs the confirmed action for a dialog opened from the data sync screen and then dismisses that
 * dialog. Action 0 refreshes each selected server with updateOnePortalEpg followed by
 * updateEpgForPortal and shows a toast. Any other action first deletes the EPG folder under
 * Xtv.filesDirPath, then runs only updateOnePortalEpg for each selected server.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.activitys.PagerController;

import java.io.File;

import static com.tv.xtreamonline.activitys.PagerController.deleteRecursive;
import static com.tv.xtreamonline.activitys.PagerController.serverList;
import static com.tv.xtreamonline.activitys.PagerController.updateOnePortalEpg;

public final class DataSyncDialogListener implements View.OnClickListener {
    public final int action;
    public final dataSyncActivity activity;
    public final Dialog dialog;

    public DataSyncDialogListener(dataSyncActivity a, Dialog dialog, int action) {
        this.action = action;
        this.activity = a;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (action) {
            case 0: {
                dataSyncActivity a = this.activity;
                PagerController ctrl = a.settingsData;
                try {
                    // The inner try swallows a failure for one server so the loop moves on to the
                    // next; only errors from the loop itself reach the outer handler.
                    for (int i = 0; i < serverList.size(); ++i)
                        if (serverList.get(i).selected)
                            try {
                                updateOnePortalEpg(i, serverList);
                                ctrl.updateEpgForPortal(i, serverList);
                            } catch (Exception ex) {}
                } catch (Exception ex) { ex.printStackTrace(); }
                Toast.makeText(a, a.getString(2131755789), Toast.LENGTH_LONG).show();
                this.dialog.dismiss();
                return;
            }
            default: {
                this.activity.settingsData.getClass();
                // A failed deletion is ignored so the reload below still runs; the log call is
                // reached only if deleteRecursive returns normally.
                try { deleteRecursive(new File(Xtv.filesDirPath + "/EPG")); Log.e("test clearEpgDataAllEnabledPortal   ", " portal "); } catch (Exception ex) {}
                try {
                    // Unlike action 0, here the first failing server ends the loop.
                    for (int i = 0; i < serverList.size(); ++i)
                        if (serverList.get(i).selected) updateOnePortalEpg(i, serverList);
                } catch (Exception ex) { ex.printStackTrace(); }
                this.dialog.dismiss();
            }
        }
    }
}
