package app.support;

import com.tv.xtreamonline.activitys.PagerController;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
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
     * @param id          the id
     * @param behavior    the behavior
     * @param bottomSheet the bottom sheet
     */
    public DispatchTask(final int id, final Intent behavior, final dispatch.IntentLauncher bottomSheet) {
        // Always kind 4; the intent and launcher are later handed to handleIntent with id as the
        // slot.
        this.kind = 4;
        this.payload = bottomSheet;
        this.target = behavior;
        this.code = id;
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
            case 2:
                // Delivers a synchronous result to the registered callback or keeps it pending
                final var outcome = ((results.ResultBox) payload).value;
                final var registry = (androidx.activity.f_2) target;
                // A request code with no issued key is dropped silently.
                final var issuedKey = registry.b.get(code);
                if (issuedKey != null) {
                    final var record = registry.f.get(issuedKey);
                    if (record != null) {
                        final var handler = record.a;
                        if (handler != null) {
                            // The result reaches the handler at most once: only the first removal
                            // of the key from e succeeds, and a repeat delivery is ignored.
                            if (registry.e.remove(issuedKey)) {
                                handler.a(outcome);
                            }
                            return;
                        }
                    }
                    // With no live handler the outcome is parked in g, replacing any earlier value
                    // for the key, so it can be handed over once a handler registers.
                    registry.h.remove(issuedKey);
                    registry.g.put(issuedKey, outcome);
                }
                break;
            case 3:
                final var fallback = new Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) payload);
                ((androidx.activity.f_2) target).a(this.code, Activity.RESULT_CANCELED, fallback);
                break;
            case 4:
                final var intent = (Intent) target;
                final var slot = (int) code;
                ((dispatch.IntentLauncher) payload).handleIntent(intent, slot);
                break;
            default:
                ((SystemForegroundService) target).notify(code, (Notification) payload);
        }
    }
}
