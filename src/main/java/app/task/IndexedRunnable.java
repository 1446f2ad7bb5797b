/*
 * Sets the series screen's page number to index and then runs SeriesLoadTask mode 0 on the current
 * thread, so the load reads that page.
 */
package app.task;

import app.details.ItemCallback;
import app.details.SeriesLoadTask;

import com.tv.xtreamonline.vod.TvSeriesActivity;

/**
 * An episode clicked in the series screen (app.tv.ui.ClickHandler mode 9), run on its own thread:
 * the episode at index becomes the page SeriesLoadTask 0 resolves, which plays it (message 5) or
 * reports that it cannot (message 6).
 */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final int mode;
    public final ItemCallback callback;

    public IndexedRunnable(int index, int mode, ItemCallback callback) {
        this.index = index;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TvSeriesActivity activity = callback.activity;
        activity.pageNumber = index;
        // SeriesLoadTask runs inline on this thread; its outcome reaches the screen only through
        // the activity's handler.
        new SeriesLoadTask(activity.handler, 0).run();
    }
}
