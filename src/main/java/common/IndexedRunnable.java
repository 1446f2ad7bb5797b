/*
 * Carries a count and a controller into a posted task. When run, it focuses the item at index
 * count minus one, so a count of 12 focuses index 11.
 */
package common;

import com.tv.xtreamonline.vlc.VideControllerVLC;

/** Posted after the episode list wrapped to its end: focuses the last of count items. */
public final class IndexedRunnable implements Runnable {
    public final int count;
    public final int mode;
    public final VideControllerVLC controller;

    public IndexedRunnable(int count, int mode, VideControllerVLC controller) {
        this.count = count;
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.focusItem(count - 1);
    }
}
