/*
 * Clears the subtitle login held by the screen that mode picks, then hands the status and button
 * text to the UI thread. run changes the state on the thread it was started on and posts
 * showStatus through runOnUiThread, so the flags are already false when the views change.
 */
package app.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.vlc.VlcMainActivity;

/**
 * The subtitle account dialog's answer when no login is saved (user id or password left empty,
 * CredentialsSubmitListener): the screen's login state is cleared, the status line asks for the
 * account and the dialog's button reads "Login" again. Mode 0 serves the ExoPlayer screen, 2 the
 * VLC screen, any other mode (the subtitle settings screen) holds no login state. Runs on its own
 * thread; the views are updated on the UI thread, and only while the dialog (if any) is showing.
 */
public final class StatusUpdateTask implements Runnable {
    public final Activity activity;
    public final TextView statusView;
    public final TextView buttonView;
    public final AlertDialog dialog;
    /**
     * Decides the cast in run: mode 0 needs a PlayerActivity and mode 2 a VlcMainActivity, or the
     * cast throws ClassCastException.
     */
    public final int mode;

    public StatusUpdateTask(Activity activity, TextView statusView, TextView buttonView, AlertDialog dialog, int mode) {
        this.activity = activity;
        this.statusView = statusView;
        this.buttonView = buttonView;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                PlayerActivity player = (PlayerActivity) activity;
                player.isSubtitleLogin = false;
                player.loginOk = false;
                // The token is emptied only when userAuth exists; without it only the two flags
                // change.
                if (player.userAuth != null) {
                    player.userAuth.token = "";
                }
                break;
            }
            case 2: {
                VlcMainActivity vlc = (VlcMainActivity) activity;
                vlc.loggedIn = false;
                if (vlc.credentialChecker != null) {
                    vlc.credentialChecker.token = "";
                }
                break;
            }
            default:
                break;
        }
        activity.runOnUiThread(this::showStatus);
    }

    /** 0xFFFF5252, a light red, marks the request for the missing account. */
    public final void showStatus() {
        // A null dialog always lets the update through; a dialog that is no longer showing is left
        // alone, so a closed dialog's views are not rewritten.
        if (dialog != null && !dialog.isShowing()) {
            return;
        }
        statusView.setTextColor(0xFFFF5252);
        statusView.setText(activity.getString(R.string.subtitle_account_missing));
        buttonView.setText(activity.getString(R.string.subtitle_account_login));
    }
}
