/*
 * Drives a two-dimensional grid with the D-pad, and drags are dropped. Up, left and right move
 * focus to the neighbor inside the grid, or, if none is laid out, smooth-scroll one item height or
 * width. Down scrolls one item height whether or not a neighbor below exists. Key up is swallowed,
 * so each press acts once. X moves focus up or down from the focused child, posting the downward
 * move 500 ms later, and the getters report completely visible adapter positions.
 */
package com.tv.xtreamonline.vod.widget;

import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import com.tv.xtreamonline.commonClass.vodItem;
import java.util.List;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 首页
 */
public class RecyclerViewHome extends RecyclerView {

	protected RecyclerViewHome() {
		super(null, null);
	}

	public RecyclerViewHome(Context context) {
		super(context);
	}

	public RecyclerViewHome(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Threshold for X: a dy above it counts as downward, so dy 0 goes upward.
	 */
	public static final int DEFAULT_SCROLL_OFFSET = 0;


	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE keeps drags from reaching the children or RecyclerView's own
        // scrolling, while taps still pass through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		int itemHeight = 0;
		int itemWidth = 0;
		try {
			// Both sizes come from the first child. With no children the null access throws and is
			// caught, both values stay 0, and the scrolls below move nothing.
			itemHeight = getChildAt(0).getHeight();
			itemWidth = getChildAt(0).getWidth();
		} catch (Exception e) {
		}
		try {
			View focus = getFocusedChild();
			if (focus != null) {
				int keyCode = event.getKeyCode();
				switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_UP:

						View upView = FocusFinder.getInstance().findNextFocus(
								this, focus, View.FOCUS_UP);
						// Key up is consumed without effect, so each press acts once, on key down.
						if (event.getAction() == KeyEvent.ACTION_UP) {
							return true;
						}
						if (upView != null) {
							upView.requestFocusFromTouch();
							Log.e("KEYCODE_DPAD_UP", " downView != null " + -itemHeight );
						} else {
							// No focusable view above is laid out, so the grid scrolls up one item
							// height to attach the next row; for 200 px rows this is dy -200.
							smoothScrollBy(0, -itemHeight, null); // UP
							Log.e("KEYCODE_DPAD_UP", " downView == null " + -itemHeight );
						}
						return true;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						if (event.getAction() == KeyEvent.ACTION_UP) {
							return true;
						}

						View downView = FocusFinder.getInstance()
								.findNextFocus(this, focus, View.FOCUS_DOWN);
						// Either branch scrolls down one item height, and focus is left where it
						// is.
						if (downView != null) {
							smoothScrollBy(0, itemHeight, null);
							Log.e("KEYCODE_DPAD_DOWN", " downView != null " + itemHeight );
							return true;
						} else {
							Log.e("KEYCODE_DPAD_DOWN", " downView == null " + itemHeight );
							smoothScrollBy(0, itemHeight, null); // Down
							return true;
						}
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						View rightView = FocusFinder.getInstance()
								.findNextFocus(this, focus, View.FOCUS_RIGHT);
						if (event.getAction() == KeyEvent.ACTION_UP) {
							return true;
						}

						if (rightView != null) {
							rightView.requestFocusFromTouch();
							return true;
						} else {
							smoothScrollBy(itemWidth, 0, null); // Right
							return true;
						}
					case KeyEvent.KEYCODE_DPAD_LEFT:
						if (event.getAction() == KeyEvent.ACTION_UP) {
							return true;
						}

						View leftView = FocusFinder.getInstance().findNextFocus(
								this, focus, View.FOCUS_LEFT);
						if (leftView != null) {
							leftView.requestFocusFromTouch();
							return true;
						} else {
							smoothScrollBy(-itemWidth, 0, null); // Left
							return true;
						}
				}
			}
		} catch (Exception e) {
		}
		// Other keys, no focused child, or an exception above fall back to default dispatch.
		return super.dispatchKeyEvent(event);
	}

	public final void X(int dy) {
		try {
			View focus = getFocusedChild();
			if (focus != null) {
				if (dy > DEFAULT_SCROLL_OFFSET) {
					View upView = FocusFinder.getInstance().findNextFocus(this, focus,
							View.FOCUS_DOWN);
					if (upView != null) {
						// Handler() binds to the calling thread's Looper, so X must run on a
						// Looper thread such as the main thread. Otherwise the constructor throws
						// and the catch drops the move. The focus request runs 500 ms later on
						// that Looper.
						Handler handler = new Handler();
						handler.postDelayed(() -> upView.requestFocusFromTouch(), 500);
						Log.e("onScrolled", " downView ！= null " + dy );
					}
				} else {

					View downView = FocusFinder.getInstance().findNextFocus(this, focus,
							View.FOCUS_UP);
					if (downView != null) {
						// Upward moves take effect immediately, unlike the delayed downward move.
						downView.requestFocusFromTouch();
						Log.e("onScrolled", " downView ！= null " + dy );
					}


				}
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Staggered grids report span 0 of the per-span array that the null argument makes them
	 * allocate. LinearLayoutManager also matches GridLayoutManager, and a missing or other layout
	 * manager gives -1.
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

	/**
	 * Uses the same choice of layout manager as getFirstPosition, for the last completely visible
	 * position.
	 */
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

    /** The adapter of this row: items of type vodItem. */
    public abstract static class CustomAdapter<T> extends ItemFocusAdapter<vodItem> {
        public CustomAdapter(Context context, List<vodItem> data) {
            super(context, data);
        }
    }
}
