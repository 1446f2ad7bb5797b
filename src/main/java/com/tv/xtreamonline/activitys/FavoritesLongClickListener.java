/*
 * Handles long presses on the favorites screen's lists. On the channel list it marks the pressed
 * row in the adapter, stores its position and shows the panel. On other lists it builds a
 * full-window custom dialog whose three buttons share one listener class, differing only in an
 * action number. Returning true consumes the press, so no ordinary item click follows.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import helpers.DialogHelper;

// Long presses in the favorites screen: kind 0 selects the channel and shows the panel, other kinds open an options dialog for the pressed item
public final class FavoritesLongClickListener implements AdapterView.OnItemLongClickListener {
    public final int kind;
    public final favoritesActivity activity;

    public FavoritesLongClickListener(favoritesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int long_position, long long_id) {
        final favoritesActivity home = this.activity;
        switch (this.kind) {
            case 0:
                home.channelAdapter.setSelected(long_position);
                home.selectedChannelIndex = long_position;
                home.setPanelVisible(true);
                return true;
            default:
                int n = favoritesActivity.defaultMode;
                final AlertDialog.Builder builder = new AlertDialog.Builder(home, 0x7f1100ea);
                final AlertDialog builder2 = builder.create();
                // The dialog is shown once before its content is replaced. This lets the
                // AlertDialog install its own layout first, so the custom view set on its window
                // afterwards is not overwritten.
                builder2.show();
                final View inflate = LayoutInflater.from(home).inflate(0x7f0c010d, null);
                final LinearLayout positiveBtn = (LinearLayout) inflate.findViewById(0x7f090117);
                final LinearLayout cancelBtn = (LinearLayout) inflate.findViewById(0x7f09011d);
                final LinearLayout neutralBtn = (LinearLayout) inflate.findViewById(0x7f090115);
                // All three listeners get the same screen, position and dialog. Only the last
                // argument (0, 1 or 2) tells them which button was pressed.
                positiveBtn.setOnClickListener(new FavoriteDialogClickListener(home, long_position, builder2, 0));
                cancelBtn.setOnClickListener(new FavoriteDialogClickListener(home, long_position, builder2, 1));
                neutralBtn.setOnClickListener(new FavoriteDialogClickListener(home, long_position, builder2, 2));
                builder2.getWindow().setContentView(inflate);
                final WindowManager.LayoutParams attributes = builder2.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                // The view returned by DialogHelper.applyLayout receives fixed pixel padding on
                // each side, which insets the dialog's content inside the full-size window.
                DialogHelper.applyLayout(builder2, attributes).setPadding(540, 360, 1100, 360);
                builder2.getWindow().clearFlags(131080);
                // show() runs a second time, after content, size and flags are set. Focus then
                // goes to the first button so key navigation starts there.
                builder2.show();
                positiveBtn.requestFocus();
                return true;
        }
    }
}
