/*
 * RecyclerView for D-pad use that moves focus between neighbouring children itself. When no
 * neighbour is found on the left or right, it scrolls by one child width. Touch move events are
 * swallowed, and X moves focus up or down. getFirstPosition and getLastPosition report the fully
 * visible range for linear or staggered layouts. CustomAdapter fixes the item type of adapters for
 * such rows to Movie.
 */
package com.tv.xtreamonline.activitys;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import com.tv.xtreamonline.vod.widget.ItemFocusAdapter;
import java.util.List;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class recordRecyclerView extends RecyclerView {
    /**
     * A positive direction moves focus down; zero or negative moves it up. With no focused child,
     * or no view in that direction, nothing changes.
     */
    public final void X(int direction) {
        try {
            View focused = this.getFocusedChild();
            View next;
            if (focused != null) {
                if (direction > 0) {
                    focused = FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN);
                    if (focused != null) {
                        focused.requestFocusFromTouch();
                    }
                } else {
                    next = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_UP);
                    if (next != null) {
                        next.requestFocusFromTouch();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The first child's width is the scroll step. With no children it stays 0, and the scroll
        // does nothing.
        int width = 0;

        try {
            width = this.getChildAt(0).getWidth();
        } catch (Exception e) {
        }

        try {
            View focused = this.getFocusedChild();

            // 21 left   22 right
            if (focused != null) {
                switch (keyEvent.getKeyCode()) {

                    case 21:
                        // The release is consumed without action, so each press moves focus or
                        // scrolls only once.
                        if (keyEvent.getAction() == 1) {
                            return true;
                        }

                        View left = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_LEFT);
                        if (left != null) {
                            left.requestFocusFromTouch();
                            return true;
                        }

                        // With no focusable view to the left, the list scrolls back one child
                        // width to bring more items in.
                        this.smoothScrollBy(-width, 0, null);
                        return true;

                    case 22:

                        // The search runs before the release check, but its result is used only on
                        // key-down.
                        View right = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_RIGHT);
                        if (keyEvent.getAction() == 1) {
                            return true;
                        }

                        if (right != null) {
                            right.requestFocusFromTouch();
                            return true;
                        } else {

                            this.smoothScrollBy(width, 0, null);
                            return true;
                        }
                }
            }
        } catch (Exception e) {
        }

        // Up, down and other keys, and any case without a focused child, get the default handling.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Action 2 is ACTION_MOVE. It is consumed, so a drag neither scrolls the list nor reaches
        // the children.
        return event.getAction() == 2 ? true : super.dispatchTouchEvent(event);
    }

    public int getFirstPosition() {
        LayoutManager layoutManager = this.getLayoutManager();
        int position = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one position per span, and only span 0 is used. -1 is
            // returned for other or missing layout managers, or when no item is fully visible.
            position = ((StaggeredGridLayoutManager)layoutManager).findFirstCompletelyVisibleItemPositions(null)[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
        }

        return position;
    }

    public int getLastPosition() {
        LayoutManager layoutManager = this.getLayoutManager();
        int position = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            position = ((StaggeredGridLayoutManager)layoutManager).findLastCompletelyVisibleItemPositions(null)[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
        }

        return position;
    }

    /**
     * The view is built through a subclass, which hands on its context.
     */
    protected recordRecyclerView(Context context) {
        super(context, null);
    }

    /** The adapter of this row: items of type Movie. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<Movie> {
        public CustomAdapter(Context context, List<Movie> data) {
            super(context, data);
        }
    }
}
