/*
 * Fetches schedule data for one name on a day taken from the activity's categoryEntries, one
 * position before, at or after a given index. It does this as a Callable so it can run off the
 * calling thread, and returns the result of MenuMainActivity.fetchEpgData unchanged.
 */
package com.tv.xtreamonline.activitys;

import model.DayEntry;

import java.util.concurrent.Callable;

public final class AdjacentNameTask implements Callable {
    public final int mode;
    public final MenuMainActivity activity;
    public final String name;
    public final int index;

    public AdjacentNameTask(MenuMainActivity activity, String name, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.name = name;
        this.index = index;
    }

    @Override
    public final Object call() {
        Object result;
        // Mode 0: previous entry, 1: current entry, otherwise: next entry
        switch (this.mode) {
            case 0: {
                // With index 0 this asks get for position -1, which a standard List rejects with
                // an exception that propagates out of call().
                String date = ((DayEntry) this.activity.categoryEntries.get(this.index - 1)).date;
                // The first argument is fixed at 1 in every mode; only the date picked from
                // categoryEntries changes.
                result = MenuMainActivity.fetchEpgData(1, this.name, date);
                break;
            }
            case 1: {
                String date = ((DayEntry) this.activity.categoryEntries.get(this.index)).date;
                result = MenuMainActivity.fetchEpgData(1, this.name, date);
                break;
            }
            default: {
                // With index at the last entry, index + 1 is past the end and get throws out of
                // call().
                String date = ((DayEntry) this.activity.categoryEntries.get(this.index + 1)).date;
                result = MenuMainActivity.fetchEpgData(1, this.name, date);
            }
        }

        return result;
    }
}
