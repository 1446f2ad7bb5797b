/*
 * One listener class serves three group-manager screens, chosen by kind, and target must be the
 * matching activity or the cast fails. For every kind the click first switches that screen into
 * move mode. It then marks the clicked position in the first adapter of the list, so the adapter
 * knows which row to move.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.activitys.ReorderAdapter;
import com.tv.xtreamonline.activitys.tvGroupMangerActivity;
import com.tv.xtreamonline.activitys.tvSeriesGroupMangerActivity;
import com.tv.xtreamonline.activitys.vodGroupMangerActivity;

/**
 * The app's click on a row of the group managers' pinned list: it starts moving that group
 * (3 live, 4 series, 5 movies); up/down then move it and back ends the move and saves the order.
 */
public final class B_2 implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public B_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Any kind other than 3 or 4 takes the movies branch. An unexpected kind therefore works
        // only when target is the movies activity, and throws ClassCastException otherwise.
        if (kind == 3) {
            ((tvGroupMangerActivity) target).setEditing(true);
            ((ReorderAdapter) ((tvGroupMangerActivity) target).reorderAdapters.get(0)).setCheckedPosition(position);
        } else if (kind == 4) {
            ((tvSeriesGroupMangerActivity) target).setReorderMode(true);
            ((tvSeriesGroupMangerActivity) target).thirdAdapters.get(0).setFocusedPosition(position);
        } else {
            ((vodGroupMangerActivity) target).setEditMode(true);
            ((vodGroupMangerActivity) target).pinnedAdapters.get(0).setFocusedPosition(position);
        }
    }
}
