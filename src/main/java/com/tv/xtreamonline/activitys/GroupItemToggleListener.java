/*
 * Handles a click on a row in one group list of tvGroupMangerActivity by inverting a boolean on
 * the CategoryItem at that row and asking that group's adapter to redraw. groupIndex selects both
 * the item list in groupLists and the adapter at the same index in managerAdapters or
 * selectableAdapters, so those lists must stay aligned.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;

import adapter.GroupManagerAdapter;
import com.tv.xtreamonline.activitys.CategoryItem;

import java.util.List;

/**
 * Click listener that flips one flag on a CategoryItem in the group at groupIndex and redraws the
 * matching adapter. Mode 0 flips checked on managerAdapters; any other mode flips selected on
 * selectableAdapters.
 */
public final class GroupItemToggleListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final tvGroupMangerActivity activity;
    public final int groupIndex;

    public GroupItemToggleListener(tvGroupMangerActivity activity, int groupIndex, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.groupIndex = groupIndex;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        switch (this.mode) {
            case 0:
                try {
                    // Mode 0 inverts isHidden and refreshes the GroupManagerAdapter. A bad
                    // groupIndex or position, or an element of the wrong type, throws inside the
                    // try, and the click is dropped with nothing changed.
                    boolean checked = ((CategoryItem) ((List) this.activity.groupLists.get(this.groupIndex)).get(position)).isHidden;
                    ((CategoryItem) ((List) this.activity.groupLists.get(this.groupIndex)).get(position)).isHidden = !checked;
                    ((GroupManagerAdapter) this.activity.managerAdapters.get(this.groupIndex)).notifyDataSetChanged();
                } catch (Exception e) {
                }
                return;
            default:
                try {
                    // Other modes invert pinned instead and refresh the SelectableListAdapter at
                    // the same groupIndex.
                    boolean selected = ((CategoryItem) ((List) this.activity.groupLists.get(this.groupIndex)).get(position)).pinned;
                    ((CategoryItem) ((List) this.activity.groupLists.get(this.groupIndex)).get(position)).pinned = !selected;
                    ((SelectableListAdapter) this.activity.selectableAdapters.get(this.groupIndex)).notifyDataSetChanged();
                } catch (Exception e) {
                }
                return;
        }
    }
}
