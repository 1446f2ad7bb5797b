/*
 * Handles key events for the player's dialogs. Modes 0–3 give Back navigation through the online
 * subtitle dialogs. On a Back release each mode dismisses the current dialog and shows the one
 * that led to it. Online goes back to the subtitle picker, results go back to search or season,
 * and season and search go back to online. These modes never consume the key. The default mode
 * closes `exitDialog` on Back or a D-pad key.
 */
package app.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tv.xtreamonline.PlayerActivity;

public final class PlayerDialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 0: online dialog. 1: results dialog. 2: season dialog. 3: search dialog. Any other value:
     * exit dialog.
     */
    public final int action;
    public final PlayerActivity activity;

    public PlayerDialogKeyListener(PlayerActivity playerActivity, int i) {
        this.action = i;
        this.activity = playerActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        PlayerActivity playerActivity = this.activity;
        // Set only when the key is one of the D-pad keys; it decides whether the default mode
        // consumes the event.
        boolean z = false;
        switch (this.action) {
            case 0:
                // Action 1 is `KeyEvent.ACTION_UP` and key 4 is `KEYCODE_BACK`. Acting only on the
                // release means one Back press switches dialogs once rather than on both down and
                // up.
                if (keyEvent.getAction() == 1 && i == 4) {
                    Dialog dialog = playerActivity.onlineSubtitleDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Dialog dialog2 = playerActivity.subtitleDialog;
                    if (dialog2 != null) {
                        dialog2.show();
                        // Returning false leaves the Back event unconsumed, so the dialog's own
                        // Back handling can still run after the previous dialog is shown.
                        return false;
                    }
                    return false;
                }
                return false;
            case 1:
                if (keyEvent.getAction() == 1 && i == 4) {
                    Dialog dialog3 = playerActivity.subtitleResultDialog;
                    if (dialog3 != null) {
                        dialog3.dismiss();
                    }
                    // When the intent lacks the "isSeasonOrMovie" extra it reads as false, and
                    // Back returns to the search dialog instead of the season dialog.
                    if (!playerActivity.getIntent().getBooleanExtra("isSeasonOrMovie", false)) {
                        Dialog dialog4 = playerActivity.subtitleSearchDialog;
                        if (dialog4 != null) {
                            dialog4.show();
                            return false;
                        }
                        return false;
                    }
                    Dialog dialog5 = playerActivity.subtitleSeasonDialog;
                    if (dialog5 != null) {
                        dialog5.show();
                        return false;
                    }
                    return false;
                }
                return false;
            case 2:
                if (keyEvent.getAction() == 1 && i == 4) {
                    Dialog dialog6 = playerActivity.subtitleSeasonDialog;
                    if (dialog6 != null) {
                        dialog6.dismiss();
                    }
                    Dialog dialog7 = playerActivity.onlineSubtitleDialog;
                    if (dialog7 != null) {
                        dialog7.show();
                        return false;
                    }
                    return false;
                }
                return false;
            case 3:
                if (keyEvent.getAction() == 1 && i == 4) {
                    Dialog dialog8 = playerActivity.subtitleSearchDialog;
                    if (dialog8 != null) {
                        dialog8.dismiss();
                    }
                    Dialog dialog9 = playerActivity.onlineSubtitleDialog;
                    if (dialog9 != null) {
                        dialog9.show();
                        return false;
                    }
                    return false;
                }
                return false;
            // This mode does not filter by key action, so both the down and the up event of a
            // matching key reach it.
            default:
                // D-pad keys close the popup and are consumed
                if (i == 20 || i == 19 || i == 21 || i == 22 || i == 23) {
                    z = true;
                }
                // Back is tested before the D-pad flag is used. It closes `exitDialog` but returns
                // false, so the dialog's own Back handling still applies.
                if (i == 4) {
                    Dialog dialog10 = playerActivity.exitDialog;
                    if (dialog10 != null) {
                        dialog10.dismiss();
                        return false;
                    }
                    return false;
                }
                // Any key that is neither Back nor D-pad is passed on untouched and leaves the
                // dialog open.
                if (!z) {
                    return false;
                }
                Dialog dialog11 = playerActivity.exitDialog;
                if (dialog11 != null) {
                    dialog11.dismiss();
                    return true;
                }
                return true;
        }
    }
}
