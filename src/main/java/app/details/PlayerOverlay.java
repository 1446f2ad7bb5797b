package app.details;

import android.content.Context;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.tv.xtreamonline.R;

/**
 * Switches the overlay background when the player reports a new state; the other callbacks are
 * left empty on purpose.
 */
public final class PlayerOverlay extends playerlisteners.PlayerListenerAdapter {
    public final Context context;
    public final View overlayView;

    public PlayerOverlay(Context context, View inflate, playerapi.VideoPlayer youTubePlayer)
    {
        this.context = context;
        ((playerimpl.WebViewPlayer) youTubePlayer).addListener(new playerimpl.PlaybackTracker());
        this.overlayView = inflate.findViewById(R.id.view_overlay);
    }

    @Override
    public final void onPlayerReady(playerapi.VideoPlayer youTubePlayer) {}

    @Override
    public final void onPositionChanged(playerapi.VideoPlayer youTubePlayer, float v) {}

    @Override
    public final void onStateChange(playerapi.VideoPlayer youTubePlayer, PlayerConstants.PlayerState state)
    {
        Context ctx = this.context;

        // Playing, paused and cued all clear the overlay; buffering clears it too, in its own
        // branch. Every other state leaves the background as it was.
        if (state == PlayerConstants.PlayerState.PLAYING
                || state == PlayerConstants.PlayerState.PAUSED
        || state == PlayerConstants.PlayerState.VIDEO_CUED)
        {
            this.overlayView.setBackgroundColor(compat.ColorResolver.getColor(ctx, android.R.color.transparent));
        }
        else if (state == PlayerConstants.PlayerState.BUFFERING) {
            this.overlayView.setBackgroundColor(compat.ColorResolver.getColor(ctx, android.R.color.transparent));
        }
    }

    @Override
    public final void onDurationChanged(playerapi.VideoPlayer youTubePlayer, float v) {
    }
}
