/*
 * A RecyclerView for remote-control navigation over vodItem rows. Left and right keys move focus
 * to the neighbouring item and, when none is found, scroll by one child's width, while touch drag
 * moves are swallowed. X moves focus up or down for an outside caller, and the two position
 * helpers report the first or last fully visible item for linear or staggered layouts.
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
import com.tv.xtreamonline.vod.widget.ItemFocusAdapter;
import com.tv.xtreamonline.commonClass.vodItem;
import java.util.List;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class searchRecyclerView extends RecyclerView {
    public searchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A positive i moves focus down (FocusFinder FOCUS_DOWN, 130); zero or negative moves it up
     * (FOCUS_UP, 33). Nothing happens without a focused child or a candidate, and any exception is
     * dropped.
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
            // The first child's width is the scroll step. With no children getChildAt returns
            // null, the exception is swallowed and the step stays 0. For a 300-pixel child, left
            // scrolls by -300 and right by 300.
            i = getChildAt(0).getWidth();
        } catch (Exception e) {
        }
        int i2 = -i;
        try {
            View focusedChild = getFocusedChild();
            if (focusedChild != null) {
                int keyCode = keyEvent.getKeyCode();
                // 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT. Their key-up events
                // (action 1) are consumed without moving, so only key-down moves focus.
                if (keyCode == 21) {
                    if (keyEvent.getAction() == 1) {
                        return true;
                    }
                    View findNextFocus = FocusFinder.getInstance().findNextFocus(this, focusedChild, 17);
                    if (findNextFocus != null) {
                        findNextFocus.requestFocusFromTouch();
                        return true;
                    }
                    // No item lies to the left (FOCUS_LEFT, 17), so the list scrolls back by one
                    // child width instead.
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
                    smoothScrollBy(i, 0, null);
                    return true;
                }
            }
        } catch (Exception e2) {
        }
        // Other keys, no focused child, or an exception in the block above fall through to normal
        // dispatch.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 2 is ACTION_MOVE: moves are consumed so a touch drag never scrolls the list,
        // while down and up still reach the children.
        if (motionEvent.getAction() == 2) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public int getLastPosition() {
        RecyclerView.LayoutManager layoutManagerBase = getLayoutManager();
        // Staggered layouts report one position per span, and index 0 gives the first span's
        // value. A null or other layout manager yields -1, as does a linear one with no fully
        // visible item.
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
            return ((StaggeredGridLayoutManager) layoutManagerBase).findFirstCompletelyVisibleItemPositions(null)[0];
        }
        if (layoutManagerBase instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManagerBase).findFirstCompletelyVisibleItemPosition();
        }
        return -1;
    }

    /** The adapter of this row: items of type vodItem. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<vodItem> {
        public CustomAdapter(Context context, List<vodItem> data) {
            super(context, data);
        }
    }
}
