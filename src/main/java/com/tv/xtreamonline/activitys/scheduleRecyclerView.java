/*
 * D-pad focus handling for a RecyclerView that can be inflated from layout XML. Left and right
 * move focus to the nearest child or scroll by one child width, vertical moves come from X, and
 * touch drags are ignored. The position helpers give the fully visible range.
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

public class scheduleRecyclerView extends RecyclerView {
    /**
     * This two-argument constructor is the one the layout inflater calls.
     */
    public scheduleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * A direction above 0 goes down, otherwise up. Nothing happens without a focused child or a
     * target view.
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
        // The scroll step is the first child's width, or 0 when the list is empty.
        int width = 0;

        try {
            width = this.getChildAt(0).getWidth();
        } catch (Exception e) {
        }

        try {
            View focused = this.getFocusedChild();

            if (focused != null) {
                // Key codes 21 and 22 are DPAD_LEFT and DPAD_RIGHT. The release of each is
                // consumed, so only the press acts.
                switch (keyEvent.getKeyCode()) {

                    case 21:

                        if (keyEvent.getAction() == 1) {
                            return true;
                        }

                        View left = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_LEFT);
                        if (left != null) {
                            left.requestFocusFromTouch();
                            return true;
                        }

                        // Scrolling one child width to the left brings items not yet laid out into
                        // view, so later presses can find new neighbours.
                        this.smoothScrollBy(-width, 0, null);
                        return true;

                    case 22:

                        View right = FocusFinder.getInstance().findNextFocus(this, focused, FOCUS_RIGHT);
                        if (keyEvent.getAction() == 1) {
                            return true;
                        }

                        if (right != null) {
                            right.requestFocusFromTouch();
                            return true;
                        } else {

                            // With no neighbour to the right, the list scrolls forward by one
                            // child width and the key is consumed.
                            this.smoothScrollBy(width, 0, null);
                            return true;
                        }
                }
            }
        } catch (Exception e) {
        }

        // All other keys fall back to the default RecyclerView dispatch.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_MOVE (2) is swallowed, while down and up still go to the default handling.
        return event.getAction() == 2 ? true : super.dispatchTouchEvent(event);
    }

    public int getFirstPosition() {
        LayoutManager layoutManager = this.getLayoutManager();
        int position = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // With a staggered grid only the first span's entry is taken. -1 means there is no
            // fitting layout manager or no fully visible item.
            position = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null)[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }

        return position;
    }

    public int getLastPosition() {
        LayoutManager layoutManager = this.getLayoutManager();
        int position = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            position = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null)[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        return position;
    }


}
