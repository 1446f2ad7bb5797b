package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shared click listener for the favorites screen; kind picks the behaviour.
 */
public final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;

    public final favoritesActivity activity;


    public FavoriteItemClickListener(favoritesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                // Kind 0 only hides an open menu and does not act on the clicked position.
                if (activity.panelVisible) {
                    activity.setPanelVisible(Boolean.FALSE);
                }
                break;
            default:
                // A click while the groups are being reordered ends the reordering; otherwise the
                // group's channel page opens and takes focus.
                if (activity.groupEditMode) {
                    activity.groupEditMode = false;
                    // 10000 lies past any row, so no group stays marked.
                    activity.groupAdapter.setSelected(10000);
                } else {
                    activity.showPage(1);
                    activity.channelList.requestFocus();
                }
                break;
        }
    }
}
