/*
 * Holds a focus listener that dispatches on kind. Kind 1 forwards the event to the SearchView's
 * own query-text focus listener. Kind 2 animates a clear-text end icon. Kind 3 makes a drop-down
 * end icon follow focus. target is cast by kind, so a kind paired with a target of another type
 * throws ClassCastException.
 */
package app.ui.tv;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

// The library's own branches that the decompiler merged into FocusSelectionListener: they run inside AppCompat (SearchView,
// kind 1) and Material Components (the text field's clear-text and drop-down end icons, kinds 2 and 3), which are
// served, and no app code reaches them; kept here, out of the build.
final class FocusSelectionListenerLibraryBranches {
static final class FocusSelectionListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;

        // Kinds other than 1, 2 and 3 match no case and do nothing.
        switch (kind) {
            case 1: {
                SearchView searchView = (SearchView) target;
                View.OnFocusChangeListener listener = searchView.mOnQueryTextFocusChangeListener;

                // With no query listener set, the event is dropped, and when it is forwarded the
                // SearchView itself is passed as the view, not the focused child.
                if (listener != null) {
                    listener.onFocusChange(searchView, hasFocus);
                }
                break;
            }

            case 2: {
                boolean hasWork = false;
                // Here the event's own view is cast to EditText, while target holds the icon
                // delegate.
                EditText editText = (EditText) view;

                // True only when the field has text and has just gained focus; an empty field
                // always passes false.
                if (!TextUtils.isEmpty(editText.getText()) && hasFocus) {
                    hasWork = true;
                }

                ((ClearTextEndIconDelegate) target).animateIcon(hasWork);
                break;
            }

            case 3: {
                DropdownMenuEndIconDelegate layout = (DropdownMenuEndIconDelegate) target;
                // The end icon follows focus, and losing focus also resets the two other fields.
                layout.textInputLayout.setEndIconActivated(hasFocus);
                if (!hasFocus) {
                    layout.setEndIconChecked(false);
                    layout.dropdownPopupDirty = false;
                }
                break;
            }
        }
    }
}
}
