/*
 * Handles keys for dialogs of two activities, chosen by mode. Mode 0 closes the main activity's
 * dialog when Back is released and swallows D-pad presses. Any other mode forwards a Back release
 * to the content-sources activity's handler as message 10 and never consumes the key.
 */
package app.tv.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tv.xtreamonline.activitys.ContentSourcesActivity;
import com.tv.xtreamonline.gameday.main;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final Activity activity;

    public DialogKeyListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;

        if (this.mode == 0) {
            int initialMode = main.initialMode;
            main mainActivity = (main) this.activity;
            mainActivity.getClass();

            // Action 1 is KeyEvent.ACTION_UP and code 4 is KEYCODE_BACK, so the Back down event is
            // left unconsumed.
            if (event.getAction() == 1 && keyCode == 4) {
                mainActivity.dialog.dismiss();
                handled = true;
            } else if (event.getAction() == 0 && keyCode == 21) {
                handled = true;
            } else if (event.getAction() == 0 && keyCode == 22) {
                handled = true;
            } else if (event.getAction() == 0 && keyCode == 20) {
                handled = true;
            } else if (event.getAction() == 0 && keyCode == 19) {
                handled = true;
            }
        } else {
            int initialMode = ContentSourcesActivity.DEFAULT_MODE;
            ContentSourcesActivity sourcesActivity = (ContentSourcesActivity) this.activity;
            sourcesActivity.getClass();

            if (event.getAction() == 1 && event.getKeyCode() == 4) {
                sourcesActivity.uiHandler.sendEmptyMessage(10);
            }
        }
        // Stays false outside mode 0, even for Back, so the dialog's own key handling still runs.
        return handled;
    }
}
