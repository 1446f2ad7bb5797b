/*
 * Listens to a YouTube player and clears the background of the view_overlay view while a video is
 * playing, paused, cued or buffering. The caller must add this object to the player for
 * onStateChange to fire, since the constructor only registers a separate YouTubePlayerTracker that
 * it does not keep. The other callbacks do nothing.
 */
package app.details;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.tv.xtreamonline.R;

public final class PlayerOverlay extends AbstractYouTubePlayerListener {
    public final Context context;
    public final View overlayView;

    public PlayerOverlay(Context context, View inflate, YouTubePlayer youTubePlayer)
    {
        this.context = context;
        youTubePlayer.addListener(new YouTubePlayerTracker());
        this.overlayView = inflate.findViewById(R.id.view_overlay);
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {}

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float v) {}

    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state)
    {
        Context ctx = this.context;

        // States other than these four, such as UNSTARTED or ENDED, leave the background colour as
        // it was.
        if (state == PlayerConstants.PlayerState.PLAYING
                || state == PlayerConstants.PlayerState.PAUSED
        || state == PlayerConstants.PlayerState.VIDEO_CUED)
        {
            this.overlayView.setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.transparent));
        }
        else if (state == PlayerConstants.PlayerState.BUFFERING) {
            this.overlayView.setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.transparent));
        }
    }

    @Override
    public final void onVideoDuration(YouTubePlayer youTubePlayer, float v) {
    }
}
