/*
 * Reacts to focus changes on one EditText by handing that field to DialogHelper.onEditTextFocused
 * whenever it gains focus. The mode passed in at construction selects a switch case. Every case, 0
 * through 26 and default, has the same body, so mode does not change what happens. Losing focus
 * does nothing in any case.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.EditText;

import helpers.DialogHelper;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    /**
     * Case selector set once in the constructor; every value, in range or not, leads to the same
     * call.
     */
    public final int mode;
    /**
     * Field handed to DialogHelper. It is used even when the listener is attached to another view,
     * since v is never read.
     */
    public final EditText editText;

    public EditTextFocusListener(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The stored editText is used rather than v, so the call always targets the field given at
        // construction.
        EditText editText = this.editText;
        switch (mode) {
            // Focus gain calls DialogHelper with the stored field. Focus loss falls to the bare
            // return and nothing is notified.
            case 0:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                // Losing focus returns without a call, so DialogHelper only learns about gains.
                return;
            case 1:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 2:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 3:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 4:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 5:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 6:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 7:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 8:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            // Cases 9 to 26 repeat the same body, so a field built with any of these modes gets
            // the same treatment as modes 0 to 8.
            case 9:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 10:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 11:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 12:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 13:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 14:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 15:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 16:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 17:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 18:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 19:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            // Higher modes still follow the pattern: one DialogHelper call on gain, nothing on
            // loss.
            case 20:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 21:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 22:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 23:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 24:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 25:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            case 26:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
            // Any mode outside 0 to 26, including negative numbers, lands here and still calls
            // DialogHelper on gain, so no value is rejected.
            default:
                if (hasFocus) {
                    DialogHelper.onEditTextFocused(editText);
                    return;
                }
                return;
        }
    }
}
