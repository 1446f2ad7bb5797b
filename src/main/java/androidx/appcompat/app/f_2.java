/*
 * Handler bound to the looper of the thread that creates it. Only message code 1 does anything,
 * and every other code is ignored.
 */
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Message;

import com.tv.xtreamonline.vlc.VideControllerVLC;

/**
 * The VLC controller's hide handler: message 1, sent 5 s after the last key or show(), takes the
 * panel off the screen.
 */
public final class f_2 extends Handler {
    public final VideControllerVLC controller;

    public f_2(VideControllerVLC controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // detach runs on the handler's thread. Removing message 1 before it fires keeps the
            // panel on screen.
            controller.detach();
        }
    }
}
