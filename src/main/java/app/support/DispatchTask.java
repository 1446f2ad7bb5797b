package app.support;

import com.tv.xtreamonline.activitys.PagerController;
import android.app.Notification;
import android.view.View;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The type Dispatch task.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final int code;

    /**
     * Instantiates a new Dispatch task.
     *
     * @param id      the id
     * @param manager the manager
     * @param extra   the extra
     */
    public DispatchTask(final int id, final Object manager, final Object extra, final int kind) {
        this.kind = kind;
        this.target = manager;
        this.code = id;
        this.payload = extra;
    }

    /**
     * Instantiates a new Dispatch task.
     *
     * @param behavior the behavior
     * @param state    the state
     * @param kind     the kind
     */
    public DispatchTask(final BottomSheetBehavior<?> behavior, final View state, final int kind) {
        // Always kind 1; the last argument is stored as code and passed with the view to b.B.
        this.kind = 1;
        this.target = behavior;
        this.payload = state;
        this.code = kind;
    }

    @Override
    public final void run() {
        // The kind selects how target, payload and code are cast; a mismatched constructor
        // argument shows up as a ClassCastException when the task runs, not when it is built.
        switch (kind) {
            case 0:
                final var s = (PagerController) target;
                final var i = (int) code;
                final var u = (String) payload;
                try {
                    // Any failure, including a bad cast of payload, is swallowed, and the EPG time
                    // is only updated when the download reports success.
                    if (s.downloadEpgForServer(i, u)) PagerController.updateEpgTime(i);
                } catch (Exception ignored) {
                }
                break;
            case 1:
                final var b = (BottomSheetBehavior<?>) target;
                final var c = (View) payload;
                final var k = (int) code;
                // The view is laid out by now; setState settles it to k (or posts again if not).
                b.setState(k);
                break;
            default:
                ((SystemForegroundService) target).notify(code, (Notification) payload);
        }
    }
}
