/*
 * Click handler that closes the AlertDialog it was given. Every mode branch performs the same
 * dismiss, so the mode passed in does not change what a click does.
 */
package app.vlc.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.tv.xtreamonline.vlc.VlcMainActivity;
import com.tv.xtreamonline.vod.PlayerViewActivity;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Only picks a switch branch; all seven branches end in the same null-checked dismiss.
     */
    public final int mode;
    /**
     * May be null, in which case a click does nothing at all.
     */
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                String programName = VlcMainActivity.programName;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                String programName1 = VlcMainActivity.programName;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 2:
                String programName2 = VlcMainActivity.programName;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 3:
                String programName3 = VlcMainActivity.programName;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 4:
                String programName4 = VlcMainActivity.programName;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 5:
                String programName5 = VlcMainActivity.programName;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                int defaultState = PlayerViewActivity.DEFAULT_STATE;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
