/*
 * Runnable tasks for PlayerActivity, chosen by the action code. Action 0 resolves a stream uri for
 * the index through the shared Xtv instance and always posts message 13. It then either prepares
 * the uri and posts 15, or shows an error dialog when nothing was resolved. Other actions forward
 * the index minus one to countDown.
 */
package app.support;

import android.net.Uri;
import android.os.Handler;

import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.activitys.MenuMainActivity;

/**
 * Một chỉ code gọi chung quản lý Run Player Task.
 * Action:
 * - 0: resolve the stream uri for index and notify the player handler
 * - other: call countDown(index - 1)
 */
public final class PlayerTaskRunnable implements Runnable {
    public final int action;
    public final PlayerActivity activity;
    public final int index;

    public PlayerTaskRunnable(PlayerActivity activity, int index, int action) {
        this.action = action;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final int defaultValue = PlayerActivity.DEFAULT_VALUE;
                final PlayerActivity activity0 = this.activity;
                // Written to the activity field before any check, so a null result also replaces
                // the previous uri.
                activity0.streamUri = MenuMainActivity.xtv.resolveStreamUri(this.index);
                final Handler messageHandler = activity0.messageHandler;
                // Sent whether or not a uri was found.
                messageHandler.sendEmptyMessage(13);
                try {
                    final Uri uri1 = activity0.streamUri;
                    if (uri1 != null) {
                        // The prepared uri replaces the raw one before message 15 is posted. If
                        // preparation throws, 15 is not sent and the error is swallowed.
                        activity0.streamUri = PlayerActivity.prepareUri(uri1);
                        messageHandler.sendEmptyMessage(15);
                    } else if (uri1 == null) {
                        // Takes the title and message from two string resources passed as raw ids.
                        activity0.showErrorDialog(activity0.getString(2131755263), activity0.getString(2131755429));
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            default: {
                final int defaultValue2 = PlayerActivity.DEFAULT_VALUE;
                final PlayerActivity activity2 = this.activity;
                // Shifts the index down by one: an index of 5 calls countDown(4).
                activity2.countDown(this.index - 1);
                break;
            }
        }
    }
}
