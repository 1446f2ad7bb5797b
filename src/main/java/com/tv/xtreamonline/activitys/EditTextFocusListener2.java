/*
 * Focus listener that raises the soft keyboard for one EditText whenever focus arrives. It stores
 * the field and an int mode. Every mode, including any value the switch does not list, runs the
 * same branch, so the mode never changes what happens.
 */
package com.tv.xtreamonline.activitys;

import android.view.View;
import android.widget.EditText;

import helpers.DialogHelper;

public final class EditTextFocusListener2 implements View.OnFocusChangeListener {
    /**
     * The field whose keyboard is shown. It need not be the view passed to onFocusChange, because
     * the listener always acts on this stored one.
     */
    public final EditText editText;
    /**
     * Selects a switch branch. The values 0 to 14 and any other int all lead to identical
     * behaviour.
     */
    public final int mode;

    public EditTextFocusListener2(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    /**
     * Called by the view system with the new focus state. Losing focus returns at once and does
     * nothing, so the keyboard is not hidden here.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                // Only a gain of focus shows the keyboard, and DialogHelper.showKeyboard receives
                // the stored field.
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 1:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 2:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 3:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 4:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 5:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 6:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 7:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 8:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 9:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 10:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 11:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 12:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 13:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            case 14:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
            // Catches negative or larger mode values, which still show the keyboard when focus
            // arrives.
            default:
                if (hasFocus) {
                    DialogHelper.showKeyboard(editText);
                    return;
                }
                return;
        }
    }
}
