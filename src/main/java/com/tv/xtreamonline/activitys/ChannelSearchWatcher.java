/*
 * Re-runs the channel filter on every edit of the search box and then refreshes the list adapter.
 * The filtering itself is delegated to the activity's filterGroup, which receives both lists, the
 * activity's current sourceGroupIndex and the activity's searchInput text. An emptyView is shown
 * or hidden depending on whether that text is empty.
 */
package com.tv.xtreamonline.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import adapter.ChannelAdapter2;

public final class ChannelSearchWatcher implements TextWatcher {
    /**
     * Owner of the filter logic and of the group index and search field that each pass reads.
     */
    public final addChannelActivity activity;
    public final LinearLayout emptyView;
    public final ArrayList sourceItems;
    public final ArrayList filteredItems;
    public final ChannelAdapter2 adapter;

    public ChannelSearchWatcher(ChannelAdapter2 adapter, LinearLayout emptyView,
                                 addChannelActivity activity, ArrayList sourceItems,
                                 ArrayList filteredItems) {
        this.activity = activity;
        this.emptyView = emptyView;
        this.sourceItems = sourceItems;
        this.filteredItems = filteredItems;
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // An empty box shows emptyView and any typed text hides it; a length is never negative, so
        // exactly one branch runs on each change.
        if (s.length() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else if (s.length() > 0) {
            this.emptyView.setVisibility(View.GONE);
        }
        addChannelActivity activity = this.activity;
        int selectedIndex = activity.sourceGroupIndex;
        // The query comes from the activity's searchInput, not from s, so the filter uses whatever
        // that field holds when the change fires.
        String text2 = activity.searchInput.getText().toString();
        activity.filterGroup(sourceItems, filteredItems, selectedIndex, text2);
        // The adapter is notified only after filterGroup returns, so the list redraws from the
        // lists as they stand after filtering.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
