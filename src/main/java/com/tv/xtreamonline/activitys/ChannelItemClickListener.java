/*
 * Handles a click on a row of the add-channel source list. It flips that row's checked state and
 * passes the new state, with the fixed position and the clicked index, to the activity's
 * target-group update. It then redraws the target list and its count label.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;

public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final addChannelActivity activity;
    public final int position;

    public ChannelItemClickListener(addChannelActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int index, long id) {
        addChannelActivity activity = this.activity;
        if (activity.sourceAdapter.toggleChecked(index)) {
            activity.updateTargetGroup(position, index, true);
        } else {
            activity.updateTargetGroup(position, index, false);
        }
        activity.targetAdapter.notifyDataSetChanged();
        // Counts only the first target group against a fixed 500, so 12 items reads "12/500".
        activity.targetCountText.setText(((CategoryItem) activity.targetGroups.get(0)).items.size() + "/500");
    }
}
