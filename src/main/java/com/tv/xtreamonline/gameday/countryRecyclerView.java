/*
 * Adapts a RecyclerView to remote-control navigation. A d-pad left or right press moves focus to
 * the neighbouring item, or scrolls by one item width when there is none, and X lets callers move
 * focus down or up. Touch drags are swallowed so the list cannot be scrolled by finger, though
 * taps still reach the items. Two helpers report the first and last completely visible positions.
 */
package com.tv.xtreamonline.gameday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class countryRecyclerView extends RecyclerView {

    protected countryRecyclerView() {
        super(null, null);
    }

    public countryRecyclerView(Context context) {
        super(context);
    }

    public countryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Moves focus to the item below (positive) or above the focused child.
    public final void X(int focusables) {
        try {
            View subView = getFocusedChild();
            if (subView != null) {
                // Only the sign of the argument counts: X(5) moves one item down just like X(1),
                // and X(0) moves up.
                if (focusables > 0) {
                    View newView = FocusFinder.getInstance().findNextFocus( this, subView, View.FOCUS_DOWN);
                    if (newView != null) {
                        newView.requestFocusFromTouch();
                    }
                } else {
                    View newView = FocusFinder.getInstance().findNextFocus( this, subView, View.FOCUS_UP);
                    if (newView != null) {
                        newView.requestFocusFromTouch();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Stays 0 when the list has no attached child, because getChildAt(0) then gives null and
        // the exception is swallowed, so the fallback scroll moves nothing.
        int viewWidth = 0;
        try {
            viewWidth = getChildAt(0).getWidth();
        } catch (Exception ignored) {
        }
        try {
            View v = getFocusedChild();
            if (v != null) {
                int keycode = event.getKeyCode();
                if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // The key release is consumed so that only presses move focus; each
                    // auto-repeated press moves one more item.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    View vR = FocusFinder.getInstance().findNextFocus( this, v, View.FOCUS_LEFT);
                    if (vR != null) {
                        vR.requestFocusFromTouch();
                        return true;
                    } else {
                        // No neighbour to focus: scroll by one item width instead
                        smoothScrollBy(-viewWidth, 0, null);
                        return true;
                    }
                } else if (keycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    View vL = FocusFinder.getInstance().findNextFocus( this, v, View.FOCUS_RIGHT);
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    } else if (vL != null) {
                        vL.requestFocusFromTouch();
                        return true;
                    } else {
                        // Example: with the first attached child 320 px wide and no focusable item
                        // to the right, one press scrolls the list 320 px right.
                        smoothScrollBy(viewWidth, 0, null);
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Move events are reported as handled without being dispatched, so neither the items nor
        // RecyclerView's own scrolling see a drag; down and up still pass, so taps work.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getFirstPosition() {

        int FirstCompletelyVisibleItemPosition = -1;

        // StaggeredGridLayoutManager is not a LinearLayoutManager and needs its own branch;
        // GridLayoutManager extends LinearLayoutManager and takes the second one.
        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int[] array = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(null);
            FirstCompletelyVisibleItemPosition = array[0];
        }
        else if (getLayoutManager() instanceof LinearLayoutManager) {
            FirstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        // -1 when there is no layout manager or one of another kind, and also when no item is
        // completely visible.
        return FirstCompletelyVisibleItemPosition;
    }

    public int getLastPosition() {

        int LastCompletelyVisibleItemPosition = -1;

        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int[] array = ((StaggeredGridLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPositions(null);
            LastCompletelyVisibleItemPosition = array[0];
        }
        else if (getLayoutManager() instanceof LinearLayoutManager) {
            LastCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
        }
        return LastCompletelyVisibleItemPosition;
    }
}
