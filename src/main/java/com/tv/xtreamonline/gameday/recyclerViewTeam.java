/*
 * Turns a RecyclerView into a d-pad-driven list. Left and right presses move focus to the
 * neighbouring item, falling back to a one-item-width smooth scroll, and X moves focus down or up
 * on request. Touch moves are dropped so the list cannot be dragged. The position helpers read the
 * layout manager's completely visible range.
 */
package com.tv.xtreamonline.gameday;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class recyclerViewTeam extends RecyclerView {

    protected recyclerViewTeam() {
        super(null, null);
    }

    // Moves focus to the item below (positive) or above the focused child.
    public final void X(int focusables) {
        try {
            View subView = getFocusedChild();
            if (subView != null) {
                // Any positive value moves down by one item and any other value moves up; X(-3)
                // and X(0) behave the same.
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
            // getChildAt(0) gives null when nothing is attached, so the call throws and viewWidth
            // remains 0.
            viewWidth = getChildAt(0).getWidth();
        } catch (Exception ignored) {
        }
        try {
            View v = getFocusedChild();
            if (v != null) {
                int keycode = event.getKeyCode();
                if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // The release is swallowed so that it does not reach super after this branch
                    // handled the press.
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
                    // Searching with this list as the root means items outside the list are never
                    // chosen.
                    View vL = FocusFinder.getInstance().findNextFocus( this, v, View.FOCUS_RIGHT);
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    } else if (vL != null) {
                        vL.requestFocusFromTouch();
                        return true;
                    } else {
                        // Example: a 180 px wide first child with no focusable item to the right
                        // gives a 180 px smooth scroll right.
                        smoothScrollBy(viewWidth, 0, null);
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Up, down and all other keys use RecyclerView's default handling, as does any key when
        // nothing is focused.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_MOVE is held back; down and up still reach the items, so taps select them.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public int getFirstPosition() {

        int FirstCompletelyVisibleItemPosition = -1;

        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one value per span, and index 0 reads span 0, which is -1 if
            // that span shows no complete item.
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
        // -1 without a layout manager or with an unsupported one.
        return LastCompletelyVisibleItemPosition;
    }
}
