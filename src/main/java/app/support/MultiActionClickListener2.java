/*
 * Runs one of several dialog-button behaviours, chosen by the action code, against a target whose
 * type depends on that action. The target may be an activity or a timer. A target of the wrong
 * type throws ClassCastException on click. Most branches finish by dismissing the dialog that held
 * the button. Action 3 replaces it with a newly built four-box PIN dialog, whose text watchers
 * pass focus along the boxes. The last box's watcher receives all four boxes and the new dialog.
 */
package app.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.DigitInputWatcher;
import com.tv.xtreamonline.activitys.EditTextFocusListener2;
import com.tv.xtreamonline.activitys.DigitBoxWatcher;
import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.activitys.TaskExecutor;
import com.tv.xtreamonline.activitys.PasswordCodeWatcher;
import com.tv.xtreamonline.activitys.SettingMainActivity;
import com.tv.xtreamonline.activitys.addChannelActivity;
import com.tv.xtreamonline.activitys.settingSubtitle;
import com.tv.xtreamonline.schedule.AlertActivity;

import java.io.File;

/**
 * Một chỉ code gọi chung quản lý button click trên dialog.
 * Action:
 * - 0: PlayerActivity: reset isSameEpisode, close dialog, then exitPlayer() (the exit dialog)
 * - 1: AlertActivity: close dialog and finish the activity
 * - 2: cancel the CountDownTimer and close dialog
 * - 3: SettingMainActivity: open the PIN dialog
 * - 4: addChannelActivity: save the search text
 * - other: settingSubtitle: delete saved subtitle files
 */
