/*
 * Adds d-pad navigation to a RecyclerView. Horizontal presses move focus to the item beside the
 * focused one, or scroll one item width if none is found, and X moves focus down or up. Finger
 * drags are swallowed while taps still pass. The remaining methods return the first and last
 * completely visible positions.
 */
package com.tv.xtreamonline.gameday;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class recyclerViewStandingsFootball extends RecyclerView {

    protected recyclerViewStandingsFootball() {
        super(null, null);
    }

    // Moves focus to the item below (positive) or above the focused child.
    public final void X(int focusables) {
        // Exceptions from the focus search are swallowed, so a call with nothing focused is a
        // no-op.
        try {
            View subView = getFocusedChild();
            if (subView != null) {
                if (focusables > 0) {
                    View newView = FocusFinder.getInstance().findNextFocus( this, subView, View.FOCUS_DOWN);
                    if (newView != null) {
                        // requestFocusFromTouch lets the item take focus even when it is not
                        // focusable in touch mode.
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
            // Width of the first attached child, used as the scroll step; with no child this
            // throws and the step stays 0.
            viewWidth = getChildAt(0).getWidth();
        } catch (Exception ignored) {
        }
        try {
            View v = getFocusedChild();
            if (v != null) {
                int keycode = event.getKeyCode();
                if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // The release is consumed before searching, so only presses and their
                    // auto-repeats move focus.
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
                    // Unlike the left branch, the neighbour is looked up before the release check,
                    // so a release also runs the search but still only returns true.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    } else if (vL != null) {
                        vL.requestFocusFromTouch();
                        return true;
                    } else {
                        // Example: first child 400 px wide and no item to the right, so the list
                        // smooth-scrolls 400 px right.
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
        // Move events are consumed undelivered, so RecyclerView never sees a drag and cannot
        // scroll by touch; tap events still go through.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getFirstPosition() {

        int FirstCompletelyVisibleItemPosition = -1;

        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager size the array to its span count; only span 0
            // is returned.
            int[] array = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPositions(null);
            FirstCompletelyVisibleItemPosition = array[0];
        }
        else if (getLayoutManager() instanceof LinearLayoutManager) {
            FirstCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        // -1 when the layout manager is missing or of another kind, or when no item is fully
        // visible.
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
