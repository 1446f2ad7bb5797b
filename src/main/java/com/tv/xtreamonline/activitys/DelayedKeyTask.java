/*
 * Runs one of four key-code and portal jobs on ContentSourcesActivity, chosen by taskId, all
 * through the activity's uiHandler and its shared fields. Ids above 2 send the app handshake and,
 * on success, post keyRetryTask after 5 s. Id 0 is a polling tick that reposts itself every 5 s,
 * counts pageMode up to maxPollCount and shows the time left in keyCodeText. Id 2 fetches device
 * info into isPlaylistMode, which the next id-0 tick reads to stop. Id 1 takes the typed
 * channelInput and starts TaskThread for a four-character code.
 */
package com.tv.xtreamonline.activitys;

import android.util.Log;
import android.widget.Toast;

public final class DelayedKeyTask implements Runnable {
    /**
     * Picks the branch of run; 0, 1 and 2 have their own cases and every other value takes the
     * handshake branch.
     */
    public final int taskId;
    public final ContentSourcesActivity activity;

    public DelayedKeyTask(ContentSourcesActivity contentSourcesActivity, int i) {
        this.taskId = i;
        this.activity = contentSourcesActivity;
    }

    @Override
    public final void run() {
        ContentSourcesActivity activity;
        switch (taskId) {
            case 0:
                activity = this.activity;
                // Any queued keyRetryTask is dropped first; this branch then decides alone whether
                // another tick is posted.
                activity.uiHandler.removeCallbacks(activity.keyRetryTask);
                // Polls the device-info result every 5 s until playlist mode is confirmed or
                // pageMode reaches maxPollCount, then times out with messages 12 and 10.
                if (activity.isPlaylistMode) {
                    // Once playlist mode is confirmed the counter resets and nothing is reposted,
                    // so the polling stops here.
                    activity.pageMode = 0;
                } else {
                    if (activity.pageMode == activity.maxPollCount) {
                        Log.e("portalSetActivity", "getDeviceInfo   times  60  end ");
                        // After the timeout the counter also resets without reposting, so the text
                        // set below shows the full maxPollCount × 5 seconds again.
                        activity.pageMode = 0;
                        activity.lastErrorMessage = "Timed out, please refresh";
                        activity.uiHandler.sendEmptyMessage(12);
                        activity.uiHandler.sendEmptyMessage(10);
                    } else {
                        // Message 9 is skipped on the very first poll.
                        if (activity.pageMode != 0) {
                            activity.uiHandler.sendEmptyMessage(9);
                        }
                        Log.e("portalSetActivity", "getDeviceInfo   times  " + activity.pageMode);
                        activity.pageMode++;
                        activity.uiHandler.postDelayed(this, 5000L);
                    }
                }
                // Remaining time: one poll every 5 seconds
                int seconds = (activity.maxPollCount - activity.pageMode) * 5;
                // For example maxPollCount 60 and pageMode 3 give (60 - 3) × 5 = 285 s, shown as
                // "04:45"; the % 3600 drops whole hours.
                activity.keyCodeText.setText(String.format("%02d:%02d", Integer.valueOf(seconds % 3600 / 60), Integer.valueOf(seconds % 60)));
                Log.e("portalSetActivity", "getDeviceInfo   isServerFinish   " + activity.isPlaylistMode);
                return;
            case 1:
                activity = this.activity;
                // A queued keyClearTask is removed because this run clears channelInput itself.
                activity.uiHandler.removeCallbacks(activity.keyClearTask);
                try {
                    // Only a complete 4-character entry starts loading; the input is cleared
                    // either way, so a partial code is thrown away.
                    if (activity.channelInput.length() == 4) {
                        Toast.makeText(activity.getApplicationContext(), "Loading Account.....  " + activity.channelInput, Toast.LENGTH_SHORT).show();
                        new TaskThread(activity, activity.channelInput).start();
                    }
                } catch (Exception e) {
                }
                // The input is cleared even when the toast or the thread start threw, since the
                // catch above swallows the exception.
                activity.channelInput = "";
                return;
            case 2:
                activity = this.activity;
                try {
                    activity.isPlaylistMode = false;
                    // Reset to false first so that a throwing fetch leaves the flag false.
                    activity.isPlaylistMode = ContentSourcesActivity.fetchDeviceInfo(activity);
                    if (activity.isPlaylistMode) {
                        // Messages 10 and then 11 are queued, in that order, only after a fetch
                        // that returned true.
                        activity.uiHandler.sendEmptyMessage(10);
                        activity.uiHandler.sendEmptyMessage(11);
                    }
                    return;
                } catch (Exception e) {
                    activity.isPlaylistMode = false;
                    return;
                }
            default:
                activity = this.activity;
                try {
                    // The flag is cleared before the handshake, so polling ticks keep counting
                    // toward the timeout until something sets it again, as the id-2 branch does
                    // after a successful fetch.
                    activity.isPlaylistMode = false;
                    if (ContentSourcesActivity.sendAppHandshake(activity)) {
                        activity.pageMode = 0;
                        // A successful handshake restarts the countdown and starts the 5 s polling
                        // cycle from branch 0.
                        activity.uiHandler.postDelayed(activity.keyRetryTask, 5000L);
                    }
                    // A failed or throwing handshake posts nothing, so no polling starts and
                    // pageMode keeps its old value.
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
