/*
 * Runs a four-box PIN change dialog as a text watcher. Each time the watched text holds exactly
 * one character, it reads all four boxes, advances a three-step state machine, then clears the
 * boxes and puts focus on the third box. Step 0 compares the entry with the stored PIN, step 1
 * records a new PIN, and step 2 confirms it and writes it under `PinStrSP`. The state lives in
 * `step` and `firstPin`, which keep their values between calls on the same instance.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

public final class ParentalPinWatcher implements TextWatcher {
    public final EditText firstDigitBox;
    public final EditText secondDigitBox;
    public final EditText thirdDigitBox;
    public final EditText fourthDigitBox;
    public final TextView hintText;
    public final TextView errorText;
    public final Dialog dialog;
    public final ParentalOptionsActivity owner;
    /**
     * Starts at 0. It is set back to 0 after a confirmed change and to 1 after a mismatch at step
     * 2.
     */
    public int step;
    /**
     * Holds the new PIN taken at step 1; step 2 compares against it without regard to case.
     */
    public String firstPin;

    public ParentalPinWatcher(ParentalOptionsActivity owner, EditText firstDigitBox, EditText secondDigitBox, EditText thirdDigitBox, EditText fourthDigitBox, TextView hintText, TextView errorText, Dialog dialog) {
        this.owner = owner;
        this.firstDigitBox = firstDigitBox;
        this.secondDigitBox = secondDigitBox;
        this.thirdDigitBox = thirdDigitBox;
        this.fourthDigitBox = fourthDigitBox;
        this.hintText = hintText;
        this.errorText = errorText;
        this.dialog = dialog;
        step = 0;
        firstPin = "";
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The owner activity serves as the context for the toast and its message string.
        final Context ctx = owner;

        // The first box's background switches between two drawables, depending on whether the
        // watched text has exactly one character.
        if(s.length()==1){
           firstDigitBox.setBackgroundResource(2131166258);
        }else{
            firstDigitBox.setBackgroundResource(2131166256);

        }

        // Only a single character runs the check; any other length leaves `step` and `firstPin`
        // unchanged.
        if (s.length() == 1) {
            secondDigitBox.requestFocus();
            // The PIN is joined in box order third, second, fourth, first. With boxes first=1,
            // second=2, third=3, fourth=4 it becomes "3241". The same order is used both for
            // checking and for storing.
            final String mTextPin = thirdDigitBox.getText().toString() + secondDigitBox.getText().toString() + fourthDigitBox.getText().toString() + firstDigitBox.getText().toString();

            // Step 0 checks the current PIN, step 1 takes the new PIN, step 2 confirms it.
            try {
                if (step != 0) {
                    if (step == 1) {
                        hintText.setText("Confirm new PIN code.");
                        firstPin = mTextPin;
                        step = 2;
                    } else if (step == 2) {
                        // On a mismatch the flow drops back to step 1, so the user re-enters the
                        // new PIN rather than the current one.
                        if (mTextPin.equalsIgnoreCase(firstPin)) {
                            hintText.setText("Enter PIN");
                            Xtv xtv = MenuMainActivity.xtv;
                            xtv.settingsEditor.putString("PinStrSP", mTextPin);
                            xtv.settingsEditor.commit();
                            // A duration of 1 is `Toast.LENGTH_LONG`.
                            Toast.makeText(
                                    ctx.getApplicationContext(), ctx.getString(2131755436),
                                    1).show();
                            step = 0;
                            dialog.dismiss();
                        } else {
                            hintText.setText("Input new PIN code.");
                            errorText.setText("PIN code mismatch!");

                            step = 1;
                        }
                    }
                } else if (mTextPin.equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
                    hintText.setText("Input new PIN code.");
                    step = 1;
                } else {
                    // A wrong current PIN shows the error and leaves `step` at 0.
                    errorText.setText("PIN code mismatch!");

                }

                // The boxes are cleared after every outcome so the next attempt starts empty, and
                // focus returns to the third box, the first one read into the PIN.
                thirdDigitBox.setText("");
                secondDigitBox.setText("");
                fourthDigitBox.setText("");
                firstDigitBox.setText("");
                thirdDigitBox.requestFocus();
            } catch (Exception e) {
                // Any exception during the check closes the dialog; `step` and `firstPin` keep
                // whatever values they had reached.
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
