/*
 * Wraps RecyclerView for d-pad use. A left or right press moves focus to the adjacent item and
 * falls back to a smooth scroll of one item width, while X moves focus vertically on request.
 * Finger drags are absorbed before they reach the list, and two helpers read the completely
 * visible range from the layout manager.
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

public class recyclerView extends RecyclerView {

    /**
     * The sole constructor takes the context and the XML attributes, the form the layout inflater
     * uses.
     */
    public recyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // Moves focus to the item below (positive) or above the focused child.
    public final void X(int focusables) {
        // Any failure during the focus search is swallowed, so X never throws; with no focused
        // child it does nothing.
        try {
            View subView = getFocusedChild();
            if (subView != null) {
                if (focusables > 0) {
                    View newView = FocusFinder.getInstance().findNextFocus( this, subView, View.FOCUS_DOWN);
                    if (newView != null) {
                        // requestFocusFromTouch, unlike requestFocus, also reaches items that are
                        // not focusable in touch mode.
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
            // The scroll step is the width of the child at index 0, the first attached one, not
            // the width of the focused child.
            viewWidth = getChildAt(0).getWidth();
        } catch (Exception ignored) {
        }
        try {
            View v = getFocusedChild();
            if (v != null) {
                int keycode = event.getKeyCode();
                if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Returning true on release keeps the up event away from super, matching the
                    // press that this branch consumed.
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
                        // Consumed even when the scroll has no effect, for example when viewWidth
                        // is 0 or the list already sits at its left edge.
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
                        smoothScrollBy(viewWidth, 0, null);
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Keys other than left and right, including up and down, take the default path, as does
        // any key while no child has focus.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Dropping moves keeps RecyclerView from starting a drag or fling; down, up and cancel are
        // still dispatched.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getFirstPosition() {

        int FirstCompletelyVisibleItemPosition = -1;

        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int[] array = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(null);
            FirstCompletelyVisibleItemPosition = array[0];
        }
        else if (getLayoutManager() instanceof LinearLayoutManager) {
            FirstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        // Example: a vertical LinearLayoutManager showing items 4 to 9, with item 4 cut off at the
        // top, returns 5.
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
