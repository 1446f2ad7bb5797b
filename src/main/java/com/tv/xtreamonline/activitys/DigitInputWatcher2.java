/*
 * Watches the text of one box of a four-digit PIN dialog. Once that box holds a single character,
 * it joins the four boxes into a code and checks it against MenuMainActivity.xtv.getPinCode(). The
 * constructor used fixes the mode: mode 0 unlocks a playback or group action on the activity, and
 * mode 1 opens a protected screen for a result. A match dismisses the dialog and runs the step
 * picked by action; a mismatch shows the wrong-PIN message. Either way the four boxes are emptied
 * and focus returns to digitOne, so the next try starts from the first box.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.R;

public final class DigitInputWatcher2 implements TextWatcher {
    public final MenuMainActivity activity;
    public final EditText digitFour;
    public final EditText digitTwo;
    public final EditText digitOne;
    public final EditText digitThree;
    public final Dialog dialog;
    /**
     * Selects what runs after a correct PIN: 0 to 5 in mode 0, 0 or 1 in mode 1; any other value
     * only dismisses the dialog.
     */
    public final int action;
    public final TextView messageView;
    /**
     * Set only by the constructors, which differ just in where messageView sits among the
     * parameters.
     */
    public final int mode;

    // first constructor
    public DigitInputWatcher2(MenuMainActivity activity, EditText digitFour,
                              EditText digitTwo, EditText digitOne, EditText digitThree,
                              TextView messageView, Dialog dialog, int action) {
        // Taking messageView before dialog selects this overload, which gives mode 0.
        this.mode = 0;
        this.activity = activity;
        this.digitFour = digitFour;
        this.digitTwo = digitTwo;
        this.digitOne = digitOne;
        this.digitThree = digitThree;
        this.messageView = messageView;
        this.dialog = dialog;
        this.action = action;
    }

    // second constructor
    public DigitInputWatcher2(MenuMainActivity activity, EditText digitFour,
                              EditText digitTwo, EditText digitOne, EditText digitThree,
                              Dialog dialog, int action, TextView messageView) {
        // Taking dialog and action before messageView selects this overload, which gives mode 1.
        this.mode = 1;
        this.activity = activity;
        this.digitFour = digitFour;
        this.digitTwo = digitTwo;
        this.digitOne = digitOne;
        this.digitThree = digitThree;
        this.dialog = dialog;
        this.action = action;
        this.messageView = messageView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not used
        int currentMode = mode;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // not used
        int currentMode = mode;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                // Exactly one character marks the box filled; any other length, including 0 when
                // the boxes are cleared below, restores the empty look.
                if (s.length() == 1) {
                    digitFour.setBackgroundResource(R.drawable.bg_pin_code_dg_filled);
                } else {
                    digitFour.setBackgroundResource(R.drawable.bg_pin_code_dg);
                }

                if (s.length() == 1) {
                    digitTwo.requestFocus();

                    // Digits are joined in box order one, two, three, four, so boxes holding 1, 2,
                    // 3 and 4 give "1234". The comparison ignores case, so letters match in either
                    // case.
                    String enteredCode = digitOne.getText().toString()
                            + digitTwo.getText().toString()
                            + digitThree.getText().toString()
                            + digitFour.getText().toString();

                    try {
                        if (enteredCode.equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
                            activity.isPlaybackBlocked = true;
                            activity.isPaused = true;
                            messageView.setText(activity.getString(R.string.protected_pin_success));

                            dialog.dismiss();

                            // Actions 3 to 5 all read activity.groupIndex2, so it must already
                            // hold the wanted index when the PIN is accepted. Any action above 5
                            // does nothing beyond the dismissal.
                            if (action == 0) {
                                MenuMainActivity.playReplayStream(activity);
                            } else if (action == 1) {
                                activity.uiHandler.sendEmptyMessage(33);
                            } else if (action == 2) {
                                activity.uiHandler.sendEmptyMessage(37);
                            } else if (action == 3) {
                                activity.selectCategory(activity.groupIndex2);
                            } else if (action == 4) {
                                activity.selectGroup(activity.groupIndex2);
                            } else if (action == 5) {
                                activity.selectRightGroup(activity.groupIndex2);
                            }
                        } else {
                            activity.isPlaybackBlocked = false;
                            messageView.setText(activity.getString(R.string.wrong_pin_code_title));
                        }

                        // Runs after both a match and a mismatch, but not after an exception. Any
                        // re-entry caused by these setText calls sees length 0 and skips the
                        // check.
                        digitOne.setText("");
                        digitTwo.setText("");
                        digitThree.setText("");
                        digitFour.setText("");
                        digitOne.requestFocus();

                    } catch (Exception ex) {
                        // A failure while reading or comparing the PIN, for example when
                        // MenuMainActivity.xtv is null, closes the dialog without clearing the
                        // boxes and leaves playback unblocked.
                        activity.isPlaybackBlocked = false;
                        dialog.dismiss();
                    }
                }
                break;

            case 1:
                if (s.length() == 1) {
                    digitFour.setBackgroundResource(R.drawable.bg_pin_code_dg_filled);
                } else {
                    digitFour.setBackgroundResource(R.drawable.bg_pin_code_dg);
                }

                // Same check as mode 0, but no activity flags change.
                if (s.length() == 1) {
                    digitTwo.requestFocus();

                    String enteredCode = digitOne.getText().toString()
                            + digitTwo.getText().toString()
                            + digitThree.getText().toString()
                            + digitFour.getText().toString();

                    try {
                        if (enteredCode.equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
                            dialog.dismiss();

                            // Request codes 400 and 600 tell the activity's result handler which
                            // screen returned.
                            if (action == 0) {
                                Intent intent = new Intent(activity, ContentManagerActivity.class);
                                activity.startActivityForResult(intent, 400);
                            } else if (action == 1) {
                                Intent intent = new Intent(activity, SettingMainActivity.class);
                                activity.startActivityForResult(intent, 600);
                            }

                        } else {
                            messageView.setText(activity.getString(R.string.wrong_pin_code_title));
                        }

                        digitOne.setText("");
                        digitTwo.setText("");
                        digitThree.setText("");
                        digitFour.setText("");
                        digitOne.requestFocus();

                    } catch (Exception ex) {
                        // On an exception the dialog closes and the boxes keep their text.
                        dialog.dismiss();
                    }
                }
                break;
        }
    }

    private void ignoreChange1(int start, int before, int count, CharSequence text) {}

    private void ignoreChange2(int start, int before, int count, CharSequence text) {}

    private void ignoreChange3(int start, int before, int count, CharSequence text) {}

    private void ignoreChange4(int start, int before, int count, CharSequence text) {}
}
