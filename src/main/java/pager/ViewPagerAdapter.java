/*
 * Serves ready-made views as pager pages: instantiateItem adds the view at a position to the
 * container and returns it as the page key, isViewFromObject matches that key by identity, and
 * destroyItem removes the view again. The list is held by reference, so a caller that changes it
 * must notify the adapter.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages of a (NoScroll)ViewPager made from a list of ready views, one view a page. */
public class ViewPagerAdapter extends PagerAdapter {
    public final List<View> pages;

    /** mode: 0 for the gameday screens, 1 for the others; both page alike. */
    public ViewPagerAdapter(int mode, List<View> pages) {
        // mode is not stored.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
