/*
 * Handles buttons in dialogs opened by MenuMainActivity, with kind choosing the branch; each
 * branch ends by dismissing the dialog passed in. Kind 0 shows the loading dialog, and kind 1
 * deletes selected items together with their files. Any other kind sends message 500 and closes
 * the activity's own dialog.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.view.View;

import java.io.File;

public final class MenuDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuMainActivity activity;
    public final Dialog dialog;

    public MenuDialogClickListener(MenuMainActivity a, Dialog d, int k) {
        this.kind = k;
        this.activity = a;
        this.dialog = d;
    }

    @Override public final void onClick(View view) {
        Dialog d = this.dialog;
        MenuMainActivity a = this.activity;
        switch (kind) {
            case 0:
                a.showLoadingDialog();
                if (d != null) d.dismiss(); return;
            case 1:
                // удаляем выбранные записи вместе с их файлами
                for (int i = 0; i < MenuMainActivity.listAdapters.size(); i++) {
                    MovieAdapter ma = (MovieAdapter) MenuMainActivity.listAdapters.get(i);
                    int j = 0;
                    while (j < ma.items.size()) {
                        if (ma.items.get(j).isSelect()) {
                            MovieAdapter.deleteRecursively(new File(ma.items.get(j).getVideoUrl()));
                            ma.items.remove(j); j--;
                        }
                        j++;
                    }
                    // Each adapter is refreshed after its own pass, and message 307 is sent once
                    // after all adapters are done.
                    ma.notifyDataSetChanged();
                }
                a.uiHandler.sendEmptyMessage(307);
                d.dismiss();
                return;
            default:
                try {
                    a.uiHandler.sendEmptyMessage(500);
                    // dialogShowing is cleared before the activity's dialog is dismissed;
                    // exceptions here are ignored so that d.dismiss below still runs.
                    if (a.dialogShowing) { a.dialogShowing = false;
                        if (a.dialog != null) a.dialog.dismiss(); }
                } catch (Exception e) {}
                d.dismiss();
        }
    }
}
