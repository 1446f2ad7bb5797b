/*
 * Focus listener for one list in tvSeriesGroupMangerActivity, chosen by position, that updates
 * that list's header and adapter. When focus is lost, it sets the list adapter's selected position
 * to 100000 and refreshes it. Mode 0 works on the CategoryAdapter in mainAdapters, and other modes
 * on the ReorderableListAdapter in secondAdapters.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.TextView;

import app.details.CategoryAdapter;

public final class TvSeriesFocusListener implements View.OnFocusChangeListener {
    public final String text;
    public final int position;
    public final tvSeriesGroupMangerActivity activity;
    public final int mode;

    public TvSeriesFocusListener(tvSeriesGroupMangerActivity activity, int position, String text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
        this.text = text;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                int i = this.position;
                tvSeriesGroupMangerActivity activity = this.activity;
                if (!hasFocus) {
                    CategoryAdapter categoryAdapter = (CategoryAdapter) activity.mainAdapters.get(i);
                    categoryAdapter.pos = 100000;
                    categoryAdapter.notifyDataSetChanged();
                }
                ((TextView) activity.headerViews.get(i)).setText(this.text);
                return;
            default:
                int i2 = this.position;
                tvSeriesGroupMangerActivity activity2 = this.activity;
                if (!hasFocus) {
                    ((ReorderableListAdapter) activity2.secondAdapters.get(i2)).setSelectedPosition(100000);
                }
                ((TextView) activity2.headerViews.get(i2)).setText(this.text);
                return;
        }
    }
}
