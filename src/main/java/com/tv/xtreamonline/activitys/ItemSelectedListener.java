/*
 * Selection listener for addChannelActivity's lists that scrolls the newly selected row to an
 * offset from the top and marks it in the adapter. Mode 0 drives a SimpleListAdapter list. Any
 * other mode drives a ChannelAdapter2 list and uses the activity's filtered flag to skip marking
 * the first selection.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import adapter.ChannelAdapter2;
import adapter.SimpleListAdapter;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	public final int mode;
    public final addChannelActivity activity;
	public final MyListView listView;
    public final BaseAdapter adapter;

    public ItemSelectedListener(addChannelActivity activity, MyListView listView, BaseAdapter adapter, int mode) {
		this.mode = mode;
        this.activity = activity;
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
	public final void onItemSelected(AdapterView adapterView, View view, int index, long id) {
		switch (this.mode) {
		case 0: {
			SimpleListAdapter simpleListAdapter = (SimpleListAdapter) this.adapter;
            // A row is built for position 0 and measured unconstrained to get its height. The
            // scroll offset is columnCount rows of that height plus the divider, e.g. 3 × (40 + 2)
            // = 126 px, and a duration of 0 is passed.
            View listViewChild = simpleListAdapter.getView(0, null, this.listView);
            listViewChild.measure(0, 0);
            this.listView.smoothScrollToPositionFromTop(index,
                    (int) (((double) (simpleListAdapter.columnCount * (listViewChild.getMeasuredHeight()
                            + this.listView.getDividerHeight())))), 0);
            simpleListAdapter.activeIndex = index;
            simpleListAdapter.notifyDataSetChanged();
		} break;
		default: {
			// The offset comes from the activity's source list height, not from a measured row.
			listView.smoothScrollToPositionFromTop(index,
                    (int) (((double) (addChannelActivity.getSourceListHeight(activity)))), 0);
            // When filtered is false, the selection only sets the flag, so a row is marked only
            // from the next selection onward.
            if (activity.filtered) {
            	ChannelAdapter2 adapter = (ChannelAdapter2) this.adapter;
                adapter.selectedIndex = index;
                adapter.notifyDataSetChanged();
            }
            activity.filtered = true;
		} break;
    	}
    }

   
    @Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
