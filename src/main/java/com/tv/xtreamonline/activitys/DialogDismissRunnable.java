/*
 * When run, dismisses the given MenuMainActivity dialog and, only if notifyOnDismiss was true,
 * then sends the empty message 161 to that activity's handler.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;

public final class DialogDismissRunnable implements Runnable {
   public final MenuMainActivity activity;
   public final AlertDialog dialog;
   public final boolean notifyOnDismiss;

   public DialogDismissRunnable(MenuMainActivity activity, AlertDialog dialog, boolean notifyOnDismiss) {
      this.activity = activity;
      this.dialog = dialog;
      this.notifyOnDismiss = notifyOnDismiss;
   }

   public final void run() {
      MenuMainActivity activity = this.activity;
      this.dialog.dismiss();
      // The message is sent after the dismiss call, so with notify off nothing reaches the
      // handler.
      if (this.notifyOnDismiss) {
         activity.handler.sendEmptyMessage(161);
      }
   }
}
