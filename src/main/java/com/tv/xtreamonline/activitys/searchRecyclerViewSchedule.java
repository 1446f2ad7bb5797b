/*
 * A D-pad oriented RecyclerView for rows of schedule Task items. Horizontal keys hop focus to the
 * adjacent item, or scroll by one child's width when no neighbour exists; touch drags are blocked,
 * and X shifts focus up or down. The position helpers read fully visible item positions from a
 * linear or staggered layout manager and return -1 for anything else.
 */
package com.tv.xtreamonline.activitys;

import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import com.tv.xtreamonline.vod.widget.ItemFocusAdapter;
import com.tv.xtreamonline.schedule.Task;
import java.util.List;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class searchRecyclerViewSchedule extends RecyclerView {
    /**
     * Direction comes from the sign of i: positive searches downward (130), zero or negative
     * upward (33). Errors are swallowed.
     */
    public final void X(int i) {
        try {
            View focusedChild = getFocusedChild();
            if (focusedChild != null) {
                if (i > 0) {
                    View findNextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, 130);
                    if (findNextFocus != null) {
                        findNextFocus.requestFocusFromTouch();
                    }
                } else {
                    View findNextFocus2 = FocusFinder.getInstance().findNextFocus(this, focusedChild, 33);
                    if (findNextFocus2 != null) {
                        findNextFocus2.requestFocusFromTouch();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int i = 0;
        try {
            // If the list has no children, the width read fails, the exception is ignored and both
            // scroll steps are 0, so an unmatched left or right key scrolls nowhere.
            i = getChildAt(0).getWidth();
        } catch (Exception e) {
        }
        int i2 = -i;
        try {
            View focusedChild = getFocusedChild();
            if (focusedChild != null) {
                int keyCode = keyEvent.getKeyCode();
                if (keyCode == 21) {
                    // Key-up (action 1) of DPAD_LEFT (21) is consumed, so the move happens once,
                    // on key-down.
                    if (keyEvent.getAction() == 1) {
                        return true;
                    }
                    View findNextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, 17);
                    if (findNextFocus != null) {
                        findNextFocus.requestFocusFromTouch();
                        return true;
                    }
                    // With no focusable view to the left (17), the list scrolls left by the step,
                    // e.g. -400 pixels for a 400-pixel child, and the key is consumed.
                    smoothScrollBy(i2, 0, null);
                    return true;
                } else if (keyCode == 22) {
                    View findNextFocus2 = FocusFinder.getInstance().findNextFocus(this, focusedChild, 66);
                    if (keyEvent.getAction() == 1) {
                        return true;
                    }
                    if (findNextFocus2 != null) {
                        findNextFocus2.requestFocusFromTouch();
                        return true;
                    }
                    // With no focusable view to the right (66), the list scrolls right by the step
                    // instead.
                    smoothScrollBy(i, 0, null);
                    return true;
                }
            }
        } catch (Exception e2) {
        }
        // Reached for keys other than left and right, when nothing inside has focus, or after a
        // swallowed exception.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // ACTION_MOVE (2) is consumed so dragging does not scroll; other touch actions pass on.
        if (motionEvent.getAction() == 2) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public int getLastPosition() {
        RecyclerView.LayoutManager layoutManagerBase = getLayoutManager();
        if (layoutManagerBase instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManagerBase).findLastCompletelyVisibleItemPositions(null)[0];
        }
        if (layoutManagerBase instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManagerBase).findLastCompletelyVisibleItemPosition();
        }
        return -1;
    }

    public int getFirstPosition() {
        RecyclerView.LayoutManager layoutManagerBase = getLayoutManager();
        if (layoutManagerBase instanceof StaggeredGridLayoutManager) {
            // For staggered grids only the first span's entry is used.
            return ((StaggeredGridLayoutManager) layoutManagerBase).findFirstCompletelyVisibleItemPositions(null)[0];
        }
        if (layoutManagerBase instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManagerBase).findFirstCompletelyVisibleItemPosition();
        }
        return -1;
    }

    protected searchRecyclerViewSchedule() {
        super(null, null);
    }

    public searchRecyclerViewSchedule(Context context) {
        super(context);
    }

    public searchRecyclerViewSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The adapter of this row: items of type Task. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<Task> {
        public CustomAdapter(Context context, List<Task> data) {
            super(context, data);
        }
    }
}
