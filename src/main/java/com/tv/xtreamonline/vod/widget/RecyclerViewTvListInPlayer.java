/*
 * Makes a horizontal row usable with D-pad left and right. Focus moves to the neighbor inside the
 * row, or, if none is laid out, the row smooth-scrolls one item width. Up, down and other keys go
 * to default dispatch. Drags are dropped, key up is swallowed, and X moves focus vertically;
 * exceptions from the focus search are not caught.
 */
package com.tv.xtreamonline.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.tv.xtreamonline.commonClass.seriesItem;
import java.util.List;

public class RecyclerViewTvListInPlayer extends RecyclerView {
    public RecyclerViewTvListInPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE blocks drag scrolling, while taps still reach the items.
        if (ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int itemWidth = 0;
        try {
            // This lookup is guarded: with no children itemWidth stays 0, so the fallback scrolls
            // move nothing.
            itemWidth = getChildAt(0).getWidth();
        } catch (Exception e) {
        }

        View focus = getFocusedChild();
        if (focus != null) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:

                    // Up and down leave the switch and reach super.dispatchKeyEvent.
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    View rightView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_RIGHT);
                    // Key up is consumed without effect after the search, so only key down moves
                    // focus or scrolls.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    if (rightView != null) {
                        rightView.requestFocusFromTouch();
                        return true;
                    } else {
                        smoothScrollBy(itemWidth, 0, null);
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    View leftView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_LEFT);
                    if (leftView != null) {
                        leftView.requestFocusFromTouch();
                        return true;
                    } else {
                        // No focusable item is attached to the left, so the row scrolls back one
                        // item width (-itemWidth) to lay it out for the next press.
                        smoothScrollBy(-itemWidth, 0, null);
                        return true;
                    }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * A positive dy focuses the view below the focused child, and a zero or negative dy the one
     * above. Nothing scrolls.
     */
    public final void X(int dy) {
        View focus = getFocusedChild();
        if (focus != null) {
            if (dy > 0) {
                View upView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_DOWN);
                if (upView != null) {
                    upView.requestFocusFromTouch();
                }
            } else {
                View downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_UP);
                if (downView != null) {
                    downView.requestFocusFromTouch();
                }
            }
        }
    }

    /** The adapter of this row: items of type seriesItem. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<seriesItem> {
        public CustomAdapter(Context context, List<seriesItem> data) {
            super(context, data);
        }
    }
}
