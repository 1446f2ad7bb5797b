/*
 * Resolves the stream for the chosen position when the task is built, on the caller's thread, then
 * on run posts playback of it to the UI thread.
 */
package tasks;

import android.net.Uri;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vlc.VlcMainActivity;

/**
 * Runs on its own thread when the VLC player moves to another episode of the series: the episode becomes the one
 * played as it is made (before the controller shows its title), and its stream is played.
 */
public final class ChannelSelectListener implements Runnable {
    public final int position;
    public final int mode;
    public final VlcMainActivity activity;
    final Uri uri;

    public ChannelSelectListener(int position, int mode, VlcMainActivity activity) {
        this.position = position;
        this.mode = mode;
        this.activity = activity;
        // The URI is looked up in the constructor, before the task is handed to its thread.
        uri = Xtv.resolveStreamUri(position);
    }

    @Override
    public final void run() {
        // A position that resolves to null plays nothing.
        if (uri != null) {
            activity.runOnUiThread(() -> activity.playMedia(uri));
        }
    }
}
