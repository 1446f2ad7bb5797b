/*
 * Handles one box of a four-box PIN prompt. Once the watched text holds exactly one character, it
 * joins the four boxes in the order t3, t2, t4, t1, clears them, stores the result as the
 * activity's lastPassword and closes the dialog.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tv.xtreamonline.R;

public final class PinDigitWatcher implements TextWatcher {
    public final ContentSourcesActivity sourcesActivity;
    public final EditText t1;
    public final EditText t2;
    public final EditText t3;
    public final EditText t4;
    public final Dialog validationDialog;

    public PinDigitWatcher(ContentSourcesActivity sourcesActivity, EditText t1, EditText t2, EditText t3, EditText t4, Dialog validationDialog) {
        this.sourcesActivity = sourcesActivity;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.validationDialog = validationDialog;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        Dialog dialog = this.validationDialog;
        // One character gives t1 the PIN background, and any other length restores the theme
        // background.
        if (arg0.length() == 1) {
            this.t1.setBackgroundResource(R.drawable.edittext_pin);
        } else {
            this.t1.setBackgroundResource(R.drawable.edit_text_theme6_backgrounds);
        }
        if (arg0.length() == 1) {
            this.t2.requestFocus();
            // The boxes are joined in a fixed order. With t3 "1", t2 "2", t4 "3" and t1 "4",
            // AppPin is "1234".
            String AppPin = this.t3.getText().toString() + this.t2.getText().toString() + this.t4.getText().toString() + this.t1.getText().toString();
            try {
                // Clearing a box that carries this watcher runs afterTextChanged again with length
                // 0, which only resets t1's background and does not rebuild the PIN.
                this.t3.setText("");
                this.t2.setText("");
                this.t4.setText("");
                this.t1.setText("");
                this.sourcesActivity.lastPassword = AppPin;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
