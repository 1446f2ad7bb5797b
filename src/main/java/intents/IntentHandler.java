/*
 * A single-method callback that receives one passed-on broadcast intent.
 */
package intents;

import android.content.Intent;

// The receiver of a broadcast that ActivityHolder passes on for the kinds it does not handle itself.
public interface IntentHandler {
    void handle(Intent intent);
}
