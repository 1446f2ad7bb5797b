/*
 * Carries the main activity to FinishRunnable in one final field, set once in the constructor.
 */
package com.tv.xtreamonline.activitys;

/**
 * Holds the main screen for the work it hands on (FinishRunnable reads its activity).
 */
public final class MenuHolder {
    public final MenuMainActivity activity;

    public MenuHolder(MenuMainActivity activity) {
        this.activity = activity;
    }
}
