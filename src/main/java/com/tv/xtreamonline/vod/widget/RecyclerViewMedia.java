/*
 * Makes a horizontal row usable with D-pad left and right. Focus moves to the neighbor inside the
 * row, or, if none is laid out, the row smooth-scrolls one item width. Up and down are left to
 * default dispatch. Drags are dropped, key up is swallowed, X moves focus vertically, and the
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
import com.tv.xtreamonline.vod.PlayerViewActivity;
import java.util.List;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewMedia extends RecyclerView {

	public RecyclerViewMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// Consuming ACTION_MOVE stops drags from scrolling the row or reaching the items, while
		// taps pass through.
		if (ev.getAction() == MotionEvent.ACTION_MOVE){
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		int itemWidth = 0;
		try {
			// With no children this throws on null and is caught, leaving 0, so the fallback
			// scrolls move nothing.
			itemWidth = getChildAt(0).getWidth();
		} catch (Exception e) {
		}

		try {
			View focus = getFocusedChild();
			if (focus != null) {
				int keyCode = event.getKeyCode();
				switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_UP:
					case KeyEvent.KEYCODE_DPAD_DOWN:

						// Breaks out of the switch, so up and down reach super.dispatchKeyEvent
						// below.
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						View rightView = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_RIGHT);
						// The right-hand search has already run, but a key up is consumed without
						// effect; only key down moves.
						if (event.getAction() == KeyEvent.ACTION_UP) {
							return true;
						}
						if (rightView != null) {
							rightView.requestFocusFromTouch();
							return true;
						} else {
							// No focusable neighbor is attached to the right, so the row scrolls
							// one item width (e.g. 250 px) to bring the next item into layout,
							// where the next press can focus it.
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
							smoothScrollBy(-itemWidth, 0, null);
							return true;
						}
				}
			}
		} catch (Exception e) {
		}

		return super.dispatchKeyEvent(event);
	}

	public final void X(int dy) {
		try {
			View focus = getFocusedChild();
			if (focus != null) {
				// A positive dy focuses the view below the focused child, and a zero or negative
				// dy the one above. Nothing scrolls.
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
		} catch (Exception e) {
		}
	}

	/**
	 * Returns span 0 of the staggered array, the LinearLayoutManager value (GridLayoutManager
	 * included), or -1 when the layout manager is missing or of another type.
	 */
	public int getFirstPosition() {
		RecyclerView.LayoutManager mylayoutManger = getLayoutManager();
		if (mylayoutManger instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mylayoutManger;
			return staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
		} else if (mylayoutManger instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mylayoutManger;
			return linearLayoutManager.findFirstCompletelyVisibleItemPosition();
		} else {
			return -1;
		}
	}

	public int getLastPosition() {
		RecyclerView.LayoutManager mylayoutManger = getLayoutManager();
		if (mylayoutManger instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) mylayoutManger;
			return staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
		} else if (mylayoutManger instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mylayoutManger;
			return linearLayoutManager.findLastCompletelyVisibleItemPosition();
		} else {
			return -1;
		}
	}

    /** The adapter of this row: items of type CastClassData. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<PlayerViewActivity.CastClassData> {
        public CustomAdapter(Context context, List<PlayerViewActivity.CastClassData> data) {
            super(context, data);
        }
    }
}
