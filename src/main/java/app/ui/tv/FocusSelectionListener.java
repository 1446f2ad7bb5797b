/*
 * Focus listener whose reaction depends on a kind code fixed at construction, with target cast to
 * the type that kind expects. Kind 0 copies the focus flag into a MonthView. Kind 4, on gaining
 * focus, sets an adapter's secondary position and refreshes it. Kinds 5 and 6 and any other value,
 * on losing focus, set a large selected position on the first adapter of a group-manager
 * activity's list.
 */
package app.ui.tv;

import adapter.MultiModeAdapter;

import android.view.View;


import com.tv.xtreamonline.activitys.ReorderAdapter;
import com.tv.xtreamonline.activitys.ReorderableListAdapter;
import com.tv.xtreamonline.activitys.tvGroupMangerActivity;
import com.tv.xtreamonline.activitys.tvSeriesGroupMangerActivity;
import com.tv.xtreamonline.activitys.vodGroupMangerActivity;
import com.tv.xtreamonline.gameday.view.MonthView;

public final class FocusSelectionListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusSelectionListener(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;

        switch (kind) {
            case 0: {
                ((MonthView) target).focused = hasFocus;
                break;
            }

            case 4: {
                if (hasFocus) {
                    MultiModeAdapter adapter = (MultiModeAdapter) target;
                    // Set before notifyDataSetChanged so the rebind sees the new value.
                    adapter.secondaryPosition = 1000;
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case 5: {
                if (!hasFocus) {
                    ReorderAdapter adapter = (ReorderAdapter) ((tvGroupMangerActivity) target).reorderAdapters.get(0);
                    // Only the adapter at index 0 of the list is changed.
                    adapter.selectedPosition = 100000;
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case 6: {
                if (!hasFocus) {
                    ReorderableListAdapter adapter = (ReorderableListAdapter) ((tvSeriesGroupMangerActivity) target).thirdAdapters.get(0);
                    // Here the position goes through setSelectedPosition rather than a field write
                    // plus notify, so any refresh is up to that method.
                    adapter.setSelectedPosition(100000);
                }
                break;
            }

            // Reached for kinds 1 to 3 and any value other than 0, 4, 5 and 6, each of which needs
            // target to be a vodGroupMangerActivity.
            default: {
                if (!hasFocus) {
                    ReorderableListAdapter adapter = (ReorderableListAdapter) ((vodGroupMangerActivity) target).pinnedAdapters.get(0);
                    adapter.setSelectedPosition(100000);
                }
            }
        }
    }
}
