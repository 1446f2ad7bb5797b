/*
 * Handles a click in a ContentSourcesActivity dialog that adds a new source. It dismisses the
 * dialog, builds a PlaylistEntry from fields the activity has already filled, appends it to
 * serverList, saves the list, saves the new entry's index as the selected server, and posts
 * message 1 to the activity's UI handler. Mode 0 builds a "portal" entry and any other mode builds
 * a "playlist" entry.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

public final class SourceDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ContentSourcesActivity activity;
    public final AlertDialog dialog;

    public SourceDialogClickListener(ContentSourcesActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ContentSourcesActivity sourcesActivity = this.activity;
        Dialog sourceDialog = this.dialog;
        PlaylistEntry entry;
        ArrayList serverList;
        int newIndex;
        switch (this.mode) {
            case 0: {
                sourceDialog.dismiss();
                // hideFlag is set to true before the entry is built, so the portal entry always
                // receives true in that argument.
                sourcesActivity.hideFlag = true;
                // The trimmed, upper-cased localIp is stored in macAddress and passed to the
                // entry.
                String macAddress = sourcesActivity.localIp.trim().toUpperCase();
                sourcesActivity.macAddress = macAddress;
                entry = new PlaylistEntry("portal", sourcesActivity.nickName, macAddress, sourcesActivity.customerCode,
                        sourcesActivity.hideFlag, sourcesActivity.accountLabel, sourcesActivity.portalName, false, "", false, "",
                        sourcesActivity.epgModeValue, sourcesActivity.offsetModeValue, "", true, 0);
                serverList = sourcesActivity.serverList;
                serverList.add(entry);
                // The new entry is last, so its index is size - 1. For example, with 3 saved
                // servers the list grows to 4 and index 3 is selected.
                newIndex = serverList.size() - 1;
                sourcesActivity.saveServers(serverList);
                ContentSourcesActivity.saveSelectedServer(newIndex);
                sourcesActivity.uiHandler.sendEmptyMessage(1);
                return;
            }
            default: {
                sourceDialog.dismiss();
                // The playlist entry passes empty or false values where the portal entry passes
                // macAddress, hideFlag, accountLabel, portalName and epgModeValue. It supplies
                // portalUrl, testFlag and lastPassword in the slots the portal entry fills with
                // customerCode, false and "".
                entry = new PlaylistEntry("playlist", sourcesActivity.nickName, "", sourcesActivity.portalUrl, false, "", "",
                        sourcesActivity.testFlag, sourcesActivity.lastPassword, false, "", "", sourcesActivity.offsetModeValue,
                        "", true, 0);
                serverList = sourcesActivity.serverList;
                serverList.add(entry);
                newIndex = serverList.size() - 1;
                sourcesActivity.saveServers(serverList);
                ContentSourcesActivity.saveSelectedServer(newIndex);
                sourcesActivity.uiHandler.sendEmptyMessage(1);
                return;
            }
        }
    }
}
