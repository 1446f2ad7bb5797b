/*
 * Checks a four-box code once the watched text holds exactly one character, and acts on a match
 * according to the type chosen at construction. The code is built from box3, box2, box4 and box1
 * in that order and compared without regard to case. Type 0 checks a ContentSourcesActivity's last
 * password and flips its password visibility; every other type checks the shared PIN and clears
 * all stored data. After each completed check the boxes are emptied and focus goes back to box3,
 * whether or not the code matched.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.R;

public final class PasswordCodeWatcher implements TextWatcher {
	/**
	 * Picks the afterTextChanged branch: 0 for the content-sources password, any other value for
	 * the settings PIN.
	 */
	public final int type;
	public final Activity activity;
	public final EditText box1;
	public final EditText box2;
	public final EditText box3;
	public final EditText box4;
	public final TextView messageView;
	public final Dialog dialog;

	public PasswordCodeWatcher(Activity activity, EditText box1, EditText box2, EditText box3, EditText box4, TextView messageView, Dialog dialog, int i) {
		this.type = i;
		this.activity = activity;
		this.box1 = box1;
		this.box2 = box2;
		this.box3 = box3;
		this.box4 = box4;
		this.messageView = messageView;
		this.dialog = dialog;
	}

	/**
	 * Does nothing for any type; only afterTextChanged reacts.
	 */
	@Override
	public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		int index = this.type;
		switch (index){
			case 0:
				return;
			case 1:
				return;
			case 2:
				return;
			default: {
				return;
			}
		}
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		int index = this.type;
		switch (index){
			case 0:
				return;
			case 1:
				return;
			case 2:
				return;
			default: {
				return;
			}
		}
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		int index = this.type;
		switch (index){
			case 0: {
				Dialog dialog = this.dialog;
				// The cast sits outside the try block, so type 0 needs a ContentSourcesActivity as
				// its activity.
				ContentSourcesActivity contentSourcesActivity = (ContentSourcesActivity)this.activity;
				EditText editText = this.box1;
				// One character styles the box as filled, anything else as empty, including the
				// empty text set by the reset below.
				if (editable.length() == 1) {
					editText.setBackgroundResource(R.drawable.img_et);
				} else {
					editText.setBackgroundResource(R.drawable.img_et_normal);
				}
				// Clearing the box re-enters this method with length 0, which restyles it and
				// stops here without another check.
				if (editable.length() != 1) {
					return;
				}
				this.box2.requestFocus();
				// For example box3 "1", box2 "2", box4 "3" and box1 "4" give "1234".
				String istName = this.box3.getText().toString() + this.box2.getText().toString() + this.box4.getText().toString() + editText.getText().toString();
				try {
					if (istName.equalsIgnoreCase(contentSourcesActivity.lastPassword)) {
						// testFlag holds the current visibility, so each correct entry inverts it
						// and passes the new value on.
						if(contentSourcesActivity.testFlag==true){
							contentSourcesActivity.testFlag = false;
							contentSourcesActivity.togglePasswordVisibility(false);
						}else {
							contentSourcesActivity.testFlag = true;
							contentSourcesActivity.togglePasswordVisibility(true);
						}
						this.messageView.setText(contentSourcesActivity.getString(R.string.RequestSuccessful));
						if (dialog != null) {
							dialog.dismiss();
						}
					} else {
						this.messageView.setText(contentSourcesActivity.getString(R.string.pwd_wrong));
					}
					// Runs after both a match and a mismatch, so the next attempt starts from
					// empty boxes.
					this.box3.setText("");
					this.box2.setText("");
					this.box4.setText("");
					editText.setText("");
					this.box3.requestFocus();
					return;
				} catch (Exception e) {
				}
				// Reached only when the check throws; the dialog closes instead of the boxes being
				// reset.
				if (dialog != null) {
					dialog.dismiss();
				}
				return;
			}
			default: {
				Dialog dialog = this.dialog;
				SettingMainActivity settingMainActivity = (SettingMainActivity)this.activity;
				EditText editText = this.box1;
				if (editable.length() == 1) {
					editText.setBackgroundResource(R.drawable.img_et);
				} else {
					editText.setBackgroundResource(R.drawable.img_et_normal);
				}
				if (editable.length() != 1) {
					return;
				}
				this.box2.requestFocus();
				String istName = this.box3.getText().toString() + this.box2.getText().toString() + this.box4.getText().toString() + editText.getText().toString();
				try {
					if (istName.equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
						this.messageView.setText(settingMainActivity.getString(R.string.RequestSuccessful));
						MenuMainActivity.xtv.clearAllData();
						if (dialog != null) {
							dialog.dismiss();
						}
					} else {
						this.messageView.setText(settingMainActivity.getString(R.string.pwd_wrong));
					}
					this.box3.setText("");
					this.box2.setText("");
					this.box4.setText("");
					editText.setText("");
					this.box3.requestFocus();
					return;
				} catch (Exception e) {
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				return;
			}
		}
	}
}
