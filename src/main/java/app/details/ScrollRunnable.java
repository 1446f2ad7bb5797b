/*
 * A runnable that moves focus on the series screen, chosen by mode. Mode 0 asks the activity to
 * focus the item just before position. Any other mode focuses the grid child at position, falling
 * back to the recycler view itself when that child is not laid out.
 */
package app.details;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tv.xtreamonline.vod.TvSeriesActivity;

public final class ScrollRunnable implements Runnable
{
    public final int mode;
    public final TvSeriesActivity activity;
    public final int position;

    public ScrollRunnable(final TvSeriesActivity activity, final int position, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                final int zero = TvSeriesActivity.ZERO;
                final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)this.activity.recyclerView.getLayoutManager();
                // findViewByPosition returns null for positions that are not attached, such as
                // items scrolled off screen, which is why the whole list is focused instead.
                if (layoutManager.findViewByPosition(this.position) != null) {
                    layoutManager.findViewByPosition(this.position).requestFocus();
                }
                else {
                    this.activity.recyclerView.requestFocus();
                }
                break;
            }
            case 0: {
                final int zero2 = TvSeriesActivity.ZERO;
                // For position 5, the activity is asked to focus item 4.
                this.activity.focusItem(this.position - 1);
            }
        }
    }
}
