/*
 * Applies the track picked in a list dialog to castPlayer, closes the dialog, and then shows the
 * sort dialog.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public final class TrackSelectListener3 implements AdapterView.OnItemClickListener {
    public final MenuMainActivity activity;
    /**
     * 0 selects an SPU track, and any other value selects an audio track.
     */
    public final int trackType;
    /**
     * This array is indexed by the clicked row position, so it must have an entry for every row in
     * the list.
     */
    public final int[] trackIds;
    public final AlertDialog dialog;

    public TrackSelectListener3(MenuMainActivity activity, int[] trackIds, AlertDialog dialog, int trackType) {
        this.trackType = trackType;
        this.activity = activity;
        this.trackIds = trackIds;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (trackType) {
            case 0:
                MenuMainActivity activity = this.activity;
                activity.castPlayer.setSpuTrack(trackIds[position]);
                // A null dialog is allowed: the track is still applied and the sort dialog still
                // opens.
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.showSortDialog();
                break;
            default:
                MenuMainActivity activity2 = this.activity;
                activity2.castPlayer.setAudioTrack(trackIds[position]);
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity2.showSortDialog();
                break;
        }
    }
}
