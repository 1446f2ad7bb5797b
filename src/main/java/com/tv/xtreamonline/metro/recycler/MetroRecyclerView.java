/*
 * Turns a RecyclerView into a single focus holder with its own selection. onKeyDown works out the
 * target position from the layout manager's span and orientation and how far to scroll, then calls
 * moveFocus, which unscales the old item, scales the new one and tells moveToListener where the
 * frame should land after the scroll. When the target isn't laid out, the selection jumps ahead
 * with focusedView null and a smoothScrollToPosition, and onScrollEnd or onLayout later attaches
 * the view. OK and Enter are tracked on key down, so that release clicks and a long press
 * long-clicks the selected position.
 */
package com.tv.xtreamonline.metro.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.metro.BaseHolder;
import app.metro.FocusListener;
import app.metro.IndexListener;
import app.metro.ScaleItemAnimator;
import app.metro.ScrollListener;
import app.metro.SelectionListener;

/**
 * The metro grid of the main pages. The grid itself keeps the focus (its items are not focusable):
 * the D-pad moves a selected position over the grid, the selected item is scaled up, the focus
 * frame (FlowView, through the move-to listener) follows it, and the grid scrolls so that it stays
 * in view. OK clicks the item, a long OK press long-clicks it.
 */
public class MetroRecyclerView extends RecyclerView {
    /** Item click, by OK or by touch (BaseHolder). */
    public ScrollListener scrollListener;
    /** Item long click. */
    public IndexListener indexListener;
    /**
     * Told the new position each time a real view takes the selection.
     */
    public SelectionListener focusListener;
    /**
     * Given the selected view, the scale, the frame offset and true on each move; the frame
     * follows through it.
     */
    public FocusListener moveToListener;
    public OnScrollEndListener scrollEndListener;
    /**
     * Adapter position of the selection; it can point at an item not laid out yet, while
     * focusedView is null.
     */
    public int selectedPosition;
    /** 3 (what the pages use) keeps the selected row in the middle; other types scroll only as far as needed. */
    public int scrollType;
    /**
     * Scale of the selected item and of the frame: 1.1 is 10 % larger.
     */
    public float focusScale = 1.1f;
    /**
     * The view drawn as selected, or null; state changes and getChildDrawingOrder key on it.
     */
    public View focusedView;

    public interface OnScrollEndListener {
        void onScrollEnd();
    }

