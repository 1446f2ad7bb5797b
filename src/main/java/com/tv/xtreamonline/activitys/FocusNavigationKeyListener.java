/*
 * Dialog key listener that moves D-pad focus between the dialog's text field, the first search
 * list or row view, and the activity's section layouts. Xtv.deviceMode picks the target among
 * leftLayout, rightLayout, serverLayout, epgLayout and vodLayout. On a Back release it may write
 * selection into deviceMode, dismisses the stored dialog, and may send message 79. Returning true
 * consumes the key; false lets the dialog handle it.
 */
package com.tv.xtreamonline.activitys;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.tv.xtreamonline.Xtv;

public final class FocusNavigationKeyListener implements DialogInterface.OnKeyListener {
  public final MenuMainActivity activity;
  public final EditText input;
  /**
   * Value written back to Xtv.deviceMode when Back is released while currentKeyMode is 1.
   */
  public final int selection;

  public FocusNavigationKeyListener(int selection, EditText input, MenuMainActivity activity) {
    this.activity = activity;
    this.selection = selection;
    this.input = input;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    final EditText input = this.input;
    MenuMainActivity activity = this.activity;
    boolean isUpKey;
    boolean isDownKey;
    // Key codes 19 and 20 are D-pad up and down, matched only on ACTION_DOWN (0).
    if ((event.getAction() == 0) && (event.getKeyCode() == 19)) {
      isUpKey = true;
    } else {
      isUpKey = false;
    }

    if ((event.getAction() == 0) && (event.getKeyCode() == 20)) {
      isDownKey = true;
    } else {
      isDownKey = false;
    }

    // Back (4) acts on ACTION_UP (1). Returning false leaves the dialog's own Back handling in
    // place.
    if ((event.getAction() == 1) && (keyCode == 4)) {
      if (activity.currentKeyMode == 1) {
        Xtv.deviceMode = selection;
      }
      if (activity.dataStore.dialog != null) {
        activity.dataStore.dialog.dismiss();
      }
      // Message 79 is sent only when dataStore.counter is 0.
      if (activity.dataStore.counter == 0) {
        activity.uiHandler.sendEmptyMessage(79);
      }
      return false;
    }
    if (isUpKey) {
      // In mode 4, up from the first row view jumps to vodLayout before the search-list checks
      // run.
      if ((Xtv.deviceMode == 4) && (MenuMainActivity.rowViews != null) && (MenuMainActivity.rowViews.size() > 0) && (((newlyAddRecyclerView) MenuMainActivity.rowViews.get(0)).hasFocus())) {
        activity.dataStore.vodLayout.requestFocus();
        return true;
      }

      if ((MenuMainActivity.recyclerViews == null) || (MenuMainActivity.recyclerViews.size() <= 0)) {
        return false;
      }
      // Up passes through unless the first search list holds focus; a null or empty list also
      // passes it through.
      if (!((searchRecyclerView) MenuMainActivity.recyclerViews.get(0)).hasFocus()) {
        return false;
      }
      if (Xtv.deviceMode == 1) {
        activity.dataStore.leftLayout.requestFocus();
        return true;
      }
      if (Xtv.deviceMode == 2) {
        activity.dataStore.rightLayout.requestFocus();
        return true;
      }
      if (Xtv.deviceMode == 3) {
        activity.dataStore.serverLayout.requestFocus();
        return true;
      }
      if (Xtv.deviceMode == 0) {
        activity.dataStore.epgLayout.requestFocus();
        return true;
      }
      // Any other deviceMode still consumes the key without moving focus.
      return true;
    } else {
      // Down from the text field leaves it for the current mode's layout. Down elsewhere, and
      // every other key, returns false.
      if ((isDownKey) && (input.hasFocus())) {
        if (Xtv.deviceMode == 1) {
          activity.dataStore.leftLayout.requestFocus();
          return true;
        }
        if (Xtv.deviceMode == 2) {
          activity.dataStore.rightLayout.requestFocus();
          return true;
        }
        if (Xtv.deviceMode == 3) {
          activity.dataStore.serverLayout.requestFocus();
          return true;
        }
        if (Xtv.deviceMode == 0) {
          activity.dataStore.epgLayout.requestFocus();
          return true;
        }
        if (Xtv.deviceMode == 4) {
          activity.dataStore.vodLayout.requestFocus();
          return true;
        }
        return true;
      }
    }

    return false;
  }
}
