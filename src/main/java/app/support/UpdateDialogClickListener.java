/*
 * Handles clicks on update dialog buttons; the action code picks the effect on the shared
 * UpdateChecker. Code 0 and any code above 2 only cancel and close the dialog. Code 1 also stores
 * the offered version under ignoreAppVersion, so isIgnoredVersion skips it on later checks, and
 * then closes the app. Code 2 cancels and closes the app without storing anything.
 */
package app.support;

import android.app.AlertDialog;
import android.view.View;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.MenuMainActivity;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;
    public final UpdateChecker updater;

    public UpdateDialogClickListener(UpdateChecker updater, AlertDialog dialog, int action) {
        this.action = action;
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                updater.cancelled = true;

                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            case 1:
                // remember this version so it is not offered again
                Xtv xtv = MenuMainActivity.xtv;
                xtv.editor.putString("ignoreAppVersion", updater.version);
                // commit writes synchronously, so the skipped version is stored before
                // closeApplication runs.
                xtv.editor.commit();
                updater.cancelled = true;
                dialog.dismiss();
                Xtv.closeApplication();
                break;

            case 2:
                updater.cancelled = true;
                dialog.dismiss();
                Xtv.closeApplication();
                break;

            default:
                updater.cancelled = true;

                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
