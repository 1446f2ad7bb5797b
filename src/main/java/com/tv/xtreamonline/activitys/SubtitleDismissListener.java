/*
 * Closes the subtitle login dialog. Every action code takes the same path: the settingSubtitle
 * labels are refreshed first, then the dialog is dismissed if one was given.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;

public final class SubtitleDismissListener implements View.OnClickListener {
   public final int action;
   public final settingSubtitle subtitle;
   public final AlertDialog dialog;

   public SubtitleDismissListener(settingSubtitle subtitle, AlertDialog dialog, int action) {
      this.action = action;
      this.subtitle = subtitle;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      int value = this.action;
      AlertDialog dialog = this.dialog;
      settingSubtitle subtitle = this.subtitle;
      switch (value) {
         case 0:
            value = settingSubtitle.DEFAULT_VALUE;
            subtitle.refreshLabels();
            // A null dialog is allowed; the labels are still refreshed.
            if (dialog != null) {
               dialog.dismiss();
            }
            break;
         // Does the same as code 0.
         default:
            value = settingSubtitle.DEFAULT_VALUE;
            subtitle.refreshLabels();
            if (dialog != null) {
               dialog.dismiss();
            }
      }

   }
}
