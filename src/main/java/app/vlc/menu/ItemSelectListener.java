/*
 * Shows a toast naming the list entry the user tapped and then closes the list's dialog. Mode 0
 * labels the entry as a subtitle encoding and any other mode labels it as feedback.
 */
package app.vlc.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tv.xtreamonline.vlc.VlcMainActivity;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final VlcMainActivity activity;
    /**
     * Labels for the list rows, indexed by the click position.
     */
    public final String[] items;
    public final AlertDialog dialog;

    public ItemSelectListener(VlcMainActivity activity, String[] items, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Dialog dialog = this.dialog;
        VlcMainActivity activity = this.activity;
        String[] items = this.items;
        switch (mode) {
            case 0:
                String programName = VlcMainActivity.programName;
                activity.getClass();
                try {
                    // An out-of-range position throws inside the try and is swallowed, so no toast
                    // appears but the dialog below is still dismissed.
                    Toast.makeText(activity, "Subtitle Encoding " + items[position], Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                // In both branches the dialog closes after the toast; with a null dialog only the
                // toast is shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                String programName1 = VlcMainActivity.programName;
                activity.getClass();
                try {
                    Toast.makeText(activity, "Thank you,your opinion will be taken into account. " + items[position], Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
