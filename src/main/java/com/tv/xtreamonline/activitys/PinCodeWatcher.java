/*
 * Checks a four-digit code as it is typed into four single-character fields. It acts only when the
 * watched text is exactly one character long; it then joins the fields and compares the result
 * with the PIN from MenuMainActivity.xtv. A match records the position, allows playback, closes
 * the dialog and either posts message 106 or opens the player. A mismatch disallows playback and
 * shows a message, and both outcomes empty all four fields.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class PinCodeWatcher implements TextWatcher {
    public final MenuMainActivity activity;
    public final EditText digit1;
    public final EditText digit2;
    public final EditText digit3;
    public final EditText digit4;
    public final int position;
    public final TextView messageView;
    public final Dialog dialog;
    public final boolean sendMessage;

    public PinCodeWatcher(MenuMainActivity activity, EditText digit1, EditText digit2, EditText digit3, EditText digit4, int position, TextView messageView, Dialog dialog, boolean sendMessage) {
        this.activity = activity;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.position = position;
        this.messageView = messageView;
        this.dialog = dialog;
        this.sendMessage = sendMessage;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Dialog dialog = this.dialog;
        MenuMainActivity activity = this.activity;
        // digit1's background follows the watched text: one resource at exactly one character, the
        // other at any other length.
        if (s.length() == 1) {
            digit1.setBackgroundResource(2131166258);
        } else {
            digit1.setBackgroundResource(2131166256);
        }
        if (s.length() == 1) {
            digit2.requestFocus();
            try {
                // Joined as digit3, digit2, digit4, digit1 and compared ignoring case; with those
                // fields holding 1, 2, 3 and 4, the candidate is "1234".
                if ((digit3.getText().toString() + digit2.getText().toString() + digit4.getText().toString() + digit1.getText().toString()).equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
                    activity.selectedIndex = position;
                    activity.allowPlayback = true;
                    messageView.setText(activity.getString(2131755436));
                    dialog.dismiss();
                    // sendMessage chooses between posting 106 to the activity's handler and
                    // opening the player directly with categoryCount.
                    if (sendMessage) {
                        activity.uiHandler.sendEmptyMessage(106);
                    } else {
                        activity.openPlayer(0, activity.categoryCount);
                    }
                } else {
                    activity.allowPlayback = false;
                    messageView.setText(activity.getString(2131755431));
                }
                // Runs after both outcomes; focus then returns to digit3, the first field of the
                // joined code.
                digit3.setText("");
                digit2.setText("");
                digit4.setText("");
                digit1.setText("");
                digit3.requestFocus();
            } catch (Exception e) {
                // Any exception, for example from reading the stored PIN, disallows playback and
                // closes the dialog without clearing the fields.
                activity.allowPlayback = false;
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
