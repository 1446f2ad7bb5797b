/*
 * A TimerTask that, on every run, sends empty message 3 to the controller's uiHandler. The icon
 * change therefore happens on that handler's thread, not on the timer thread.
 */
package app.support;

import com.tv.xtreamonline.vlc.VideControllerVLC;

import java.util.TimerTask;

/** Runs on the controller's icon timer: the play/pause icon is hidden by UI message 3. */
public final class PollTimerTask extends TimerTask {
    public final int mode;
    public final VideControllerVLC controller;

    public PollTimerTask(VideControllerVLC controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.uiHandler.sendEmptyMessage(3);
    }
}
