/*
 * Drives one box of a row of single-character EditTexts. As the box's text changes, it swaps the
 * box's background between two drawable resources. Once the box holds exactly one character, it
 * moves focus to the following box and clears a shared status TextView. One watcher is built per
 * box with that box, its successor and the status view, so a chain of watchers walks the cursor
 * along the row. The mode value picks a switch branch, but every branch, including values outside
 * 0 to 9, runs the same steps, and only afterTextChanged acts.
 */
package com.tv.xtreamonline.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class DigitInputWatcher implements TextWatcher {
    /**
     * The box this watcher is attached to; only its background is changed here, never its text.
     */
    public final EditText currentBox;
    /**
     * Box that receives focus when currentBox reaches exactly one character.
     */
    public final EditText nextBox;
    /**
     * Set to an empty string each time a character completes a box, so any message shown there
     * disappears as soon as the user types again.
     */
    public final TextView statusView;
    
    /**
     * Branch selector for the switch statements; every value leads to identical handling in
     * afterTextChanged.
     */
    public final int mode;

    public DigitInputWatcher(EditText currentBox, EditText nextBox, TextView statusView, int mode) {
        this.mode = mode;
        this.currentBox = currentBox;
        this.nextBox = nextBox;
        this.statusView = statusView;
    }

    /**
     * Required by TextWatcher but has no effect: the case 0 label has no statements, and other
     * modes match no label.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
        }
    }

    /**
     * Also does nothing for every mode; all work waits until the edit is complete in
     * afterTextChanged.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
        }
    }

    /**
     * Reacts to the final text of currentBox. Example: typing '7' into an empty box gives length
     * 1, so the box gets the first background, focus jumps to nextBox and the status text is
     * cleared. Deleting it gives length 0, so the box gets the second background and focus stays
     * put. Pasting '78' gives length 2, which also takes the second background and does not
     * advance.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                {
                    int length = s.length();
                    // The background is set on every edit, so it always matches the current length
                    // rather than an earlier state.
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    // Focus moves only on exactly one character; an empty or over-long box keeps
                    // focus so the user can correct it.
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 1:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 2:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 3:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 4:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 5:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 6:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 7:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 8:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            case 9:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                    return;
                }
            // Mode values outside 0 to 9 land here and get the same handling as the numbered
            // cases.
            default:
                {
                    int length = s.length();
                    View background = currentBox;
                    if (length == 1) {
                        background.setBackgroundResource(2131166258);
                    } else {
                        background.setBackgroundResource(2131166256);
                    }
                    length = s.length();
                    if (length == 1) {
                        nextBox.requestFocus();
                        statusView.setText("");
                        return;
                    }
                }
        }
    }
}
