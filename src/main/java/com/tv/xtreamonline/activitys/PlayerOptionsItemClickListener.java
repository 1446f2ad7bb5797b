/*
 * Stores a choice made in one of the player options list dialogs: action 0 sets the player and any
 * other action sets the buffer time. Each branch updates the matching label on the activity,
 * writes the value to the shared settings editor, commits it and then dismisses the dialog.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.Xtv;

public final class PlayerOptionsItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final PlayerOptionsActivity activity;
    public final AlertDialog dialog;

    public PlayerOptionsItemClickListener(PlayerOptionsActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (action) {
            case 0:
                String playerName;
                switch (position) {
                    case 0:
                    default:
                        // Position 0, and any position other than 1, shows the first player label.
                        playerName = activity.getString(2131755624);
                        break;
                    case 1:
                        playerName = activity.getString(2131755630);
                        break;
                }
                activity.playerLabel.setText(playerName);
                // The raw position is kept both in Xtv.playerChoice and under "ChoosePlayer"; with
                // the two-entry list it is 0 or 1.
                Xtv.playerChoice = position;
                Xtv xtv = MenuMainActivity.xtv;
                xtv.settingsEditor.putInt("ChoosePlayer", position);
                // commit writes synchronously, so the choice is persisted before the dialog
                // closes.
                xtv.settingsEditor.commit();
                dialog.dismiss();
                break;
            default:
                int i = PlayerOptionsActivity.defaultValue;
                int bufferMs;
                // Position 0 and any unlisted position give 0 ms; for example, position 3 gives
                // 2000 ms.
                switch (position) {
                    case 1:
                        bufferMs = 500;
                        break;
                    case 2:
                        bufferMs = 1000;
                        break;
                    case 3:
                        bufferMs = 2000;
                        break;
                    case 4:
                        bufferMs = 3000;
                        break;
                    case 5:
                        bufferMs = 4000;
                        break;
                    case 6:
                        bufferMs = 5000;
                        break;
                    default:
                        bufferMs = 0;
                        break;
                }
                // The label is rebuilt from the millisecond value rather than taken from the
                // clicked row.
                activity.bufferLabel.setText(activity.labelForValue(bufferMs));
                xtv = MenuMainActivity.xtv;
                xtv.settingsEditor.putInt("BufferTime", bufferMs);
                xtv.settingsEditor.commit();
                if (dialog != null) {
                    dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
