/*
 * A Runnable whose kind selects the action. Kind 2 hands a stored result to its registered handler
 * or parks it. Kind 3 reports a failed intent sender to the registry as a cancelled result
 * carrying the exception. Kind 4 passes an intent and a slot to an IntentLauncher. The payload,
 * target and code fields change meaning with the kind. The only constructor shown builds kind 4,
 * with the launcher as payload, the intent as target and the id as code.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

// The library's own branches that the decompiler merged into DispatchTask: they run inside androidx.activity (the activity
// result registry's delivery of a result, of a failed intent sender, and its launcher's intent hand-over, kinds 2 to 4),
// which is served, and no app code reaches them; kept here, out of the build.
final class DispatchTaskLibraryBranches {
static final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    /**
     * code is the request code for kinds 2 and 3 and the slot for kind 4.
     */
    public final int code;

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

    @Override
    public final void run() {
        // An unlisted kind does nothing.
        switch (kind) {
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
                            // Once a handler exists the result is never parked, even when the key
                            // was already removed and nothing was delivered.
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
                // The failure is turned into an ordinary RESULT_CANCELED result for the same
                // request code, with the SendIntentException attached under the intent-sender
                // extra, so the caller gets a cancelled result instead of an exception.
                final var fallback = new Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) payload);
                ((androidx.activity.f_2) target).a(this.code, Activity.RESULT_CANCELED, fallback);
                break;
            case 4:
                // The launcher gets the intent and slot exactly as they were stored at
                // construction.
                final var intent = (Intent) target;
                final var slot = (int) code;
                ((dispatch.IntentLauncher) payload).handleIntent(intent, slot);
                break;
        }
    }
}
}
