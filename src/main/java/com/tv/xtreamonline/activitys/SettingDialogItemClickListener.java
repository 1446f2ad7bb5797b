/*
 * Handles a click in one of the settings list dialogs of SettingMainActivity, with mode choosing
 * which setting the clicked position sets. Each branch reads the choice and shows its label in the
 * matching TextView of the activity. It then stores the choice through the shared
 * MenuMainActivity.xtv settings and dismisses the dialog.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.Xtv;

public final class SettingDialogItemClickListener
        implements AdapterView.OnItemClickListener {
    public final int mode;
    public final SettingMainActivity settingActivity;
    public final AlertDialog dialog;

    public SettingDialogItemClickListener(int mode, AlertDialog dialog, SettingMainActivity activity) {
        this.mode = mode;
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Dialog dialog = this.dialog;
        SettingMainActivity activity = this.settingActivity;
        Xtv xtv;
        switch (mode){
            case 0: {
                // Each row of subtitleLanguages is read as code at index 0 and display name at
                // index 1. A name of OFF is shown as a localized string instead.
                String[] language = activity.subtitleLanguages[position];
                String name = language[1];
                String code = language[0];
                String label = name.equalsIgnoreCase("OFF") ? activity.getString(2131755035) : name;
                activity.subtitleLanguageText.setText(label);
                MenuMainActivity.xtv.saveSubtitleLanguage(position, name, code);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                // Only position 1 gives list style 1; every other position, including 0, gives
                // style 0.
                int listStyle = 0;
                if (position == 1) {
                    listStyle = 1;
                }

                activity.recordModeText.setText(listStyle != 0
                        ? (listStyle != 1 ? null : activity.getString(2131755736))
                        : activity.getString(2131755735));
                xtv = MenuMainActivity.xtv;
                xtv.settingsEditor.putInt("ListStyle", listStyle);
                // commit writes the preference synchronously before the dialog closes.
                xtv.settingsEditor.commit();
                dialog.dismiss();
                break;
            }
            case 2: {
                String[] language = activity.audioLanguages[position];
                String record = language[1];
                String code = language[0];
                activity.audioLanguageText.setText(record);
                xtv = MenuMainActivity.xtv;
                // The audio choice stores three keys: the list position, the display name and the
                // code. The name and code are read from the row as in the subtitle case.
                xtv.settingsEditor.putInt("audioLanguage", position);
                xtv.settingsEditor.putString("audio_language", record);
                xtv.settingsEditor.putString("audio_code", code);
                xtv.settingsEditor.commit();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 3: {
                // list position -> OSD display time
                int osdTime;
                // Positions map to OsdTime values as 0 to 1, 1 to 2, 2 to 3, 4 to 10, 5 to 20 and
                // 6 to 100. Position 3, and any other value, falls to 5.
                if (position == 0) {
                    osdTime = 1;
                } else if (position == 1) {
                    osdTime = 2;
                } else if (position == 2) {
                    osdTime = 3;
                } else if (position == 4) {
                    osdTime = 10;
                } else if (position == 5) {
                    osdTime = 20;
                } else if (position == 6) {
                    osdTime = 100;
                } else {
                    osdTime = 5;
                }

                activity.osdTimeText.setText(activity.osdTimeLabel(osdTime));
                xtv = MenuMainActivity.xtv;
                xtv.settingsEditor.putInt("OsdTime", osdTime);
                xtv.settingsEditor.commit();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                // A record path is the chosen entry's path plus /record, and its label is name(
                // description ). An entry named A with description B therefore shows as A( B ).
                String recordPath = activity.languageList.get(position).path + "/record";
                String recordLabel = activity.languageList.get(position).name
                        + "( " + activity.languageList.get(position).description + " )";
                MenuMainActivity.xtv.saveRecordPath(recordPath, recordLabel);
                activity.recordPathText.setText(recordLabel);
                dialog.dismiss();
            }
        }

    }
}
