/*
 * Validates four-box code entries for MenuMainActivity dialogs, with the type given at
 * construction deciding what a correct code unlocks. Each check runs once the watched text holds
 * exactly one character; it moves focus to box2, joins box3, box2, box4 and box1 in that order and
 * compares without regard to case. Type 0 compares against the activity's registration code and
 * rewrites the device id, remotely on pro devices and locally otherwise. Types 1, 2 and any other
 * value compare against the shared PIN and, in turn, mark the activity paused, unlock the selected
 * live channel, or let playback start. Every completed check empties the boxes and returns focus
 * to box3.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.MediaItem;

public final class PinCompleteWatcher2 implements TextWatcher {
	/**
	 * 0 is registration, 1 the pause unlock, 2 the channel unlock, and any other value the
	 * playback unlock.
	 */
	public final int type;
	public final MenuMainActivity activity;
	public final EditText box1;
	public final EditText box2;
	public final EditText box3;
	public final EditText box4;
	public final TextView messageView;
	public final Dialog dialog;

	public PinCompleteWatcher2(MenuMainActivity activity, EditText box1, EditText box2, EditText box3, EditText box4, TextView messageView, Dialog dialog, int i) {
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
				MenuMainActivity menuMainActivity = this.activity;
				EditText editText = this.box1;
				// Filled or empty styling; the reset below re-enters with length 0, which restyles
				// the box and returns at the next check.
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
					// A mismatch only shows the error; on a match the success text appears only
					// when the chosen rewrite returns true, so a failed rewrite leaves the message
					// as it was.
					if (!istName.equalsIgnoreCase(menuMainActivity.registrationCode)) {
						this.messageView.setText(menuMainActivity.getString(R.string.pwd_wrong));
					} else if (menuMainActivity.isProDevice) {
						if (MenuMainActivity.rewriteDeviceIdRemote(menuMainActivity)) {
							this.messageView.setText("Registration succeeded!");
						}
					} else {
						if (MenuMainActivity.rewriteDeviceIdLocal(menuMainActivity)) {
							this.messageView.setText("Registration succeeded!");
						}
					}
					this.box3.setText("");
					this.box2.setText("");
					this.box4.setText("");
					editText.setText("");
					this.box3.requestFocus();
				} catch (Exception e) {
					// This branch closes the dialog only when the check throws, not on success,
					// and calls dismiss without a null check.
					this.dialog.dismiss();
				}
				// Goes on to the shared return at the end of the method.
				break;

			}
			case 1: {
				Dialog dialog = this.dialog;
				EditText mBox2 = this.box1;
				if (editable.length() == 1) {
					mBox2.setBackgroundResource(R.drawable.img_et);
				} else {
					mBox2.setBackgroundResource(R.drawable.img_et_normal);
				}
				if (editable.length() != 1) {
					return;
				}
				this.box2.requestFocus();
				String istName = this.box3.getText().toString() + this.box2.getText().toString() + this.box4.getText().toString() + mBox2.getText().toString();
				try {
					if (istName.equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
						this.activity.isPaused=true;
						this.messageView.setText(this.activity.getString(R.string.RequestSuccessful));
						if (dialog != null) {
							dialog.dismiss();
						}
						// The activity is marked paused before this call and before the dialog is
						// dismissed.
						MenuMainActivity.clearFocusFlags(this.activity);

					} else {
						this.messageView.setText(this.activity.getString(R.string.pwd_wrong));
					}
					this.box3.setText("");
					this.box2.setText("");
					this.box4.setText("");
					mBox2.setText("");
					this.box3.requestFocus();
					return;
				} catch (Exception e) {
				}
				if (dialog != null) {
					dialog.dismiss();
				}
				return;
			}
			case 2: {
				Dialog dialog = this.dialog;
				EditText mBox2 = this.box1;
				if (editable.length() == 1) {
					mBox2.setBackgroundResource(R.drawable.img_et);
				} else {
					mBox2.setBackgroundResource(R.drawable.img_et_normal);
				}
				if (editable.length() != 1) {
					return;
				}
				this.box2.requestFocus();
				String istName = this.box3.getText().toString() + this.box2.getText().toString() + this.box4.getText().toString() + mBox2.getText().toString();
				try {
					if (istName.equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
						this.activity.isLivePlaying = true;
						this.messageView.setText(this.activity.getString(R.string.RequestSuccessful));
						// Types 2 and above call dismiss without a null check, so they need a
						// non-null dialog.
						dialog.dismiss();
						try {
							// Unlocks the channel at channelIndex within the group at groupIndex,
							// then refreshes the category and both adapters; a failure here is
							// ignored and the boxes are still reset.
							MediaItem channel = (MediaItem) ((CategoryItem) MenuMainActivity.channelGroups.get(this.activity.groupIndex)).items.get(this.activity.channelIndex);
							channel.locked = false;
							MenuMainActivity.refreshCategory(this.activity, this.activity.currentName2);
							this.activity.channelAdapter4.notifyDataSetChanged();
							this.activity.columnAdapterB.notifyDataSetChanged();
						} catch (Exception ignored) {
						}

					} else {
						this.messageView.setText(this.activity.getString(R.string.pwd_wrong));
					}
					this.box3.setText("");
					this.box2.setText("");
					this.box4.setText("");
					mBox2.setText("");
					this.box3.requestFocus();
					return;
				} catch (Exception e) {
				}
				dialog.dismiss();
				return;
			}
			default: {
				Dialog dialog = this.dialog;
				MenuMainActivity menuMainActivity = this.activity;
				EditText mBox2 = this.box1;
				if (editable.length() == 1) {
					mBox2.setBackgroundResource(R.drawable.img_et);
				} else {
					mBox2.setBackgroundResource(R.drawable.img_et_normal);
				}
				if (editable.length() != 1) {
					return;
				}
				this.box2.requestFocus();
				String istName = this.box3.getText().toString() + this.box2.getText().toString() + this.box4.getText().toString() + mBox2.getText().toString();
				try {
					if (istName.equalsIgnoreCase(MenuMainActivity.xtv.getPinCode())) {
						// isPlaybackBlocked becomes true only after a correct PIN and is set to
						// false on a wrong PIN or an exception.
						menuMainActivity.isPlaybackBlocked = true;
						menuMainActivity.isLivePlaying = true;
						this.messageView.setText(menuMainActivity.getString(R.string.RequestSuccessful));
						dialog.dismiss();
						try {
							// In mode 1 the start is posted to the activity's handler as message
							// 87; in any other mode the current radio is played directly.
							if (Xtv.mode == 1) {
								menuMainActivity.handler.sendEmptyMessage(87);
							} else {
								menuMainActivity.playCurrentRadio();
							}
						} catch (Exception ignored) {
						}
					} else {
						menuMainActivity.isPlaybackBlocked = false;
						this.messageView.setText(menuMainActivity.getString(R.string.pwd_wrong));
					}
					this.box3.setText("");
					this.box2.setText("");
					this.box4.setText("");
					mBox2.setText("");
					this.box3.requestFocus();
					return;
				} catch (Exception e) {
				}
				// Exception path: isPlaybackBlocked is set to false and the dialog closes without
				// the boxes being reset.
				menuMainActivity.isPlaybackBlocked = false;
				dialog.dismiss();
				return;
			}
		}
		// Only type 0 reaches this line, through its break; the other branches return directly.
		return;
	}
}
