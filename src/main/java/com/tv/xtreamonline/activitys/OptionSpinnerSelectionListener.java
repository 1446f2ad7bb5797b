/*
 * Ties a MultiModeAdapter to an AdapterView's selection. Each newly selected position is written
 * to the adapter's secondaryPosition, and the adapter is told to redraw.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;

import adapter.MultiModeAdapter;

public final class OptionSpinnerSelectionListener
        implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final MultiModeAdapter adapter;

    public OptionSpinnerSelectionListener(MultiModeAdapter multiModeAdapter, int mode) {
        this.mode = mode;
        this.adapter = multiModeAdapter;
    }

    private final void ignoreSelection(AdapterView parent) {
    }

    private final void ignoreDeselection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        MultiModeAdapter adapter;
       // The two branches are identical, so the result is the same whatever mode is passed.
       switch(this.mode){
           case 0:
               adapter = this.adapter;
               adapter.secondaryPosition = position;
               // Without the notify, views already bound would keep showing the old
               // secondaryPosition.
               adapter.notifyDataSetChanged();
               break;
           default:
               adapter = this.adapter;
               adapter.secondaryPosition = position;
               adapter.notifyDataSetChanged();
       }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
