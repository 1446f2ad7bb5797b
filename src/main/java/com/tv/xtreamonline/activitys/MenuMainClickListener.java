/*
 * Handles clicks on the main menu screen: the actionId fixed at construction picks one branch, and
 * the branches read or change state on the shared MenuMainActivity and its static xtv and
 * categories. Branches show or hide the header and side panels and move focus, clear saved search
 * history or the Live favourites, forward codes to the activity's EPG object, play the current
 * stream in the app or externally, start MenuAsyncTask jobs on the thread pool, or set a recording
 * or reminder for an archive entry. Several branches build the same full-screen list dialog, whose
 * item clicks go to MenuItemClickListener and whose close button uses DismissClickListener2, each
 * tagged with its own code.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;

import models.Category;
import model.EpgProgram;
import helpers.DialogHelper;

public final class MenuMainClickListener implements View.OnClickListener {
    public final MenuMainActivity activity;
    /**
     * Selects the branch run by onClick; one listener class serves many controls, each built with
     * its own id.
     */
    public final int actionId;

    public MenuMainClickListener(MenuMainActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        MenuMainActivity a = activity;
        switch (actionId) {
            // Cases 0 and 1 are opposites: 0 shows the header, focuses the EPG list and hides the
            // left arrow; 1 hides the header, shows the arrow and focuses the column list.
            case 0:
                a.headerLayout.setVisibility(View.VISIBLE);
                a.epgList2.requestFocus();
                a.leftArrow.setVisibility(View.INVISIBLE);
                break;
            case 1:
                a.headerLayout.setVisibility(View.GONE);
                a.leftArrow.setVisibility(View.VISIBLE);
                a.columnList.requestFocus();
                break;
            case 2:
                a.leftPanel.setVisibility(View.VISIBLE);
                a.channelList.requestFocus();
                a.rightPanel.setVisibility(View.INVISIBLE);
                break;
            case 3:
                // The popup is dismissed before onPopupClosed is called, so the activity's handler
                // runs with the dialog already gone.
                a.popupDialog.dismiss();
                a.onPopupClosed();
                break;
            case 4:
                // History is kept under the search_history key; writing an empty string and saving
                // clears it, then the visible history is rebuilt from the stored value.
                MenuMainActivity.xtv.editor.putString("search_history", "");
                MenuMainActivity.xtv.saveSettings();
                a.refreshSearchHistory();
                break;
            case 5:
                try {
                    // The category at index 1 is cleared together with the saved Live favourites:
                    // message 19 goes to the UI handler, the stored value becomes an empty string
                    // and the live categories reload. An empty category does nothing, and any
                    // exception, such as a list shorter than two entries, is swallowed.
                    ArrayList list = MenuMainActivity.categories;
                    if (((Category) list.get(1)).items.size() != 0) {
                        ((Category) list.get(1)).items.clear();
                        a.uiHandler.sendEmptyMessage(19);
                        MenuMainActivity.xtv.saveFavorites("Live", "");
                        MenuMainActivity.reloadLiveCategories();
                    }
                } catch (Exception ignored) {
                }
                break;
            case 6:
                // Cases 6 to 10 forward to the EPG object's onMenuAction with codes 1 to 5 in that
                // order.
                a.epg.onMenuAction(1);
                break;
            case 7:
                a.epg.onMenuAction(2);
                break;
            case 8:
                a.epg.onMenuAction(3);
                break;
            case 9:
                a.epg.onMenuAction(4);
                break;
            case 10:
                a.epg.onMenuAction(5);
                break;
            case 11:
                // Cases 11 and 12 both open the list panel.
                a.setListPanel(true);
                break;
            case 12:
                a.setListPanel(true);
                break;
            case 13:
                try {
                    // Playlist types 8 and 10 send result code 2 and every other type sends 1;
                    // exceptions from sendResult are ignored.
                    int type = Xtv.playlistType;
                    if (type != 8 && type != 10) {
                        a.sendResult(0, 1, "");
                    } else {
                        a.sendResult(0, 2, "");
                    }
                } catch (Exception ignored) {
                }
                break;
            case 14: {
                // Four labels built from the activity's current filter values become the dialog's
                // list items.
                String[] filters = new String[4];
                filters[0] = "Genre: " + a.favoriteLabel;
                filters[1] = "Year: " + a.filterCategory;
                filters[2] = "First Letter: " + a.filterCountry;
                filters[3] = "HD: " + a.filterDuration;
                String title = a.getString(2131755201);
                // The dialog has no builder content; a layout inflated without a parent, holding a
                // title, a list and a close button, is set as the window's content view.
                AlertDialog dialog = new AlertDialog.Builder(a, 2131820778).create();
                View layout = LayoutInflater.from(a).inflate(2131493203, null);
                TextView titleView = (TextView) layout.findViewById(2131297742);
                ListView listView = (ListView) layout.findViewById(2131297145);
                Button closeButton = (Button) layout.findViewById(2131296475);
                // Each dialog's close button passes its own code to DismissClickListener2: 3 here,
                // then 24, 26 and 0 in the later dialogs.
                closeButton.setOnClickListener(new DismissClickListener2(dialog, 3));
                int theme = Xtv.themeIndex;
                // Themes 0 and 1 share one close-button background, and any other theme uses the
                // other.
                if (theme != 0 && theme != 1) {
                    closeButton.setBackgroundResource(2131165306);
                } else {
                    closeButton.setBackgroundResource(2131165307);
                }
                titleView.setText(title);
                listView.setAdapter(new ArrayAdapter(a, 2131492956, 2131296877, filters));
                // Item clicks are handled by MenuItemClickListener with code 6, which also
                // receives the dialog.
                listView.setOnItemClickListener(new MenuItemClickListener(a, dialog, 6));
                dialog.getWindow().setContentView(layout);
                listView.requestFocus();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // -1 is MATCH_PARENT, so the dialog fills the window in both directions; the view
                // returned by DialogHelper.applyAttributes then gets zero padding.
                attributes.width = -1;
                attributes.height = -1;
                DialogHelper.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                dialog.show();
                break;
            }
            case 15: {
                String title = a.getString(2131755201);
                AlertDialog dialog = new AlertDialog.Builder(a, 2131820778).create();
                View layout = LayoutInflater.from(a).inflate(2131493203, null);
                TextView titleView = (TextView) layout.findViewById(2131297742);
                ListView listView = (ListView) layout.findViewById(2131297145);
                Button closeButton = (Button) layout.findViewById(2131296475);
                closeButton.setOnClickListener(new DismissClickListener2(dialog, 24));
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    closeButton.setBackgroundResource(2131165306);
                } else {
                    closeButton.setBackgroundResource(2131165307);
                }
                titleView.setText(title);
                // Preselect the entry matching the current sort option
                int selection = 0;
                for (int i = 0; i < a.categoryNames2.length; i++) {
                    if (DialogHelper.concat(new StringBuilder(), a.categoryNames2[i], "  ").equals(a.addedTimeSort)) {
                        listView.setSelection(i);
                        selection = i;
                        break;
                    }
                }
                listView.setAdapter(new ArrayAdapter(a, 2131492956, 2131296877, a.categoryNames2));
                listView.setOnItemClickListener(new MenuItemClickListener(a, dialog, 2));
                dialog.getWindow().setContentView(layout);
                listView.requestFocus();
                // The index found above is set again now that the adapter is attached and the list
                // has focus.
                listView.setSelection(selection);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                DialogHelper.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                dialog.show();
                break;
            }
            case 16: {
                String title = a.getString(2131755201);
                AlertDialog dialog = new AlertDialog.Builder(a, 2131820778).create();
                View layout = LayoutInflater.from(a).inflate(2131493203, null);
                TextView titleView = (TextView) layout.findViewById(2131297742);
                ListView listView = (ListView) layout.findViewById(2131297145);
                Button closeButton = (Button) layout.findViewById(2131296475);
                closeButton.setOnClickListener(new DismissClickListener2(dialog, 26));
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    closeButton.setBackgroundResource(2131165306);
                } else {
                    closeButton.setBackgroundResource(2131165307);
                }
                titleView.setText(title);
                // Preselect the entry matching the current category
                int selection = 0;
                for (int i = 0; i < a.bootArgs.length; i++) {
                    if (DialogHelper.concat(new StringBuilder(), a.bootArgs[i], "  ").equals(a.groupLabel)) {
                        listView.setSelection(i);
                        selection = i;
                        break;
                    }
                }
                listView.setAdapter(new ArrayAdapter(a, 2131492956, 2131296877, a.bootArgs));
                listView.setOnItemClickListener(new MenuItemClickListener(a, dialog, 3));
                dialog.getWindow().setContentView(layout);
                listView.requestFocus();
                listView.setSelection(selection);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                DialogHelper.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                dialog.show();
                // After the dialog is shown, type 8 loads categoryValue with loadCategory and type
                // 7 with loadCategoryLegacy; other playlist types load nothing here.
                int type = Xtv.playlistType;
                if (type == 8) {
                    a.loadCategory(a.categoryValue);
                } else if (type == 7) {
                    a.loadCategoryLegacy(a.categoryValue);
                }
                TextView label = a.channelLabel;
                // Xtv.reconnectCount indexes bootArgs for both the label text and the list
                // selection, so it must stay below bootArgs' length.
                label.setText(a.bootArgs[Xtv.reconnectCount] + "  ");
                listView.setSelection(Xtv.reconnectCount);
                break;
            }
            case 17: {
                // Seconds are used to match program.stop: a program whose stop is now or later
                // gets a recording, while an ended one only shows a toast. With stop 1000 and now
                // 1001, the toast appears.
                long now = System.currentTimeMillis() / 1000L;
                ArrayList list = a.archiveItems;
                // The archive entry is read at index displayMode, which must be within
                // archiveItems' range.
                EpgEvent program = (EpgEvent) list.get(a.displayMode);
                if (now <= program.stop) {
                    a.setRecording(a.channelName, program.title, program.channelId, program.start,
                            program.stop, program.description);
                } else {
                    Toast.makeText(a, "the timer can not be set", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 18: {
                // Same end-time check as the recording case, but sets a reminder.
                long now = System.currentTimeMillis() / 1000L;
                ArrayList list = a.archiveItems;
                EpgEvent program = (EpgEvent) list.get(a.displayMode);
                if (now <= program.stop) {
                    a.setReminder(a.channelName, program.title, program.channelId, program.start,
                            program.stop, program.description);
                } else {
                    Toast.makeText(a, "the timer can not be set", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 19:
                a.setNavModeRight(true);
                break;
            case 20:
                // Toggles: the list panel opens when the menu list isn't visible and closes when
                // it is.
                a.setListPanel(a.menuList.getVisibility() != View.VISIBLE);
                break;
            case 21:
                a.setNavModeRight(false);
                break;
            case 22:
                // Player mode 0 plays the stored stream fields inside the app; any other mode
                // hands off to playExternal.
                if (MenuMainActivity.xtv.getPlayerMode() == 0) {
                    a.playInternal(a.streamUrl, a.streamName, a.streamId, a.streamIcon,
                            a.streamCategory, a.streamPosition);
                } else {
                    a.playExternal();
                }
                break;
            case 23:
                a.showChannelList(false);
                break;
            case 24:
                a.showSettings();
                break;
            case 25:
                a.sendResult(0, 3, "");
                break;
            case 26:
                // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind
                // other AsyncTasks on the serial executor; 8 and 5 select the job.
                new MenuAsyncTask(a, 8).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                break;
            case 27:
                new MenuAsyncTask(a, 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                break;
            case 28:
                try {
                    a.sendResult(0, 4, "");
                } catch (Exception ignored) {
                }
                break;
            default: {
                // Any unlisted id opens the list dialog over categoryNames3, preselecting the
                // index from getRecordGroupingTime, with item code 5 and close code 0.
                String title = a.getString(2131755646);
                AlertDialog dialog = new AlertDialog.Builder(a, 2131820778).create();
                View layout = LayoutInflater.from(a).inflate(2131493203, null);
                TextView titleView = (TextView) layout.findViewById(2131297742);
                ListView listView = (ListView) layout.findViewById(2131297145);
                Button closeButton = (Button) layout.findViewById(2131296475);
                closeButton.setOnClickListener(new DismissClickListener2(dialog, 0));
                int theme = Xtv.themeIndex;
                if (theme != 0 && theme != 1) {
                    closeButton.setBackgroundResource(2131165306);
                } else {
                    closeButton.setBackgroundResource(2131165307);
                }
                titleView.setText(title);
                listView.setAdapter(new ArrayAdapter(a, 2131492956, 2131296877, a.categoryNames3));
                listView.setOnItemClickListener(new MenuItemClickListener(a, dialog, 5));
                dialog.getWindow().setContentView(layout);
                listView.requestFocus();
                listView.setSelection(MenuMainActivity.xtv.getRecordGroupingTime());
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                DialogHelper.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                dialog.show();
                break;
            }
        }
    }
}
