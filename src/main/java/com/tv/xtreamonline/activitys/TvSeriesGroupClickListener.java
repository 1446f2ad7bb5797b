/*
 * Click listener for tvSeriesGroupMangerActivity buttons. Mode 0 saves the group settings and
 * closes the screen, modes 1 and 2 show pages 0 and 1, and any other mode shows page 2.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

public final class TvSeriesGroupClickListener implements View.OnClickListener {
    public final tvSeriesGroupMangerActivity activity;
    public final int mode;

    public TvSeriesGroupClickListener(tvSeriesGroupMangerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        tvSeriesGroupMangerActivity tvSeriesGroupMangerActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = tvSeriesGroupMangerActivity.DEFAULT_TAB;
                // Settings are saved before finish(), so the changes are stored while the activity
                // is still alive.
                tvSeriesGroupMangerActivity.saveGroupSettings();
                tvSeriesGroupMangerActivity.finish();
                return;
            case 1:
                int i2 = tvSeriesGroupMangerActivity.DEFAULT_TAB;
                tvSeriesGroupMangerActivity.showPage(0);
                return;
            case 2:
                int i3 = tvSeriesGroupMangerActivity.DEFAULT_TAB;
                tvSeriesGroupMangerActivity.showPage(1);
                return;
            default:
                int i4 = tvSeriesGroupMangerActivity.DEFAULT_TAB;
                tvSeriesGroupMangerActivity.showPage(2);
                return;
        }
    }
}
