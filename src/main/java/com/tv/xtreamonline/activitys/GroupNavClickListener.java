/*
 * Opens one of three group-manager screens from groupManagerActivity, or closes that activity,
 * depending on the mode given at construction. Each open builds an explicit Intent naming the
 * target class and starts it from the same activity, which is not finished. The default mode calls
 * finish instead of starting anything.
 */
package com.tv.xtreamonline.activitys;

import android.content.Intent;
import android.view.View;

// Click listeners for the group manager navigation buttons.
// mode 0: tv group management | mode 1: vod group management | mode 2: series group management | other: close
public final class GroupNavClickListener implements View.OnClickListener {

    /**
     * Fixed per instance: 0, 1 and 2 each open a screen, and any other value closes the activity.
     */
    public final int mode;
    public final groupManagerActivity activity;

    public GroupNavClickListener(groupManagerActivity act, int i) {
        this.mode = i;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        groupManagerActivity act = this.activity;
        switch (this.mode) {
            case 0:
                int tab = groupManagerActivity.DEFAULT_TAB;
                act.getClass();
                Intent intent = new Intent();
                intent.setClass(act, tvGroupMangerActivity.class);
                act.startActivity(intent);
                return;
            case 1:
                int tab2 = groupManagerActivity.DEFAULT_TAB;
                act.getClass();
                Intent intent2 = new Intent();
                intent2.setClass(act, vodGroupMangerActivity.class);
                act.startActivity(intent2);
                return;
            case 2:
                int tab3 = groupManagerActivity.DEFAULT_TAB;
                act.getClass();
                Intent intent3 = new Intent();
                intent3.setClass(act, tvSeriesGroupMangerActivity.class);
                act.startActivity(intent3);
                return;
            default:
                int tab4 = groupManagerActivity.DEFAULT_TAB;
                // Closes groupManagerActivity itself; no new screen is started in this branch.
                act.finish();
                return;
        }
    }
}
