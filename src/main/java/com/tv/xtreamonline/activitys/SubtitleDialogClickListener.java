/*
 * Handles clicks on the subtitle settings screen by action code. Code 0 opens a login dialog
 * prefilled with the stored user, password and API key. Code 1 opens a full-screen confirmation
 * dialog, and any other code finishes the settingSubtitle activity. Buttons inside each dialog get
 * listeners holding that activity and dialog, so closing, saving and confirming are handled by
 * those listeners rather than here.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

import app.support.DismissDialogClickListener;
import app.support.MultiActionClickListener2;
import app.support.UpdateDialogKeyListener;

public final class SubtitleDialogClickListener implements View.OnClickListener {
   public final int action;
   public final settingSubtitle subtitle;

   public SubtitleDialogClickListener(settingSubtitle subtitle, int action) {
      this.action = action;
      this.subtitle = subtitle;
   }

   public final void onClick(View view) {
      int value = this.action;
      final settingSubtitle subtitle = this.subtitle;
      String text;
      switch(value) {
      case 0:
         value = settingSubtitle.DEFAULT_VALUE;
         // AlertDialog checks whether its view can take text input when deciding if the keyboard
         // may reach the window. A temporary EditText is set and shown first for that reason, and
         // the real layout replaces it on the window further down.
         AlertDialog dialog = (new AlertDialog.Builder(subtitle, 2131820778)).create();
         dialog.setView(new EditText(subtitle));
         dialog.show();
         View layout = LayoutInflater.from(subtitle).inflate(2131493200, (ViewGroup)null);
         Xtv.setViewBackgroundResource(layout, Xtv.themeIndex);
         TextView titleView = (TextView)layout.findViewById(2131296716);
         // The save button further down is looked up by this same ID, so this status text is shown
         // on that button and is also handed to its save listener.
         TextView statusView = (TextView)layout.findViewById(2131296542);
         TextView messageView = (TextView)layout.findViewById(2131297585);
         EditText userField = (EditText)layout.findViewById(2131297826);
         EditText passwordField = (EditText)layout.findViewById(2131297828);
         EditText apiKeyField = (EditText)layout.findViewById(2131297824);
         text = Xtv.instance.getLoginUser();
         String password = MenuMainActivity.xtv.getUserPassword();
         String apiKey = MenuMainActivity.xtvApp.getApiKey();
         boolean loginSaved = Xtv.instance.isSubtitleAccountLoginSaved();
         titleView.setText(subtitle.getString(2131755709));
         // The status text depends only on whether a subtitle login is already saved; the fields
         // are prefilled in either case.
         if (loginSaved) {
            statusView.setText(subtitle.getString(2131755714));
         } else {
            statusView.setText(subtitle.getString(2131755710));
         }

         userField.setText(text);
         passwordField.setText(password);
         apiKeyField.setText(apiKey);
         Button closeButton = (Button)layout.findViewById(2131296475);
         value = Xtv.themeIndex;
         // Theme indexes 0 and 1 share one button background, and every other index gets the other
         // one, the same split addChannelActivity uses for its back button.
         if (value != 0 && value != 1) {
            closeButton.setBackgroundResource(2131165306);
         } else {
            closeButton.setBackgroundResource(2131165307);
         }

         // The close button uses mode 0 and the second button mode 1 of SubtitleDismissListener.
         // Both modes refresh the labels and dismiss this dialog.
         closeButton.setOnClickListener(new SubtitleDismissListener(subtitle, dialog, 0));
         dialog.setOnKeyListener(new UpdateDialogKeyListener(subtitle, dialog, 3));
         ((Button)layout.findViewById(2131296529)).setOnClickListener(new SubtitleDismissListener(subtitle, dialog, 1));
         ((Button)layout.findViewById(2131296542)).setOnClickListener(new CredentialsSaveClickListener(subtitle, userField, passwordField, apiKeyField, messageView, statusView));
         Window window = dialog.getWindow();
         window.setWindowAnimations(2131820807);
         // FLAG_FULLSCREEN, given as both flag and mask.
         window.setFlags(1024, 1024);
         dialog.getWindow().setContentView(layout);
         // The user field asks for focus before the second show, so it is focused when the dialog
         // appears.
         userField.requestFocus();
         dialog.show();
         break;
      case 1:
         value = settingSubtitle.DEFAULT_VALUE;
         text = subtitle.getString(2131755265);
         String message = subtitle.getString(2131755209);
         // The confirmation uses a plain Dialog with its own style, built fresh on each click.
         final Dialog confirmDialog = new Dialog(subtitle, 2131821220);
         View confirmLayout = LayoutInflater.from(subtitle).inflate(2131492938, (ViewGroup)null);
         titleView = (TextView)confirmLayout.findViewById(2131297751);
         TextView confirmMessageView = (TextView)confirmLayout.findViewById(2131296752);
         Button confirmButton = (Button)confirmLayout.findViewById(2131296822);
         Button cancelButton = (Button)confirmLayout.findViewById(2131296821);
         titleView.setText(text);
         confirmMessageView.setText(message);
         confirmButton.setOnClickListener(new MultiActionClickListener2(subtitle, confirmDialog, 5));
         cancelButton.setOnClickListener(new DismissDialogClickListener(confirmDialog, 19));
         confirmDialog.getWindow().setContentView(confirmLayout);
         WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
         // -1 is MATCH_PARENT for both dimensions, and the decor padding is zeroed below, so the
         // confirmation layout fills the whole window.
         params.width = -1;
         params.height = -1;
         confirmDialog.getWindow().setAttributes(params);
         confirmDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
         confirmDialog.show();
         break;
      default:
         value = settingSubtitle.DEFAULT_VALUE;
         // Reached for every code other than 0 and 1.
         subtitle.finish();
      }

   }
}
