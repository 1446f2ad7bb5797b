/*
 * Handles clicks for MenuMainActivity; each listener instance carries a fixed action id chosen at
 * construction, and onClick switches on it to run one of many menu actions. Most actions work
 * through the activity itself, reading and writing its fields (adapter, panels, dialogs,
 * uiHandler, dataStore) and the static state on MenuMainActivity and Xtv. Some build full-screen
 * list dialogs whose buttons and rows get further listeners. Others start background work on an
 * executor, refresh or cancel the activity's adapter, or post a message to uiHandler. Many actions
 * act only while main.isLive is true, and ids with no matching case send message 146.
 */
package com.tv.xtreamonline.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.ProgramListAdapter;
import app.support.PriorityRunnable;
import com.tv.xtreamonline.Xtv;
import helpers.DialogHelper;
import com.tv.xtreamonline.activitys.CategoryItem;
import com.tv.xtreamonline.activitys.PagerController;
import app.support.PriorityTask;
import com.tv.xtreamonline.activitys.TaskExecutor;

import java.util.ArrayList;

/**
 * One class serves many buttons: the action id stored at construction picks the branch of onClick,
 * so adding an action means adding a case and constructing the listener with that id.
 */
public final class MenuActionListener implements View.OnClickListener{
    public final int actionId;
    public final MenuMainActivity activity;

    /**
     * The id is not checked here; any id without a case falls to the default branch of onClick.
     */
    public MenuActionListener(MenuMainActivity menuMainActivity, int i) {
        this.actionId = i;
        this.activity = menuMainActivity;
    }

