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
                if (activity.menuShown) {
                    activity.showMenu(Boolean.FALSE);
                }
                break;
            default:
                // A paused timer is restarted on the first click; otherwise focus moves to the list.
                if (activity.timerPaused) {
                    activity.timerPaused = false;
                    // Restarted with 10000, which is 10 seconds if restart takes milliseconds.
                    activity.timer.restart(10000);
                } else {
                    activity.setFocusPanel(1);
                    activity.listView.requestFocus();
                }
                break;
        }
    }
}
