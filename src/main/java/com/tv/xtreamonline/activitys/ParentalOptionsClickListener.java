/*
 * Handles clicks on the parental options screen by action code. Codes 0 and 1 flip the adult-PIN
 * and menu-PIN settings, changing the on-screen switch and the stored preference together. Code 2
 * builds and shows a four-box PIN entry dialog, and any other code finishes the activity. In that
 * dialog, each of the first three boxes gets a watcher linked to the next box. The fourth box's
 * watcher receives the activity, all four boxes, both labels and the dialog.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.Xtv;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

public final class ParentalOptionsClickListener implements View.OnClickListener {
   public final int action;
   public final ParentalOptionsActivity activity;

   public ParentalOptionsClickListener(ParentalOptionsActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      int value = this.action;
      ParentalOptionsActivity activity = this.activity;
      switch(value) {
      case 0:
         value = ParentalOptionsActivity.defaultValue;
         activity.getClass();
         // The new state is the inverse of the current one: if isAdultPinEnabled is true, the
         // switch is unchecked and adultPinSw is stored as false.
         if (MenuMainActivity.xtv.isAdultPinEnabled()) {
            activity.parentalSwitch.setChecked(false);
            Xtv.instance.editor.putBoolean("adultPinSw", false);
            MenuMainActivity.xtv.editor.commit();
         } else {
            activity.parentalSwitch.setChecked(true);
            Xtv.instance.editor.putBoolean("adultPinSw", true);
            MenuMainActivity.xtv.editor.commit();
         }
         break;
      case 1:
         value = ParentalOptionsActivity.defaultValue;
         activity.getClass();
         // The key is read with a default of false, so while menuPinSw is unset the first click
         // turns it on.
         if (Xtv.instance.prefs.getBoolean("menuPinSw", false)) {
            activity.menuPinSwitch.setChecked(false);
            Xtv.instance.editor.putBoolean("menuPinSw", false);
            MenuMainActivity.xtv.editor.commit();
         } else {
            activity.menuPinSwitch.setChecked(true);
            Xtv.instance.editor.putBoolean("menuPinSw", true);
            MenuMainActivity.xtv.editor.commit();
         }
         break;
      case 2:
         value = ParentalOptionsActivity.defaultValue;
         activity.getClass();
         // A new dialog and layout are built on every click, so the boxes and watchers never carry
         // state over from an earlier PIN attempt.
         final Dialog dialog = new Dialog(activity, 2131820778);
         View layout = LayoutInflater.from(activity).inflate(2131493144, (ViewGroup)null);
         final TextView messageView = (TextView)layout.findViewById(2131297345);
         final TextView titleView = (TextView)layout.findViewById(2131297348);
         titleView.setText("Enter PIN");
         EditText firstDigit = (EditText)layout.findViewById(2131297340);
         EditText secondDigit = (EditText)layout.findViewById(2131297341);
         EditText thirdDigit = (EditText)layout.findViewById(2131297342);
         EditText fourthDigit = (EditText)layout.findViewById(2131297343);
         // Input type 0 is TYPE_NULL, so an input method does not edit these boxes as ordinary
         // text fields.
         firstDigit.setInputType(0);
         secondDigit.setInputType(0);
         thirdDigit.setInputType(0);
         fourthDigit.setInputType(0);
         firstDigit.setText("");
         secondDigit.setText("");
         thirdDigit.setText("");
         fourthDigit.setText("");
         firstDigit.setBackgroundResource(2131166256);
         secondDigit.setBackgroundResource(2131166256);
         thirdDigit.setBackgroundResource(2131166256);
         fourthDigit.setBackgroundResource(2131166256);
         // The first box's watcher also gets the message label, while the two middle watchers get
         // only their own box and the one after it.
         final DigitInputWatcher firstWatcher = new DigitInputWatcher(firstDigit, secondDigit, messageView, 9);
         final DigitBoxWatcher secondWatcher = new DigitBoxWatcher(secondDigit, thirdDigit, 18);
         final DigitBoxWatcher thirdWatcher = new DigitBoxWatcher(thirdDigit, fourthDigit, 19);
         // The boxes are passed in the order fourth, second, first, third; keep that order in step
         // with the ParentalPinWatcher constructor.
         final ParentalPinWatcher pinWatcher = new ParentalPinWatcher(activity, fourthDigit, secondDigit, firstDigit, thirdDigit, titleView, messageView, dialog);
         firstDigit.addTextChangedListener(firstWatcher);
         secondDigit.addTextChangedListener(secondWatcher);
         thirdDigit.addTextChangedListener(thirdWatcher);
         fourthDigit.addTextChangedListener(pinWatcher);
         // Each box has its own focus listener, told apart by the code passed with it (8 to 11).
         firstDigit.setOnFocusChangeListener(new EditTextFocusListener2(firstDigit, 8));
         secondDigit.setOnFocusChangeListener(new EditTextFocusListener2(secondDigit, 9));
         thirdDigit.setOnFocusChangeListener(new EditTextFocusListener2(thirdDigit, 10));
         fourthDigit.setOnFocusChangeListener(new EditTextFocusListener2(fourthDigit, 11));
         Window window = dialog.getWindow();
         window.setWindowAnimations(2131820807);
         // 1024 is FLAG_FULLSCREEN, given as both flag and mask, so the dialog window hides the
         // status bar.
         window.setFlags(1024, 1024);
         // The content view is set on the window after the flags and before show.
         dialog.getWindow().setContentView(layout);
         dialog.show();
         break;
      default:
         value = ParentalOptionsActivity.defaultValue;
         // Reached for every code other than 0 to 2.
         activity.finish();
      }

   }
}
