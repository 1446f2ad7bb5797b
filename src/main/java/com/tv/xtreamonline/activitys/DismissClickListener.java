/*
 * Cancel-button handler for favoritesActivity dialogs. It dismisses the dialog when one was given
 * and then calls saveAndFinish on the activity; both mode values take the same steps.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  public final favoritesActivity activity;
  public final AlertDialog dialog;
  public final int mode;

  public DismissClickListener(favoritesActivity activity, AlertDialog dialog, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    final Dialog dialog = this.dialog;
    final favoritesActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        // A null dialog is skipped, so the activity is still saved and finished.
        if (dialog != null) {
          dialog.dismiss();
        }
        activity.saveAndFinish();
        return;
      default:
        if (dialog != null) {
          dialog.dismiss();
        }
        activity.saveAndFinish();
        return;
    }
  }
}
