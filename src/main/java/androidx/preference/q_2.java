/*
 * Links the seek bar to the controller through its shared userSeeking flag. Starting a touch
 * raises the flag, each user-driven progress change seeks at once, and ending the touch clears the
 * flag, refreshes the bar and restores the normal hide timeout.
 */
package androidx.preference;

import android.widget.SeekBar;

import com.tv.xtreamonline.vlc.VideControllerVLC;
import com.tv.xtreamonline.vlc.VlcMainActivity;

/**
 * The VLC controller's seek bar (scale 0..1000): while the user drags, polling leaves the bar
 * alone and the panel stays; a drag moves the player to that share of the duration.
 */
public final class q_2 implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final VideControllerVLC controller;

    public q_2(VideControllerVLC controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // 3600000 ms is one hour, so the panel stays up for the whole drag.
        controller.show(3600000);
        controller.userSeeking = true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code, such as the playback updates, arrives with fromUser false and
        // never causes a seek.
        if (!fromUser || controller.mediaPlayer == null) {
            return;
        }
        VlcMainActivity player = (VlcMainActivity) controller.mediaPlayer;
        // With a duration of 2,000,000 ms and progress 250, the result is 2,000,000 × 250 / 1000 =
        // 500,000 ms. The multiplication runs in long before the division, so the share is not
        // lost.
        long newTime = (long) player.getDuration() * progress / 1000L;
        player.mediaPlayer.setTime(newTime);
        if (controller.currentTimeText != null) {
            controller.currentTimeText.setText(VideControllerVLC.formatTime((int) newTime));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        controller.userSeeking = false;
        // The flag is cleared first so that updateProgress is allowed to move the bar again.
        controller.updateProgress();
        controller.showDefault();
    }
}
