/*
 * Closes an AlertDialog when a view is clicked. The listener holds the dialog and an integer kind,
 * both set at construction. onClick switches on kind, and every branch, including the default,
 * calls dismiss on that same dialog. For a non-null dialog, kind only chooses which branch runs,
 * not what a click does.
 */
package app.support;

import android.app.AlertDialog;
import android.view.View;

/**
 * The type Dismiss click listener.
 */
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Dialog closed by onClick. It is set once in the constructor and may be null, which most
     * branches check before calling dismiss.
     */
    public final AlertDialog dialog;
    /**
     * Selector read by the switch in onClick. Values 0 to 28 have their own case, and any other
     * value, negative or larger, falls to the default branch.
     */
    public final int kind;

    /**
     * Instantiates a new Dismiss click listener.
     *
     * @param dialog the dialog
     * @param kind   the kind
     */
    public DismissClickListener(final AlertDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Read into a local once so every branch uses the same reference. The field is final, so
        // this does not change behaviour.
        AlertDialog dialog = this.dialog;
        // For example, kind 5 runs case 5 and kind 40 runs default. Both end by dismissing a
        // non-null dialog, and each break stops control falling into the next case.
        switch (kind) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 5:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 6:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 7:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 8:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 9:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 10:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 11:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 14:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 15:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 16:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 17:
                dialog.dismiss();
                break;
            case 18:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 19:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 20:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 21:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 22:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 23:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 24:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 25:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 26:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 27:
                dialog.dismiss();
                break;
            case 28:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // Also reached for negative kinds. As the last branch it needs no break.
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
