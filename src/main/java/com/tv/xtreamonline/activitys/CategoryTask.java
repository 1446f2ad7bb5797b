/*
 * Turns a category and page request into a background load. run() reads the shared
 * Xtv.deviceVersionCode, which PlayItemTask sets from the chosen entry. It picks MenuLoadTask,
 * PlaylistLoader or PlaybackResolver with a mode number and queues it at HIGH priority on
 * MenuMainActivity.executor. The kind field picks between two parallel mode tables, so the same
 * code can lead to different loader modes. The code must be set before run() executes, and a value
 * outside 6 to 10 queues nothing.
 */
package com.tv.xtreamonline.activitys;

import app.support.PriorityRunnable;
import com.tv.xtreamonline.Xtv;

import java.util.concurrent.Executor;
import app.support.PriorityTask;

/**
 * All request values are fixed when the task is created; run() only reads them.
 */
public final class CategoryTask implements Runnable {
    public final MenuMainActivity activity;
    /**
     * Selects the mode table: 0 uses the first, and every other value uses the second.
     */
    public final int kind;
    public final int categoryId;
    public final int pageIndex;
    /**
     * query and sortOrder reach only PlaylistLoader and PlaybackResolver; MenuLoadTask gets just
     * the category and page.
     */
    public final String query;
    public final int sortOrder;

    public CategoryTask(MenuMainActivity activity, int categoryId, int pageIndex, String query, int sortOrder, int kind2) {
        this.kind = kind2;
        this.activity = activity;
        this.categoryId = categoryId;
        this.pageIndex = pageIndex;
        this.query = query;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final Executor executor = MenuMainActivity.executor;
                MenuMainActivity activity = this.activity;
                // getClass() throws NullPointerException if activity is null, before any task is
                // queued.
                activity.getClass();
                // The shared code is read once per run, so a change to it after this point does
                // not affect this request.
                int deviceVersionCode = Xtv.deviceVersionCode;
                // Example: code 7 with kind 0 queues MenuLoadTask with mode 4, while the same code
                // with kind 1 takes the second table and uses mode 6.
                if (deviceVersionCode == 7) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(activity, this.categoryId, this.pageIndex, 4)));
                } else if (deviceVersionCode == 8) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new PlaylistLoader(activity, this.categoryId, this.pageIndex, this.query, this.sortOrder, 0)));
                } else if (deviceVersionCode == 9) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(activity, this.categoryId, this.pageIndex, 7)));
                } else if (deviceVersionCode == 10) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new PlaylistLoader(activity, this.categoryId, this.pageIndex, this.query, this.sortOrder, 2)));
                } else if (deviceVersionCode == 6) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new PlaybackResolver(activity, this.categoryId, this.pageIndex, this.query, this.sortOrder, 0)));
                }
                return;

            // The second table mirrors the first with other modes: 7 gives 6, 8 gives 1, 9 gives
            // 9, 10 gives 3, and 6 gives 1.
            default:
                final Executor executor2 = MenuMainActivity.executor;
                MenuMainActivity activity2 = this.activity;
                activity2.getClass();
                int versionCode = Xtv.deviceVersionCode;
                if (versionCode == 7) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(activity2, this.categoryId, this.pageIndex, 6)));
                } else if (versionCode == 8) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new PlaylistLoader(activity2, this.categoryId, this.pageIndex, this.query, this.sortOrder, 1)));
                } else if (versionCode == 9) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(activity2, this.categoryId, this.pageIndex, 9)));
                } else if (versionCode == 10) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new PlaylistLoader(activity2, this.categoryId, this.pageIndex, this.query, this.sortOrder, 3)));
                } else if (versionCode == 6) {
                    MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new PlaybackResolver(activity2, this.categoryId, this.pageIndex, this.query, this.sortOrder, 1)));
                }
                return;
        }
    }
}
