/*
 * Maps the group manager's buttons to activity calls: action 0 saves and closes the screen,
 * actions 1 and 2 select modes 0 and 1, and any other action selects mode 2.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

public final class TvGroupManagerClickListener implements View.OnClickListener {
    public final int action;
    public final tvGroupMangerActivity activity;

    public TvGroupManagerClickListener(tvGroupMangerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i = tvGroupMangerActivity.DEFAULT_MODE;
                // Changes are saved before finish so they are not lost when the activity closes.
                activity.saveChanges();
                activity.finish();
                break;
            case 1:
                int i2 = tvGroupMangerActivity.DEFAULT_MODE;
                activity.setMode(0);
                break;
            case 2:
                int i3 = tvGroupMangerActivity.DEFAULT_MODE;
                activity.setMode(1);
                break;
            default:
                int i4 = tvGroupMangerActivity.DEFAULT_MODE;
                activity.setMode(2);
                break;
        }
    }
}
