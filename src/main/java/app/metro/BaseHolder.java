/*
 * Base view holder for metro grid items. The constructor makes the holder the click and long-click
 * handler of its item view. Each event is passed to the listener set at that moment, along with
 * getAdapterPosition(), which can be RecyclerView.NO_POSITION (-1) while the item is being
 * removed.
 */
package app.metro;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public View anchorView;
    public ScrollListener clickListener;
    public boolean bound;
    public boolean pendingBind = false;
    public IndexListener longClickListener;
    public boolean delayUnbound = false;

    public BaseHolder(View view) {
        super(view);
        this.bound = false;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.longClickListener != null) {
            // Returning true consumes the long click, so no normal click follows.
            this.longClickListener.showChannelDialog(getAdapterPosition());
            return true;
        }
        // Without a long-click listener the event is not consumed, so the view's own long-click
        // handling continues.
        return false;
    }
}
