/*
 * Timer task that, in mode 0, decides whether one category's item list in seriesGroups2 needs
 * another page loaded around a given position. An item counts as unloaded when its details are
 * null and it has no children. The task queues a high-priority DeferredLoader for the page holding
 * the position, or for the page after it. If both pages are loaded, it stops scrolling and posts a
 * PortalLoadRunnable. Every other mode only posts a DispatchRunnable carrying 17 or 18 to the
 * activity's uiHandler.
 */
package com.tv.xtreamonline.activitys;

import android.app.Dialog;
import android.os.Handler;

import app.support.PriorityRunnable;

import app.support.DispatchRunnable;
import app.support.PriorityTask;
import com.tv.xtreamonline.activitys.ChannelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public final class ChannelPageTask extends TimerTask {
  public final MenuMainActivity activity;
  /**
   * Index into MenuMainActivity.seriesGroups2 that selects the item list to inspect.
   */
  public final int category;
  public final int mode;
  /**
   * Index of the item inside that list; dividing it by maxPageItems gives its page.
   */
  public final int position;

  public ChannelPageTask(MenuMainActivity activity, int position, int category, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.position = position;
    this.category = category;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        int i = this.position;
        MenuMainActivity menuMainActivity = this.activity;
        Dialog dialog2 = menuMainActivity.dialog2;
        if (dialog2 != null)
          dialog2.dismiss();
        ArrayList groups = MenuMainActivity.seriesGroups2;
        int j = this.category;
        // Set before any index check, so currentItems changes even when the lookups below throw.
        MenuMainActivity.currentItems = (List) groups.get(j);
        try {
          // k bounds only the look-ahead index. A position at or beyond k makes get(i) throw, the
          // outer catch swallows it, and nothing is queued.
          int k = ((List) groups.get(j)).size();
          // The item at the position is not filled in yet, so its own page is loaded. With
          // maxPageItems 20 and position 45, focusedRow becomes 2 and the loader receives 3.
          if ((((ChannelItem) ((List) groups.get(j)).get(i)).details == null) && (((ChannelItem) ((List) groups.get(j)).get(i)).children.isEmpty())) {
            menuMainActivity.focusedRow = (i / menuMainActivity.maxPageItems);
            int order = 0;
            try {
              // An item with an empty prefix takes the order of the list's first item; any
              // exception leaves order at 0.
              if (((ChannelItem) ((List) groups.get(j)).get(i)).prefix.isEmpty())
                order = ((ChannelItem) ((List) groups.get(j)).get(0)).order;
              else
                order = ((ChannelItem) ((List) groups.get(j)).get(i)).order;
            } catch (Exception ignored) {
              // keep order 0
            }
            // The loader receives focusedRow + 1, one more than the zero-based row just computed.
            MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new DeferredLoader(menuMainActivity, this.category, order, menuMainActivity.focusedRow + 1, 1)));
          } else if (menuMainActivity.maxPageItems + i < k
              && ((ChannelItem) ((List) groups.get(j)).get(menuMainActivity.maxPageItems + i)).details == null
              && ((ChannelItem) ((List) groups.get(j)).get(menuMainActivity.maxPageItems + i)).children.isEmpty()) {
            // The current page is loaded but the next one is not, so the next page is targeted.
            // Position 45 with 20 per page gives focusedRow 3 and loader value 4. The order is
            // still read from the item at the position.
            menuMainActivity.focusedRow = (i / menuMainActivity.maxPageItems + 1);
            int order = 0;
            try {
              if (((ChannelItem) ((List) groups.get(j)).get(i)).prefix.isEmpty())
                order = ((ChannelItem) ((List) groups.get(j)).get(0)).order;
              else
                order = ((ChannelItem) ((List) groups.get(j)).get(i)).order;
            } catch (Exception ignored) {
              // keep order 0
            }
            MenuMainActivity.executor.execute(new PriorityTask(PriorityRunnable.Priority.HIGH, new DeferredLoader(menuMainActivity, this.category, order, menuMainActivity.focusedRow + 1, 1)));
          } else {
            // Both pages are present, so scrolling ends. The UI handler then gets message 133
            // followed by the posted load for this position.
            menuMainActivity.isScrolling = false;
            Handler uiHandler = menuMainActivity.uiHandler;
            uiHandler.sendEmptyMessage(133);
            uiHandler.post(new PortalLoadRunnable(menuMainActivity, i, 1));
          }
        } catch (Exception ignored) {
          // ignore
        }
        return;
      }
      case 1:
        this.activity.uiHandler.post(new DispatchRunnable(this, 17));
        return;
      default:
        this.activity.uiHandler.post(new DispatchRunnable(this, 18));
        return;
    }
  }
}
