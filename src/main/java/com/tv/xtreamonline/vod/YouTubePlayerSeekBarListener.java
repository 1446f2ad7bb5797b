/*
 * Single-method callback that asks a player to seek to the given float time.
 */
package com.tv.xtreamonline.vod;

interface YouTubePlayerSeekBarListener {

    void seekTo(float time);

}
