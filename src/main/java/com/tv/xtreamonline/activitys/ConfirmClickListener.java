/*
 * Handles the confirm button of a dialog in one of two ways, chosen by kind. Kind 0 asks the
 * activity to delete conflicting tasks, then posts a dismiss runnable that runs one second later
 * on the activity's UI handler. Any other kind removes each shared watchlist entry from the
 * favourite store, cancels that entry's scheduled alarm, empties the list and dismisses the
 * dialog. When asked, it then sends message 161 to the UI handler.
 */
package com.tv.xtreamonline.activitys;

import alarm.AlarmEntry;
import com.tv.xtreamonline.schedule.TaskManager;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

public final class ConfirmClickListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final boolean notifyWhenDone;
	public final MenuMainActivity activity;
	public final int kind;
	
	
	public ConfirmClickListener(MenuMainActivity menuMainActivity, AlertDialog alert, boolean b9, int value) {
		this.kind = value;
		this.activity = menuMainActivity;
		this.dialog = alert;
		this.notifyWhenDone = b9;
	}
	
	 @Override
	 public final void onClick(View v) {
		 MenuMainActivity ac =this.activity;
		 boolean b9= this.notifyWhenDone;
		 AlertDialog alert =this.dialog;
		 switch (this.kind) {
			case 0:
				try {
					ac.deleteConflictTasks();
					Handler handler = ac.uiHandler;
					// The notify flag travels with the delayed runnable instead of being acted on
					// here.
					handler.postDelayed(new DialogDismissRunnable(ac, alert, b9), 1000);
				} catch (Exception e) {					
				}
				break;
			default:
				try {
					ArrayList arrayList = Xtv.watchlistItems;
					if (!arrayList.isEmpty()) {
						int i = 0;
						while (i < arrayList.size()) {
							AlarmEntry alarm = (AlarmEntry) arrayList.get(i);
							int id = alarm.id;
							ac.favoriteStore.delete(alarm);
							TaskManager.getInstance(ac).cancelTaskAlarm(id);
							i++;
						}
						// The list is cleared only after the loop, so the indices stay valid while
						// entries are read.
						arrayList.clear();
					}
					alert.dismiss();
					if (b9) {
						ac.uiHandler.sendEmptyMessage(161);
					}
				} catch (Exception e) {
				}				
				
				break;
		 }
	 }
}
