package app.picker;

import androidx.leanback.app.BaseRowFragment;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.picker.Picker;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Child selection listener shared by the picker columns (kind 0) and a leanback host (other kinds).
 */
public final class PickerSelectionListener extends OnChildViewHolderSelectedListener {
    public final Object owner;
    public final int kind;

    public PickerSelectionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChildViewHolderSelected(
            RecyclerView parent, RecyclerView.ViewHolder view, int position, int subposition) {
        // Kind 0 expects owner to be a Picker and parent to be one of its column views. Any other
        // kind expects a BaseRowFragment.
        switch (kind) {
            case 0:
            {
                PickerColumnAdapter adapter = (PickerColumnAdapter)parent.getAdapter();
                Picker picker = (Picker)this.owner;
                int which = picker.mColumnViews.indexOf(parent);
                picker.updateColumnAlpha(which, true);
                // A null view leaves the value unchanged, though updateColumnAlpha has already run.
                if (view != null) {
                    PickerColumn column = (PickerColumn)picker.getColumnAt(which);
                    // The adapter position is offset by the column minimum. For example, minValue
                    // 1 and position 4 give the value 5.
                    picker.onColumnValueChanged(which, column.minValue + position);
                }
                return;
            }
            default:
            {
                BaseRowFragment host = (BaseRowFragment)this.owner;
                // Position and the callback are applied only while host.mLateSelectionObserver.mIsLateSelection is false.
                if (!host.mLateSelectionObserver.mIsLateSelection) {
                    host.mSelectedPosition = position;
                    host.onRowSelected(parent, view, position, subposition);
                }
                return;
            }
        }
    }
}
