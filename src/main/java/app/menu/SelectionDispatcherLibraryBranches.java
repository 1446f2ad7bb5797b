/*
 * Routes item-selected events to one of three targets, chosen by caseIndex and fixed at
 * construction. Case 1 shows the popup list's selection again, case 2 passes the position to the
 * search view, and case 3 stores the chosen entry value in the drop-down preference. Any other
 * index does nothing, and so does clearing the selection.
 */
package app.menu;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

// The library's own branches that the decompiler merged into SelectionDispatcher: they run inside AppCompat (ListPopupWindow,
// case 1; SearchView, case 2) and androidx.preference (DropDownPreference, case 3), which are served, and no app code
// reaches them; kept here, out of the build.
final class SelectionDispatcherLibraryBranches {
static final class SelectionDispatcher implements android.widget.AdapterView.OnItemSelectedListener
{
    public final int caseIndex;
    public final Object target;

    SelectionDispatcher(int caseIndex, Object target)
    {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        switch (caseIndex) {
        case 1:
            // -1 means no position; the list's selection highlight is shown again only for a real
            // row.
            if(i != -1)
            {
                Object popup = (ListPopupWindow)target;
                if(((ListPopupWindow) (popup)).mDropDownList != null)
                    ((ListPopupWindow) (popup)).mDropDownList.setListSelectionHidden(false);
            }
            return;

        case 2:
            ((SearchView)target).onItemSelected(i);
            return;

        case 3:
            // A negative position would index outside the entry array, so it is ignored.
            if(i < 0)
                return;
            // Rows must follow the order of mEntryValues. With entries A and B and a stored value
            // of B, choosing row 0 sets mValue to A, marks it set and calls notifyChanged, while
            // choosing row 1 leaves everything as it is.
            String s = ((DropDownPreference)target).mEntryValues[i].toString();
            // Both the equals check and the preference's own guard run; the change hook notifyChanged() fires
            // only when the stored value really differs.
            if(!s.equals(((DropDownPreference)target).mValue))
            {
                Object preference = (DropDownPreference)target;
                boolean unchanged = TextUtils.equals(((DropDownPreference) (preference)).mValue, s);
                if(!unchanged || !((DropDownPreference) (preference)).mValueSet)
                {
                    ((DropDownPreference) (preference)).mValue = s;
                    ((DropDownPreference) (preference)).mValueSet = true;
                    if(!unchanged)
                        ((DropDownPreference) (preference)).notifyChanged();
                }
            }
            return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
}
