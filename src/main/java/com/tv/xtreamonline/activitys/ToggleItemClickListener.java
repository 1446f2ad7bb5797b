/*
 * Toggles a boolean flag on the ChannelGroup clicked in one group's list of
 * tvSeriesGroupMangerActivity and redraws that group's list. Mode 0 flips checked and refreshes
 * the group's CategoryAdapter from mainAdapters. Any other mode flips selected and refreshes its
 * ReorderableListAdapter from secondAdapters.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.activitys.ChannelGroup;
import app.details.CategoryAdapter;

import java.util.List;

public final class ToggleItemClickListener implements AdapterView.OnItemClickListener {
    public final tvSeriesGroupMangerActivity activity;
    /**
     * Index into the activity's groupLists and adapter lists; the click position then indexes the
     * list inside that group.
     */
    public final int groupIndex;
    public final int mode;

    public ToggleItemClickListener(tvSeriesGroupMangerActivity activity, int groupIndex, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.groupIndex = groupIndex;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                {
                    int groupIndex = this.groupIndex;
                    tvSeriesGroupMangerActivity activity = this.activity;
                    // Any exception is swallowed: a failure while reading the item leaves it
                    // unchanged, but one from notifyDataSetChanged comes after the flag has
                    // already flipped.
                    try {
                        List list = (List)activity.groupLists.get(groupIndex);
                        ChannelGroup item = (ChannelGroup)list.get(position);
                        boolean currentValue = item.checked;
                        ChannelGroup item2 = (ChannelGroup)((List)activity.groupLists.get(groupIndex)).get(position);
                        // Each click inverts the current value, so two clicks on the same row
                        // restore it.
                        item2.checked = !currentValue;
                        CategoryAdapter mainAdapter = (CategoryAdapter)activity.mainAdapters.get(groupIndex);
                        mainAdapter.notifyDataSetChanged();
                    } catch (Exception e) {}
                    break;
                }
            default:
                {
                    int groupIndex1 = this.groupIndex;
                    tvSeriesGroupMangerActivity activity1 = this.activity;
                    try {
                        List list = (List)activity1.groupLists.get(groupIndex1);
                        ChannelGroup item = (ChannelGroup)list.get(position);
                        boolean currentValue = item.selected;
                        ChannelGroup item2 = (ChannelGroup)((List)activity1.groupLists.get(groupIndex1)).get(position);
                        item2.selected = !currentValue;
                        ReorderableListAdapter secondAdapter = (ReorderableListAdapter)activity1.secondAdapters.get(groupIndex1);
                        secondAdapter.notifyDataSetChanged();
                    } catch (Exception e) {}
                }
        }
    }
}
