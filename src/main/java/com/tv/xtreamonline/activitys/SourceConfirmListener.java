/*
 * Confirms the edit of one saved content source. The dialog is closed, and a new PlaylistEntry is
 * built from the values held by ContentSourcesActivity. It replaces the entry at index in
 * serverList, the list and that index are saved, and the UI handler gets messages 1 and then 4.
 * Mode 0 builds a "portal" entry from the MAC, customer code, account, portal and EPG fields. Any
 * other mode builds a "playlist" entry from the portal URL, test flag and last password.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

public final class SourceConfirmListener implements View.OnClickListener {
    public final int mode;
    public final ContentSourcesActivity activity;
    public final Dialog dialog;
    public final int index;

    /**
     * i is the list position to replace, and i2 is the mode.
     */
    public SourceConfirmListener(ContentSourcesActivity contentSourcesActivity, Dialog dialog, int i,
            int i2) {
        this.mode = i2;
        this.activity = contentSourcesActivity;
        this.dialog = dialog;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentSourcesActivity contentSourcesActivity = this.activity;
        Dialog dialog = this.dialog;
        int i = this.index;
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                contentSourcesActivity.hideFlag = true;
                // The portal MAC is taken from localIp after trimming and upper-casing. It is
                // written back to the activity before the entry is built, and hideFlag is forced
                // to true.
                contentSourcesActivity.macAddress = contentSourcesActivity.localIp.trim().toUpperCase();
                PlaylistEntry playlistEntry = new PlaylistEntry("portal", contentSourcesActivity.nickName, contentSourcesActivity.macAddress, contentSourcesActivity.customerCode, contentSourcesActivity.hideFlag, contentSourcesActivity.accountLabel, contentSourcesActivity.portalName, false, "", false, "", contentSourcesActivity.epgModeValue, contentSourcesActivity.offsetModeValue, "", true, 0);
                ArrayList arrayList = contentSourcesActivity.serverList;
                // Removing and then adding at the same index keeps the source in its place in the
                // list. The index must be below the list size, or remove throws
                // IndexOutOfBoundsException before anything is saved.
                arrayList.remove(i);
                arrayList.add(i, playlistEntry);
                contentSourcesActivity.saveServers(arrayList);
                // The replaced position becomes the saved selected server.
                ContentSourcesActivity.saveSelectedServer(i);
                Handler handler = contentSourcesActivity.uiHandler;
                handler.sendEmptyMessage(1);
                handler.sendEmptyMessage(4);
                break;
            // The playlist entry carries no MAC and passes an empty string where the portal entry
            // passes the EPG mode.
            default:
                dialog.dismiss();
                PlaylistEntry playlistEntry2 = new PlaylistEntry("playlist", contentSourcesActivity.nickName, "", contentSourcesActivity.portalUrl, false, "", "", contentSourcesActivity.testFlag, contentSourcesActivity.lastPassword, false, "", "", contentSourcesActivity.offsetModeValue, "", true, 0);
                ArrayList arrayList2 = contentSourcesActivity.serverList;
                arrayList2.remove(i);
                arrayList2.add(i, playlistEntry2);
                contentSourcesActivity.saveServers(arrayList2);
                ContentSourcesActivity.saveSelectedServer(i);
                Handler handler2 = contentSourcesActivity.uiHandler;
                handler2.sendEmptyMessage(1);
                handler2.sendEmptyMessage(4);
                break;
        }
    }
}
