/*
 * Switches the two-tab screen. Both modes set a window background drawable, call mergeLeagues on a
 * pair of the activity's lists, and mark firstTab selected and secondTab not. Mode 0 hands the
 * rebuild of the list and favorites views to the activity. Any other mode rebuilds both
 * RecyclerViews inline inside the first entry of views and stores the new recyclers and adapters
 * on the activity.
 */
package app.tv.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.gameday.main;
import com.tv.xtreamonline.gameday.recyclerView;

import java.util.ArrayList;

public final class TabClickListener implements View.OnClickListener {
    /**
     * views is only read at index 0, so it needs at least one entry; the inline rebuild expects
     * that entry to contain layout_list and layout_grid.
     */
    public final int mode; public final main activity; public final ArrayList views; public final LinearLayout firstTab, secondTab;
    public TabClickListener(main a, ArrayList v, LinearLayout firstTab, LinearLayout secondTab, int mode) {
        this.mode = mode;
        activity = a; views = v; this.firstTab = firstTab; this.secondTab = secondTab;
    }
    @Override public final void onClick(View view) {
        main a = this.activity; LinearLayout firstTab = this.firstTab, secondTab = this.secondTab;
        switch (mode) {
            case 0:
                a.window.setBackgroundDrawable(a.getDrawable(2131165594)); a.mergeLeagues(a.allLeagues, a.countries);
                a.setupFavoritesListView((View) views.get(0), a.teamsList);
                a.setupFavoritesView((View) views.get(0), a.allFavorites);
                firstTab.setSelected(true); secondTab.setSelected(false);
                return;
            default:
                a.window.setBackgroundDrawable(a.getDrawable(2131165462));
                a.mergeLeagues(a.matchesCache, a.leagueGroups);
                {
                    View listView = (View) views.get(0); ArrayList dataList = a.teamsList;
                    try {
                        // teamsList is cleared before the adapter wraps it, so the list starts
                        // empty. Each block has its own try, so a failure here still lets the grid
                        // block run, but it can leave layout_list emptied with nothing added.
                        dataList.clear(); LinearLayout listLayout = (LinearLayout) listView.findViewById(R.id.layout_list);
                        listLayout.removeAllViews();
                        recyclerView listRecycler = new recyclerView(a, null); a.favoritesListRecycler = listRecycler;
                        ((SimpleItemAnimator) listRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                        // Span count 1 with orientation 1 (vertical) gives a single-column list;
                        // setSupportsChangeAnimations(false) above turns off the cross-fade when
                        // an item changes.
                        StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(1, 1);
                        staggeredLayoutManager.setAutoMeasureEnabled(true); listRecycler.setLayoutManager(staggeredLayoutManager);
                        ChannelAdapter listAdapter = new ChannelAdapter(1, a, dataList); a.favoritesListAdapter = listAdapter;
                        listRecycler.setAdapter(listAdapter);
                        // The listeners are set through the field just assigned, which holds the
                        // same adapter; handler modes 0 and 8 go to clickListener and callback.
                        BaseItemAdapter favoritesAdapter = a.favoritesListAdapter;
                        favoritesAdapter.clickListener = new GamedayItemHandler(a, 0);
                        favoritesAdapter.callback = new GamedayItemHandler(a, 8);
                        listLayout.addView((View) listRecycler); listRecycler.requestFocus();
                    } catch (Exception ignored) {}
                }
                {
                    View gridView = (View) views.get(0); ArrayList dataList = a.allFavorites;
                    try {
                        // markFavorites runs on allFavorites before the list is wrapped, and this
                        // block's requestFocus runs last, so the grid ends up focused instead of
                        // the list.
                        a.markFavorites(dataList); LinearLayout listLayout = (LinearLayout) gridView.findViewById(R.id.layout_grid);
                        listLayout.removeAllViews();
                        recyclerView favRecycler = new recyclerView(a, null); a.favoritesRecycler = favRecycler;
                        ((SimpleItemAnimator) favRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
                        StaggeredGridLayoutManager staggeredLayoutManager2 = new StaggeredGridLayoutManager(1, 1);
                        staggeredLayoutManager2.setAutoMeasureEnabled(true); favRecycler.setLayoutManager(staggeredLayoutManager2);
                        ChannelAdapter gridAdapter = new ChannelAdapter(0, a, dataList); a.favoritesAdapter = gridAdapter;
                        favRecycler.setAdapter(gridAdapter);
                        BaseItemAdapter favoritesAdapter = a.favoritesAdapter;
                        favoritesAdapter.clickListener = new CategoryItemListener(1, a, dataList);
                        favoritesAdapter.callback = new CategoryItemListener(3, a, dataList);
                        listLayout.addView((View) favRecycler); favRecycler.requestFocus();
                    } catch (Exception ignored3) {}
                }
                firstTab.setSelected(true); secondTab.setSelected(false);
        }
    }
}
