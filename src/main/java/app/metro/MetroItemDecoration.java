/*
 * Item decoration that gives every item of a MetroRecyclerView the base offsets from the supplied
 * Rect. It adds the grid's extra margins to items on the outer edges. Edges are found from the
 * adapter position, item count and span count. With orientation 1, spans are columns and lines run
 * down; otherwise spans run down and lines run across.
 */
package app.metro;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;

// Applies the base offsets, plus extra padding on the outer rows and columns of the grid.
public final class MetroItemDecoration extends RecyclerView.ItemDecoration {
    public final Rect offsets;
    public final MetroRecyclerView recyclerView;

    public MetroItemDecoration(MetroRecyclerView metroRecyclerView, Rect rect) {
        this.recyclerView = metroRecyclerView;
        this.offsets = rect;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.left = this.offsets.left;
        rect.top = this.offsets.top;
        rect.right = this.offsets.right;
        rect.bottom = this.offsets.bottom;
        // When all four extras are zero, only the base offsets apply and the position arithmetic
        // is skipped.
        if (this.recyclerView.extraLeft != 0 || this.recyclerView.extraRight != 0 || this.recyclerView.extraTop != 0 || this.recyclerView.extraBottom != 0) {
            int position = parent.getChildAdapterPosition(view);
            int itemCount = this.recyclerView.getAdapter().getItemCount();
            // The span count is capped at the item count, so a short list still has edges: 2 items
            // in 4 spans form one line of 2, and position 1 counts as the last span.
            int spanCount = this.recyclerView.spanCount > itemCount ? itemCount : this.recyclerView.spanCount;
            if (this.recyclerView.orientation == 1) {
                if (position < spanCount) {
                    rect.top += this.recyclerView.extraTop;
                }
                if (position % spanCount == 0) {
                    rect.left += this.recyclerView.extraLeft;
                }
                if (position % spanCount == spanCount - 1) {
                    rect.right += this.recyclerView.extraRight;
                }
                // Last-line test: the item count is rounded up to whole lines and one line is
                // taken off. For 10 items in 4 spans, (9/4+1)*4-4 = 8, so positions 8 and 9 get
                // extraBottom.
                if (position >= ((((itemCount - 1) / spanCount) + 1) * spanCount) - spanCount) {
                    rect.bottom += this.recyclerView.extraBottom;
                    return;
                }
                return;
            }
            // In the other orientation the axes swap: the first line gets extraLeft, the first
            // span extraTop, the last span extraBottom and the last line extraRight.
            if (position < spanCount) {
                rect.left += this.recyclerView.extraLeft;
            }
            if (position % spanCount == 0) {
                rect.top += this.recyclerView.extraTop;
            }
            if (position % spanCount == spanCount - 1) {
                rect.bottom += this.recyclerView.extraBottom;
            }
            if (position >= ((((itemCount - 1) / spanCount) + 1) * spanCount) - spanCount) {
                rect.right += this.recyclerView.extraRight;
            }
        }
    }
}
