package com.tv.xtreamonline.vod

import actions.ContentManagerClickListener
import playeroptions.PlayerOptionsBuilder
import playerengine.PlayerBridge
import playerengine.PlayerTracker
import playerapi.PlayerHandle
import seeking.SeekListener
import app.details.YouTubeEventListener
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

    lateinit var  player: PlayerHandle
    lateinit var playerState: PlayerTracker
    lateinit var playerView: YouTubePlayerView

    /**
     * Both in seconds and set by YouTubeEventListener. Duration stays 0 until the player reports
     * it.
     */
    var currentTime = 0f
    var duration = 0f
    lateinit var seekBar: YouTubePlayerSeekBar


    lateinit var controls : LinearLayout
    /**
     * Built together with the activity, so it posts to the looper of the thread that created the
     * activity.
     */
    val handler = Handler()
    val hideControlsTask = ContentManagerClickListener(this, 26)

    /**
     * Back, fast-forward, rewind and D-pad left act on key up. Play/pause, center and D-pad right
     * act on key down. D-pad up and down are consumed on every action.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyBack = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK
        val keyMediaPlay = event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
        val keyMediaSkip = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
        val keyMediaRewind = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
        val keyDpadCenter = event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        val keyDpadLeft = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT
        val keyDpadRight = event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val keyDpadUp = event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        val keyDpadDown = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN

        // Finishes with RESULT_OK and an empty intent, the same result as when the video ends.
        if (keyBack) {
         val intent= Intent()
            setResult(RESULT_OK, intent)
            finish()
            return true
        }else if (keyMediaPlay || keyDpadCenter) {
            // Toggles from the last state playerState saw. Any state other than PLAYING, including
            // buffering, sends playVideo. The key is then passed on to super.
            if (playerState.state == PlayerState.PLAYING) {
                val bridge = player as PlayerBridge
                bridge.callFunction(bridge.target, "pauseVideo")
            } else {
                val bridge = player as PlayerBridge
                bridge.callFunction(bridge.target, "playVideo")
            }
        } else if (keyMediaSkip|| keyDpadRight) {
            // Restarts the 3-second auto-hide timer, so the controls stay up while seeking
            // continues.
            handler.removeCallbacks(hideControlsTask)
            handler.postDelayed(hideControlsTask, 3000)
            controls.visibility = View.VISIBLE
            // No jump past the end. At 95 s of a 100 s video, 105 is refused and the key goes to
            // super. While duration is still 0, forward never seeks.
            if (currentTime + 10 <= duration) {
                val bridge = player as PlayerBridge
                // Starting playback first means a seek from a paused video also resumes it.
                bridge.callFunction(bridge.target, "playVideo")
                // seek forward 10 seconds
                bridge.callFunction(bridge.target, "seekTo", currentTime + 10)
                return true
            }
        } else if (keyMediaRewind|| keyDpadLeft ) {
            handler.removeCallbacks(hideControlsTask)
            handler.postDelayed(hideControlsTask, 3000)
            controls.visibility = View.VISIBLE
            // Strictly above zero. At exactly 10 s nothing happens; at 12 s it seeks to 2 s.
            if (currentTime - 10 > 0) {
                val bridge = player as PlayerBridge
                bridge.callFunction(bridge.target, "playVideo")

                // seek backward 10 seconds
                bridge.callFunction(bridge.target, "seekTo", currentTime - 10)
                return true
            }
        } else if (keyDpadUp || keyDpadDown) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If WebViewFactory holds no provider, one is built by reflection from the factory's
        // provider class and a new WebViewDelegate. This runs before setContentView inflates the
        // player view. Any failure is ignored and setup continues.
        try {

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
        // This observer is removed again in onDestroy.
        lifecycle.addObserver(playerView)
       playerState= PlayerTracker()



        playerView.run {
           // Keeps only the first child of b and adds the overlay in place of the rest.
           b.removeViews(1,b.childCount-1)
            val view = View.inflate(b.context,R.layout.player_yt_overlay,b)
        val buttonPlayPause: LinearLayout = view.findViewById(R.id.button_play)
            controls = view.findViewById(R.id.exoControlsView)
        val buttonFullscreen:ImageButton = view.findViewById(R.id.btn_fullscreen)
            seekBar = view.findViewById(R.id.youtube_seekbar)
            seekBar.seekListener = SeekListener(this@youtubeActivity, 3)


            val listener = YouTubeEventListener(
                this@youtubeActivity,
                view,
                videoId,
                buttonPlayPause
            )
            val options = PlayerOptionsBuilder(applicationContext)
            // The value comes first, then the name. controls 0 hides the built-in YouTube
            // controls, which this overlay replaces.
            options.addInt(0, "controls")
            options.addInt(1, "fs")
            options.addInt(3, "iv_load_policy")
            options.addInt(0, "rel")
            options.addInt(0, "cc_load_policy")

            if (c) {
                throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
            }
            b.b(listener, true, PlayerOptionsBuilder(options.params), null)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Found again by the same id as playerView, so this is the observer added in onCreate.
        val view = findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        lifecycle.removeObserver(view)
    }
}
