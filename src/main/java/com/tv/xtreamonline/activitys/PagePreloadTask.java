/*
 * Checks one item of an episode group when the timer fires. If that item, or the item at the same
 * place on the next page, has neither a protocol nor children, it sets the activity's focusedRow
 * and calls setOverlayVisible(page, false). It then submits a high-priority PlayItemTask to
 * MenuMainActivity.executor, and at most one task is started per run.
 */
package com.tv.xtreamonline.activitys;

import app.support.PriorityRunnable;

import app.support.PriorityTask;

import java.util.TimerTask;

// Запускает загрузку страницы, если у элемента (или у элемента на следующей странице) ещё нет данных.
public final class PagePreloadTask extends TimerTask {
    public final MenuMainActivity activity;
    public final int position;
    public final int group;
    public final int page;

    public PagePreloadTask(MenuMainActivity a, int position, int group, int index) {
        this.activity = a;
        this.position = position;
        this.group = group;
        this.page = index;
    }

    @Override public final void run() {
        String url; int n;
        int group = this.group;
        int pos = this.position;
        try {
            // If the group or position is out of range, the task ends here without touching the
            // activity.
            n = MenuMainActivity.episodeLists.get(group).size();
            url = MenuMainActivity.episodeLists.get(group).get(pos).protocol;
        } catch (Exception e) { return; }
        int idx = this.page;
        MenuMainActivity a = this.activity;
        try {
            if (url == null && MenuMainActivity.episodeLists.get(group).get(pos).children.isEmpty()) {
                // The page is pos divided by maxPageItems; with maxPageItems 10 and pos 23,
                // focusedRow becomes 2 and PlayItemTask receives 3, one more than focusedRow.
                a.focusedRow = pos / a.maxPageItems;
                a.setOverlayVisible(idx, false);
                PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new PlayItemTask(a, group, idx, a.focusedRow + 1, a.currentCategory));
                MenuMainActivity.executor.execute(pt);
            } else if (a.maxPageItems + pos < n
                    && MenuMainActivity.episodeLists.get(group).get(a.maxPageItems + pos).protocol == null
                    && MenuMainActivity.episodeLists.get(group).get(a.maxPageItems + pos).children.isEmpty()) {
                a.focusedRow = pos / a.maxPageItems + 1;
                a.setOverlayVisible(idx, false);
                PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new PlayItemTask(a, group, idx, a.focusedRow + 1, a.currentCategory));
                MenuMainActivity.executor.execute(pt);
            }
        } catch (Exception e) { }
    }
}
