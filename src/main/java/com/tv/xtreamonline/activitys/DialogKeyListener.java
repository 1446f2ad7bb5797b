/*
 * Handles keys on a dialog that shows two adapter-backed lists, and acts only when a key is
 * released. Releasing BACK hands the main list to the activity to save and then closes the dialog.
 * Two other key codes either empty both lists together with the stored notification entries, or
 * remove one entry from the main list while the shared flag is on. The lists, adapters, flag and
 * position array are shared by reference with the code that built the dialog, so changes made here
 * show up there and in the views at once.
 */
package com.tv.xtreamonline.activitys;

import adapter.MultiModeAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.BaseAdapter;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import com.tv.xtreamonline.activitys.TaskExecutor;

// Key handling for the list dialog:
// BACK → save & close | 138 → wipe all | 139 → remove selected item (when enabled)
// Only BACK is reported as handled.
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final MenuMainActivity activity;
    public final AlertDialog dialog;
    public final ArrayList items;
    public final ArrayList secondaryItems;
    public final MultiModeAdapter adapter;
    public final MultiModeAdapter secondAdapter;
    /**
     * Read only when a key arrives, so the creator can switch removal on or off after the listener
     * is attached.
     */
    public final AtomicBoolean enabled;
    /**
     * Only index 0 is read; it must hold a valid index into items when removal runs, or remove
     * throws, and nothing here catches that.
     */
    public final int[] positions;

    public DialogKeyListener(MenuMainActivity act, ArrayList itemList, AlertDialog alertDialog, ArrayList secondList, MultiModeAdapter mainAdapter, MultiModeAdapter otherAdapter, AtomicBoolean enabledFlag, int[] positionArray) {
        this.activity = act;
        this.items = itemList;
        this.dialog = alertDialog;
        this.secondaryItems = secondList;
        this.adapter = mainAdapter;
        this.secondAdapter = otherAdapter;
        this.enabled = enabledFlag;
        this.positions = positionArray;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ArrayList secondList = this.secondaryItems;
        BaseAdapter baseAdapterSecond = this.secondAdapter;

        ArrayList mainList = this.items;
        BaseAdapter baseAdapterMain = this.adapter;
        TaskExecutor taskExecutor = MenuMainActivity.executor;
        MenuMainActivity act = this.activity;
        act.getClass();
        // Reset to false for every key except a released BACK, so the dialog's own key handling
        // still runs for those keys.
        boolean handled = true;

        // A BACK press-down fails this test and falls into the else branch, so it is reported as
        // unhandled; only the release saves and closes.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Saved before dismiss, so the stored list includes any removals made earlier with the
            // other key.
            act.saveNotifications(mainList);
            this.dialog.dismiss();
        } else {
            if (i == 138 && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                try {
                    // Both in-memory lists are emptied before their adapters are told, so both
                    // views redraw empty; the editor is then cleared and committed so the stored
                    // copy goes too. A failure partway is swallowed and can leave the lists empty
                    // with the stored data still in place.
                    mainList.clear();
                    secondList.clear();
                    baseAdapterMain.notifyDataSetChanged();
                    baseAdapterSecond.notifyDataSetChanged();
                    Xtv xtv = MenuMainActivity.xtv;
                    xtv.notificationEditor.clear();
                    xtv.notificationEditor.commit();
                } catch (Exception e) {
                    // ignored
                }
            } else if (i == 139 && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                AtomicBoolean flag = this.enabled;
                if (flag.get()) {
                    // remove(int) shifts later entries down by one and positions[0] is not
                    // adjusted, so each further press removes whatever entry now sits at that
                    // index. Only the main list and its adapter change; secondaryItems is
                    // untouched.
                    mainList.remove(this.positions[0]);
                    baseAdapterMain.notifyDataSetChanged();
                }
            }
            handled = false;
        }
        return handled;
    }
}
