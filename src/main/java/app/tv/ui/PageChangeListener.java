/*
 * Records tab history for the pager. Each page change pushes the pager's current item, unless
 * navigatingBack is set; in that case nothing is pushed and the flag is cleared.
 */
package app.tv.ui;

import com.tv.xtreamonline.gameday.main;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final main activity;

    public PageChangeListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        main activity = this.activity;

        if (!activity.navigatingBack) {
            activity.tabHistory.push(activity.pager.getCurrentItem());
        }

        // Cleared on every change, so a set flag suppresses exactly one push.
        activity.navigatingBack = false;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
