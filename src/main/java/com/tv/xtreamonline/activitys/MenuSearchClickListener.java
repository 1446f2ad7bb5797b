/*
 * Runs one of five searches when its view is clicked, chosen by mode. Each branch takes the search
 * box text as the activity's currentCategory and records it in the search history. It then sets
 * dataStore.counter and the secondPager page to the mode number and starts the matching search.
 * Modes 0 to 3 map to pages 0 to 3, and any other mode to page 4.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.EditText;

public final class MenuSearchClickListener implements View.OnClickListener {
    public final EditText searchBox;
    public final MenuMainActivity activity;
    /**
     * Selects the search target: 0 channels, 1 movies tab, 2 series tab, 3 groups, anything else
     * the movie search on page 4.
     */
    public final int mode;

    public MenuSearchClickListener(int mode, EditText editText, MenuMainActivity activity) {
        this.mode = mode;
        this.activity = activity;
        this.searchBox = editText;
    }

    @Override
    public final void onClick(View v) {
        EditText editText = this.searchBox;
        MenuMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                // currentCategory is assigned before the history entry and the search, so both use
                // the same text read once from the box.
                activity.currentCategory = editText.getText().toString();
                PagerController.addSearchHistory(activity.currentCategory);
                // counter is set before the page change, so it already holds the new index by the
                // time the pager moves.
                activity.dataStore.counter = 0;
                activity.dataStore.secondPager.setCurrentItem(0);
                activity.searchChannels(activity.currentCategory, MenuMainActivity.groupList);
                break;
            case 1:
                activity.currentCategory = editText.getText().toString();
                PagerController.addSearchHistory(activity.currentCategory);
                activity.dataStore.counter = 1;
                activity.dataStore.secondPager.setCurrentItem(1);
                // Unlike modes 0 and 3, the tab openers get no query argument; they work from the
                // currentCategory set just above.
                activity.openMoviesTab();
                break;
            case 2:
                activity.currentCategory = editText.getText().toString();
                PagerController.addSearchHistory(activity.currentCategory);
                activity.dataStore.counter = 2;
                activity.dataStore.secondPager.setCurrentItem(2);
                activity.openSeriesTab();
                break;
            case 3:
                activity.currentCategory = editText.getText().toString();
                PagerController.addSearchHistory(activity.currentCategory);
                activity.dataStore.counter = 3;
                activity.dataStore.secondPager.setCurrentItem(3);
                activity.searchGroups(activity.currentCategory, MenuMainActivity.channelGroups);
                break;
            // Covers mode 4 and any unexpected value, all of which go to page 4.
            default:
                activity.currentCategory = editText.getText().toString();
                PagerController.addSearchHistory(activity.currentCategory);
                activity.dataStore.counter = 4;
                activity.dataStore.secondPager.setCurrentItem(4);
                activity.searchMovies(activity.currentCategory);
                break;
        }
    }
}
