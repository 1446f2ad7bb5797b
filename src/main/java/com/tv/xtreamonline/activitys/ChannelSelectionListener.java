/*
 * Reacts to item selection in one of the add-channel screen's lists, with the position given at
 * construction choosing which list this instance serves. Position 0 scrolls the target list and
 * moves the target adapter's highlight, position 1 scrolls the source list and moves the source
 * adapter's selection, and any other position only stores the index in the activity's
 * pendingIndex. Both list branches read and then set a flag on the shared activity, so the first
 * callback only scrolls and each later one also refreshes the adapter.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import adapter.AddChannelAdapter;
import adapter.ChannelAdapter2;

public final class ChannelSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Picks the branch in onItemSelected: 0 for the target list, 1 for the source list, anything
     * else just records the index.
     */
    public final int position;
    public final addChannelActivity activity;

    public ChannelSelectionListener(addChannelActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int selectedIndex, long id) {
        switch (position) {
            case 0: {
                AbsListView listView = activity.targetList;
                AddChannelAdapter adapter = activity.targetAdapter;
                // Row height comes from the first row measured with unspecified specs (0, 0) plus
                // the divider; for example a 60 px row and a 2 px divider give 62.
                View childView = adapter.getView(0, null, listView);
                childView.measure(0, 0);
                int childHeight = childView.getMeasuredHeight() + activity.targetList.getDividerHeight();
                // The offset from the top is the adapter's stored selectedIndex times that height,
                // e.g. 3 × 62 = 186 px; a duration of 0 asks for the scroll without animation.
                listView.smoothScrollToPositionFromTop(selectedIndex, (int) (double) (adapter.selectedIndex * childHeight), 0);
                // The first selection comes from initial layout and is not highlighted
                if (activity.loaded) {
                    adapter.highlightIndex = selectedIndex;
                    adapter.notifyDataSetChanged();
                }
                activity.loaded = true;
                break;
            }
            case 1: {
                // Here the offset comes from a static helper on the activity rather than from
                // measuring a row.
                int listHeight = (int) addChannelActivity.getSourceListHeight(activity);
                activity.sourceList.smoothScrollToPositionFromTop(selectedIndex, listHeight, 0);
                // Same first-callback rule as the target list, using the filtered flag.
                if (activity.filtered) {
                    ChannelAdapter2 adapter = activity.sourceAdapter;
                    adapter.selectedIndex = selectedIndex;
                    adapter.notifyDataSetChanged();
                }
                activity.filtered = true;
                break;
            }
            default: {
                activity.pendingIndex = selectedIndex;
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // no-op
    }

    private final void ignoreSelectionOne(AdapterView adapterView) {
        // no-op
    }

    private final void ignoreSelectionTwo(AdapterView adapterView) {
        // no-op
    }

    private final void ignoreSelectionThree(AdapterView adapterView) {
        // no-op
    }
}
