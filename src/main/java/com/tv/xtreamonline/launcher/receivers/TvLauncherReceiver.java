/*
 * On any broadcast it receives, enqueues a one-time TvMediaSynchronizer work request without
 * reading the intent's action or extras. Each broadcast adds a separate request, so several can be
 * queued at once.
 */
package com.tv.xtreamonline.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.tv.xtreamonline.launcher.workers.TvMediaSynchronizer;

/** The home screen asks the app to publish its channels: the sync worker runs. */
public final class TvLauncherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(TvMediaSynchronizer.class));
    }
}
