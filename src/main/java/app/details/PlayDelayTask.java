/*
 * A timer task that, when it fires, posts a DispatchRunnable with code 25 to the activity's
 * handler, so the work runs on the handler's thread rather than the timer thread.
 */
package app.details;

import app.support.DispatchRunnable;

import com.tv.xtreamonline.vod.TvSeriesActivity;

import java.util.TimerTask;

public final class PlayDelayTask extends TimerTask
{
    public final TvSeriesActivity activity;
    public final String tag;

    public PlayDelayTask(final TvSeriesActivity activity, final String tag) {
        super();
        this.activity = activity;
        this.tag = tag;
    }
    
    @Override
    public void run() {
        activity.handler.post(new DispatchRunnable(this,25));
    }
}
