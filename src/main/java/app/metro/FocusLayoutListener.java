/*
 * One-shot global-layout callback for the first item view laid out in a MetroRecyclerView. While
 * the grid's first layout is not yet done, it prepares that child and, if focusOnFirstLayout is
 * set, applies item state 0 and makes the child the focused item. It reaches the grid through the
 * RecyclerHolder it was built with.
 */
package app.metro;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

// Runs once after the first layout of an item to apply the initial focus state.
public final class FocusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int position;
    public final RecyclerHolder holder;

    public FocusLayoutListener(RecyclerHolder viewHolder, View view, int i) {
        this.holder = viewHolder;
        this.view = view;
        this.position = i;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removed before doing anything, so each listener runs its work at most once, even though
        // layouts repeat.
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (!this.holder.recyclerView.firstLayoutDone) {
            this.holder.recyclerView.prepareFirstChild(this.view);
            if (this.holder.recyclerView.focusOnFirstLayout) {
                if (this.holder.recyclerView.debug) {
                    Log.i("MetroRecyclerView", "first focus" + this.holder.recyclerView.getChildAdapterPosition(this.view));
                }
                this.holder.recyclerView.applyItemState(this.view, 0);
                this.holder.recyclerView.setFocusedItem(this.view, this.position);
            }
            // Set whether or not focus was given, so only the first listener to fire while the
            // flag is false does this work.
            this.holder.recyclerView.firstLayoutDone = true;
        }
    }
}
