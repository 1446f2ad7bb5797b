/*
 * Reacts to the focus moving inside one group's list on the VOD group manager screen. It scrolls
 * that list so the focused row sits a fixed number of rows below the top, and scrolls the outer
 * scroll view to the group's row layout. It also updates the count text and the headers. Mode 0
 * works with CategoryAdapter entries, and every other mode uses ReorderableListAdapter entries.
 * All lists it reads are fields on the activity, indexed by groupIndex.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.details.CategoryAdapter;

import java.util.List;

public final class VodGroupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final vodGroupMangerActivity vodGroupActivity;
    public final int groupIndex;
    public final String groupTitle;

    public VodGroupSelectionListener(vodGroupMangerActivity activity, int position, String title, int mode) {
        this.mode = mode;
        this.vodGroupActivity = activity;
        this.groupIndex = position;
        this.groupTitle = title;
    }

    private void nothingSelectedInCategories(AdapterView<?> parent) {
    }

    private void nothingSelectedInGroups(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0: {
                MyListView listView = (MyListView) this.vodGroupActivity.listViews.get(this.groupIndex);
                ListView listView2 = (ListView) this.vodGroupActivity.listViews.get(this.groupIndex);
                CategoryAdapter adapter = (CategoryAdapter) this.vodGroupActivity.adapters.get(this.groupIndex);
                // Row height is measured from row 0 with an unspecified measure spec (0) and the
                // list's divider height added. The scroll offset is columns times that height, so
                // rows of 90 px with 2 columns place the focused row 180 px below the top.
                View itemView = adapter.getView(0, null, listView2);
                itemView.measure(0, 0);
                int rowHeight = itemView.getMeasuredHeight() + listView2.getDividerHeight();
                listView.smoothScrollToPositionFromTop(position, (int) (adapter.columns * rowHeight), 0);
                // While select is false, only the total count is shown. select is set true after
                // the first event, so later selections show the position as well.
                if (((CategoryAdapter) this.vodGroupActivity.adapters.get(this.groupIndex)).select) {
                    CategoryAdapter selectedAdapter = (CategoryAdapter) this.vodGroupActivity.adapters.get(this.groupIndex);
                    selectedAdapter.pos = position;
                    selectedAdapter.notifyDataSetChanged();
                    // items of all earlier groups come before this position
                    int itemsBefore = 0;
                    for (int i = 0; i < this.groupIndex; i++) {
                        itemsBefore += ((List) this.vodGroupActivity.groups.get(i)).size();
                    }
                    this.vodGroupActivity.countText.setText((itemsBefore + position + 1) + "/" + vodGroupMangerActivity.countAllGroupItems(this.vodGroupActivity));
                    this.vodGroupActivity.scrollView.smoothScrollTo(0, ((LinearLayout) this.vodGroupActivity.rowLayouts.get(this.groupIndex)).getTop());
                } else {
                    this.vodGroupActivity.countText.setText("" + vodGroupMangerActivity.countAllGroupItems(this.vodGroupActivity));
                }
                ((CategoryAdapter) this.vodGroupActivity.adapters.get(this.groupIndex)).select = true;
                this.vodGroupActivity.headerText.setText(this.vodGroupActivity.hide);
                ((TextView) this.vodGroupActivity.headerViews.get(this.groupIndex)).setText(this.groupTitle);
                return;
            }
            default: {
                MyListView listView = (MyListView) this.vodGroupActivity.listViews.get(this.groupIndex);
                ListView listView2 = (ListView) this.vodGroupActivity.listViews.get(this.groupIndex);
                ReorderableListAdapter adapter = (ReorderableListAdapter) this.vodGroupActivity.allAdapters.get(this.groupIndex);
                View itemView = adapter.getView(0, null, listView2);
                itemView.measure(0, 0);
                // Same scroll as mode 0, using pageSize as the number of rows to offset.
                listView.smoothScrollToPositionFromTop(position, (int) (adapter.pageSize * (itemView.getMeasuredHeight() + listView2.getDividerHeight())), 0);
                // enabled plays the same role as select in mode 0. The first event only turns it
                // on, and later ones mark the position and scroll the outer view. The count here
                // always shows the total only.
                if (((ReorderableListAdapter) this.vodGroupActivity.allAdapters.get(this.groupIndex)).enabled) {
                    ((ReorderableListAdapter) this.vodGroupActivity.allAdapters.get(this.groupIndex)).setSelectedPosition(position);
                    this.vodGroupActivity.scrollView.smoothScrollTo(0, ((LinearLayout) this.vodGroupActivity.rowLayouts.get(this.groupIndex)).getTop());
                }
                this.vodGroupActivity.countText.setText("" + vodGroupMangerActivity.countAllGroupItems(this.vodGroupActivity));
                ((ReorderableListAdapter) this.vodGroupActivity.allAdapters.get(this.groupIndex)).enabled = true;
                this.vodGroupActivity.headerText.setText(this.vodGroupActivity.hide);
                ((TextView) this.vodGroupActivity.headerViews.get(this.groupIndex)).setText(this.groupTitle);
                return;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
