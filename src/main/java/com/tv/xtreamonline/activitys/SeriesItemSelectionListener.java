/*
 * Responds to the selection moving within one group's list in tvSeriesGroupMangerActivity. It
 * measures a row and scrolls the selected row to a fixed offset from the top of the list. It then
 * scrolls the outer scroll view to that group's header, updates the count and label texts, and
 * writes the label into the group's header. Mode 0 works with the group's CategoryAdapter from
 * mainAdapters and any other mode with its ReorderableListAdapter from secondAdapters.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.details.CategoryAdapter;

import java.util.List;

public final class SeriesItemSelectionListener implements AdapterView.OnItemSelectedListener {
    public final tvSeriesGroupMangerActivity activity;
    public final String label;

    /**
     * Index into the activity's parallel per-group lists (listViews, adapters, groupLists,
     * headerLayouts, headerViews); each must hold an entry at this index.
     */
    public final int groupIndex;
    
    public final int mode;

    public SeriesItemSelectionListener(tvSeriesGroupMangerActivity activity, int groupIndex, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.label = label;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                {
                    tvSeriesGroupMangerActivity activity = this.activity;
                    AbsListView scrollList = (MyListView) activity.listViews.get(groupIndex);
                	ListView listView = (ListView) activity.listViews.get(groupIndex);
                	CategoryAdapter listAdapter = (CategoryAdapter) activity.mainAdapters.get(groupIndex);
                    // Measure one row to scroll the selection pageSize rows below the top
                    View rowView = listAdapter.getView(0, null, listView);
                    // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural
                    // height whatever the list's size.
                    rowView.measure(0, 0);
                	int itemHeight = rowView.getMeasuredHeight();
                    int itemAndDivider = listView.getDividerHeight() + itemHeight;
                    // The offset is columns × (row height + divider). Example: a 60 px row, a 2 px
                    // divider and columns 3 give 186 px. The third argument is the scroll
                    // duration, 0 here.
                    scrollList.smoothScrollToPositionFromTop(position, (int) (double) (listAdapter.columns * itemAndDivider), 0);

                	// select is set to true at the end of every call, so the first selection after
                	// it has been cleared shows only the total, and only later selections show the
                	// position.
                	if (((CategoryAdapter) activity.mainAdapters.get(groupIndex)).select) {
                        CategoryAdapter selectedAdapter = (CategoryAdapter) activity.mainAdapters.get(groupIndex);
                    	selectedAdapter.pos = position;
                        selectedAdapter.notifyDataSetChanged();
                        TextView countText = activity.countText;
                    	StringBuilder str = new StringBuilder();
                    	int temp = 0;
                    	// Adds the sizes of all earlier groups to turn the in-group position into
                    	// a 1-based overall index. Example: earlier groups of 5 and 7 rows and
                    	// position 3 give 5 + 7 + 3 + 1 = 16, shown as 16/total.
                    	for (int i = 0; i < groupIndex; i++) {
                            temp = temp + ((List) activity.groupLists.get(i)).size();
                    	}
                        countText.setText(str.append(temp + position + 1).append("/").append(tvSeriesGroupMangerActivity.countAllGroups(activity)).toString());
                    	LinearLayout layout = (LinearLayout) activity.headerLayouts.get(groupIndex);
                    	activity.scrollView.smoothScrollTo(0, layout.getTop());
                    } else {
                    	activity.countText.setText("" + tvSeriesGroupMangerActivity.countAllGroups(activity));
                    }
                	
                    ((CategoryAdapter) activity.mainAdapters.get(groupIndex)).select = true;
                    activity.labelText.setText(activity.currentLabel);
                    ((TextView) activity.headerViews.get(groupIndex)).setText(label);
                    break;
                }
            default:
                {
                    tvSeriesGroupMangerActivity activity = this.activity;
                    AbsListView mList = (MyListView) activity.listViews.get(groupIndex);
                	ListView listView = (ListView) activity.listViews.get(groupIndex);
                	ReorderableListAdapter listAdapter = (ReorderableListAdapter) activity.secondAdapters.get(groupIndex);
                    View rowView = listAdapter.getView(0, null, listView);
                    rowView.measure(0, 0);
                    int itemHeight = rowView.getMeasuredHeight();
                    int itemAndDivider = listView.getDividerHeight() + itemHeight;
                    mList.smoothScrollToPositionFromTop(position, (int) (double) (listAdapter.pageSize * itemAndDivider), 0);

                    // As in mode 0, the highlight and header scroll happen only once enabled has
                    // been set by an earlier call.
                    if (((ReorderableListAdapter) activity.secondAdapters.get(groupIndex)).enabled == true) {
                    	((ReorderableListAdapter) activity.secondAdapters.get(groupIndex)).setSelectedPosition(position);
                    	LinearLayout layout = (LinearLayout) activity.headerLayouts.get(groupIndex);
                    	activity.scrollView.smoothScrollTo(0, layout.getTop());
                    }

                	// This mode shows only the total count, never a position.
                	activity.countText.setText("" + tvSeriesGroupMangerActivity.countAllGroups(activity));
                	
                    ((ReorderableListAdapter) activity.secondAdapters.get(groupIndex)).enabled = true;
                    activity.labelText.setText(activity.currentLabel);
                    ((TextView) activity.headerViews.get(groupIndex)).setText(label);
                }
        }
    }
}
