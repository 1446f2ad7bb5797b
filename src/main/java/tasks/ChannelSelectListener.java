package tasks;

import android.net.Uri;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vlc.VlcMainActivity;

/**
 * Runs on its own thread when the VLC player moves to another episode of the series: the
 * episode's stream is resolved (a portal link may need a request) and played.
 */
public final class ChannelSelectListener implements Runnable {
    public final int position;
    public final int mode;
    public final VlcMainActivity activity;

    public ChannelSelectListener(int position, int mode, VlcMainActivity activity) {
        this.position = position;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Uri uri = Xtv.resolveStreamUri(position);
        if (uri != null) {
            activity.runOnUiThread(() -> activity.playMedia(uri));
        }
    }
}
