/*
 * Subclasses ExoPlayer's DefaultControlDispatcher so that the previous and next controls call the
 * activity instead of the player. Every other dispatch keeps its inherited behaviour.
 */
package app.support;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.tv.xtreamonline.PlayerActivity;

/**
 * The previous and next keys of the ExoPlayer screen's PlayerView: they play the previous or next
 * episode (PlayerActivity.playPrevious and playNext, which do nothing outside series mode); every
 * other control keeps ExoPlayer's default behaviour.
 */
public final class EpisodeControlDispatcher extends DefaultControlDispatcher {
    public final PlayerActivity activity;

    public EpisodeControlDispatcher(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean dispatchPrevious(Player player) {
        // The player argument is ignored, and true is returned even when the activity does
        // nothing, so the control always treats the key as handled.
        activity.playPrevious();
        return true;
    }

    @Override
    public boolean dispatchNext(Player player) {
        activity.playNext();
        return true;
    }
}
