/*
 * Checks that MyListView keeps its selected row when focus returns from a view above, and reports
 * that row once more. The layout is a button above a 600-pixel-high list of 20 rows. Row 5 is
 * selected while the list has focus; then focus moves to the button and the record of reports is
 * cleared. Focus then comes back downward, with the button's rectangle as the source.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {
    @Test
    public void focusComingBackKeepsTheSelectedRowAndReportsItAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(activity);
        MyListView list = new MyListView(activity);
        String[] rows = new String[20];
        for (int i = 0; i < rows.length; i++) rows[i] = "row " + i;
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        root.addView(button);
        // Width -1 is MATCH_PARENT; the height is a fixed 600 pixels.
        root.addView(list, new LinearLayout.LayoutParams(-1, 600));
        activity.setContentView(root);
        List<Integer> reported = new ArrayList<>();
        list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> p, View v, int position, long id) { reported.add(position); }
            @Override public void onNothingSelected(AdapterView<?> p) { }
        });
        list.requestFocus();
        list.setSelection(5);
        // Runs the posted work, so the selection of row 5 is reported before focus leaves.
        ShadowLooper.idleMainLooper();
        button.requestFocus();
        // Cleared after focus has left, so only reports caused by the return remain.
        reported.clear();
        // The D-pad brings the focus back from the button above: the row nearest to it is row 0.
        Rect from = new Rect();
        button.getFocusedRect(from);
        // FOCUS_DOWN with the button's rectangle as the previous area is how a D-pad move hands
        // focus on.
        list.requestFocus(View.FOCUS_DOWN, from);
        ShadowLooper.idleMainLooper();
        assertEquals(5, list.getSelectedItemPosition());
        // Exactly one report, for row 5: none for row 0 and no second one.
        assertEquals(List.of(5), reported);
    }
}
