/*
 * Keeps the favorites screen's channel and group lists scrolled and highlighted as the selection
 * moves. Both branches measure the adapter's first row to get a row pitch (row height plus
 * divider), then scroll the selected row to an offset derived from that pitch. Shared flags on the
 * activity delay the highlight until the second selection event: channelFocused does this for
 * channels and hasChanges for groups. A group change also resets the channel list and updates the
 * panel title.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

// Selection handler for the favorites screen: mode 0 for the channel list, other modes for the group list
public final class FavoritesItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final favoritesActivity activity;

    public FavoritesItemSelectListener(favoritesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void ignoreChannelSelection(AdapterView adapterView) {
    }

    private final void ignoreGroupSelection(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int index, long id) {
        switch (this.mode) {
            case 0: {
                favoritesActivity activity = this.activity;
                AbsListView itemList = activity.channelList;
                // Row 0 is built with no recycled view and measured with unspecified size (0, 0),
                // and its natural height is used for every row. The adapter must therefore hold at
                // least one item.
                View sampleItem = activity.channelAdapter.getView(0, null, itemList);
                sampleItem.measure(0, 0);
                int itemHeight = sampleItem.getMeasuredHeight();
                int dividerHeight = activity.channelList.getDividerHeight() + itemHeight;
                int highlightOffset = activity.channelAdapter.activeIndex * dividerHeight;
                // Example: a 40 px row with a 2 px divider gives a pitch of 42. With activeIndex 3
                // the offset is 21 + 126 + 3 = 150 px from the top.
                int centerOffset = (dividerHeight / 2) + highlightOffset + 3;
                // A duration of 0 moves the list without animation.
                itemList.smoothScrollToPositionFromTop(index, centerOffset, 0);
                // The first event after channelFocused is cleared only sets the flag, so the
                // highlight follows the selection from the second event onward.
                if (activity.channelFocused) {
                    activity.channelAdapter.highlightIndex = index;
                    activity.channelAdapter.notifyDataSetChanged();
                }
                activity.channelFocused = true;
                return;
            }
            default: {
                favoritesActivity activity = this.activity;
                // Index and name are stored before the hasChanges checks, so they update even on
                // the first event.
                activity.selectedGroupIndex = index;
                activity.pendingName = ((TextPair) activity.groups.get(index)).name;
                AbsListView categoryList = activity.groupList;
                View itemView = activity.groupAdapter.getView(0, null, categoryList);
                itemView.measure(0, 0);
                int entryHeight = itemView.getMeasuredHeight();
                int dividerSpace = activity.groupList.getDividerHeight() + entryHeight;
                // Unlike the channel branch, the offset has no half-row or extra pixels. It is
                // just the pitch times the adapter's highlightIndex, e.g. 42 × 2 = 84 px.
                int targetHeight = activity.groupAdapter.highlightIndex * dividerSpace;
                categoryList.smoothScrollToPositionFromTop(index, targetHeight, 0);
                // hasChanges is false on the first event, so the initial selection does not move
                // the highlight, switch pages or reset the channels. It is set true below, so
                // every later event does all three.
                if (activity.hasChanges) {
                    activity.groupAdapter.activeIndex = index;
                    activity.groupAdapter.notifyDataSetChanged();
                }
                if (activity.hasChanges) {
                    activity.showPage(1);
                }
                if (activity.hasChanges) {
                    // insertOffset shifts the list position into the index space of the channel
                    // adapter's groups. A highlightIndex of 100000 matches no row unless the list
                    // is that long. Clearing channelFocused makes the next channel selection skip
                    // the highlight as well.
                    activity.channelAdapter.groupIndex = activity.insertOffset + index;
                    activity.channelAdapter.highlightIndex = 100000;
                    activity.channelAdapter.notifyDataSetChanged();
                    activity.channelFocused = false;
                    // The toast appears once: only for the first group, and only while
                    // groupFocused is still false, which it then sets.
                    if (index == 0 && !activity.groupFocused) {
                        Toast.makeText(activity, activity.getString(0x7f1001a6), Toast.LENGTH_SHORT).show();
                        activity.groupFocused = true;
                    }
                }
                activity.hasChanges = true;
                String title = activity.pendingName;
                // A group named exactly "Favorite" is titled with the shared last channel name
                // instead of its own name.
                if (title.equals("Favorite")) {
                    title = Xtv.lastChannelName;
                }
                activity.panelTitle.setText(title);
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
