/*
 * Receives the delayed alarm and starts MenuMainActivity; the incoming intent and its action are
 * never checked.
 */
package com.tv.xtreamonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tv.xtreamonline.activitys.MenuMainActivity;

public class DelayedActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent i) {
        Intent intent = new Intent(context, MenuMainActivity.class);
        // An activity started from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
