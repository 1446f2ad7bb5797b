package app.picker;

import androidx.leanback.app.f_2;
import androidx.leanback.widget.c0_2;
import androidx.leanback.widget.picker.Picker;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Child selection listener shared by the picker columns (kind 0) and a leanback host (other kinds).
 */
public final class PickerSelectionListener extends c0_2 {
    public final Object owner;
    public final int kind;

    public PickerSelectionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(
            RecyclerView parent, androidx.recyclerview.widget.c0_2 view, int position, int subposition) {
        // Kind 0 expects owner to be a Picker and parent to be one of its column views. Any other
        // kind expects an f_2.
        switch (kind) {
            case 0:
            {
                PickerColumnAdapter adapter = (PickerColumnAdapter)parent.getAdapter();
                Picker picker = (Picker)this.owner;
                int which = picker.b.indexOf(parent);
                picker.f(which);
                // A null view leaves the value unchanged, though f(which) has already run.
                if (view != null) {
                    PickerColumn column = (PickerColumn)picker.c.get(which);
                    // The adapter position is offset by the column minimum. For example, minValue
                    // 1 and position 4 give the value 5.
                    picker.a(which, column.minValue + position);
                }
                return;
            }
            default:
            {
                f_2 host = (f_2)this.owner;
                // Position and the callback are applied only while host.g.a is false.
                if (!host.g.a) {
                    host.e = position;
                    host.c(view, position, subposition);
                }
                return;
            }
        }
    }
}
