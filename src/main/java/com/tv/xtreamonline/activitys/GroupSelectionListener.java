/*
 * Reacts to a row gaining selection in one group's list inside tvGroupMangerActivity. It scrolls
 * that list so the row sits at an offset derived from a measured row height, marks the row as
 * active in the adapter, scrolls the outer scrollView to the group's header, and updates the
 * counter, focus and header texts. Mode 0 works with GroupManagerAdapter and shows a global item
 * number, while other modes work with SelectableListAdapter and show only the total. listViews,
 * managerAdapters or selectableAdapters, headerLayouts, headerViews and groupLists are all indexed
 * by groupIndex and must line up.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.GroupManagerAdapter;

import java.util.List;

/**
 * On selection, scrolls the group list, updates its adapter highlight and rewrites the header and
 * counter. Mode 0 uses managerAdapters and any other mode uses selectableAdapters.
 */
public final class GroupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final tvGroupMangerActivity activity;
    public final int groupIndex;
    /**
     * Header text that is written into headerViews at groupIndex on every selection.
     */
    public final String text;

    public GroupSelectionListener(tvGroupMangerActivity activity, int groupIndex, String text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.text = text;
    }

    private void onSelectionIgnored(AdapterView parent) {
    }

    private void onSelectionSkipped(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View selectedView, int position, long id) {
        switch (this.mode) {
            case 0: {
                tvGroupMangerActivity groupActivity = this.activity;
                MyListView myListView = (MyListView) groupActivity.listViews.get(this.groupIndex);
                // The same element is cast to both MyListView and ListView, so each entry of
                // listViews must be an instance of both.
                ListView listView = (ListView) groupActivity.listViews.get(this.groupIndex);
                GroupManagerAdapter groupAdapter = (GroupManagerAdapter) groupActivity.managerAdapters.get(this.groupIndex);
                // Row height is estimated by building row 0 with no recycled view and measuring it
                // with unspecified constraints (a measure spec of 0), then adding the divider
                // height.
                View rowView = groupAdapter.getView(0, null, listView);
                rowView.measure(0, 0);
                int measuredHeight = rowView.getMeasuredHeight();
                int rowHeight = listView.getDividerHeight() + measuredHeight;
                // The top offset is groupCount rows. For example, with groupCount 2, a 40 px row
                // and a 2 px divider, the selected row lands 2 × 42 = 84 px below the list top.
                // The last argument is a duration of 0.
                myListView.smoothScrollToPositionFromTop(position, (int) (double) (groupAdapter.groupCount * rowHeight), 0);
                // expanded works as a first-selection flag. While it is false, a selection only
                // shows the total; once it has been set to true below, every later selection moves
                // the highlight and shows the global number.
                if (((GroupManagerAdapter) groupActivity.managerAdapters.get(this.groupIndex)).expanded) {
                    GroupManagerAdapter activeAdapter = (GroupManagerAdapter) groupActivity.managerAdapters.get(this.groupIndex);
                    activeAdapter.activeIndex = position;
                    activeAdapter.notifyDataSetChanged();
                    TextView channels_no_text = groupActivity.channels_no_text;
                    StringBuilder builder = new StringBuilder();
                    // Items in all preceding groups
                    int offset = 0;
                    for (int i = 0; i < this.groupIndex; i++) {
                        offset += ((List) groupActivity.groupLists.get(i)).size();
                    }
                    // The counter shows a 1-based global number over countGroups. For example,
                    // preceding groups of 5 and 3 items with position 2 give 5 + 3 + 2 + 1 = 11,
                    // shown as "11/" followed by the count.
                    channels_no_text.setText(builder.append(offset + position + 1).append("/").append(tvGroupMangerActivity.countGroups(groupActivity)).toString());
                    // Scrolls the outer scroll view so that this group's header layout is at its
                    // top.
                    groupActivity.scrollView.smoothScrollTo(0, ((LinearLayout) groupActivity.headerLayouts.get(this.groupIndex)).getTop());
                } else {
                    groupActivity.channels_no_text.setText("" + tvGroupMangerActivity.countGroups(groupActivity));
                }

                ((GroupManagerAdapter) groupActivity.managerAdapters.get(this.groupIndex)).expanded = true;
                groupActivity.focus_text.setText(groupActivity.scrollText);
                ((TextView) groupActivity.headerViews.get(this.groupIndex)).setText(this.text);
                return;
            }
            default: {
                tvGroupMangerActivity groupActivity = this.activity;
                MyListView myListView = (MyListView) groupActivity.listViews.get(this.groupIndex);
                ListView listView = (ListView) groupActivity.listViews.get(this.groupIndex);
                SelectableListAdapter selectableAdapter = (SelectableListAdapter) groupActivity.selectableAdapters.get(this.groupIndex);
                View rowView = selectableAdapter.getView(0, null, listView);
                rowView.measure(0, 0);
                int measuredHeight = rowView.getMeasuredHeight();
                int rowHeight = listView.getDividerHeight() + measuredHeight;
                // Same scroll as mode 0, but with the adapter's reserved field as the number of
                // rows in the offset.
                myListView.smoothScrollToPositionFromTop(position, (int) (double) (selectableAdapter.reserved * rowHeight), 0);
                // flagged plays the role expanded has in mode 0. Unlike mode 0, the counter below
                // always shows only the countGroups value.
                if (((SelectableListAdapter) groupActivity.selectableAdapters.get(this.groupIndex)).flagged) {
                    SelectableListAdapter activeAdapter = (SelectableListAdapter) groupActivity.selectableAdapters.get(this.groupIndex);
                    activeAdapter.selectedPosition = position;
                    activeAdapter.notifyDataSetChanged();
                    groupActivity.scrollView.smoothScrollTo(0, ((LinearLayout) groupActivity.headerLayouts.get(this.groupIndex)).getTop());
                }

                groupActivity.channels_no_text.setText("" + tvGroupMangerActivity.countGroups(groupActivity));
                ((SelectableListAdapter) groupActivity.selectableAdapters.get(this.groupIndex)).flagged = true;
                groupActivity.focus_text.setText(groupActivity.scrollText);
                ((TextView) groupActivity.headerViews.get(this.groupIndex)).setText(this.text);
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        int mode = this.mode;
    }
}
