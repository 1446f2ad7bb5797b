/*
 * Forwards each seek-bar move straight to the player held by the given activity, which must
 * already have a player.
 */
package com.tv.xtreamonline.vod;

/** The seek bar's listener: hands the seek target (seconds) to the activity's player. */
public final class SeekListener implements YouTubePlayerSeekBarListener {
    public final youtubeActivity activity;

    public SeekListener(youtubeActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void seekTo(float time) {
        activity.player.seekTo(time);
    }
}
