/*
 * Handles the confirm button of three dialogs, chosen by kind, and casts the target view and the
 * activity to what that kind needs. Kinds 0 and 1 read a check box, may queue work on the shared
 * executor at high priority, and always dismiss the dialog. The default kind reads a new name from
 * a text field and renames a favourites group.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.support.PriorityRunnable;
import com.tv.xtreamonline.Xtv;

import app.support.PriorityTask;

public final class DialogClickListener implements View.OnClickListener {
	
	public final TextView target;
	public final int position;
	public final AlertDialog dialog;
	public final int kind;
	public final Activity activity;
	
	
	
	public DialogClickListener(Activity menuMainActivity, TextView textView, int p, AlertDialog dialog2, int value) {
		this.kind = value;
		this.activity = menuMainActivity;
		this.target = textView;
		this.position = p;
		this.dialog =dialog2;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog alertdialog=this.dialog;
		int pos = this.position;
		TextView t = this.target;
		Activity act = this.activity;
		switch (this.kind) {
		case 0: {
			CheckBox box = (CheckBox) t;
			MenuMainActivity menu = (MenuMainActivity) act;
			try {
				// Kind 0 queues task 1 only when the box is unchecked; a checked box just closes
				// the dialog.
				if (!box.isChecked()) {
					MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
							new MenuTaskRunnable(menu, pos, 1)));
				}
			} catch (Exception e) {
			}
			alertdialog.dismiss();
			break;
		}
		case 1: {
			CheckBox box = (CheckBox) t;
			MenuMainActivity menu = (MenuMainActivity) act;
			try {
				// A checked box wipes every key in the shared preferences editor, commits, and
				// queues a history load; an unchecked box queues task 2 for the chosen position
				// instead.
				if (box.isChecked()) {
					Xtv xtv = MenuMainActivity.xtv;
					xtv.editor.clear();
					xtv.editor.commit();
					MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
							new FavoritesHistoryLoader(0, menu, "history")));
				} else {
					MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH,
							new MenuTaskRunnable(menu, pos, 2)));
				}
			} catch (Exception e) {
			}
			alertdialog.dismiss();
			break;
		}
		default: {
			EditText text = (EditText) t;
			favoritesActivity favorites = (favoritesActivity) act;
			try {
				String name = text.getText().toString().trim();
				// A duplicate name shows a toast and keeps the dialog open, and an empty name does
				// nothing, so the dialog closes only after a successful rename.
				if (favoritesActivity.groupExists(name)) {
					Toast.makeText(favorites, "Group name already exists!", Toast.LENGTH_LONG).show();
				} else if (!name.isEmpty()) {
					MenuMainActivity.xtv.renameGroup(((FavoriteGroup) favorites.groups.get(pos)).name, name);
					favorites.groupAdapter.markFavorite(pos, name);
					alertdialog.dismiss();
				}
			} catch (Exception e) {
			}
			break;
		}
		}
	}
	


}
