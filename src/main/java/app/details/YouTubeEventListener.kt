/*
 * Drives the YouTube player screen from player callbacks: once the player is ready, it hands the
 * player to the activity, attaches the state tracker, overlay and seek bar, and loads the video
 * from the start. Duration and playback position are copied into the activity for its key
 * handling. State changes show or hide the play button and schedule the activity's hide task, and
 * the end of the video or any error closes the activity.
 */
package app.details

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.tv.xtreamonline.vod.youtubeActivity

class YouTubeEventListener(
    val activity: youtubeActivity,
    val rootView:View,
    val videoId:String?,
    val controls: LinearLayout
    ): AbstractYouTubePlayerListener() {

    override fun onReady(player: YouTubePlayer) {
        activity.player = player
        player.addListener(activity.playerState)
        player.addListener(PlayerOverlay(activity, rootView, player))
        // Throws if the activity was started without a VIDEO_ID extra; the tracker is attached
        // before this load so it sees the states the load produces.
        player.loadVideo(videoId!!, 0f)
        player.addListener(activity.seekBar)
    }


    override fun onError(player: YouTubePlayer, error: PlayerError) {
        activity.finish()
    }

    override fun onVideoDuration(player: YouTubePlayer, duration: Float) {
        activity.duration = duration
    }

    override fun onStateChange(player: YouTubePlayer, state: PlayerState) {
        if(state == PlayerState.ENDED) {
         val intent= Intent()
            // Only a finished video returns RESULT_OK; onError finishes without setting a result.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
        else if(state == PlayerState.PLAYING) {
            activity.handler.removeCallbacks(activity.hideControlsTask)
            activity.handler.postDelayed(activity.hideControlsTask, 3000)
            controls.visibility = View.GONE
        }
        else if(state == PlayerState.PAUSED) {
            controls.visibility = View.VISIBLE
            activity.controls.visibility = View.VISIBLE
         }
        else if(state == PlayerState.BUFFERING) {
            controls.visibility = View.GONE
         }
    }


    override fun onCurrentSecond(player: YouTubePlayer, time: Float) {
        activity.currentTime = time
    }
}
