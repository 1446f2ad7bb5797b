/*
 * Click handler for the favorites screen's action buttons, with mode choosing the action. Mode 0
 * finishes the activity. Mode 1 opens a full-window dialog asking for a new group name; its save
 * button goes to a MultiActionClickListener in mode 5 and its cancel button to a
 * DismissClickListener. Any other mode starts addChannelActivity for a result.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

import helpers.DialogHelper;

public final class FavoritesActionListener implements View.OnClickListener {
  public final favoritesActivity activity;
  public final int mode;

  public FavoritesActionListener(favoritesActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    final favoritesActivity activity = this.activity;
    switch (this.mode)
    {
    case 0:
        activity.finish();
        return;
    case 1: {
        // Built with the same layout, theme check and sizing steps as the dialog in
        // FavoriteDialogClickListener, but with a different title string and save handler.
        final String text = activity.getString(2131755108);
        AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
        dialog.show();
        View v2 = LayoutInflater.from(activity).inflate(2131492901, null);
        Xtv.setViewBackground(Xtv.themeIndex, activity.getResources(), v2);
        TextView dlgTitle = (TextView)v2.findViewById(2131297754);
        EditText groupNameInput = (EditText)v2.findViewById(2131297173);
        Button btnSave = (Button)v2.findViewById(2131296538);
        btnSave.setOnClickListener(new MultiActionClickListener(activity, groupNameInput, dialog, 5));
        Button btnCancel = (Button)v2.findViewById(2131296477);
        btnCancel.setOnClickListener(new DismissClickListener(activity, dialog, 1));
        int themeIndex = Xtv.themeIndex;
        if(themeIndex != 0 && themeIndex != 1)
          btnCancel.setBackgroundResource(2131165306);
        else
          btnCancel.setBackgroundResource(2131165307);

        dlgTitle.setText(text);
        dialog.getWindow().setContentView(v2);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT for both dimensions, so the dialog covers the window.
        attributes.width = -1;
        attributes.height = -1;
        DialogHelper.sizeDialog(dialog, attributes).setPadding(0, 0, 0, 0);
        dialog.getWindow().clearFlags(131080);
        dialog.show();
        groupNameInput.requestFocus();
        return;
    }
    default: {
        Intent intent = new Intent();
        intent.setClass(activity, addChannelActivity.class);
        // The passed position is the selected group index shifted by insertOffset. With
        // selectedGroupIndex 2 and insertOffset 1, the new activity receives 3.
        intent.putExtra("selectedPosition", activity.selectedGroupIndex + activity.insertOffset);
        // Request code 900 tags the result that Android later delivers back to favoritesActivity.
        activity.startActivityForResult(intent, 900);
        return;
    }
    }
  }
}
