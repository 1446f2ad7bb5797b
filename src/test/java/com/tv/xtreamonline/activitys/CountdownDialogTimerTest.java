/*
 * Starts a CountdownDialogTimer on a showing dialog and advances the main looper to check that the
 * label counts down and the dialog closes at the end.
 */
package com.tv.xtreamonline.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTimerTest {
    @Test
    public void countsDownOnTheLabelThenDismissesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        TextView label = new TextView(activity);
        new CountdownDialogTimer(label, dialog).start();
        // After 3.5 s of looper time the label must read "7 s" and the dialog must still be open.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("7 s", label.getText().toString());
        assertTrue(dialog.isShowing());
        // Seven more seconds, 10.5 s in all, take the timer past its end, which must dismiss the
        // dialog.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
