package com.tv.xtreamonline.activitys;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.util.Log;

import app.support.DispatchRunnable;

import java.util.TimerTask;

// Timer task that posts a UI action to the activity or locks the screen
public final class SleepTimerTask extends TimerTask {

    public final int action;
    public final MenuMainActivity activity;

    public SleepTimerTask(MenuMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Runs on the Timer thread, so UI work is handed to uiHandler instead of touching
                // views here.
                activity.uiHandler.post(new DispatchRunnable(this, 16));
                break;

            case 1:
                activity.uiHandler.post(new DispatchRunnable(this, 19));
                break;

            case 2:
                activity.uiHandler.post(new DispatchRunnable(this, 20));
                break;

            case 3:
                try {
                    Log.d(activity.logTag, "run: 60秒执行一次sleepTimerTask！init");
                    // Locking fails without device admin rights; the error is ignored
                    ((DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
                } catch (Exception ignored) {
                }
                break;

            default:
                try {
                    Log.d(activity.logTag, "run: 60秒执行一次sleepTimerTask！init");
                    // Locking fails without device admin rights; the error is ignored
                    ((DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
