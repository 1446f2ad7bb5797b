/*
 * Makes a RecyclerView usable with a d-pad. Left and right presses hop focus to the adjacent item,
 * or smooth-scroll one item width when the edge of the focusable items is reached. X performs the
 * matching up or down focus move for callers. Dragging is disabled by swallowing move events, and
 * two helpers read the first and last fully visible positions.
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

public class recyclerViewStandings extends RecyclerView {

    protected recyclerViewStandings() {
        super(null, null);
    }

    public recyclerViewStandings(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one the layout inflater calls when the view is declared in XML.
     */
    public recyclerViewStandings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Moves focus to the item below (positive) or above the focused child.
    public final void X(int focusables) {
        try {
            View subView = getFocusedChild();
            if (subView != null) {
                // Only the sign matters: X(2) moves a single item down, and both 0 and negative
                // values move up.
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
        // Default scroll step used when there is no child to measure; a fallback scroll then moves
        // 0 px.
        int viewWidth = 0;
        try {
            viewWidth = getChildAt(0).getWidth();
        } catch (Exception ignored) {
        }
        try {
            View v = getFocusedChild();
            // The key handling below runs only while an item inside this list holds focus.
            if (v != null) {
                int keycode = event.getKeyCode();
                if (keycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    View vR = FocusFinder.getInstance().findNextFocus( this, v, View.FOCUS_LEFT);
                    // Giving focus to the neighbour lets RecyclerView bring it on screen; the
                    // scroll below is used only when no item lies to the left.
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
                        // Example: with the first child 250 px wide and no item to the right, the
                        // call is smoothScrollBy(250, 0, null); with no child it scrolls 0.
                        smoothScrollBy(viewWidth, 0, null);
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached for every other key, when nothing in the list is focused, or after a swallowed
        // exception.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Reporting ACTION_MOVE as handled without dispatching it stops both item drags and list
        // scrolling, while taps still arrive.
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
        return FirstCompletelyVisibleItemPosition;
    }

    public int getLastPosition() {

        int LastCompletelyVisibleItemPosition = -1;

        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int[] array = ((StaggeredGridLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPositions(null);
            LastCompletelyVisibleItemPosition = array[0];
        }
        else if (getLayoutManager() instanceof LinearLayoutManager) {
            // GridLayoutManager also lands here, as it extends LinearLayoutManager; a null layout
            // manager fails both checks and leaves -1.
            LastCompletelyVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
        }
        return LastCompletelyVisibleItemPosition;
    }
}
