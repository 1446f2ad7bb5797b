/*
 * Plays one fixed YouTube video full screen in an embedded player, closes itself when the video
 * ends, and maps remote-control keys to pause and resume. onCreate sets up the window and view,
 * then installs a do-nothing player object so key handling always has something to call before the
 * real player exists. It registers a listener that swaps in the real player once it is ready and
 * records each reported player state as an integer code. dispatchKeyEvent reads that code to
 * decide whether the center or play/pause key should pause or resume.
 */
package com.google.android.exoplayer2.demo.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tv.xtreamonline.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoPlayerActivity  extends AppCompatActivity {
    /**
     * Loaded from the start (0 seconds) as soon as the player reports ready.
     */
    String video_id="LE0jZnMuAQE";

    YouTubePlayerView youTubePlayerView;
    YouTubePlayer youTubePlayer;
    /**
     * Last reported player state as a code from 0 to 6; it is 0 until the first state change
     * arrives, so toggle keys do nothing before then.
     */
    int states;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // to disable title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // to enable full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_you_tube_player);
        getSupportActionBar().hide();
        youTubePlayerView=findViewById(R.id.videoPlayer);

        // placeholder until the real player is delivered in onReady
        youTubePlayer = new YouTubePlayer() {

            @Override
            public boolean addListener(YouTubePlayerListener listener) {
                return false;
            }

            @Override
            public boolean removeListener(YouTubePlayerListener listener) {
                return false;
            }

            @Override
            public void loadVideo(String s, float v) {

            }

            @Override
            public void cueVideo(String s, float v) {

            }

            @Override
            public void play() {

            }

            @Override
            public void pause() {

            }

            @Override
            public void seekTo(float v) {

            }

            @Override
            public void setVolume(int i) {

            }

            @Override
            public void mute() {}

            @Override
            public void unMute() {}

            @Override
            public void setPlaybackRate(PlayerConstants.PlaybackRate rate) {}
        };

        // Registering the view as a lifecycle observer lets it follow this activity's lifecycle
        // events.
        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.enterFullScreen();
        youTubePlayerView.toggleFullScreen();

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Replacing the field means later key presses reach the real player instead of the
                // placeholder.
                VideoPlayerActivity.this.youTubePlayer = youTubePlayer;
                youTubePlayer.loadVideo(video_id, 0);
            }
            @Override
            public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
                // ENDED is the only state that also acts: it finishes the activity, closing
                // playback when the video ends. Codes 3 and 4 are the only ones dispatchKeyEvent
                // reads.
                if (state.equals(PlayerConstants.PlayerState.UNKNOWN)) {
                    states = 0;
                } else if (state.equals(PlayerConstants.PlayerState.UNSTARTED)) {
                    states = 1;
                } else if (state.equals(PlayerConstants.PlayerState.ENDED)) {
                    states = 2;
                    finish();
                } else if (state.equals(PlayerConstants.PlayerState.PLAYING)) {
                    states = 3;
                } else if (state.equals(PlayerConstants.PlayerState.PAUSED)) {
                    states = 4;
                } else if (state.equals(PlayerConstants.PlayerState.BUFFERING)) {
                    states = 5;
                } else if (state.equals(PlayerConstants.PlayerState.VIDEO_CUED)) {
                    states = 6;
                }
                super.onStateChange(youTubePlayer, state);
            }
        });
    }
    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        // Every flag requires ACTION_UP, so a press acts once, on release; the matching
        // ACTION_DOWN falls through to default handling.
        boolean isCenterPressed = event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER;
        boolean isPlayPausePressed = event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        boolean isStopPressed = event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP;
        boolean isInfoPressed = event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_INFO;


        // Stop only pauses and leaves states alone; the code changes when the player reports
        // PAUSED.
        if(isStopPressed) {
            youTubePlayer.pause();
            return true;
        }
        // states: 3 = playing, 4 = paused
        if(isCenterPressed) {
            // Codes other than 3 and 4, such as 5 while buffering, make the key do nothing, but it
            // is still consumed.
            if(states==3)
                youTubePlayer.pause();
            if(states==4)
                youTubePlayer.play();
            return true;
        }
        if(isPlayPausePressed) {
            if(states==3)
                youTubePlayer.pause();
            if(states==4)
                youTubePlayer.play();
            return true;
        }


        // Unmatched keys and the down half of handled keys get the default handling.
        return super.dispatchKeyEvent(event);

    }
}
