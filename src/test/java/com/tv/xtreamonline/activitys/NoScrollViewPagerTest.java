/*
 * Checks that NoScrollViewPager with three text pages ignores both a leftward drag and DPAD_RIGHT,
 * staying on page 0. It still moves when setCurrentItem(2) is called, so code alone changes the
 * page.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import pager.ViewPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {
    @Test
    public void pagesOnlyThroughSetCurrentItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TextView page = new TextView(activity);
            page.setText("page " + i);
            pages.add(page);
        }
        pager.setAdapter(new ViewPagerAdapter(1, pages));
        activity.setContentView(pager);
        ShadowLooper.idleMainLooper();

        long t = SystemClock.uptimeMillis();
        // A right-to-left drag at y 300, from x 900 down to 100 in steps of 100 pixels, within 20
        // ms.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 300, 0));
        for (int x = 800; x >= 100; x -= 100) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        // The UP that ends the drag must not be consumed.
        assertFalse(pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0)));
        // The key path is refused as well: DPAD_RIGHT must leave the pager on page 0.
        pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(2);
        // Idling runs the paging's posted work before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
    }
}
