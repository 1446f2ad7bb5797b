/*
 * Stops playback and closes the player when a dialog button is clicked. Mode 0 first cancels
 * spareTimer and, on device modes 2 and 3, records the watch time and progress in Xtv's shared
 * static fields and in the history; any other mode skips that step. Both paths then release the
 * VLC objects, dismiss the dialog, set result code 60 and finish the activity. Each stage sits in
 * its own try, so a failure in one stage still lets the next one run.
 */
package app.vlc.menu;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tv.xtreamonline.activitys.MediaItem;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import java.util.ArrayList;

public final class StopPlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final VlcMainActivity activity;
    public final Dialog dialog;

    public StopPlayerClickListener(VlcMainActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        VlcMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                if (activity.spareTimer != null) {
                    activity.spareTimer.cancel();
                }
                Log.e("test timer", " stop timer ");
                // Cleared on both paths before anything below can throw.
                Xtv.isSameEpisode = false;
                try {
                    // Save the watch position and progress percentage before leaving
                    if (Xtv.deviceMode == 2 || Xtv.deviceMode == 3) {
                        Xtv.lastPosition = 0;
                        Xtv.lastWatchedTime = activity.getCurrentTime();
                        activity.duration = activity.getDuration();
                        // Both values must be positive, which also keeps the division below from
                        // using a zero duration.
                        if (Xtv.lastWatchedTime > 0 && activity.duration > 0) {
                            // Float division keeps the fraction: 30000 watched of 120000 gives
                            // 0.25, and times 100 that is 25, where integer division would give 0.
                            // The percentage is stored in retryCount.
                            Xtv.retryCount = (int) ((((float) Xtv.lastWatchedTime) / ((float) activity.duration)) * 100);
                            if (!Xtv.isSyncEnabled) {
                                activity.saveServerHistory(Xtv.currentSeriesName);
                            }
                            if (Xtv.isPlaybackStarted) {
                                VlcMainActivity.saveTvSeriesHistory(Xtv.currentSeriesName);
                                // A seriesIndex outside currentItems, or an entry that is not a
                                // MediaItem, throws and is swallowed; the list stays unchanged
                                // while the histories above are already saved.
                                try {
                                    ArrayList items = Xtv.currentItems;
                                    ((MediaItem) items.get(Xtv.seriesIndex)).startPosition = Xtv.lastWatchedTime;
                                    ((MediaItem) items.get(Xtv.seriesIndex)).progress = Xtv.retryCount;
                                } catch (Exception e) {
                                }
                            }
                        }
                        Log.e("PlayerActivity", " isSeasonOrMovie:" + Xtv.isPlaybackStarted + " programName:" + Xtv.currentSeriesName + " seasonNumber:" + Xtv.currentSeason + " episodeNumber:" + Xtv.currentEpisode + " StartPosition:" + Xtv.lastWatchedTime + " ProgramDuration:" + activity.duration + " Progress:" + Xtv.retryCount);
                    }
                } catch (Exception ignored) {
                }
                try {
                    activity.mediaPlayer.detachViews();
                    activity.libVlc.release();
                    // Setting libVlc to null after release means a second click throws at release;
                    // the catch absorbs that, and the dismiss and finish still run.
                    activity.libVlc = null;
                } catch (Exception ignored) {
                }
                try {
                    dialog.dismiss();
                    // Result code 60 goes to the activity that started this one for a result.
                    activity.setResult(60, new Intent());
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                String programName = VlcMainActivity.programName;
                activity.getClass();
                Xtv.isSameEpisode = false;
                try {
                    activity.mediaPlayer.detachViews();
                    activity.libVlc.release();
                    activity.libVlc = null;
                } catch (Exception e) {
                }
                try {
                    dialog.dismiss();
                    activity.setResult(60, new Intent());
                    activity.finish();
                } catch (Exception e) {
                }
                break;
        }
    }
}
