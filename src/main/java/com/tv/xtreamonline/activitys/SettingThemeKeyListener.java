/*
 * Applies a theme when its picker dialog is left with Back, provided the chosen index differs from
 * the activity's pendingState.
 */
package com.tv.xtreamonline.activitys;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tv.xtreamonline.Xtv;

public final class SettingThemeKeyListener
        implements DialogInterface.OnKeyListener {
    public final SettingMainActivity activity;
    public final int themeIndex;

    public SettingThemeKeyListener(SettingMainActivity settingActivity, int themeButton) {

        this.activity = settingActivity;
        this.themeIndex = themeButton;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        SettingMainActivity activity = this.activity;
        if (keyEvent.getAction() == 1) {

            if (keyCode == 4) {
                int currentTheme = activity.pendingState;
                int themeIndex = this.themeIndex;
                // Choosing the current theme again does nothing. Otherwise the global theme is
                // switched, the activity is re-themed and its colours are reloaded. False is
                // returned in every case, so the dialog still handles Back.
                if (currentTheme != themeIndex) {
                    Xtv.setThemeByIndex(themeIndex);
                    activity.setTheme(Xtv.themeResId);
                    activity.loadThemeColors();
                    return false;
                }
            }
        }

        return false;
    }
}
