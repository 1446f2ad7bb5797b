/*
 * Focus listener for the two lists of addChannelActivity: mode 0 watches the target list, and
 * every other mode watches the source list. When the watched list loses focus, its adapter's
 * highlight index is set to 100000 and the list is redrawn. Gaining focus changes nothing.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

import adapter.AddChannelAdapter;
import adapter.ChannelAdapter2;

public final class FocusLossListener implements View.OnFocusChangeListener {
	public final int mode;
    public final addChannelActivity activity;

    public FocusLossListener(addChannelActivity activity, int mode) {
		this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch(this.mode) {
        case 0: {
        	if (!hasFocus) {
                AddChannelAdapter adapter = activity.targetAdapter;
                adapter.highlightIndex = 100000;
                adapter.notifyDataSetChanged();
            }
        } break;
        default: {
        	if (!hasFocus) {
                ChannelAdapter2 adapter = activity.sourceAdapter;
                adapter.selectedIndex = 100000;
                adapter.notifyDataSetChanged();
            }
        }
        }
       
    }
}
