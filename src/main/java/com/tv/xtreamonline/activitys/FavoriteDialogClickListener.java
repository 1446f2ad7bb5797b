/*
 * Click handler for the options dialog of one favorite group, with mode choosing the action. Mode
 * 0 selects the group for editing. Mode 1 replaces the options dialog with a full-window
 * name-input dialog: its save button goes to a DialogClickListener in mode 2 and its cancel button
 * to a DismissClickListener. Every other mode deletes the group. Each branch closes the options
 * dialog it was built with.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

import helpers.DialogHelper;

import java.util.ArrayList;

public final class FavoriteDialogClickListener implements View.OnClickListener {
  public final favoritesActivity activity;
  public final AlertDialog dialog;
  /**
   * Position of the chosen group in the activity's groups list, also passed on to the name-input
   * dialog's save handler.
   */
  public final int index;
  public final int mode;

  public FavoriteDialogClickListener(favoritesActivity activity, int index, AlertDialog dialog, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.index = index;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    final int index = this.index;
    final favoritesActivity activity = this.activity;
    final Dialog dialog = this.dialog;
    switch (this.mode) {
      case 0:
        activity.groupAdapter.setSelected(index);
        activity.groupEditMode = true;
        dialog.dismiss();
        return;
      case 1: {
        final String text  = activity.getString(2131755674);
        // The dialog is shown before its content view is set, then shown again after its window is
        // resized. The inflated layout supplies the title, the input field and the two buttons.
        AlertDialog inputDialog  = new AlertDialog.Builder(activity, 2131820778).create();
        inputDialog.show();
        View v2 = LayoutInflater.from(activity).inflate(2131492901, null);
        Xtv.setViewBackground(Xtv.themeIndex, activity.getResources(), v2);
        TextView dlgTitle = (TextView)v2.findViewById(2131297754);
        EditText groupNameInput = (EditText)v2.findViewById(2131297173);
        Button btnSave = (Button)v2.findViewById(2131296538);
        btnSave.setOnClickListener(new DialogClickListener(activity, groupNameInput, this.index, inputDialog, 2));
        Button btnCancel = (Button)v2.findViewById(2131296477);
        btnCancel.setOnClickListener(new DismissClickListener(activity, inputDialog, 0));
        int themeIndex = Xtv.themeIndex;
        // Themes 0 and 1 use one cancel background; every other theme uses the other.
        if(themeIndex != 0 && themeIndex != 1)
          btnCancel.setBackgroundResource(2131165306);
        else
          btnCancel.setBackgroundResource(2131165307);

        dlgTitle.setText(text);
        inputDialog.getWindow().setContentView(v2);
        WindowManager.LayoutParams attributes = inputDialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the input dialog's window is asked to fill the screen in both
        // directions.
        attributes.width = -1;
        attributes.height = -1;
        DialogHelper.sizeDialog(inputDialog, attributes).setPadding(0, 0, 0, 0);
        inputDialog.getWindow().clearFlags(131080);
        inputDialog.show();
        // Focus moves to the name field only after the final show.
        groupNameInput.requestFocus();
        dialog.dismiss();
        return;
      }
      default: {
        ArrayList groups = activity.groups;
        // With more than one group, the chosen group is removed from favorites and from the
        // adapter's host list. It is also removed from the adapter's groups at index plus
        // selectedIndex, and then the groups list is saved.
        if (groups.size() > 1)
        {
          MenuMainActivity.xtv.removeFavorite(((TextPair)groups.get(index)).name);
          ((ArrayList) activity.groupAdapter.host).remove(index);
          int i = index + activity.groupAdapter.selectedIndex;
          activity.groupAdapter.groups.remove(i);
          activity.groupAdapter.notifyDataSetChanged();
          favoritesActivity.saveGroups(groups);
        }
        else
        {
          try
          {
            MenuMainActivity.xtv.removeFavorite(((TextPair)groups.get(0)).name);
            activity.groupAdapter.markFavorite(0, "Favorite");
            int offset = activity.groupAdapter.selectedIndex;
            ((FavoriteGroup) activity.groupAdapter.groups.get(offset)).channels.clear();
            activity.groupAdapter.notifyDataSetChanged();
            activity.actionHandler.sendEmptyMessage(1);
            activity.channelAdapter.notifyDataSetChanged();
          }
          catch (Exception ex)
          {
            // ignore
          }
        }
        dialog.dismiss();
        return;
      }
    }
  }
}
