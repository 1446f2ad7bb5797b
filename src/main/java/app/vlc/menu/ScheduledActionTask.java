/*
 * Timer task whose job depends on mode. Mode 0 posts a DispatchRunnable with code 22 to the
 * controller's UI handler, so that work runs on the handler's thread rather than the timer thread.
 * Any other mode loads page sectionId through MenuMainActivity.xtv and then sends message 6.
 */
package app.vlc.menu;

import app.support.DispatchRunnable;

import com.tv.xtreamonline.activitys.MenuMainActivity;
import com.tv.xtreamonline.vlc.VideControllerVLC;

import java.util.TimerTask;

public final class ScheduledActionTask extends TimerTask {

    public final int mode;
    public final VideControllerVLC controller;
    public final int sectionId;

    public ScheduledActionTask(VideControllerVLC controller, int sectionId, int mode) {
        super();
        this.mode = mode;
        this.controller = controller;
        this.sectionId = sectionId;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VideControllerVLC instance = this.controller;
                instance.uiHandler.post(new DispatchRunnable(this, 22));
                return;
            default:
                try {
                    // If loading throws, the exception is swallowed and message 6 is not sent.
                    MenuMainActivity.xtv.loadChannelPage(sectionId);
                    controller.uiHandler.sendEmptyMessage(6);
                } catch (Exception e) {
                    // ignore
                }
        }
    }
}
