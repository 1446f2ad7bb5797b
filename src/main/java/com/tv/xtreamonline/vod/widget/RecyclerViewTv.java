/*
 * Makes a vertical list usable with D-pad up and down. Focus moves to the neighbor inside the
 * list, or, if none is laid out, the list smooth-scrolls one item height. Left and right go to
 * default dispatch, drags are dropped and key up is swallowed. X moves focus vertically, and the
 * getters report completely visible adapter positions. Exceptions from the focus search are not
 * caught here.
 */
package com.tv.xtreamonline.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tv.xtreamonline.commonClass.seriesItem;
import java.util.List;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewTv extends RecyclerView {
    public RecyclerViewTv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE blocks drag scrolling while taps still pass through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * A positive dy focuses the view below the focused child; otherwise the one above is focused,
     * so dy 0 counts as up. No exception is caught here.
     */
    public final void X(int dy) {
        View focus = this.getFocusedChild();
        if (focus != null) {
            View downView;
            if (dy > 0) {
                downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_DOWN);
                if (downView != null) {
                    downView.requestFocusFromTouch();
                }

            } else {
                downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_UP);
                if (downView != null) {
                    downView.requestFocusFromTouch();
                }

            }

        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int itemHeight = 0;
        try {
            // Only this lookup is guarded. With no children the null access is caught and
            // itemHeight stays 0, so the fallback scrolls move nothing.
            itemHeight = this.getChildAt(0).getHeight();
        } catch (Exception e) {
        }

        View focus = this.getFocusedChild();
        if (focus != null) {
            int upView = event.getKeyCode();
            switch (upView) {
                // Key codes 19 and 20 are D-pad up and down. A key up is consumed without effect,
                // so each press acts once.
                case 19:
                    View downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_UP);
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    if (downView != null) {
                        downView.requestFocusFromTouch();
                    } else {
                        // No focusable view above is laid out, so the list scrolls up one item
                        // height to attach the previous item; for 180 px rows this is -180.
                        smoothScrollBy(0, -itemHeight, null);
                    }
                    return true;

                case 20:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    View downView1 = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_DOWN);
                    if (downView1 != null) {
                        downView1.requestFocusFromTouch();
                    } else {
                        // Same fallback downward: the list scrolls by +itemHeight so the next item
                        // is attached for the following press.
                        smoothScrollBy(0, itemHeight, null);
                    }
                    return true;
            }
        }

        // Left, right, other keys, and the case with no focused child go to default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns span 0 for staggered grids and the LinearLayoutManager value (GridLayoutManager
     * included), or -1 for a missing or other layout manager.
     */
    public int getFirstPosition() {
        RecyclerView.LayoutManager mylayoutManger = getLayoutManager();
        if (mylayoutManger instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mylayoutManger;
            return staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
        } else if (mylayoutManger instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mylayoutManger).findFirstCompletelyVisibleItemPosition();
        } else {
            return -1;
        }
    }

    public int getLastPosition() {
        RecyclerView.LayoutManager mylayoutManger = getLayoutManager();
        if (mylayoutManger instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mylayoutManger;
            return staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
        } else if (mylayoutManger instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mylayoutManger).findLastCompletelyVisibleItemPosition();
        } else {
            return -1;
        }
    }

    /** The adapter of this row: items of type seriesItem. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<seriesItem> {
        public CustomAdapter(Context context, List<seriesItem> data) {
            super(context, data);
        }
    }
}
