/*
 * Makes a horizontal list usable with a TV remote. Drags are dropped. D-pad left and right move
 * focus to the neighboring item view, or, when no neighbor is laid out in that direction,
 * smooth-scroll the list by one item width so that a later press can find one. Only key down acts,
 * and the matching key up is swallowed. X moves focus vertically without scrolling, and the two
 * getters report completely visible adapter positions.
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
import com.tv.xtreamonline.vod.PlayerViewActivity;
import java.util.List;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewCast extends RecyclerView {
    public RecyclerViewCast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 2 is MotionEvent.ACTION_MOVE. Consuming it keeps drags from reaching the children
        // or RecyclerView's own scrolling, while down and up still pass through as taps.
        return ev.getAction() == 2 ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int itemWidth = 0;

        try {
            // With no children, getChildAt(0) returns null and the call throws. The catch swallows
            // it and itemWidth stays 0, so the fallback scrolls below move nothing.
            itemWidth = this.getChildAt(0).getWidth();
        } catch (Exception e) {
        }

        try {
            View focus = this.getFocusedChild();
            View nextView;
            if (focus != null) {
                switch (event.getKeyCode()) {
                    // Key codes 21 and 22 are D-pad left and right, and action 1 is
                    // KeyEvent.ACTION_UP. Directions 17 and 66 are FOCUS_LEFT and FOCUS_RIGHT,
                    // searched only inside this list.
                    case 21:
                        if (event.getAction() == 1) {
                            return true;
                        }

                        nextView = FocusFinder.getInstance().findNextFocus(this, focus, 17);
                        if (nextView != null) {
                            nextView.requestFocusFromTouch();
                            return true;
                        }

                        // No focusable item is attached to the left, so the list scrolls by one
                        // item width to attach it. For 300 px items this scrolls -300, and focus
                        // stays put until the next press.
                        this.smoothScrollBy(-itemWidth, 0, null);
                        return true;
                    case 22:
                        nextView = FocusFinder.getInstance().findNextFocus(this, focus, 66);
                        if (event.getAction() == 1) {
                            return true;
                        }

                        if (nextView != null) {
                            nextView.requestFocusFromTouch();
                            return true;
                        }

                        this.smoothScrollBy(itemWidth, 0, null);
                        return true;
                }
            }
        } catch (Exception e) {
        }

        // Other keys, no focused child, or an exception above all fall back to default key
        // dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * A positive dy focuses the nearest view below the focused child; otherwise the one above is
     * focused, so dy 0 counts as up. Nothing scrolls, and without focus or a neighbor nothing
     * changes.
     */
    public final void X(int dy) {
        try {
            View focus = this.getFocusedChild();
            if (focus != null) {
                if (dy > 0) {
                    View downView = FocusFinder.getInstance().findNextFocus(this, focus, 130);
                    if (downView != null) {
                        downView.requestFocusFromTouch();
                    }
                } else {
                    View upView = FocusFinder.getInstance().findNextFocus(this, focus, 33);
                    if (upView != null) {
                        upView.requestFocusFromTouch();
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * For a StaggeredGridLayoutManager, the null argument makes it allocate one entry per span,
     * and index 0 is the first span. LinearLayoutManager also matches GridLayoutManager. A missing
     * or other layout manager yields -1.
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

    /** The adapter of this row: items of type CastClassData. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<PlayerViewActivity.CastClassData> {
        public CustomAdapter(Context context, List<PlayerViewActivity.CastClassData> data) {
            super(context, data);
        }
    }
}
