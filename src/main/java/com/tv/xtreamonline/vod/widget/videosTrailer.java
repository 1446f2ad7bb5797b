/*
 * Lets a horizontal row of item views be walked with D-pad left and right. Each key down focuses
 * the neighbor inside the row, or, if none is laid out yet, smooth-scrolls one item width so the
 * next press can find it. Key up is swallowed. Drags are dropped, X moves focus up or down from
 * the focused child, and the getters report completely visible adapter positions.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class videosTrailer extends RecyclerView {
    public videosTrailer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 2 is MotionEvent.ACTION_MOVE. Consuming it blocks drag scrolling while taps pass
        // through.
        return ev.getAction() == 2 ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int itemWidth = 0;

        try {
            this.getChildAt(0).getHeight();
            // With no children the first call throws on null, the catch leaves itemWidth at 0, and
            // the fallback scrolls move nothing.
            itemWidth = this.getChildAt(0).getWidth();
        } catch (Exception e) {
        }

        try {
            View focus = this.getFocusedChild();
            if (focus != null) {
                View rightView;
                switch (event.getKeyCode()) {
                    // Key codes 21 and 22 are D-pad left and right. A key up is consumed without
                    // effect, so each press acts once.
                    case 21:
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }

                        rightView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_LEFT);
                        if (rightView != null) {
                            rightView.requestFocusFromTouch();
                            return true;
                        }

                        // No focusable item is attached to the left, so the row scrolls back one
                        // item width to lay it out; for 280 px items this is -280.
                        this.smoothScrollBy(-itemWidth, 0, null);
                        return true;
                    case 22:
                        rightView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_RIGHT);
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }

                        if (rightView != null) {
                            rightView.requestFocusFromTouch();
                            return true;
                        }

                        // Same fallback to the right: the row scrolls forward by itemWidth and the
                        // next press focuses the newly attached item.
                        this.smoothScrollBy(itemWidth, 0, null);
                        return true;
                }
            }
        } catch (Exception e) {
        }

        // Other keys, no focused child, or an exception above go to default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * A positive dy focuses the view below the focused child, and a zero or negative dy the one
     * above. Nothing scrolls, and exceptions are dropped.
     */
    public final void X(int dy) {
        try {
            View focus = this.getFocusedChild();
            if (focus != null) {
                if (dy > 0) {
                    View downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_DOWN);
                    if (downView != null) {
                        downView.requestFocusFromTouch();
                    }
                } else {
                    View downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_UP);
                    if (downView != null) {
                        downView.requestFocusFromTouch();
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Staggered grids report span 0 of a per-span array allocated because of the null argument.
     * LinearLayoutManager also matches GridLayoutManager, and a missing or other layout manager
     * gives -1.
     */
    public int getFirstPosition() {
        RecyclerView.LayoutManager mylayoutManger = this.getLayoutManager();
        if (mylayoutManger instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)mylayoutManger;
            return staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
        } else if (mylayoutManger instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mylayoutManger;
            return linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else {
            return -1;
        }
    }

    /**
     * Uses the same layout-manager choice for the last completely visible position.
     */
    public int getLastPosition() {
        RecyclerView.LayoutManager mylayoutManger = this.getLayoutManager();
        if (mylayoutManger instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)mylayoutManger;
            return staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
        } else if (mylayoutManger instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mylayoutManger;
            return linearLayoutManager.findLastCompletelyVisibleItemPosition();
        } else {
            return -1;
        }
    }
}
