/*
 * Maps a tapped suggestion row to a string in the activity's pagerController.pageSizes, filters
 * the items and groups lists for the current source group by that string, redraws the adapter,
 * hides the suggestion layout and fills the search box.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import adapter.ChannelAdapter2;

import java.util.ArrayList;

/**
 * Handles a click on a suggestion: filters the channel lists by the chosen
 * text and puts that text into the search input.
 */
public final class ChannelItemClickHandler implements AdapterView.OnItemClickListener {

    public final addChannelActivity activity;
    public final ArrayList items;
    public final ArrayList groups;
    public final ChannelAdapter2 adapter;
    public final LinearLayout layout;

    public ChannelItemClickHandler(ChannelAdapter2 adapter, LinearLayout layout, addChannelActivity activity, ArrayList items, ArrayList groups) {
        this.activity = activity;
        this.items    = items;
        this.groups   = groups;
        this.adapter  = adapter;
        this.layout   = layout;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
        addChannelActivity act = this.activity;
        // The tapped row position is used directly as the array index, so the suggestion list must
        // match pageSizes in order and length.
        String selectedChannel = act.pagerController.pageSizes[selectedIndex];
        int group = act.sourceGroupIndex;
        act.filterGroup(this.items, this.groups, group, selectedChannel);
        this.adapter.notifyDataSetChanged();
        this.layout.setVisibility(View.GONE);
        act.searchInput.setText(selectedChannel);
        // Places the cursor after the text (for example at 4 for a four-letter name) so typing
        // continues at its end.
        act.searchInput.setSelection(selectedChannel.length());
        act.searchInput.requestFocus();
    }
}
