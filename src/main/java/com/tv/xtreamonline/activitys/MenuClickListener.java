/*
 * Click listener for MenuMainActivity controls, where mode picks the activity action a click
 * triggers. The actions are loading state, adapter reload, favorites, panel or dialog display,
 * menu refresh, result sending, a background task, and dismissing dialogs. It only calls into the
 * shared activity and keeps no state of its own.
 */
package com.tv.xtreamonline.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.tv.xtreamonline.activitys.LoggerHolder;

public final class MenuClickListener implements View.OnClickListener {
    public final MenuMainActivity activity;
    public final int mode;

    public MenuClickListener(MenuMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MenuMainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                LoggerHolder holder = MenuMainActivity.executor;
                activity.setLoading(true);
                return;
            case 1:
                activity.adapter.reload();
                return;
            case 2:
                LoggerHolder holder2 = MenuMainActivity.executor;
                activity.openFavorites();
                return;
            case 3:
                LoggerHolder holder3 = MenuMainActivity.executor;
                activity.getClass();
                // List style 0 animates the panel to full size using the activity's stored
                // margins. Any other style opens the browse dialog instead.
                if (MenuMainActivity.xtv.getListStyle() == 0) {
                    activity.animatePanelFull(activity.marginLeft, activity.marginTop, activity.marginRight, activity.marginBottom);
                    return;
                } else {
                    activity.showBrowseDialog();
                    return;
                }
            case 4:
                LoggerHolder holder4 = MenuMainActivity.executor;
                activity.refreshMenu();
                return;
            case 5:
                LoggerHolder holder5 = MenuMainActivity.executor;
                activity.setPanelMode(false);
                return;
            case 6:
                LoggerHolder holder6 = MenuMainActivity.executor;
                activity.showOptionsDialog2();
                return;
            case 7:
                LoggerHolder holder7 = MenuMainActivity.executor;
                activity.sendResult(0, 0, "");
                return;
            case 8:
                LoggerHolder holder8 = MenuMainActivity.executor;
                activity.getClass();
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queueing behind them on the default serial executor.
                new MenuAsyncTask(activity, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            case 9:
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.channelList2.requestFocus();
                // INVISIBLE hides the info panel but keeps its layout space, while focus moves to
                // channelList2.
                activity.infoPanel.setVisibility(View.INVISIBLE);
                return;
            case 10:
                // The confirm dialog is closed before favorites open.
                activity.confirmDialog.dismiss();
                activity.openFavorites();
                return;
            default:
                LoggerHolder holder10 = MenuMainActivity.executor;
                activity.getClass();
                try {
                    // dialogShowing is cleared before dismiss, so the flag is reset even if
                    // dismiss throws. That exception is dropped.
                    activity.dialogShowing = false;
                    activity.dialog.dismiss();
                } catch (Exception ignore) {
                }
                return;
        }
    }
}
