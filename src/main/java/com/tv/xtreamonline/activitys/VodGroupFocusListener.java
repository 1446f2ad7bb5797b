/*
 * Writes a VOD group's header text whenever one of its items gains or loses focus, and on loss
 * moves that group's adapter selection to 100000 and refreshes the list. Each listener is bound to
 * one group index and one text at construction. The activity's headerViews list needs an entry at
 * that index, as does adapters for type 0 or allAdapters for other types.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.TextView;

import app.details.CategoryAdapter;

/**
 * On focus change, sets the header of its group to its text; type 0 works with CategoryAdapter
 * lists, other types with ReorderableListAdapter lists.
 */
public final class VodGroupFocusListener implements View.OnFocusChangeListener {
	public final int type;
	public final vodGroupMangerActivity activity;
	public final int position;
	public final String text;

	/**
	 * Both constructor branches store the same three values; only type differs between listeners.
	 */
	public VodGroupFocusListener(vodGroupMangerActivity vodGroupMngActivity, int i, String str, int i2) {
		this.type = i2;
		switch (i2) {
			case 1:
			case 0:
				this.activity = vodGroupMngActivity;
				this.position = i;
				this.text = str;
				return;
			default: {
				this.activity = vodGroupMngActivity;
				this.position = i;
				this.text = str;
				return;
			}
		}
	}

	@Override
	public final void onFocusChange(View view, boolean z) {
		// Type 0 writes CategoryAdapter.pos and calls notifyDataSetChanged itself; type 1 and
		// every other type go through setSelectedPosition on the allAdapters entry.
		switch (this.type) {
			case 0: {
				int currentGroup = this.position;
				vodGroupMangerActivity vodGroupMngActivity = this.activity;
				if (!z) {
					CategoryAdapter categoryAdapter = (CategoryAdapter) vodGroupMngActivity.adapters.get(currentGroup);
					categoryAdapter.pos = 100000;
					categoryAdapter.notifyDataSetChanged();
				}
				((TextView) vodGroupMngActivity.headerViews.get(currentGroup))
						.setText(this.text);
				return;
			}
			case 1:
			default: {
				int currentGroup = this.position;
				vodGroupMangerActivity vodGroupMngActivity = this.activity;
				if (!z) {
					vodGroupMngActivity.allAdapters.get(currentGroup)
							.setSelectedPosition(100000);
				}
				((TextView) vodGroupMngActivity.headerViews.get(currentGroup))
						.setText(this.text);
				return;
			}
		}
	}
}
