/*
 * Toggles a flag on the tapped ChannelGroup and redraws its list. Mode 0 flips hidden and
 * refreshes the matching adapters entry, while any other mode flips pinned and refreshes the
 * matching allAdapters entry. The constructor's position picks the list inside the activity's
 * groups, and the clicked position picks the row.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;

import app.details.CategoryAdapter;

import java.util.List;

public final class VodGroupItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final vodGroupMangerActivity activity;
    /**
     * Index of the list inside activity.groups and of its adapter, not the clicked row.
     */
    public final int position;

    public VodGroupItemClickListener(vodGroupMangerActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (mode) {
            case 0:
                int listIndex = this.position;
                vodGroupMangerActivity activity = this.activity;
                try {
                    // An out-of-range index or a wrong element type ends the click with no change.
                    boolean hidden = ((ChannelGroup) ((List) activity.groups.get(listIndex)).get(position)).hidden;
                    ((ChannelGroup) ((List) activity.groups.get(listIndex)).get(position)).hidden = !hidden;
                    ((CategoryAdapter) activity.adapters.get(listIndex)).notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                int pinnedListIndex = this.position;
                vodGroupMangerActivity owner = this.activity;
                try {
                    // Pinned is toggled the same way as hidden, but the refresh goes to
                    // allAdapters.
                    boolean pinned = ((ChannelGroup) ((List) owner.groups.get(pinnedListIndex)).get(position)).pinned;
                    ((ChannelGroup) ((List) owner.groups.get(pinnedListIndex)).get(position)).pinned = !pinned;
                    ((ReorderableListAdapter) owner.allAdapters.get(pinnedListIndex)).notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
