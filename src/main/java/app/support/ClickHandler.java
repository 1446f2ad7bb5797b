/*
 * Confirms a player dialog. The constructor stores the activity, the dialog type, two labels, the
 * dialog and a mode, and onClick switches on the mode. Only mode 3 acts: it closes the dialog,
 * records type as the VLC screen's subtitle path and adds that file to the player. Any other mode
 * returns and leaves the dialog open.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.tv.xtreamonline.vlc.VlcMainActivity;

/**
 * The confirm button of a player's confirm dialog: the dialog's type, its two labels and the
 * dialog itself are handed over, and the mode names the player.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Activity activity;
    public final String type;
    public final String confirmLabel;
    public final String cancelLabel;
    public final Dialog dialog;
    public final int mode;

    public ClickHandler(Activity activity, String type, String confirmLabel, String cancelLabel, Dialog dialog, int mode) {
        this.activity = activity;
        this.type = type;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed when the handler is built, so one instance always takes the same
        // branch on every click.
        switch (mode) {
            case 3: {
                // VLC: a subtitle file for this title is already on the device; confirming loads
                // it (type holds its path) into the playing stream.
                VlcMainActivity vlc = (VlcMainActivity) activity;
                dialog.dismiss();
                // The path is stored on the activity before addSubtitleSlave is called, so the
                // activity already holds the chosen file when the slave is added.
                vlc.subtitlePath = type;
                VlcMainActivity.addSubtitleSlave(vlc, type);
                return;
            }
            default:
                return;
        }
    }
}
