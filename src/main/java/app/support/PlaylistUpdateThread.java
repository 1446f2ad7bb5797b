/*
 * Handles a click in the notification dialog's all list by handing it to a fresh ItemClickHandler2
 * of kind 2. That handler is built from the same activity and dialog, with items passed as both of
 * its lists. Everything the click does happens in ItemClickHandler2.
 */
package app.support;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.activitys.ItemClickHandler2;
import com.tv.xtreamonline.activitys.MenuMainActivity;

import java.util.ArrayList;

/**
 * A click in the notification dialog's "all" list (DispatchItemClickListener, mode 3). It acts as
 * the unread list's listener (ItemClickHandler2 kind 2) does: an update notice (type 2) saves the
 * notifications, starts the update check and closes the dialog.
 */
public final class PlaylistUpdateThread implements AdapterView.OnItemClickListener {
    public final MenuMainActivity activity;
    public final ArrayList items;
    public final AlertDialog dialog;
    public final int mode;

    public PlaylistUpdateThread(MenuMainActivity activity, ArrayList items, AlertDialog dialog, int mode) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * A new handler is built for every click, so nothing carries over between clicks in this
     * class.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row and the list saved are both the all list here.
        new ItemClickHandler2(activity, items, items, dialog, 2).onItemClick(parent, view, position, id);
    }
}