    public MetroRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        // Needed for getChildDrawingOrder to be called at all.
        setChildrenDrawingOrderEnabled(true);
        setItemAnimator(new ScaleItemAnimator());
    }

    public void setScrollType(int type) {
        scrollType = type;
    }

    public void setOnItemClickListener(ScrollListener l) {
        scrollListener = l;
    }

    public void setOnItemLongClickListener(IndexListener l) {
        indexListener = l;
    }

    public void setOnItemFocusListener(SelectionListener l) {
        focusListener = l;
    }

    public void setOnMoveToListener(FocusListener l) {
        moveToListener = l;
    }

    public void setOnScrollEndListener(OnScrollEndListener l) {
        scrollEndListener = l;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Reset before super, so the layout of the new data selects position 0 and no view of the
        // old adapter stays marked.
        selectedPosition = 0;
        focusedView = null;
        super.setAdapter(adapter);
    }

    public View findViewAtPosition(int position) {
        return getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
    }

    /** State 0 shows the item focused (scaled, selected), state 1 normal. */
    public void applyItemState(View view, int state) {
        float scale = state == 0 ? focusScale : 1f;
        // Scales around the view's pivot, its centre by default, over 150 ms.
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
        // setSelected also drives the item's selected drawable state.
        view.setSelected(state == 0);
    }

    public void setFocusedItem(View view, int position) {
        moveFocus(view, position, 0, 0);
    }

    /** dx, dy: the scroll that is about to move the item, so the frame goes where it will be. */
    private void moveFocus(View view, int position, int dx, int dy) {
        if (focusedView != null && focusedView != view) applyItemState(focusedView, 1);
        selectedPosition = position;
        focusedView = view;
        // A null view only records the position; the listeners wait until a real view arrives.
        if (view == null) return;
        // Without focus the item isn't scaled, but the frame and the position listener still get
        // the move.
        if (hasFocus()) applyItemState(view, 0);
        invalidate();
        // The offsets are the negated scroll: a scroll down by 120 moves an item at top 500 to
        // 380, so the frame is sent 120 higher.
        if (moveToListener != null) moveToListener.onItemStateChanged(view, focusScale, -dx, -dy, true);
        if (focusListener != null) focusListener.onIndex(position);
    }

    /** The scroll that brought the selected item into view has ended. */
    public void onScrollEnd() {
        // After smoothScrollToPosition the target is normally laid out by now, so this attaches
        // it; a null view only records the position again.
        View view = findViewAtPosition(selectedPosition);
        if (view != focusedView) setFocusedItem(view, selectedPosition);
        if (scrollEndListener != null) scrollEndListener.onScrollEnd();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Every idle state, a user fling's end included, re-checks the selection.
        if (state == SCROLL_STATE_IDLE) onScrollEnd();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new adapter or data set: the view at the selected position takes the focus state.
        View view = findViewAtPosition(selectedPosition);
        // A view already selected is left alone, so repeated layouts don't re-animate it.
        if (view != null && view != focusedView) setFocusedItem(view, selectedPosition);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (focusedView == null) return;
        // Regaining focus rescales the kept view and moves the frame back onto it; losing focus
        // only unscales it and keeps the selection.
        if (gainFocus) setFocusedItem(focusedView, selectedPosition);
        else applyItemState(focusedView, 1);
    }

    /** The selected item is drawn last, so its scaled-up view lies over its neighbours. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int focused = focusedView == null ? -1 : indexOfChild(focusedView);
        if (focused < 0) return i;
        // Draws the selected child last and shifts the ones after it down: with 5 children and the
        // selected one at index 1, the order is 0, 2, 3, 4, 1.
        return i == childCount - 1 ? focused : i >= focused ? i + 1 : i;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Adapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Without a GridLayoutManager, every row holds one item.
        int span = getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
        // GridLayoutManager is a LinearLayoutManager, so its orientation decides; any other layout
        // manager, or none, counts as vertical.
        boolean vertical = !(getLayoutManager() instanceof LinearLayoutManager) || ((LinearLayoutManager) getLayoutManager()).getOrientation() == VERTICAL;
        int p = selectedPosition, target = -1;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Tracking is what lets onKeyLongPress fire and onKeyUp accept the click; an empty
                // grid doesn't consume OK.
                if (count > 0) event.startTracking();
                return count > 0;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Horizontal grids place items column by column, so up steps one back unless the
                // item is already in the first row.
                target = vertical ? p - span : (p % span == 0 ? -1 : p - 1);
                break;
            // Vertical: with span 4 and 10 items, the rows end at 3, 7 and 9; down from 6 gives
            // min(10, 9) = 9, and down from 9 gives nothing, as 9 is in the last row.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // From the row above a shorter last row, down goes to the last item.
                target = vertical ? (p / span < (count - 1) / span ? Math.min(p + span, count - 1) : -1) : (p % span == span - 1 ? -1 : p + 1);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                target = vertical ? (p % span == 0 ? -1 : p - 1) : p - span;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right in a horizontal grid mirrors down in a vertical one, ending on the last
                // item when the next column is shorter.
                target = vertical ? (p % span == span - 1 ? -1 : p + 1) : (p / span < (count - 1) / span ? Math.min(p + span, count - 1) : -1);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Off the grid: the key goes on, and the focus leaves the grid.
        if (target < 0 || target >= count) return super.onKeyDown(keyCode, event);
        View view = findViewAtPosition(target);
        // The target isn't laid out: the selection moves ahead with no view, and onScrollEnd
        // attaches one once the scroll settles.
        if (view == null) {
            if (focusedView != null) applyItemState(focusedView, 1);
            selectedPosition = target;
            focusedView = null;
            smoothScrollToPosition(target);
            return true;
        }
        int start = vertical ? view.getTop() : view.getLeft(), end = vertical ? view.getBottom() : view.getRight();
        int size = vertical ? getHeight() : getWidth();
        int padStart = vertical ? getPaddingTop() : getPaddingLeft(), padEnd = vertical ? getPaddingBottom() : getPaddingRight();
        int delta;
        // Type 3 centres: in a 1000 px tall grid with no padding, an item from 800 to 1000 asks
        // for 900 - 500 = 400 px of scroll.
        if (scrollType == 3) delta = (start + end) / 2 - (padStart + size - padEnd) / 2;
        else delta = start < padStart ? start - padStart : end > size - padEnd ? end - (size - padEnd) : 0;
        // Not past the ends of the content.
        int offset = vertical ? computeVerticalScrollOffset() : computeHorizontalScrollOffset();
        // Remaining room: with offset 200, range 1300 and extent 1000 it is 100, so a wanted 400
        // becomes 100; at the top, offset 0 stops any upward scroll.
        int rest = (vertical ? computeVerticalScrollRange() - computeVerticalScrollExtent() : computeHorizontalScrollRange() - computeHorizontalScrollExtent()) - offset;
        delta = Math.max(-offset, Math.min(delta, rest));
        // The frame moves before the scroll starts, with the offset the scroll is about to apply.
        moveFocus(view, target, vertical ? 0 : delta, vertical ? delta : 0);
        // With no scroll needed, no idle callback follows either.
        if (delta != 0) smoothScrollBy(vertical ? 0 : delta, vertical ? delta : 0);
        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return super.onKeyLongPress(keyCode, event);
        // Reached only for a key tracked in onKeyDown, so only on a non-empty grid.
        if (indexListener != null) indexListener.showChannelDialog(selectedPosition);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return super.onKeyUp(keyCode, event);
        // The click fires on release, for the position selected at that moment; the key is
        // consumed either way.
        if (event.isTracking() && !event.isCanceled() && scrollListener != null) scrollListener.onItemClick(selectedPosition);
        return true;
    }

    /** A grid for the metro pages (the layout manager needs no context). */
    public static class MetroGridLayoutManager extends GridLayoutManager {
        public MetroGridLayoutManager(int spanCount) {
            // Keeps GridLayoutManager's vertical default.
            super(null, spanCount);
        }
    }

    /** Adapter of a MetroRecyclerView: binds in two steps, the text first, then the rest. */
    public abstract static class MetroAdapter<VH extends BaseHolder> extends Adapter<VH> {
        private MetroRecyclerView recyclerView;

        public abstract void onPrepareBindViewHolder(VH holder, int position);

        public abstract void onDelayBindViewHolder(VH holder, int position);

        public abstract void onUnBindDelayViewHolder(VH holder);

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            // The cast holds only for a MetroRecyclerView; the listeners are read from it on each
            // bind.
            recyclerView = (MetroRecyclerView) rv;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // The grid keeps the focus; clickable items would take it (focusable auto).
            holder.itemView.setFocusable(false);
            // Listeners are copied at bind time, so listeners set later reach a holder only when
            // it is bound again.
            holder.clickListener = recyclerView.scrollListener;
            holder.longClickListener = recyclerView.indexListener;
            // Both steps run on every bind, the prepare step first.
            onPrepareBindViewHolder(holder, position);
            onDelayBindViewHolder(holder, position);
        }

        @Override
        public void onViewRecycled(VH holder) {
            // Undoes the delayed part when the holder goes back to the pool.
            onUnBindDelayViewHolder(holder);
        }
    }

    /** With delayed binding on, an adapter unbinds a holder's delayed part until it is shown. */
    public boolean delayBindEnabled;

    /** Whether the list is moving (dragged or settling). */
    public static boolean isScrolling(MetroRecyclerView recyclerView) {
        return recyclerView.getScrollState() != SCROLL_STATE_IDLE;
    }

    /** Grid shape that MetroItemDecoration reads: columns (rows when horizontal), 1 for vertical. */
    public int spanCount = 1;
    /**
     * onKeyDown reads neither spanCount nor orientation; it takes both from the layout manager.
     */
    public int orientation = VERTICAL;
    /** Extra padding, in pixels, that MetroItemDecoration adds on the grid's outer rows and columns. */
    public int extraLeft, extraTop, extraRight, extraBottom;
}
