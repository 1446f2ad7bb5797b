/*
 * Dispatches the buttons of the player options screen by action code. Code 2 opens the subtitle
 * settings activity, codes 1 and 0 open a full-screen list dialog for choosing the player or the
 * buffer time, and any other code finishes the activity. Both dialogs are built the same way from
 * one popup layout. The row picked is handed to PlayerOptionsItemClickListener, whose position
 * mappings depend on the order of the label arrays built here.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tv.xtreamonline.Xtv;

public final class PlayerOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerOptionsActivity activity;

    public PlayerOptionsClickListener(PlayerOptionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 2:
                int i = PlayerOptionsActivity.defaultValue;
                activity.startActivity(new Intent(activity, settingSubtitle.class));
                break;
            case 1: {
                int i2 = PlayerOptionsActivity.defaultValue;
                // There are two entries, and positions 0 and 1 here are what
                // PlayerOptionsItemClickListener action 0 stores as the player choice.
                String[] players = {activity.getString(2131755624), activity.getString(2131755630)};
                String title = activity.getString(2131755628);
                // The dialog is shown before its window content is replaced, so the custom popup
                // view set below overrides the layout the AlertDialog installs when it is first
                // shown.
                AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
                dialog.show();
                View popupView = LayoutInflater.from(activity).inflate(2131493203, null);
                TextView titleText = popupView.findViewById(2131297742);
                ListView listView = popupView.findViewById(2131297145);
                Button okButton = popupView.findViewById(2131296475);
                int theme = Xtv.themeIndex;
                // Themes 0 and 1 share one button background, and every other theme index uses the
                // other one.
                if (theme != 0 && theme != 1) {
                    okButton.setBackgroundResource(2131165306);
                } else {
                    okButton.setBackgroundResource(2131165307);
                }
                okButton.setOnClickListener(new DismissClickListener2(dialog, 17));
                titleText.setText(title);
                listView.setAdapter(new ArrayAdapter<>(activity, 2131493204, 2131297610, players));
                // Item code 0 selects the player-choice branch of the item listener.
                listView.setOnItemClickListener(new PlayerOptionsItemClickListener(activity, dialog, 0));
                Window window = dialog.getWindow();
                window.setWindowAnimations(2131820807);
                // 1024 is the window fullscreen flag, passed as both the value and the mask.
                window.setFlags(1024, 1024);
                dialog.getWindow().setContentView(popupView);
                listView.requestFocus();
                dialog.show();
                break;
            }
            case 0: {
                int i3 = PlayerOptionsActivity.defaultValue;
                // The seven entries have a fixed order. PlayerOptionsItemClickListener maps
                // position 0 to 0 ms and positions 1 to 6 to 500, 1000, 2000, 3000, 4000 and 5000
                // ms, so reordering these labels changes the stored value.
                String[] bufferOptions = {activity.getString(2131755035), activity.getString(2131755160),
                        activity.getString(2131755162), activity.getString(2131755163), activity.getString(2131755164),
                        activity.getString(2131755165), activity.getString(2131755166)};
                String title = activity.getString(2131755623);
                AlertDialog dialog = new AlertDialog.Builder(activity, 2131820778).create();
                dialog.show();
                View popupView = LayoutInflater.from(activity).inflate(2131493203, null);
                TextView titleText = popupView.findViewById(2131297742);
                ListView listView = popupView.findViewById(2131297145);
                Button okButton = popupView.findViewById(2131296475);
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    okButton.setBackgroundResource(2131165306);
                } else {
                    okButton.setBackgroundResource(2131165307);
                }
                okButton.setOnClickListener(new DismissClickListener2(dialog, 18));
                titleText.setText(title);
                listView.setAdapter(new ArrayAdapter<>(activity, 2131493204, 2131297610, bufferOptions));
                // Item code 1 reaches the buffer-time branch of the item listener.
                listView.setOnItemClickListener(new PlayerOptionsItemClickListener(activity, dialog, 1));
                Window window = dialog.getWindow();
                window.setWindowAnimations(2131820807);
                window.setFlags(1024, 1024);
                dialog.getWindow().setContentView(popupView);
                listView.requestFocus();
                dialog.show();
                break;
            }
            default:
                int i4 = PlayerOptionsActivity.defaultValue;
                // Any unhandled action code closes the screen.
                activity.finish();
                break;
        }
    }
}
