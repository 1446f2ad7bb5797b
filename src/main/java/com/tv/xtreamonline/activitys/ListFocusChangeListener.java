/*
 * One focus listener class serves many lists of the main activity, with the action number given at
 * construction choosing which adapter it touches. When its view loses focus, the matching
 * adapter's highlight is moved to 100000. Some adapters also get a has-focus flag on both gain and
 * loss. Adapters that expose a selection field rather than a setter are redrawn explicitly with
 * notifyDataSetChanged.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;

public final class ListFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Values 0 to 18 each pick an adapter; any other value, negatives included, falls to the EPG
     * adapter in the default branch.
     */
    public final int action;
    public final MenuMainActivity activity;

    /**
     * The adapters are looked up on the activity at each focus change, not at construction, so an
     * adapter replaced on the activity is picked up.
     */
    public ListFocusChangeListener(MenuMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // On focus loss the highlighted position is moved to 100000, past any row
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        MenuMainActivity activity = this.activity;
        // Most branches do nothing when focus is gained.
        switch (action) {
            case 0:
                if (!hasFocus) {
                    activity.rowAdapterB.setSelectedPosition(100000);
                }
                break;

            case 1:
                if (!hasFocus) {
                    activity.columnAdapterB.setSelectedPosition(100000);
                }
                break;

            // Cases 2, 5, 13 and 17 also set the adapter's focus flag: true on gain, and false
            // before the highlight is cleared on loss.
            case 2:
                if (!hasFocus) {
                    activity.channelAdapter.setHasFocus(false);
                    activity.channelAdapter.selectPosition(100000);
                } else {
                    activity.channelAdapter.setHasFocus(true);
                }
                break;

            case 3:
                if (!hasFocus) {
                    activity.categoryAdapter2.setSelectedPosition(100000);
                }
                break;

            case 4:
                if (!hasFocus) {
                    activity.epgListAdapter.setSelectedPosition(100000);
                }
                break;

            case 5:
                if (!hasFocus) {
                    activity.channelAdapter2.setHasFocus(false);
                    activity.channelAdapter2.selectPosition(100000);
                } else {
                    activity.channelAdapter2.setHasFocus(true);
                }
                break;

            case 6:
                if (!hasFocus) {
                    // The field is written directly, so notifyDataSetChanged is what redraws the
                    // rows without the highlight; cases 8, 9, 11, 15, 16 and the default do the
                    // same.
                    activity.vodAdapter.selectedPosition = 100000;
                    activity.vodAdapter.notifyDataSetChanged();
                }
                break;

            case 7:
                if (!hasFocus) {
                    activity.columnAdapter.setSelectedPosition(100000);
                }
                break;

            case 8:
                if (!hasFocus) {
                    activity.channelAdapter3.selectedPosition = 100000;
                    activity.channelAdapter3.notifyDataSetChanged();
                }
                break;

            case 9:
                if (!hasFocus) {
                    activity.archiveAdapter.selectedPosition = 100000;
                    activity.archiveAdapter.notifyDataSetChanged();
                }
                break;

            case 10:
                if (!hasFocus) {
                    activity.groupAdapter.setSelectedPosition(100000);
                }
                break;

            case 11:
                if (!hasFocus) {
                    activity.channelAdapter4.selectedIndex = 100000;
                    activity.channelAdapter4.notifyDataSetChanged();
                }
                break;

            case 12:
                if (!hasFocus) {
                    activity.rightAdapter.setSelectedPosition(100000);
                }
                break;

            case 13:
                if (!hasFocus) {
                    activity.movieInfo.setHasFocus(false);
                    activity.movieInfo.selectPosition(100000);
                } else {
                    activity.movieInfo.setHasFocus(true);
                }
                break;

            case 14:
                if (!hasFocus) {
                    activity.categoryAdapter.setSelectedPosition(100000);
                }
                break;

            case 15:
                if (!hasFocus) {
                    activity.itemAdapter.selectedIndex = 100000;
                    activity.itemAdapter.notifyDataSetChanged();
                }
                break;

            case 16:
                if (!hasFocus) {
                    activity.favAdapter.selectedPosition = 100000;
                    activity.favAdapter.notifyDataSetChanged();
                }
                break;

            case 17:
                if (!hasFocus) {
                    activity.secondaryAdapter.setHasFocus(false);
                    activity.secondaryAdapter.selectPosition(100000);
                } else {
                    activity.secondaryAdapter.setHasFocus(true);
                }
                break;

            // Reaches the same secondaryAdapter as case 17 but only clears its selected position
            // and leaves its focus flag untouched.
            case 18:
                if (!hasFocus) {
                    activity.secondaryAdapter.setSelectedPosition(100000);
                }
                break;

            default:
                if (!hasFocus) {
                    activity.epgAdapter.selectedPosition = 100000;
                    activity.epgAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