public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * Action 3 dismisses it without a null check, and action 4 casts it to AlertDialog, so both
     * need a non-null dialog of the right kind.
     */
    public final Dialog dialog;

    public MultiActionClickListener2(Object target, Dialog dialog, int action) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                final int defaultValue = PlayerActivity.REQUEST_CODE_FILE_SELECT_FILE;
                final PlayerActivity activity0 = (PlayerActivity) this.target;
                // Cleared before exitPlayer() runs, so that call sees the new value.
                Xtv.isSameEpisode = false;
                // The isShowing check avoids dismissing a dialog that is already closed before
                // exitPlayer runs.
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                activity0.exitPlayer(); // the exit dialog's confirm: saves the position and closes the player
                break;

            case 1: {
                final int DEFAULT_VALUE = AlertActivity.DEFAULT_VALUE;
                final AlertActivity activity1 = (AlertActivity) this.target;
                // Dismiss and finish share one try, so if dismiss throws, the activity is not
                // finished.
                try {
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                    activity1.finish();
                } catch (Exception ignored) {
                }
                break;

            }
            case 2: {
                final CountDownTimer timer = (CountDownTimer) this.target;
                final TaskExecutor executor = MenuMainActivity.executor;
                // The timer is cancelled before the dialog closes. If cancel throws, the dialog
                // stays open.
                try {
                    timer.cancel();
                    if (this.dialog != null) {
                        this.dialog.dismiss();
                    }
                } catch (Exception ignored1) {
                }
                break;
            }

            case 3: {
                final int DEFAULT_FLAG = SettingMainActivity.DEFAULT_FLAG;
                final SettingMainActivity activity3 = (SettingMainActivity) this.target;
                // The new dialog is handed to PasswordCodeWatcher below, so that watcher can act
                // on it once the fourth digit arrives.
                Dialog dlg = new Dialog(activity3, 2131820778);
                LayoutInflater inflater = LayoutInflater.from(activity3);
                View dialogView = inflater.inflate(2131493144, null);
                TextView pinMessage = dialogView.findViewById(R.id.pinMessage);
                TextView pinInstruction = dialogView.findViewById(R.id.input_pin);
                pinInstruction.setText("Enter PIN");

                EditText pin1 = dialogView.findViewById(R.id.pin_1);
                EditText pin2 = dialogView.findViewById(R.id.pin_2);
                EditText pin3 = dialogView.findViewById(R.id.pin_3);
                EditText pin4 = dialogView.findViewById(R.id.pin_4);

                // Input type 0 is InputType.TYPE_NULL.
                pin1.setInputType(0);
                pin2.setInputType(0);
                pin3.setInputType(0);
                pin4.setInputType(0);
                // The boxes are cleared before any watcher is attached, so these setText calls do
                // not fire the watchers.
                pin1.setText("");
                pin2.setText("");
                pin3.setText("");
                pin4.setText("");
                pin1.setBackgroundResource(2131166256);
                pin2.setBackgroundResource(2131166256);
                pin3.setBackgroundResource(2131166256);
                pin4.setBackgroundResource(2131166256);

                // Each watcher links a box to the next one. The last watcher gets pin4, pin2,
                // pin1, pin3, the message view and the new dialog, in that argument order.
                DigitInputWatcher tw0 = new DigitInputWatcher(pin1, pin2, pinMessage, 10);
                DigitBoxWatcher tw1 = new DigitBoxWatcher(pin2, pin3, 20);
                DigitBoxWatcher tw2 = new DigitBoxWatcher(pin3, pin4, 21);
                PasswordCodeWatcher tw3 = new PasswordCodeWatcher(activity3, pin4, pin2, pin1, pin3, pinMessage, dlg, 1);
                pin1.addTextChangedListener(tw0);
                pin2.addTextChangedListener(tw1);
                pin3.addTextChangedListener(tw2);
                pin4.addTextChangedListener(tw3);
                pin1.setOnFocusChangeListener(new EditTextFocusListener2(pin1, 13));
                pin2.setOnFocusChangeListener(new EditTextFocusListener2(pin2, 14));
                pin3.setOnFocusChangeListener(new EditTextFocusListener2(pin3, 15));
                pin4.setOnFocusChangeListener(new EditTextFocusListener2(pin4, 12));
                Window window = dlg.getWindow();
                window.setWindowAnimations(2131820807);
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both flag and
                // mask.
                window.setFlags(1024, 1024);
                dlg.getWindow().setContentView(dialogView);
                // The PIN dialog is shown before the old dialog is dismissed. The old dialog has
                // no null guard here, so it must be non-null.
                dlg.show();
                this.dialog.dismiss();
                break;

            }
            case 4: {
                final int defaultMode = addChannelActivity.defaultMode;
                final addChannelActivity activity4 = (addChannelActivity) this.target;
                try {
                    String search = activity4.searchInput.getText().toString();
                    // Empty text is not added to the history. A failure while reading or saving is
                    // swallowed, and the dialog still closes.
                    if (!search.isEmpty()) {
                        activity4.pagerController.addSearchHistory(search);
                    }
                } catch (Exception ignored3) {
                }
                ((AlertDialog) this.dialog).dismiss();
                break;

            }
            default: {
                final int DEFAULT_VALUE_3 = settingSubtitle.DEFAULT_VALUE;
                try {
                    // If listFiles returns null, the loop throws NullPointerException, which the
                    // catch below prints.
                    File dir = new File(Xtv.filesDirPath);
                    if (dir.exists() && dir.isDirectory()) {
                        File[] files = dir.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            String name = files[i].getName();
                            // Matches the marker anywhere in the name, not only at the start. A
                            // name such as "a.subtitleMovie.name.srt" is deleted.
                            if (name.indexOf("subtitleMovie.name.") != -1) {
                                files[i].delete();
                                Log.e("delete file subtitle movie ", name);
                            }
                        }

                        // Runs a second pass over the same array. The delete results are not
                        // checked, so a file that fails to delete is still logged.
                        for (int i = 0; i < files.length; i++) {
                            String name = files[i].getName();
                            if (name.indexOf("subtitleEpisode.name.") != -1) {
                                files[i].delete();
                                Log.e("delete file subtitle episode ", name);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors are only printed, and the dialog below is still dismissed.
                    e.printStackTrace();
                }
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
                break;

            }
        }
    }
}
