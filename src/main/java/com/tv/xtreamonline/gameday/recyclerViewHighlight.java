/*
 * Gives a RecyclerView d-pad behaviour. Horizontal key presses move focus between items, or scroll
 * by the width of the first attached child when no neighbour exists. X moves focus vertically for
 * callers, and touch moves are blocked so the list cannot be dragged. The position helpers return
 * completely visible item positions, or -1.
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

public class recyclerViewHighlight extends RecyclerView {

    protected recyclerViewHighlight() {
        super(null, null);
    }

    public recyclerViewHighlight(Context context) {
        super(context);
    }

    public recyclerViewHighlight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument form applies a default style attribute on top of the XML attributes.
     */
    public recyclerViewHighlight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Moves focus to the item below (positive) or above the focused child.
    public final void X(int focusables) {
        try {
            View subView = getFocusedChild();
            if (subView != null) {
                // Positive values search FOCUS_DOWN, zero and negatives FOCUS_UP; if FocusFinder
                // finds nothing, focus stays where it is.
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
        int viewWidth = 0;
        try {
            // Throws NullPointerException when no child is attached; the catch leaves viewWidth at
            // 0.
            viewWidth = getChildAt(0).getWidth();
        } catch (Exception ignored) {
        }
        try {
            View v = getFocusedChild();
            if (v != null) {
                int keycode = event.getKeyCode();
                if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // The release of d-pad left is consumed before any search, so focus moves only
                    // once per press.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    // FocusFinder searches only inside this list, so at the first item it returns
                    // null even if other views lie to the left on screen.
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
                        // Positive dx scrolls toward later content; the null interpolator selects
                        // RecyclerView's default.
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
        // Only ACTION_MOVE is blocked; down and up still arrive, so tapping an item still works.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getFirstPosition() {

        int FirstCompletelyVisibleItemPosition = -1;

        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Staggered layouts return one position per span; index 0 reports span 0, which may be
            // -1 if that span has no fully visible item.
            int[] array = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(null);
            FirstCompletelyVisibleItemPosition = array[0];
        }
        else if (getLayoutManager() instanceof LinearLayoutManager) {
            FirstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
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
        // Returns -1 with no layout manager, or with one that is neither staggered nor linear.
        return LastCompletelyVisibleItemPosition;
    }
}
