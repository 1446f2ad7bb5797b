/*
 * Draws a horizontal bar with the played time on the left, a seek bar in the middle and the total
 * time on the right, and keeps it in step with a player through the player listener callbacks. The
 * player's duration, current second and loaded fraction set the bar's max, progress and buffered
 * part. A user drag raises isSeeking so player ticks are ignored, and on release the chosen second
 * goes to seekListener. While playing, ticks that do not yet match that target are skipped, so the
 * thumb does not jump back.
 */
package com.tv.xtreamonline.vod;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import app.support.DispatchRunnable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

@SuppressLint({"ViewConstructor", "RestrictedApi"})
public class YouTubePlayerSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener, YouTubePlayerListener{
	public final boolean showBuffer = true;
    public boolean isSeeking = false, isPlaying = false;
    public final TextView currentTimeView;
	public final TextView timeText;
	public final SeekBar seekBar;
	public SeekListener seekListener;
	// Target second of the last user seek while playing, or -1 when none is waiting.
	public int pendingSeekPosition = -1;

	@SuppressLint("WrongConstant")
	public YouTubePlayerSeekBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, 0);

		setOrientation(HORIZONTAL);
		currentTimeView = new TextView(context);
		timeText = new TextView(context);
		seekBar = new SeekBar(context);
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, com.pierfrancescosoffritti.androidyoutubeplayer.R.styleable.YouTubePlayerSeekBar, 0, 0);
        
        // Font size in pixels from styled attribute index 1, defaulting to 20; the typed array is
        // recycled right after this read.
        int fontSize = typedArray.getDimensionPixelSize(1, 20);
        typedArray.recycle();
        currentTimeView.setText("00:00:00");
        currentTimeView.setPadding(20, 20, 0, 20);
		currentTimeView.setTextColor(ContextCompat.getColor(context
				, android.R.color.white));
        currentTimeView.setGravity(Gravity.CENTER_VERTICAL);
        timeText.setText("00:00:00");
        timeText.setPadding(0, 20, 20, 20);
		timeText.setTextColor(ContextCompat.getColor(context
				, android.R.color.white));
		timeText.setGravity(Gravity.CENTER_VERTICAL);

		setFontSize(fontSize);
		seekBar.setPadding(20, 0, 20, 0);
		seekBar.setMinimumHeight(0);
		android.widget.LinearLayout.LayoutParams layoutParams = new   LayoutParams(
		   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;

		addView(currentTimeView, layoutParams);
		// Zero width with weight 1 makes the seek bar fill the space left between the two time
		// labels.
		android.widget.LinearLayout.LayoutParams seekBarParams = new LayoutParams(0, -2, 1.0F);
		seekBarParams.gravity = Gravity.CENTER_VERTICAL;
		addView(seekBar, seekBarParams);
		addView(timeText, layoutParams);
		setGravity(Gravity.CENTER_VERTICAL);
		seekBar.setOnSeekBarChangeListener(this);
		setThumbSize(20);
		setColor(0xFFFF0000);
	}

	public void setFontSize(float fontSize) {
		currentTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

    public void setColor(@ColorInt int color) {
    	DrawableCompat.setTint(seekBar.getProgressDrawable(), color);
    }

    public void setThumbSize(int size) {
    	GradientDrawable thumb = new GradientDrawable();
		thumb.setShape(GradientDrawable.OVAL);
		thumb.setColor(0xffffffff);
		thumb.setSize(size, size);
		seekBar.setThumb(thumb);
		seekBar.setThumbOffset(0);
    }

    // Minutes are not wrapped into hours: 125 seconds gives "2:05" and 3725 gives "62:05".
    public static String formatTime(float seconds) {
	    return String.format("%d:%02d", (int) (seconds / 60), (int) (seconds % 60));
    }

	@Override
	public void onReady(@NonNull YouTubePlayer youTubePlayer) {}

	@Override
	public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
		// Any state change clears a waiting seek target.
		pendingSeekPosition = -1;
		switch (state) {
			case UNSTARTED:
			seekBar.setProgress(0);
			seekBar.setMax(0);
			// Resets the bar to empty and posts a follow-up step (code 26) to run later on the
			// time label's thread.
			timeText.post(new DispatchRunnable(this,26));
			break;
			case PLAYING:
			isPlaying = true;
			break;
			case PAUSED:
			case ENDED:
			isPlaying = false;
			break;
		    default:
		}
	}

	@Override
	public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {}
	@Override
	public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {}
	@Override
	public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError playerError) {}
	@Override
	public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
		if (isSeeking)
			return;

		// A tick is skipped until it formats the same as the target: with a target of 125
		// ("2:05"), a tick at 120.4 ("2:00") is ignored and 125.3 ("2:05") is accepted. A target
		// of 0 never blocks ticks.
		if (pendingSeekPosition > 0 && !formatTime(second).equals(formatTime(pendingSeekPosition)))
			return;
		pendingSeekPosition = -1;
		seekBar.setProgress((int) second);

	}

	@Override
	public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
		timeText.setText(formatTime(duration));
		seekBar.setMax((int) duration);
	}

	// The buffered part is the loaded fraction of the max: 0.5 of a 600-second video marks 300.
	@Override
	public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {
		if (showBuffer)
			seekBar.setSecondaryProgress((int) (loadedFraction * seekBar.getMax()));
		else
			seekBar.setSecondaryProgress(0);
	}

	@Override
	public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {}
	@Override
	public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {}
	// Runs for both user drags and player ticks, so the played-time label always follows the
	// thumb.
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		currentTimeView.setText(formatTime(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		isSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A target is recorded only while playing; when paused, no ticks arrive that could move
		// the thumb back.
		if (isPlaying)
			pendingSeekPosition = seekBar.getProgress();
		if(seekListener != null) {
			float progress = seekBar.getProgress();
			seekListener.seekTo(progress);
		}
		// Cleared after seekTo, so player ticks go back to updating the bar only once the seek has
		// been handed on.
		isSeeking = false;
	}
}
