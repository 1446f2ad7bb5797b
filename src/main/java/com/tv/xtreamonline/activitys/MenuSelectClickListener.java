/*
 * Handles a choice in a selection dialog on MenuMainActivity: it writes value to the static
 * Xtv.deviceMode only when the activity's currentKeyMode is 1, then dismisses the dialog in
 * dataStore if one exists. Both kind branches do the same work.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.view.View;

import com.tv.xtreamonline.Xtv;

public final class MenuSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuMainActivity activity;
    /**
     * The option this listener stands for, copied into deviceMode on click.
     */
    public final int value;

    public MenuSelectClickListener(MenuMainActivity a, int v, int k) {
        this.kind = k;
        this.activity = a;
        this.value = v;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MenuMainActivity a = this.activity;
                if (a.currentKeyMode == 1) Xtv.deviceMode = value;
                Dialog dlg = a.dataStore.dialog;
                if (dlg != null) dlg.dismiss();
                return;
            }
            default: {
                MenuMainActivity a = this.activity;
                if (a.currentKeyMode == 1) Xtv.deviceMode = value;
                Dialog dlg = a.dataStore.dialog;
                if (dlg != null) dlg.dismiss();
            }
        }
    }
}
