/*
 * Reacts to focus changes on one header of the group manager screen. Mode 0 works on the
 * activity's managerAdapters list, and any other mode works on its selectableAdapters list; both
 * are indexed by position. When focus is lost, the adapter at that position has its index set to
 * 100000 and is redrawn. On every change, the header TextView at the same position is set to the
 * stored text.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.TextView;

import adapter.GroupManagerAdapter;

public final class GroupNameFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final tvGroupMangerActivity activity;
    public final int position;
    public final String text;

    /**
     * The arguments come in a different order from the fields: i is the position, str is the
     * header text and i2 is the mode.
     */
    public GroupNameFocusListener(tvGroupMangerActivity tvgroupmangeractivity, int i, String str, int i2) {
        this.mode = i2;
        this.activity = tvgroupmangeractivity;
        this.position = i;
        this.text = str;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0: {
                tvGroupMangerActivity tvgroupmangeractivity = this.activity;
                int iIntValue = this.position;
                // Only a focus loss resets the adapter. The header text further down is rewritten
                // on both gain and loss, because z is not checked there.
                if (!z) {
                    GroupManagerAdapter groupManagerAdapter = (GroupManagerAdapter) tvgroupmangeractivity.managerAdapters.get(iIntValue);
                    groupManagerAdapter.activeIndex = 100000;
                    groupManagerAdapter.notifyDataSetChanged();
                }
                ((TextView) tvgroupmangeractivity.headerViews.get(iIntValue)).setText(this.text);
                return;
            }
            default: {
                tvGroupMangerActivity tvgroupmangeractivity = this.activity;
                int iIntValue = this.position;
                if (!z) {
                    SelectableListAdapter selectableAdapter = (SelectableListAdapter) tvgroupmangeractivity.selectableAdapters.get(iIntValue);
                    selectableAdapter.selectedPosition = 100000;
                    selectableAdapter.notifyDataSetChanged();
                }
                ((TextView) tvgroupmangeractivity.headerViews.get(iIntValue)).setText(this.text);
                return;
            }
        }
    }
}
