/*
 * Checks the saved subtitle account off the UI thread and shows the answer on it. run picks the
 * check by mode, turns any exception into a failed login, and posts showResult through
 * runOnUiThread with the final answer; mode 4 skips the check and hands the work to
 * StatusUpdateTask.
 */
package app.tasks;

import com.tv.xtreamonline.activitys.MenuMainActivity;
import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.settingSubtitle;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import app.subtitles.OpenSubtitlesClient;
import app.support.StatusUpdateTask;

/**
 * The subtitle account dialog's check, run on its own thread once the typed account is saved
 * (CredentialsSubmitListener, CredentialsSaveClickListener). With a saved login (modes 1 ExoPlayer
 * screen, 5 subtitle settings screen, 6 VLC screen) it logs in to OpenSubtitles with the saved
 * user id and password, through the screen's own check where it has one; view is the dialog's
 * button, which then reads "Update", and field the password field, which takes the focus again
 * when the login fails. Mode 4 (settings screen, no login saved) shows the missing-account status
 * in view and resets the button, field, as StatusUpdateTask does for the player screens.
 */
public final class ApiCheckTask implements Runnable {
    public final Activity activity;
    public final int mode;
    public final TextView view;
    public final TextView field;

    public ApiCheckTask(Activity activity, int mode, TextView view, TextView field) {
        this.activity = activity;
        this.mode = mode;
        this.view = view;
        this.field = field;
    }

    @Override
    public final void run() {
        // StatusUpdateTask with mode 4 falls to its default branch, so no player state is touched,
        // and the null dialog makes its status update always go through.
        if (mode == 4) {
            new StatusUpdateTask(activity, view, field, null, mode).run();
            return;
        }
        boolean ok = false;
        try {
            switch (mode) {
                case 1: {
                    PlayerActivity player = (PlayerActivity) activity;
                    ok = player.checkLogin();
                    // isSubtitleLogin follows the check result; if checkLogin throws, this line is
                    // skipped and the flag keeps its old value while the toast reports failure.
                    player.isSubtitleLogin = ok;
                    break;
                }
                case 6:
                    ok = ((VlcMainActivity) activity).checkCredentials();
                    break;
                default: {
                    // Modes other than 1, 4 and 6, mode 5 among them, log in with a fresh client
                    // using the user from Xtv.instance and the password from MenuMainActivity.xtv.
                    String user = Xtv.instance.getLoginUser();
                    String password = MenuMainActivity.xtv.getUserPassword();
                    ok = new OpenSubtitlesClient().login(user, password);
                    break;
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        // The result is copied to a final local so the lambda can capture it.
        final boolean loggedIn = ok;
        activity.runOnUiThread(() -> showResult(loggedIn));
    }

    /** The answer on the UI thread: a toast, the button text and, on the settings screen, its labels. */
    public final void showResult(boolean loggedIn) {
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(loggedIn ? R.string.subtitle_account_ok : R.string.subtitle_account_failed), Toast.LENGTH_LONG).show();
        view.setText(activity.getString(loggedIn ? R.string.subtitle_account_update : R.string.subtitle_account_login));
        // The focus goes back to field only on failure, so the password can be typed again.
        if (!loggedIn) {
            field.requestFocus();
        }
        if (activity instanceof settingSubtitle) {
            ((settingSubtitle) activity).refreshLabels();
        }
    }
}
