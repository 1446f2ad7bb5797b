/*
 * Reacts only to ACTION_HOVER_ENTER. It returns false for every other event, so the row's normal
 * hover handling goes on.
 */
package app.controller;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hover on an episode row (kind 0: EpisodeAdapter, kind 1: EpisodeListAdapter): entering the row
 * while its list is idle and the pointer is inside the list's width gives the row the focus, so
 * the focus listener styles it; outside the list the event is consumed.
 */
public final class HoverListener implements View.OnHoverListener {
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final int kind;

    public HoverListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int position, int kind) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final boolean onHover(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            // The list is found through the row's parent, so the row must be attached when the
            // pointer enters it.
            RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            // While the list is scrolling, rows slide under a still pointer. Skipping those
            // entries keeps the focus from following the scroll.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // Coordinates are in screen space. With the list at x 100 and 600 wide, a rawX of
                // 750 or 50 is outside and consumed, while 300 passes.
                if (event.getRawX() > location[0] + recyclerView.getWidth() || event.getRawX() < location[0]) {
                    return true;
                }
                // requestFocusFromTouch first leaves touch mode, which plain requestFocus cannot
                // do for a view that is not focusable in touch mode.
                v.requestFocusFromTouch();
                v.requestFocus();
            }
        }
        return false;
    }
}
