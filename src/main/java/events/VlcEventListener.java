/*
 * Routes libVLC player events into the VLC activity and its controller and ignores all other event
 * types. Progress and next-channel calls are skipped while there is no controller, so events that
 * arrive before the controller exists are dropped.
 */
package events;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import org.videolan.libvlc.MediaPlayer;

/**
 * The VLC screen's player events (on the main looper): buffering feeds the controller's
 * secondary bar, time moves the shown progress, the end of an episode goes on to the next one,
 * and a stream that can't be opened shows the error.
 */
public final class VlcEventListener implements MediaPlayer.EventListener {
    public final VlcMainActivity activity;
    public final int mode;

    public VlcEventListener(VlcMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Buffering:
                // Stores libVLC's buffering percentage in the activity's speed field.
                activity.speed = event.getBuffering();
                break;
            case MediaPlayer.Event.TimeChanged:
                // Ticks that arrive while the controller is missing or not attached are dropped;
                // the next tick after it attaches brings the shown progress up to date.
                if (activity.controller != null && activity.controller.attached) {
                    activity.controller.updateProgress();
                }
                break;
            case MediaPlayer.Event.EndReached:
                // Playback moves on only while Xtv.isSearching is set; otherwise the end event is
                // ignored here.
                if (Xtv.isSearching && activity.controller != null) {
                    activity.controller.nextChannel();
                }
                break;
            case MediaPlayer.Event.EncounteredError:
                // Every error, whatever its cause, shows the same not-available message.
                activity.showErrorDialog(activity.getString(R.string.error), activity.getString(R.string.movie_not_available));
                break;
            default:
                break;
        }
    }
}
