/*
 * Plays one YouTube video full screen with a custom overlay and remote-control keys. onCreate
 * builds the player view, overlay and seek bar and hands them to YouTubeEventListener, which later
 * stores the ready player here and keeps currentTime and duration up to date. dispatchKeyEvent
 * reads those fields to toggle playback and to seek in 10-second steps. Each seek shows the
 * controls bar and restarts a 3-second timer that hides it again. Leaving by Back, or when the
 * video ends, returns RESULT_OK.
 */
package com.tv.xtreamonline.vod

import app.details.YouTubeEventListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.tv.xtreamonline.R

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

class youtubeActivity : AppCompatActivity() {

    /**
     * Set only in the listener's onReady, so reading it earlier throws.
     */
    lateinit var  player: YouTubePlayer
    lateinit var playerState: YouTubePlayerTracker
    lateinit var playerView: YouTubePlayerView

    /**
     * Both stay 0 until the listener reports them, which blocks every seek before the video loads.
     */
    var currentTime = 0f
    var duration = 0f
    lateinit var seekBar: YouTubePlayerSeekBar


    lateinit var controls : LinearLayout
    val handler = Handler()
    /**
     * Posted on handler with a 3000 ms delay; removing it before each post keeps only the latest
     * timer pending.
     */
    val hideControlsTask = Runnable { controls.visibility = View.GONE }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys fire on different actions: Back, fast-forward, rewind and left on key up;
        // play-pause, center and right on key down; up and down on both.
        val keyBack = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK
        val keyMediaPlay = event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        val keyMediaSkip = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
        val keyMediaRewind = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
        val keyDpadCenter = event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        val keyDpadLeft = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val keyDpadRight = event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val keyDpadUp = event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        val keyDpadDown = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN

        if (keyBack) {
         val intent= Intent()
            setResult(RESULT_OK, intent)
            finish()
            return true
        }else if (keyMediaPlay || keyDpadCenter) {
            // Before onReady this branch throws because player is not set yet; afterwards it falls
            // through to the default dispatch instead of consuming the key.
            if (playerState.state == PlayerState.PLAYING) {
                player.pause()
            } else {
                player.play()
            }
        } else if (keyMediaSkip|| keyDpadRight) {
            handler.removeCallbacks(hideControlsTask)
            handler.postDelayed(hideControlsTask, 3000)
            controls.visibility = View.VISIBLE
            // E.g. at 90 s of 100 it seeks to 100; at 95 s it does not seek and the key goes to
            // the default dispatch, though the controls are still shown.
            if (currentTime + 10 <= duration) {
                player.play()
                // seek forward 10 seconds
                player.seekTo(currentTime + 10)
                return true
            }
        } else if (keyMediaRewind|| keyDpadLeft ) {
            handler.removeCallbacks(hideControlsTask)
            handler.postDelayed(hideControlsTask, 3000)
            controls.visibility = View.VISIBLE
            // The target must be strictly positive: at 10 s it would be 0, so no seek happens; at
            // 25 s it seeks to 15.
            if (currentTime - 10 > 0) {
                player.play()

                // seek backward 10 seconds
                player.seekTo(currentTime - 10)
                return true
            }
        } else if (keyDpadUp || keyDpadDown) {
            // Up and down are consumed with no effect, which keeps them from the default handling
            // such as focus movement.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {

            // Through reflection, builds and caches the platform WebView provider if none exists
            // yet, by calling the provider class's factory method, named by
            // CHROMIUM_WEBVIEW_FACTORY_METHOD or create when that is null, with a new
            // WebViewDelegate; any failure is swallowed so the activity still opens.
            val factoryClass = Class.forName("android.webkit.WebViewFactory")
            val propertyField = factoryClass.getDeclaredField("sProviderInstance")
            propertyField.isAccessible = true
            var sProviderInstance = propertyField[null]

            if (sProviderInstance != null) {
            } else {
                val method = factoryClass.getDeclaredMethod("getProviderClass")
                method.isAccessible = true
                val providerClass = method.invoke(factoryClass) as Class<*>
                val delegateClass = Class.forName("android.webkit.WebViewDelegate")
                val delegateConstructor = delegateClass.getDeclaredConstructor()
                delegateConstructor.isAccessible = true
                val engineMethodField = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD")
                engineMethodField.isAccessible = true
                val engineMethod = engineMethodField[null] as String?
                val buildMethod = providerClass.getMethod(
                    engineMethod ?: "create", *arrayOf(delegateClass)
                )
                if(buildMethod != null) {
                    sProviderInstance = buildMethod.invoke(null, *arrayOf(delegateConstructor.newInstance()))
                }
                if (sProviderInstance != null)
                 propertyField.set("sProviderInstance", sProviderInstance)
            }
        } catch (e: Throwable) {
        }

      setContentView(R.layout.activity_you_tube)

      val intent = intent

        val videoId = intent.getStringExtra("VIDEO_ID")
        playerView = findViewById(R.id.youtube_player_view)
        // The view follows the activity lifecycle as an observer; onDestroy removes it again.
        lifecycle.addObserver(playerView)
       playerState= YouTubePlayerTracker()



        playerView.run {
           // Keeps only the player's web view and adds the overlay in place of the rest.
            val view = inflateCustomPlayerUi(R.layout.player_yt_overlay)
        val buttonPlayPause: LinearLayout = view.findViewById(R.id.button_play)
            controls = view.findViewById(R.id.exoControlsView)
        val buttonFullscreen:ImageButton = view.findViewById(R.id.btn_fullscreen)
            seekBar = view.findViewById(R.id.youtube_seekbar)
            seekBar.seekListener = SeekListener(this@youtubeActivity, 3)


            // The listener gets the overlay as its root and the play button as the controls it
            // toggles, while the activity's own controls field holds the bar.
            val listener = YouTubeEventListener(
                this@youtubeActivity,
                view,
                videoId,
                buttonPlayPause
            )
            // controls 0 hides the built-in YouTube controls, which this overlay replaces.
            val options = IFramePlayerOptions.Builder().controls(0).ivLoadPolicy(3).rel(0).ccLoadPolicy(0).build()
            // Throws unless the layout turns enableAutomaticInitialization off.
            initialize(listener, true, options)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        val view = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        lifecycle.removeObserver(view)
    }
}
