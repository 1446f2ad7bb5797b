/*
 * Keeps a MenuIconAdapter's highlighted row in step with the selection of the AdapterView it
 * listens to. Each selection stores the position in the adapter and asks the adapter to redraw.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;

import adapter.MenuIconAdapter;

public final class AdapterSelectionListener
        implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final MenuIconAdapter adapter;

    public AdapterSelectionListener(MenuIconAdapter menuIconAdapter, int mode) {
        this.mode = mode;
        this.adapter = menuIconAdapter;
    }

    private final void ignoreSelection(AdapterView parent) {
    }

    private final void ignoreDeselection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        MenuIconAdapter adapter;
        // Both branches do the same thing, so the mode value has no effect on the result.
        switch(this.mode) {
            case 0:
                adapter = this.adapter;
                adapter.selectedPosition = position;
                // The redraw is needed so the rows re-read selectedPosition and the highlight
                // moves.
                adapter.notifyDataSetChanged();
                break;
            default:
                adapter = this.adapter;
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
