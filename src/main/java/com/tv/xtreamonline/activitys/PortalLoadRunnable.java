/*
 * Picks a load task based on Xtv.deviceVersionCode and submits it at high priority to
 * MenuMainActivity.executor, passing the index through. Codes 7 and 9 use MenuLoadTask with a last
 * argument of 5 or 8, and codes 6, 8 and 10 use StreamLoadTask with 0, 1 or 2. Any other code
 * submits nothing, and the two mode branches differ only in the second argument they pass.
 */
package com.tv.xtreamonline.activitys;

import app.support.PriorityRunnable;
import com.tv.xtreamonline.Xtv;

import app.support.PriorityTask;

public final class PortalLoadRunnable implements Runnable {
    public final int mode;
    public final MenuMainActivity activity;
    public final int index;

    /** mode передаётся запускаемой задаче вторым аргументом (0 или 1). */
    public PortalLoadRunnable(MenuMainActivity a, int index, int mode) {
        this.mode = mode; this.activity = a; this.index = index;
    }

    @Override public void run() {
        int index = this.index;
        MenuMainActivity a = this.activity;
        // Only zero takes this branch; any other mode, such as 2, is passed on as 1.
        if (this.mode == 0) {
            // For example, code 10 with mode 0 submits StreamLoadTask(a, 0, index, 2), and code 9
            // submits MenuLoadTask(a, 0, index, 8).
            int verCode = Xtv.deviceVersionCode;
            if (verCode == 7) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(a, 0, index, 5));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 8) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new StreamLoadTask(a, 0, index, 1));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 9) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(a, 0, index, 8));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 10) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new StreamLoadTask(a, 0, index, 2));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 6) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new StreamLoadTask(a, 0, index, 0));
                MenuMainActivity.executor.execute(pt);
            }
        } else {
            // Same mapping of codes to tasks as the branch above, with 1 as the second argument.
            int verCode = Xtv.deviceVersionCode;
            if (verCode == 7) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(a, 1, index, 5));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 8) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new StreamLoadTask(a, 1, index, 1));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 9) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new MenuLoadTask(a, 1, index, 8));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 10) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new StreamLoadTask(a, 1, index, 2));
                MenuMainActivity.executor.execute(pt);
            } else if (verCode == 6) { PriorityTask pt = new PriorityTask(PriorityRunnable.Priority.HIGH, new StreamLoadTask(a, 1, index, 0));
                MenuMainActivity.executor.execute(pt);
            }
        }
    }
}
