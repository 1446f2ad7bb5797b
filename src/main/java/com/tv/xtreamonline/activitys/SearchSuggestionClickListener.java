/*
 * Reruns a saved search when a suggestion is clicked. It switches the data store's pager to page
 * 1, takes the clicked history entry as the current category and copies it into both inputs, then
 * acts on the data store's search mode.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.tv.xtreamonline.activitys.CategoryItem;

import java.util.ArrayList;

public final class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final MenuMainActivity activity;
    public final EditText firstInput;
    public final EditText secondInput;

    public SearchSuggestionClickListener(MenuMainActivity activity, EditText firstInput, EditText secondInput) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuMainActivity activity = this.activity;
        // A failure such as an out-of-range position is swallowed, and steps already done, such as
        // the page switch, stay in place.
        try {
            activity.dataStore.viewPager.setCurrentItem(1);
            // position indexes pageSizes directly, so the grid must list the entries in that
            // array's order.
            activity.currentCategory = activity.dataStore.pageSizes[position];
            firstInput.setText(activity.currentCategory);
            secondInput.setText(activity.currentCategory);
            // Modes 0 and 3 search channel or EPG groups with the text, 4 searches movies, 1 and 2
            // only open a tab, and any other mode does nothing more.
            int mode = activity.dataStore.searchMode;
            if (mode == 0) {
                ArrayList<CategoryItem> channelGroups = MenuMainActivity.groupList;
                activity.searchChannels(activity.currentCategory, channelGroups);
            } else if (mode == 1) {
                activity.openMoviesTab();
            } else if (mode == 2) {
                activity.openSeriesTab();
            } else if (mode == 3) {
                ArrayList epgGroups = MenuMainActivity.channelGroups;
                activity.searchGroups(activity.currentCategory, epgGroups);
            } else if (mode == 4) {
                activity.searchMovies(activity.currentCategory);
            }
        } catch (Exception e) {
        }
    }
}
