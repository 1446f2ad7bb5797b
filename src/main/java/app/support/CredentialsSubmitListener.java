/*
 * Saves the credentials typed into a dialog and then starts one background check on a new thread.
 * On a click it reads three text fields and writes them to the shared settings held in
 * `MenuMainActivity.xtv`. It then calls `saveSettings`, and only after that does it start a task
 * thread. The task depends on whether a subtitle account login is already saved: `ApiCheckTask` if
 * so, `StatusUpdateTask` if not. The `action` value decides which activity class the host is cast
 * to, and which mode numbers the task receives.
 */
package app.support;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import app.tasks.ApiCheckTask;

public final class CredentialsSubmitListener implements View.OnClickListener {
    /**
     * 0 means the host activity is a `PlayerActivity`. Every other value is treated as a
     * `VlcMainActivity`, so a host of the wrong class throws `ClassCastException` at the cast.
     */
    public final int action;
    public final EditText apiKeyField;
    public final AlertDialog dialog;
    public final TextView messageView;
    public final AppCompatActivity activity;
    public final EditText serverField;
    public final TextView statusView;
    public final EditText userIdField;

    /**
     * Arguments map by position: the first `EditText` is the user id, the second is `serverField`
     * and the third is the API key. The first `TextView` is the status line and the second is the
     * message view.
     */
    public CredentialsSubmitListener(AppCompatActivity appCompatActivity, EditText editText, EditText editText2, EditText editText3, TextView textView, TextView textView2, AlertDialog alertDialog, int i) {
        this.action = i;
        this.activity = appCompatActivity;
        this.userIdField = editText;
        this.serverField = editText2;
        this.apiKeyField = editText3;
        this.statusView = textView;
        this.messageView = textView2;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = this.apiKeyField;
        EditText editText2 = this.serverField;
        EditText editText3 = this.userIdField;
        AppCompatActivity appCompatActivity = this.activity;
        // Both branches run the same steps and differ only in the activity cast and the mode
        // numbers. Case 0 uses 1 and 0; the default case uses 6 and 2.
        switch (this.action) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) appCompatActivity;
                String userId = ViewHelper.DialogUtils.readText(editText3);
                // The text of `serverField` is the value handed to `saveUserPassword`.
                // `apiKeyField` is stored under "enter_api_key".
                String password = ViewHelper.DialogUtils.readText(editText2);
                String apiKey = ViewHelper.DialogUtils.readText(editText);
                // The status line gets a fixed colour and empty text before any task starts, so
                // the result of an earlier attempt is cleared.
                this.statusView.setTextColor(-328709);
                this.statusView.setText("");
                MenuMainActivity.xtv.settingsEditor.putString("enter_user_id", userId);
                MenuMainActivity.xtv.saveUserPassword(password);
                MenuMainActivity.xtv.settingsEditor.putString("enter_api_key", apiKey);
                MenuMainActivity.xtv.saveSettings();
                // When a login is saved, `ApiCheckTask` gets the message view and `serverField`.
                // Otherwise `StatusUpdateTask` gets both text views and the dialog, so only that
                // path receives the dialog.
                if (MenuMainActivity.xtv.isSubtitleAccountLoginSaved()) {
                    new Thread(new ApiCheckTask(playerActivity, 1, this.messageView, editText2)).start();
                    return;
                } else {
                    new Thread(new StatusUpdateTask(playerActivity, this.statusView, this.messageView, this.dialog, 0)).start();
                    return;
                }
            default:
                VlcMainActivity vlcMainActivity = (VlcMainActivity) appCompatActivity;
                String userId2 = ViewHelper.DialogUtils.readText(editText3);
                String password2 = ViewHelper.DialogUtils.readText(editText2);
                String apiKey2 = ViewHelper.DialogUtils.readText(editText);
                this.statusView.setTextColor(-328709);
                this.statusView.setText("");
                MenuMainActivity.xtv.settingsEditor.putString("enter_user_id", userId2);
                MenuMainActivity.xtv.saveUserPassword(password2);
                MenuMainActivity.xtv.settingsEditor.putString("enter_api_key", apiKey2);
                // All three values are written and `saveSettings` is called before either thread
                // below is created.
                MenuMainActivity.xtv.saveSettings();
                if (MenuMainActivity.xtv.isSubtitleAccountLoginSaved()) {
                    new Thread(new ApiCheckTask(vlcMainActivity, 6, this.messageView, editText2)).start();
                    return;
                } else {
                    new Thread(new StatusUpdateTask(vlcMainActivity, this.statusView, this.messageView, this.dialog, 2)).start();
                    return;
                }
        }
    }
}
