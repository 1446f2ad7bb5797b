/*
 * Makes a horizontal row usable with D-pad left and right. Focus moves to the neighbor inside the
 * row, or, if none is laid out, the row smooth-scrolls one item width so the next press can reach
 * it. Left and right act on key down only, drags are dropped, X moves focus vertically, and the
 * getters report completely visible adapter positions.
 */
package com.tv.xtreamonline.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class recommendation extends RecyclerView {
    public recommendation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE stops drags from scrolling the row, while taps still pass through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int itemWidth = 0;
        try {
            // With no children the null access throws and is caught, and itemWidth stays 0, so the
            // fallback scrolls move nothing.
            itemWidth = this.getChildAt(0).getWidth();
        } catch (Exception e) {
        }

        try {
            View focus = this.getFocusedChild();
            View rightView;
            if (focus != null) {
                switch (event.getKeyCode()) {
                    
                    // Key code 21 is D-pad left and 22 is D-pad right. rightView holds the
                    // neighbor in whichever direction the key asks for.
                    case 21:
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }

                        rightView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_LEFT);
                        if (rightView != null) {
                            rightView.requestFocusFromTouch();
                            return true;
                        }

                        // No focusable item is attached to the left, so the row scrolls back one
                        // item width to lay it out; for 320 px cards this is -320.
                        this.smoothScrollBy(-itemWidth, 0, null);
                        return true;
                    case 22:
                        rightView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_RIGHT);
                        // The search above runs for key up too, but a key up is consumed without
                        // effect.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return true;
                        }

                        if (rightView != null) {
                            rightView.requestFocusFromTouch();
                            return true;
                        }

                        this.smoothScrollBy(itemWidth, 0, null);
                        return true;
                }
            }
        } catch (Exception e) {
        }

        // Other keys, no focused child, or an exception above fall back to default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * A positive dy focuses the view below the focused child; otherwise the one above is focused,
     * so dy 0 counts as up. Exceptions are caught and dropped.
     */
    public final void X(int dy) {
        try {
            View focus = this.getFocusedChild();
            if (focus != null) {
                View downView;
                if (dy > 0) {
                    downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_DOWN);
                    if (downView != null) {
                        downView.requestFocusFromTouch();
                    }

                } else {
                    downView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_UP);
                    if (downView != null) {
                        downView.requestFocusFromTouch();
                    }

                }

            }
        } catch (Exception e) {
        }

    }

    public int getFirstPosition() {
        RecyclerView.LayoutManager mylayoutManger = this.getLayoutManager();
        if (mylayoutManger instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)mylayoutManger;
            // The null argument makes the manager allocate one entry per span, and index 0 is the
            // first span's value.
            return staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
        } else {
            // LinearLayoutManager, including GridLayoutManager, gives its completely visible
            // position, and a missing or other layout manager gives -1.
            return mylayoutManger instanceof LinearLayoutManager?((LinearLayoutManager)mylayoutManger).findFirstCompletelyVisibleItemPosition():-1;
        }
    }

    public int getLastPosition() {
        RecyclerView.LayoutManager mylayoutManger = this.getLayoutManager();
        if (mylayoutManger instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)mylayoutManger;
            return staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
        } else {
            return mylayoutManger instanceof LinearLayoutManager?((LinearLayoutManager)mylayoutManger).findLastCompletelyVisibleItemPosition():-1;
        }
    }
	
}