    /**
     * Each case ends with return, so exactly one action runs per click; exceptions in the guarded
     * cases are caught and dropped, leaving the UI as it was.
     */
    @Override
    public final void onClick(View view) {
        MenuMainActivity main = this.activity;
        switch (this.actionId) {
            case 0: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                // The two labels, each padded with two trailing spaces, are stored on the activity
                // rather than locally, so code holding main can read the same array the list
                // shows.
                main.groupNames = new String[]{main.getString(2131755587) + "  ", main.getString(2131755604) + "  "};
                String string = main.getString(2131755647);
                AlertDialog dialog = new AlertDialog.Builder(main, 2131820778).create();
                View inflate = LayoutInflater.from(main).inflate(2131493203, null);
                TextView textView = (TextView) inflate.findViewById(2131297742);
                ListView listView = (ListView) inflate.findViewById(2131297145);
                Button button = (Button) inflate.findViewById(2131296475);
                // The close button only needs the dialog to dismiss it; the listener picks its
                // behaviour from the second argument.
                button.setOnClickListener(new DismissClickListener2(dialog, 6));
                // Theme index 0 or 1 picks one button background and every other value picks the
                // other; the same rule is repeated in each dialog below.
                int i = Xtv.themeIndex;
                if (i == 0 || i == 1) {
                    button.setBackgroundResource(2131165307);
                } else {
                    button.setBackgroundResource(2131165306);
                }
                textView.setText(string);
                listView.setAdapter(new ArrayAdapter(main, 2131492956, 2131296877, main.groupNames));
                // Row clicks go to MenuItemClickListener with mode 7, which gets the dialog so it
                // can close it.
                listView.setOnItemClickListener(new MenuItemClickListener(main, dialog, 7));
                dialog.getWindow().setContentView(inflate);
                listView.requestFocus();
                // The saved record sort value is used directly as the row index, so the current
                // choice is highlighted when the dialog opens.
                listView.setSelection(MenuMainActivity.xtv.getRecordSort());
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // Width and height of -1 are MATCH_PARENT, making the dialog fill the screen.
                attributes.width = -1;
                attributes.height = -1;
                DialogHelper.applyAttributes(dialog, attributes).setPadding(0, 0, 0, 0);
                dialog.show();
                return;
            }
            case 1: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                // The device list is read from main.storageDevices right after findStorageVolumes
                // runs on the activity.
                main.findStorageVolumes(main);
                ArrayList arrayList = main.storageDevices;
                // With no devices, only a message dialog is shown and no picker is built.
                if (arrayList.size() == 0) {
                    main.showDialogWithText(main.getString(2131755263), main.getString(2131755590));
                    return;
                }
                // With exactly one device, its record folder is saved at once under the label
                // "name( description )", and the picker is still shown with that single row.
                if (arrayList.size() == 1) {
                    String recordPath = DialogHelper.buildPath(new StringBuilder(), ((StorageDevice) arrayList.get(0)).path, "/record");
                    MenuMainActivity.xtv.saveRecordPath(recordPath, ((StorageDevice) arrayList.get(0)).name + "( " + ((StorageDevice) arrayList.get(0)).description + " )");
                }
                int size = arrayList.size();
                String[] strArr = new String[size];
                // Row i is built from device i as "name\ndescription", so a clicked position maps
                // straight back to the same index in arrayList.
                for (int i = 0; i < size; i++) {
                    strArr[i] = ((StorageDevice) arrayList.get(i)).name + "\n" + ((StorageDevice) arrayList.get(i)).description;
                }
                String title = main.getString(2131755648);
                AlertDialog dialog = new AlertDialog.Builder(main, 2131820778).create();
                View inflate2 = LayoutInflater.from(main).inflate(2131493203, null);
                TextView textView2 = (TextView) inflate2.findViewById(2131297742);
                ListView listView2 = (ListView) inflate2.findViewById(2131297145);
                Button button2 = (Button) inflate2.findViewById(2131296475);
                button2.setOnClickListener(new DismissClickListener2(dialog, 29));
                int i = Xtv.themeIndex;
                if (i == 0 || i == 1) {
                    button2.setBackgroundResource(2131165307);
                } else {
                    button2.setBackgroundResource(2131165306);
                }
                textView2.setText(title);
                listView2.setAdapter(new ArrayAdapter(main, 2131493204, 2131297610, strArr));
                // Mode 4 of MenuItemClickListener receives the clicks on device rows.
                listView2.setOnItemClickListener(new MenuItemClickListener(main, dialog, 4));
                Window window = dialog.getWindow();
                window.setWindowAnimations(2131820807);
                // 1024 is FLAG_FULLSCREEN, given as both value and mask so only that flag changes.
                window.setFlags(1024, 1024);
                dialog.getWindow().setContentView(inflate2);
                listView2.requestFocus();
                // Preselect the entry whose record folder is the saved one, else the first entry
                int selection;
                // A match jumps out of the labelled block with selection at the matching index and
                // skips the reset below; for devices at paths A and B with a saved path
                // "B/record", selection stays 1.
                found: {
                    try {
                        String savePath = MenuMainActivity.xtv.getRecordSavePath();
                        for (selection = 0; selection < arrayList.size(); selection++) {
                            // The comparison ignores case and appends "/record" to the device
                            // path, matching the form saved by the single-device branch above.
                            if (savePath.equalsIgnoreCase(((StorageDevice) arrayList.get(selection)).path + "/record")) {
                                break found;
                            }
                        }
                    } catch (Exception unused) {
                    }
                    // Reached when no device matches or when reading or comparing the saved path
                    // throws, for example on a null path; the first row is then selected.
                    selection = 0;
                }
                listView2.setSelection(selection);
                dialog.show();
                return;
            }
            case 2: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    // A failing refresh is swallowed, so a click never crashes the activity.
                    main.adapter.refresh();
                } catch (Exception unused) {
                }
                return;
            }
            case 3: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    // The side panel is hidden before the refresh, so the refresh runs with the
                    // panel already closed.
                    if (main.panelVisible) {
                        main.setPanelVisible2(false);
                    }
                    main.adapter.refresh();
                } catch (Exception unused) {
                }
                return;
            }
            case 4:
                // EPG view only applies to live content; other modes ignore the click.
                if (main.isLive) {
                    // List style 0 animates the EPG panel into place using the activity's four
                    // margins; any other style opens a browse dialog instead.
                    if (MenuMainActivity.xtv.getListStyle() == 0) {
                        main.animateEpgPanel(main.epgPanel, main.epgListView, main.marginLeft, main.marginTop, main.marginRight, main.marginBottom);
                    } else {
                        main.showEpgBrowseDialog();
                    }
                }
                return;
            case 5:
                if (main.isLive) {
                    // Only in live mode is this dialog built; it lists the channel groups and has
                    // a close and a clear button.
                    AlertDialog dialog = new AlertDialog.Builder(main, 2131820778).create();
                    View inflate = LayoutInflater.from(main).inflate(2131492972, null);
                    Button closeButton = (Button) inflate.findViewById(2131296475);
                    Button clearButton = (Button) inflate.findViewById(2131296601);
                    int i = Xtv.themeIndex;
                    if (i == 0 || i == 1) {
                        closeButton.setBackgroundResource(2131165307);
                        clearButton.setBackgroundResource(2131165424);
                    } else {
                        closeButton.setBackgroundResource(2131165306);
                        clearButton.setBackgroundResource(2131165423);
                    }
                    // An open side panel is hidden first so it does not sit behind the dialog.
                    if (main.panelVisible) {
                        main.setPanelVisible2(false);
                    }
                    main.categoryList5 = (MyListView) inflate.findViewById(2131296984);
                    // The same adapter is kept as main.rightAdapter and set on the list, so the
                    // activity can reach the list contents after the dialog opens.
                    ProgramListAdapter listAdapter = main.rightAdapter = new ProgramListAdapter(0, main, MenuMainActivity.channelGroups);
                    main.categoryList5.setAdapter(listAdapter);
                    main.categoryList5.setOnItemSelectedListener(new MenuItemSelectedListener(main, 17));
                    main.categoryList5.setOnItemClickListener(new MenuItemClickListener(main, dialog, 9));
                    main.categoryList5.setOnFocusChangeListener(new ListFocusChangeListener(main, 12));
                    closeButton.setOnClickListener(new DismissClickListener2(dialog, 8));
                    // The clear button reuses this class with id 27, which empties the first group
                    // of MenuMainActivity.channelGroups, the same list this dialog shows.
                    clearButton.setOnClickListener(new MenuActionListener(main, 27));
                    dialog.getWindow().setContentView(inflate);
                    main.categoryList5.requestFocus();
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = -1;
                    attributes.height = -1;
                    // The dialog fills the screen with 20 pixels of padding on every side.
                    DialogHelper.applyAttributes(dialog, attributes).setPadding(20, 20, 20, 20);
                    dialog.show();
                }
                return;
            case 6: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    if (main.isLive) {
                        main.showChannelOptions();
                    }
                } catch (Exception unused) {
                }
                return;
            }
            case 7: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    main.sendResult(0, 3, "");
                } catch (Exception unused) {
                }
                return;
            }
            case 8: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead
                // of waiting on the serial default; modes 8, 5 and 6 below pick what the task
                // does.
                new MenuAsyncTask(main, 8).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            }
            case 9: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                new MenuAsyncTask(main, 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            }
            case 10: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    // The info panel is hidden first, then the adapter refreshes; both steps share
                    // one try, so a failure in the first skips the refresh.
                    if (main.infoPanelVisible) {
                        main.setInfoPanelVisible(false);
                    }
                    main.adapter.refresh();
                } catch (Exception unused) {
                }
                return;
            }
            case 11: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    // The static cancel flag is set before the loading dialog is dismissed and the
                    // adapter cancelled, so code polling Xtv.loadCancelled sees the request as
                    // early as possible.
                    Xtv.loadCancelled = true;
                    Dialog loadingDialog = main.loadingDialog;
                    // The loading dialog may never have been created, so it is dismissed only when
                    // present.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    main.adapter.cancel();
                } catch (Exception unused) {
                }
                return;
            }
            case 12:
                if (main.isLive) {
                    try {
                        ArrayList list = MenuMainActivity.liveGroups;
                        // The current channel is found by groupIndex then channelIndex in
                        // liveGroups; only items of type 1 start a load, and an index out of range
                        // is caught and ignored.
                        if (((ChannelItem) ((CategoryItem) list.get(main.groupIndex)).items.get(main.channelIndex)).itemType == 1) {
                            // The loader runs with mode 1 and the channel's itemKey on the shared
                            // executor at LOW priority, behind higher-priority tasks.
                            MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.LOW,
                                    new FavoritesHistoryLoader(1, main, ((ChannelItem) ((CategoryItem) list.get(main.groupIndex)).items.get(main.channelIndex)).itemKey)));
                        }
                    } catch (Exception unused) {
                    }
                }
                return;
            case 13:
                if (main.isLive) {
                    // Same style rule as action 4: style 0 animates the full panel with the
                    // activity margins, any other style opens the browse dialog.
                    if (MenuMainActivity.xtv.getListStyle() == 0) {
                        main.animatePanelFull(main.marginLeft, main.marginTop, main.marginRight, main.marginBottom);
                        return;
                    } else {
                        main.showBrowseDialog();
                        return;
                    }
                }
                return;
            case 14: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                main.updateEpgView();
                return;
            }
            case 15:
                if (main.isLive) {
                    main.refreshEpgPanel();
                    return;
                }
                return;
            case 16: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    if (main.isLive) {
                        main.showChannelInfo();
                    }
                } catch (Exception unused) {
                }
                return;
            }
            case 17: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    // Action 17 sends result code 0 with 0 and an empty string, where action 7
                    // sends 3 in the middle slot.
                    main.sendResult(0, 0, "");
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
            case 18: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                new MenuAsyncTask(main, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            }
            case 19: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                main.navigateNext();
                return;
            }
            case 20:
                // Action 20 and the default branch post the same empty message 146 to the
                // activity's UI handler.
                main.uiHandler.sendEmptyMessage(146);
                return;
            case 21: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                main.startRecording();
                return;
            }
            case 22: {
                PagerController pagerController = main.dataStore;
                // The counter is set to the page index before the pager moves, keeping both on the
                // same tab; actions 23 and 24 do the same for pages 1 and 2.
                pagerController.counter = 0;
                pagerController.secondPager.setCurrentItem(0);
                // Each tab reloads its items from the same two static lists in Xtv, so every tab
                // builds its view from the same data.
                main.loadRecordingItems(Xtv.watchlistItems, Xtv.pendingItems);
                return;
            }
            case 23: {
                PagerController pagerController = main.dataStore;
                pagerController.counter = 1;
                pagerController.secondPager.setCurrentItem(1);
                main.loadRemindItems(Xtv.watchlistItems, Xtv.pendingItems);
                return;
            }
            case 24: {
                PagerController pagerController = main.dataStore;
                pagerController.counter = 2;
                pagerController.secondPager.setCurrentItem(2);
                main.loadWatchListItems(Xtv.watchlistItems, Xtv.pendingItems);
                return;
            }
            case 25: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    app.menu.NotificationMenu cursorAdapter = main.adapter;
                    cursorAdapter.refresh();
                    // The dialog on dataStore is dismissed only after the refresh succeeds; if
                    // refresh throws, the dialog stays open.
                    main.dataStore.dialog.dismiss();
                    return;
                } catch (Exception unused3) {
                    return;
                }
            }
            case 26: {
                // dialog4 may be null when it was never shown, so it is dismissed only when
                // present.
                Dialog dialog2 = main.dialog4;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            }
            case 27: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                try {
                    ArrayList list = MenuMainActivity.channelGroups;
                    // Only a non-empty first group is cleared; an empty channelGroups makes get(0)
                    // throw, and the catch returns without change.
                    if (((CategoryItem) list.get(0)).items.size() != 0) {
                        ((CategoryItem) list.get(0)).items.clear();
                        // After clearing, message 92 lets the UI handler redraw, and the saved
                        // "Radio" history is overwritten with an empty string so the cleared state
                        // persists.
                        main.uiHandler.sendEmptyMessage(92);
                        MenuMainActivity.xtv.saveHistory("Radio", "");
                        return;
                    }
                    return;
                } catch (Exception unused4) {
                    return;
                }
            }
            case 28: {
                TaskExecutor taskExecutor = MenuMainActivity.executor;
                main.refreshMenu();
                return;
            }
            // Ids with no case, including negative or out-of-range ones, send message 146, as
            // action 20 does.
            default:
                main.uiHandler.sendEmptyMessage(146);
                return;
        }
    }
}
