/*
 * Saves account settings from a form and starts a background check of them. On click it reads
 * three text fields, clears the status view, writes the user ID and API key through the settings
 * editor of `MenuMainActivity.xtv`, and passes the host to `saveUserPassword`. It then calls
 * `saveSettings` and starts an `ApiCheckTask` on a new thread. Which task mode runs, and which
 * views it receives, depends on whether a subtitle account login is already saved.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import helpers.DialogHelper;
import app.tasks.ApiCheckTask;

public final class CredentialsSaveClickListener implements View.OnClickListener {
    public final EditText userIdField;
    public final EditText hostField;
    public final EditText apiKeyField;
    public final TextView statusView;
    public final TextView resultView;
    public final settingSubtitle owner;

    public CredentialsSaveClickListener(settingSubtitle owner, EditText userIdField, EditText hostField, EditText apiKeyField, TextView statusView, TextView resultView) {
        this.owner = owner;
        this.userIdField = userIdField;
        this.hostField = hostField;
        this.apiKeyField = apiKeyField;
        this.statusView = statusView;
        this.resultView = resultView;
    }

    @Override
    public final void onClick(View v) {
        settingSubtitle owner = this.owner;
        final EditText userIdField = this.userIdField;
        final EditText hostField=this.hostField;
        final EditText apiKeyField = this.apiKeyField;

        final String userId = DialogHelper.readText(userIdField);
        final String host = DialogHelper.readText(hostField);
        final String apiKey = DialogHelper.readText(apiKeyField);

        final TextView statusView=this.statusView;
        final TextView resultView=this.resultView;

        // The status text is cleared before the background check starts, so no earlier message is
        // left showing while the check runs.
        statusView.setTextColor(-328709);
        statusView.setText("");
        MenuMainActivity.xtv.settingsEditor.putString("enter_user_id", userId);
        MenuMainActivity.xtv.saveUserPassword(host);
        MenuMainActivity.xtv.settingsEditor.putString("enter_api_key", apiKey);

        // This call comes after all three writes, so the new values are already in the editor when
        // it runs.
        MenuMainActivity.xtv.saveSettings();

        // The check runs after saving. Without a saved login, mode 4 receives the status and
        // result views. Otherwise mode 5 receives the result view and the host field.
        if (!MenuMainActivity.xtv.isSubtitleAccountLoginSaved()) {
            // The task runs on a plain new thread, so `onClick` returns at once without waiting
            // for the check.
            new Thread(new ApiCheckTask(owner, 4, statusView, resultView)).start();
        } else {
            new Thread(new ApiCheckTask(owner, 5, resultView, hostField)).start();
        }
    }
}
