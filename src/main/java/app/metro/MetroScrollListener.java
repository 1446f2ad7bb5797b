/*
 * A single RecyclerView scroll listener class whose behavior is picked by scrollKind. For a metro
 * grid it counts down the distance still to scroll and, when a page scroll reaches the top, the
 * bottom or its planned end, it moves focus. When scrolling goes idle it resets the grid's flags
 * and, if the planned distance was not used up, sets state from the nearest view. For a
 * FastScroller it recomputes which scrollbars are needed and their thumb geometry. The
 * BrowseFragment and GridLayoutManager kinds act on the first idle state and then unregister.
 */
package app.metro;

import android.util.Log;
import android.view.View;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.GridLayoutManager;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;

import java.util.ArrayList;

// Scroll listener shared by several owners; scrollKind tells which kind of object target is.
public final class MetroScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Kind 0 is MetroRecyclerView, 1 BrowseFragment, 2 GridLayoutManager and 3 FastScroller. target must have
     * that type or the cast throws ClassCastException. Other kinds do nothing.
     */
    public final int scrollKind;
    /**
     * The object acted on; it must have the type that scrollKind names.
     */
    public final Object target;

    public MetroScrollListener(Object obj, int kind) {
        this.scrollKind = kind;
        this.target = obj;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int kind = this.scrollKind;
        int position = 0;

        if (kind == 0) {
            // from MetroRecyclerView
            MetroRecyclerView metroRecyclerView = (MetroRecyclerView) this.target;

            // leftDistance holds the distance still to scroll. Each callback subtracts the delta
            // along the scroll axis (dy for orientation 1, dx otherwise), and once it is zero it
            // is no longer changed.
            if (metroRecyclerView.leftDistance != 0) {
                if (metroRecyclerView.orientation == 1) {
                    metroRecyclerView.leftDistance -= dy;
                } else {
                    metroRecyclerView.leftDistance -= dx;
                }
            }
            if (metroRecyclerView.pageScrolling) {
                // scrollDirection 1 with no room left backward means the page scroll stopped at
                // the top, so focus goes to the child in focusColumn of the first visible row.
                if (metroRecyclerView.scrollDirection == 1 && !metroRecyclerView.canScrollBackward()) {
                    if (metroRecyclerView.debug) {
                        Log.i("MetroRecyclerView", "scroll end on top!");
                    }
                    MetroRecyclerView.focusChildAt(metroRecyclerView, metroRecyclerView.focusColumn);
                } else if (metroRecyclerView.scrollDirection == 0 && !metroRecyclerView.canScrollForward()) {
                    if (metroRecyclerView.debug) {
                        Log.i("MetroRecyclerView", "scroll end on bottom!");
                    }
                    // Picks the child in focusColumn of the last visible row. With 11 children and
                    // 4 spans, column 1 gives (10/4)*4+1 = 9. Column 3 gives 11, which is past the
                    // last child, so the loop falls back to index 10.
                    int childCount = metroRecyclerView.getChildCount() - 1;
                    int spans = metroRecyclerView.spanCount;
                    int candidate = (childCount / spans * spans) + metroRecyclerView.focusColumn;
                    while (true) {
                        if (candidate <= metroRecyclerView.getChildCount() - 1) {
                            position = candidate;
                            break;
                        }
                        candidate = metroRecyclerView.getChildCount() - 1;
                    }
                    MetroRecyclerView.focusChildAt(metroRecyclerView, position);
                } else if (metroRecyclerView.leftDistance == 0) {
                    if (metroRecyclerView.debug) {
                        Log.i("MetroRecyclerView", "scroll end!(mLeftDistance == 0)");
                    }
                    // Reached when the page scroll used up its planned distance without hitting
                    // either end.
                    metroRecyclerView.onScrollEnd();
                }
            } else if (metroRecyclerView.leftDistance == 0) {
                // Outside a page scroll, once the distance reaches zero the focus frame moves to
                // the view at selectedPosition.
                View selectedView = metroRecyclerView.findViewAtPosition(metroRecyclerView.selectedPosition);
                metroRecyclerView.setFocusedItem(selectedView, metroRecyclerView.selectedPosition);
            }

        } else if (kind == 3) {
            // FastScroller
            int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
            int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            FastScroller fastScroller = (FastScroller) this.target;
            int computeVerticalScrollRange = fastScroller.mRecyclerView.computeVerticalScrollRange();
            int viewHeight = fastScroller.mRecyclerViewHeight;
            int minRange = fastScroller.mScrollbarMinimumRange;
            // A scrollbar is needed when the content range exceeds the view length and the view is
            // at least mScrollbarMinimumRange long. If neither bar is needed, the scroller drops
            // to state 0.
            fastScroller.mNeedVerticalScrollbar = computeVerticalScrollRange - viewHeight > 0 && viewHeight >= minRange;
            int computeHorizontalScrollRange = fastScroller.mRecyclerView.computeHorizontalScrollRange();
            int viewWidth = fastScroller.mRecyclerViewWidth;
            fastScroller.mNeedHorizontalScrollbar = computeHorizontalScrollRange - viewWidth > 0 && viewWidth >= minRange;
            if (!fastScroller.mNeedVerticalScrollbar && !fastScroller.mNeedHorizontalScrollbar) {
                if (fastScroller.mState != 0) {
                    fastScroller.setState(0);
                    return;
                }
                return;
            }
            if (fastScroller.mNeedVerticalScrollbar) {
                float f = viewHeight;
                // The thumb center maps the middle of the visible window into view coordinates:
                // height 1000, offset 500 and range 4000 give (500+500)*1000/4000 = 250. The thumb
                // length is the visible fraction of the view, capped at the view length:
                // 1000*1000/4000 = 250.
                fastScroller.mVerticalThumbCenterY = (int) (((f / 2.0f) + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                fastScroller.mVerticalThumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / computeVerticalScrollRange);
            }
            if (fastScroller.mNeedHorizontalScrollbar) {
                float f3 = viewWidth;
                fastScroller.mHorizontalThumbCenterX = (int) (((f3 / 2.0f) + computeHorizontalScrollOffset) * f3 / computeHorizontalScrollRange);
                fastScroller.mHorizontalThumbWidth = Math.min(viewWidth, (viewWidth * viewWidth) / computeHorizontalScrollRange);
            }
            int state = fastScroller.mState;
            // Only states 0 and 1 move to state 1; any other state is kept as it is.
            if (state == 0 || state == 1) {
                fastScroller.setState(1);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int kind = this.scrollKind;

        if (kind == 0) {
            // MetroRecyclerView
            MetroRecyclerView metroRecyclerView = (MetroRecyclerView) this.target;

            if (metroRecyclerView.debug) {
                Log.i("MetroRecyclerView", "onScrollStateChanged:" + newState);
            }
            switch (newState) {
                case 0:
                    // newState 0 is RecyclerView.SCROLL_STATE_IDLE; 1 (dragging) and 2 (settling)
                    // only mark the grid as scrolling.
                    metroRecyclerView.scrolling = false;
                    metroRecyclerView.scrollPending = false;
                    // skipNextIdle swallows exactly one idle event and then clears itself.
                    if (metroRecyclerView.skipNextIdle) {
                        metroRecyclerView.skipNextIdle = false;
                        return;
                    } else {
                        // A nonzero distance at idle means the planned scroll did not complete, so
                        // it is cleared and the state is set from the nearest view.
                        if (metroRecyclerView.leftDistance != 0) {
                            Log.w("MetroRecyclerView", "setStatusByNearestView mLeftDistance:" + metroRecyclerView.leftDistance);
                            metroRecyclerView.leftDistance = 0;
                            MetroRecyclerView.setStatusByNearestView(metroRecyclerView);
                        }
                        metroRecyclerView.canScrollForward();
                        return;
                    }
                case 1:
                case 2:
                    metroRecyclerView.scrolling = true;
                    return;
                default:
                    return;
            }
        } else if (kind == 1) {
            // BrowseFragment
            if (newState == 0) {
                // Removes itself on the first idle state, so it acts once per scroll. mScrollListeners may
                // be null. commitMainFragment() runs only while mStopped is false.
                ArrayList scrollListeners = recyclerView.mScrollListeners;
                if (scrollListeners != null) {
                    scrollListeners.remove(this);
                }
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                if (!browseFragment.mStopped) {
                    browseFragment.commitMainFragment();
                }
            }
        } else if (kind == 2 && newState == 0) {
            // Same one-shot pattern, removing itself from owner.mBaseGridView's listener list
            // before requestLayout() runs.
            GridLayoutManager owner = (GridLayoutManager) this.target;
            ArrayList scrollListeners = owner.mBaseGridView.mScrollListeners;
            if (scrollListeners != null) {
                scrollListeners.remove(this);
            }
            owner.requestLayout();
        }
    }
}
