/*
 * Holds the MetroRecyclerView that FocusLayoutListener reaches through to update the grid.
 */
package app.metro;

import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;

public final class RecyclerHolder {
    public final MetroRecyclerView recyclerView;

    public RecyclerHolder(MetroRecyclerView view) {
        this.recyclerView = view;
    }
}
