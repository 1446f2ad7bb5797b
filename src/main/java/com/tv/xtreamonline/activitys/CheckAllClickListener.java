/*
 * Checks every row of a channel adapter when built with action 0, and unchecks every row for any
 * other action value; the search dialog's check-all and uncheck-all rows each get one.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

import adapter.ChannelAdapter2;

public final class CheckAllClickListener implements View.OnClickListener {
    public final int action;
    public final ChannelAdapter2 adapter;

    public CheckAllClickListener(ChannelAdapter2 adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ChannelAdapter2 adapter = this.adapter;
        switch (action) {
            case 0:
                adapter.setAllChecked(true);
                break;

            default:
                adapter.setAllChecked(false);
                break;
        }
    }
}
