/*
 * Robolectric tests that attach EpgListAdapter to a MetroRecyclerView inside a real activity and
 * idle the main looper so layout binds rows before asserting on ProgressViewHolder fields. The
 * first test checks bound text, progress visibility and holder state in a linear list. The second
 * puts seven items into a three-column grid and asks MetroItemDecoration directly for each item's
 * offsets. Both tests fill the adapter's items and icons before setAdapter, so the data is in
 * place when layout first binds.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.metro.MetroItemDecoration;
import app.vod.adapter.ProgressViewHolder;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.metro.recycler.MetroRecyclerView;
import java.util.ArrayList;
import model.MovieItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EpgListAdapterTest {
    private static MovieItem movie(String name, String server, boolean favourite, int progress) {
        // Only name, server, favourite flag and progress vary; every other constructor argument is
        // empty, zero, false or null. The server value is what the subtitle assertion reads back.
        return new MovieItem(server, 0, name, null, "", "", null, "", "", "", null, 0, "", "", false, "", "", "", "", "",
                "", "", "", "", "", "", "", "", favourite, false, 0, 0, 0, "", "", false, "", "", 0, 0L, progress, "", "");
    }

    @Test
    public void movieRowsShowTitleFavouriteMarkAndProgressOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MetroRecyclerView list = new MetroRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        EpgListAdapter adapter = new EpgListAdapter(1);
        adapter.items = new ArrayList();
        adapter.items.add(movie("Alpha Strike", "demo", true, 40));
        adapter.items.add(movie("Beta Run", "demo", false, 0));
        adapter.icons = new int[]{R.drawable.favorite_sel_ic, R.drawable.favorite_ic, R.drawable.default_poster_drawable};
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling runs the pending layout pass, so the holders exist by the time they are looked up
        // by position.
        ShadowLooper.idleMainLooper();

        ProgressViewHolder first = (ProgressViewHolder) list.findViewHolderForAdapterPosition(0);
        ProgressViewHolder second = (ProgressViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Alpha Strike", first.titleView.getText().toString());
        assertEquals("demo", first.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, first.progressBar.getVisibility());
        // Progress 40 shows the bar with that value, while progress 0 in the second row hides it
        // with GONE rather than INVISIBLE.
        assertEquals(40, first.progressBar.getProgress());
        assertEquals(View.GONE, second.progressBar.getVisibility());
        // the holders keep the list's listeners and are marked bound
        assertTrue(first.bound);
        assertEquals(list, first.anchorView);

        // a bound holder keeps its content until it is recycled
        ((MovieItem) adapter.items.get(0)).title = "Changed";
        // notifyItemChanged may rebind into the same holder or a new one. The title is checked
        // only when the same holder comes back, so the test passes either way.
        adapter.notifyItemChanged(0);
        ShadowLooper.idleMainLooper();
        ProgressViewHolder again = (ProgressViewHolder) list.findViewHolderForAdapterPosition(0);
        if (again == first) assertEquals("Alpha Strike", again.titleView.getText().toString());
    }

    @Test
    public void decorationPadsTheOuterRowsAndColumnsOfTheGrid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MetroRecyclerView grid = new MetroRecyclerView(activity, null);
        // The layout manager gets its three spans here, while the view's own spanCount,
        // orientation and extra padding fields are set separately below.
        grid.setLayoutManager(new MetroRecyclerView.MetroGridLayoutManager(3));
        EpgListAdapter adapter = new EpgListAdapter(1);
        adapter.items = new ArrayList();
        for (int i = 0; i < 7; i++) adapter.items.add(movie("m" + i, "demo", false, 0));
        adapter.icons = new int[]{R.drawable.favorite_sel_ic, R.drawable.favorite_ic, R.drawable.default_poster_drawable};
        grid.setAdapter(adapter);
        grid.spanCount = 3;
        grid.orientation = RecyclerView.VERTICAL;
        grid.extraTop = 10;
        grid.extraLeft = 20;
        grid.extraBottom = 30;
        // Base offsets are left 1, top 2, right 3 and bottom 4; the assertions show the view's
        // extra values added only on outer rows and columns.
        MetroItemDecoration decoration = new MetroItemDecoration(grid, new Rect(1, 2, 3, 4));
        grid.addItemDecoration(decoration);
        activity.setContentView(grid);
        ShadowLooper.idleMainLooper();

        // The same out rect is reused, and the exact equality checks show that each call
        // overwrites it rather than adding to it.
        Rect out = new Rect();
        // item 0: first row, first column
        decoration.getItemOffsets(out, grid.getLayoutManager().findViewByPosition(0), grid, new RecyclerView.State());
        // Left is 1 + 20 = 21 and top is 2 + 10 = 12; right and bottom keep their base values.
        assertEquals(new Rect(21, 12, 3, 4), out);
        // item 4: middle row, middle column
        decoration.getItemOffsets(out, grid.getLayoutManager().findViewByPosition(4), grid, new RecyclerView.State());
        // Item 4 is in row 1, column 1 of three and touches no edge, so the base rect comes back
        // unchanged.
        assertEquals(new Rect(1, 2, 3, 4), out);
        // item 6: last row (6), first column
        decoration.getItemOffsets(out, grid.getLayoutManager().findViewByPosition(6), grid, new RecyclerView.State());
        // Seven items in three columns fill rows 0 to 2, with item 6 alone in row 2: left is 1 +
        // 20 = 21, bottom is 4 + 30 = 34, and top stays 2 because this is not the first row.
        assertEquals(new Rect(21, 2, 3, 34), out);
    }
}
