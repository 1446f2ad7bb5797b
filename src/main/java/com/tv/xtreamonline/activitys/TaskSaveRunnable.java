/*
 * Saves an alarm entry through FavoriteStore, then passes the value that save returns to
 * TaskManager's scheduleTaskAlarm, all in one run meant for a worker thread.
 */
package com.tv.xtreamonline.activitys;

import com.tv.xtreamonline.schedule.TaskManager;

import alarm.AlarmEntry;

/** Stores a new entry and sets its alarm, off the main thread (mode 1, the one the code uses). */
public final class TaskSaveRunnable implements Runnable {
    private final FavoriteStore store;
    private final AlarmEntry entry;

    public TaskSaveRunnable(FavoriteStore store, AlarmEntry entry, int mode) {
        this.store = store;
        this.entry = entry;
    }

    @Override
    public void run() {
        // The order matters: the alarm is scheduled from what store.save returns, not from the
        // entry passed in, so it is set only after the save has finished.
        TaskManager.getInstance(store.app).scheduleTaskAlarm(store.save(entry));
    }
}
