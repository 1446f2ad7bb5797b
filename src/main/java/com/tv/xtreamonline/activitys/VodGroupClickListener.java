/*
 * Routes clicks from several controls of vodGroupMangerActivity through one listener, chosen by
 * the action value given at construction. Action 0 saves changes and closes the activity, actions
 * 1 and 2 show tabs 0 and 1, and every other value shows tab 2.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

public final class VodGroupClickListener implements View.OnClickListener {
    public final int action;
    public final vodGroupMangerActivity activity;

    public VodGroupClickListener(vodGroupMangerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        vodGroupMangerActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                int firstTab = vodGroupMangerActivity.FIRST_TAB;
                // saveChanges runs before finish so the edits are stored before the activity
                // closes.
                activity.saveChanges();
                activity.finish();
                return;
            }
            case 1: {
                int firstTab = vodGroupMangerActivity.FIRST_TAB;
                activity.showTab(0);
                return;
            }
            case 2: {
                int firstTab = vodGroupMangerActivity.FIRST_TAB;
                activity.showTab(1);
                return;
            }
            // Any action other than 0, 1 and 2, such as 3 or -1, lands here.
            default: {
                int firstTab = vodGroupMangerActivity.FIRST_TAB;
                activity.showTab(2);
                return;
            }
        }
    }
}
