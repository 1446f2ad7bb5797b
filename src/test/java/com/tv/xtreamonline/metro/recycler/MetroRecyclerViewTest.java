/*
 * Drives a MetroRecyclerView grid of 20 text cells in seven columns with D-pad key events inside a
 * Robolectric activity, then checks the focus and click callbacks it reports and the selection it
 * ends on. The adapter sets text only in onPrepareBindViewHolder and leaves the delayed-bind hooks
 * empty. Each press sends a key down and a key up, then runs the main looper so that work the grid
 * posts lands before the next key.
 */
package com.tv.xtreamonline.metro.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.metro.BaseHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MetroRecyclerViewTest {
    /**
     * BaseHolder is given a concrete subclass only so the adapter has a type to create; it adds
     * nothing.
     */
    static class Holder extends BaseHolder {
        Holder(View v) { super(v); }
    }

    @Test
    public void dpadMovesTheSelectionOverTheGridAndOkClicksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MetroRecyclerView grid = new MetroRecyclerView(activity, null);
        // With seven columns, position p sits in row p / 7, so down from p moves to p + 7 while
        // that is under 20: 1 to 8, then 8 to 15, and 22 does not exist.
        grid.setLayoutManager(new MetroRecyclerView.MetroGridLayoutManager(7));
        grid.setAdapter(new MetroRecyclerView.MetroAdapter<Holder>() {
            @Override public Holder onCreateViewHolder(ViewGroup parent, int type) {
                TextView v = new TextView(parent.getContext());
                // Match-parent width and a fixed 100 px height give every cell a size, so the
                // layout can place them.
                v.setLayoutParams(new ViewGroup.LayoutParams(-1, 100));
                return new Holder(v);
            }
            @Override public int getItemCount() { return 20; }
            @Override public void onPrepareBindViewHolder(Holder h, int position) { ((TextView) h.itemView).setText("item " + position); }
            @Override public void onDelayBindViewHolder(Holder h, int position) { }
            @Override public void onUnBindDelayViewHolder(Holder h) { }
        });
        List<String> events = new ArrayList<>();
        grid.setOnItemFocusListener(p -> events.add("focus " + p));
        grid.setOnItemClickListener(p -> events.add("click " + p));
        activity.setContentView(grid);
        grid.requestFocus();
        ShadowLooper.idleMainLooper();
        // The looper run above delivers whatever the initial requestFocus reports; clearing
        // afterwards leaves only what the presses cause.
        events.clear();

        press(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        press(grid, KeyEvent.KEYCODE_DPAD_CENTER);
        // 1, 8, 15; 15 is in the last row (14 to 19), so the third down leaves the grid
        assertEquals(List.of("focus 1", "focus 8", "focus 15", "click 15"), events);
        assertEquals(15, grid.selectedPosition);
    }

    /**
     * A down and an up event make one full key tap, and the looper run flushes what the grid
     * posted for it.
     */
    private static void press(View v, int key) {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        ShadowLooper.idleMainLooper();
    }
}
