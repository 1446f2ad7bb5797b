/*
 * An item-selection listener that stores an adapter, a list view and a mode. Both callbacks are
 * empty, so selecting a row or losing the selection changes no state here. Whatever the list does
 * on selection comes from ListView itself.
 */
package app.support;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The selection listener of a dialog's track or option list: the row under the remote's focus is
 * the list's selected row; nothing else follows a selection.
 */
public final class ItemSelectionHandler implements AdapterView.OnItemSelectedListener {
    public final Adapter adapter;
    public final ListView listView;
    public final int mode;

    public ItemSelectionHandler(Adapter adapter, ListView listView, int mode) {
        this.adapter = adapter;
        this.listView = listView;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
