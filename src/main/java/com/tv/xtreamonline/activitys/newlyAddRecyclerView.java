/*
 * Adapts a RecyclerView for D-pad use: left and right keys move focus to the nearest focusable
 * neighbour inside this list, and when there is none the list scrolls by one child width instead.
 * Touch drags are swallowed, so dragging cannot scroll it. X moves focus up or down the same way,
 * and the two position helpers report the first and last completely visible items for linear and
 * staggered layouts.
 */
package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class newlyAddRecyclerView extends RecyclerView {

    public newlyAddRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A positive distance moves focus to the view below the focused child, zero or a negative
     * value to the view above. Nothing scrolls, and nothing happens when no child has focus or no
     * neighbour is found.
     */
    public final void X(int distance) {
        try {
            View v = getFocusedChild();
            if (v != null) {
                if (distance > 0) {
                    View next = FocusFinder.getInstance().findNextFocus(this, v,
                            View.FOCUS_DOWN);
                    if (next != null) {
                        next.requestFocusFromTouch();
                    }
                } else {
                    View prev = FocusFinder.getInstance().findNextFocus(this, v,
                            View.FOCUS_UP);
                    if (prev != null) {
                        prev.requestFocusFromTouch();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Scroll step for the no-neighbour case below: the width of the first attached child, left
        // at 0 when no child exists.
        int bookWidth = 0;
        try {
            View v1 = getChildAt(0);
            bookWidth = v1.getWidth();
        } catch (Exception ignored) {
        }

        try {
            View v = getFocusedChild();
            if (v != null) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Key-up is consumed so focus moves only on key-down.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }
                        View prev = FocusFinder.getInstance()
                                .findNextFocus(this, v, View.FOCUS_LEFT);
                        if (prev != null) {
                            prev.requestFocusFromTouch();
                            return true;
                        } else {
                            // With no neighbour on the left the list scrolls back one child width,
                            // e.g. 300 px children give smoothScrollBy(-300, 0), and focus stays
                            // where it is.
                            int b = bookWidth;
                            smoothScrollBy(-b, 0, null);
                            return true;
                        }
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        View next = FocusFinder.getInstance()
                                .findNextFocus(this, v, View.FOCUS_RIGHT);
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }
                        // Returning true in every case keeps RecyclerView's own focus search from
                        // handling the same key.
                        if (next != null) {
                            next.requestFocusFromTouch();
                            return true;
                        } else {
                            int b = bookWidth;
                            smoothScrollBy(b, 0, null);
                            return true;
                        }
                }
            }
        } catch (Exception ignored){
        }
        // Other keys, or any key while no child has focus, get the default handling.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MOVE returns true without reaching super, so drag scrolling never starts; down,
        // up and other actions are dispatched normally.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }

    public int getFirstPosition() {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span; only the first span's
            // value is returned.
            int[] ints = ((StaggeredGridLayoutManager) manager)
                    .findFirstCompletelyVisibleItemPositions(null);
            return ints[0];
        }
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager also takes this branch; -1 comes back when no item is completely
            // visible.
            return ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
        }
        // -1 also covers a missing or unsupported layout manager.
        return -1;
    }

    public int getLastPosition() {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] ints = ((StaggeredGridLayoutManager) manager)
                    .findLastCompletelyVisibleItemPositions(null);
            // As in getFirstPosition, only the first span's value is used.
            return ints[0];
        }
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
        }
        return -1;
    }
}
