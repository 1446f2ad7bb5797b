/*
 * TimerTask that, each time it runs on the timer's thread, posts a DispatchRunnable with code 23
 * to the activity's messageHandler, passing itself so its stored position goes along.
 */
package app.vlc.menu;

import app.support.DispatchRunnable;

import com.tv.xtreamonline.vlc.VlcMainActivity;

import java.util.TimerTask;

public final class ProgressTask extends TimerTask {
    public final VlcMainActivity activity;
    public final long position;

    public ProgressTask(VlcMainActivity activity, long position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        activity.messageHandler.post(new DispatchRunnable(this, 23));
    }
}
