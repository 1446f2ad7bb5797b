package app.support;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.tv.xtreamonline.PlayerActivity;
import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.tv.ui.OnItemClickListener;
import app.tv.ui.OnItemSelectListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import model.ChannelGroup2;
import model.Episode;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Routes player and controller events to the playback activity.
 */
public final class PlayerListener implements OnItemClickListener, OnItemSelectListener, Player.EventListener {
    public final PlayerActivity activity;

    public PlayerListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4: ended, 2: buffering, 3: ready.
        if (playbackState == 4) {
            super_player_on_state_ended();
        } else if (playbackState == 2) {
            super_player_on_state_buffering();
        } else if (playbackState == 3) {
            super_player_on_state_ready();
        }
        // Runs for every state, including those not handled above.
        activity.updateTrackButtons();
    }

    private void super_player_on_state_ended() {
        activity.playNext();
    }

    private void super_player_on_state_buffering() {
        // The loading dialog is stored in exitDialog so the ready and error paths can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TranslucentDialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.fr_loading,
                null);

        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
        }
        activity.exitDialog = builder.create();
        activity.exitDialog.show();
        // Setting content after show() replaces the layout the dialog builds while showing.
        activity.exitDialog.getWindow().setContentView(layout);
        activity.exitDialog.setOnKeyListener(new PlayerDialogKeyListener(activity, 4));
    }

    private void super_player_on_state_ready() {
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
        }
        Log.e("test timer", " start timer0 ");
        if (Xtv.deviceMode == 2 || Xtv.deviceMode == 3) {
            // Cancels the previous timer so only one polling task runs.
            if (activity.progressTimer != null)
                activity.progressTimer.cancel();
            activity.progressTimer = new Timer();
            TimerTask task = activity.newProgressPollTask();
            // First run after 1 s, then every 20 s.
            activity.progressTimer.schedule(task, 1000, 20000);
        }
        try {
            if (activity.subtitleFound) {
                activity.dialogDismissHandler.sendEmptyMessage(3);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        int errType = error.type;
        if (errType == ExoPlaybackException.TYPE_SOURCE) {
            Throwable cause = error.getSourceException();
            // A behind-live-window error anywhere in the cause chain returns early: no fallback,
            // and the loading dialog is not dismissed.
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return;
                }
                cause = cause.getCause();
            }
        }

        final SimpleExoPlayer player = activity.player;
        if (player != null) {
            Format curVideoFormat = player.getVideoFormat();
            Format curAudioFormat = player.getAudioFormat();
            // Falls back to openInVlc when either format is missing or either format's
            // sampleMimeType is empty.
            if (curAudioFormat != null && curVideoFormat != null) {
                if (TextUtils.isEmpty(curVideoFormat.sampleMimeType)) {
                    activity.openInVlc();

                } else {
                    if (TextUtils.isEmpty(curAudioFormat.sampleMimeType)) {
                        activity.openInVlc();

                    }
                }

            } else {
                activity.openInVlc();
            }
        }
        // Reached on every path except the early return above.
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        activity.updateTrackButtons();
        // Compared by reference, so the warnings appear once per new track group array.
        if (trackGroups != activity.trackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(2) == 1) {
                    activity.showToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTypeSupport(1) == 1) {
                    activity.showToast(R.string.error_unsupported_audio);
                }
            }
            activity.trackGroups = trackGroups;
        }
    }

    @Override
    public void onItemSelected(int position) {
        if (Xtv.deviceVersionCode == 6 && !Xtv.androidRelease.equals("5.1.1")
                    && !Xtv.androidRelease.equals("5.6.1")) {
                ArrayList<ChannelGroup2> streamCategories = Xtv.dataSources;
                final ArrayList<Episode> allVodStreams;
                allVodStreams = streamCategories.get(0).episodes;
                // Episodes are split into pages of 14 counted from the end of the list. With 30
                // episodes there are 3 pages: positions 0–1 fall on page 2, 2–15 on page 1 and
                // 16–29 on page 0.
                int moviesPerPage = 14;
                int streams = allVodStreams.size();
                int columnsPerPage = streams / moviesPerPage;
                int columnsPerPageRest = streams % moviesPerPage;
                if (columnsPerPageRest != 0)
                    columnsPerPage++;
                int curPage;
                if (columnsPerPageRest == 0) {
                    curPage = columnsPerPage - 1 - (position / moviesPerPage);
                } else if (position < columnsPerPageRest) {
                    curPage = columnsPerPage - 1;
                } else {
                    curPage = columnsPerPage - 2 - (position - columnsPerPageRest) / moviesPerPage;
                }
                // Pages wrap: page 0's previous is the last page, and the last page's next is page
                // 0.
                int prevPage, nextPage = 0;
                if (curPage == 0) {
                    prevPage = columnsPerPage - 1;
                    nextPage = curPage + 1;
                } else if (curPage == columnsPerPage - 1) {
                    prevPage = curPage - 1;
                    nextPage = 0;
                } else {
                    prevPage = curPage - 1;
                    nextPage = curPage + 1;
                }
                // From here columnsPerPage holds the last page index; neighbours are clamped to
                // 0..last.
                columnsPerPage--;
                if (nextPage >= columnsPerPage) {
                    nextPage = columnsPerPage;
                }
                if (prevPage <= 0) {
                    prevPage = 0;
                }
                // Reads the entry at index (last - page) * 14. If both its url and name are empty,
                // the page number advances by one and a delayed seek is scheduled.
                Episode next = allVodStreams.get(((columnsPerPage - nextPage) * moviesPerPage));
                if (next.url.isEmpty() && next.name.isEmpty()) {
                    nextPage++;
                    activity.scheduleDelayedSeek(nextPage);
                }
                Episode prev = allVodStreams.get(((columnsPerPage - prevPage) * moviesPerPage));
                if (prev.url.isEmpty() && prev.name.isEmpty()) {
                    prevPage++;
                    activity.scheduleDelayedSeek(prevPage);
                }
                Episode cur = allVodStreams.get(((columnsPerPage - curPage) * moviesPerPage));
                if (cur.url.isEmpty() && cur.name.isEmpty()) {
                    curPage++;
                    activity.scheduleDelayedSeek(curPage);
                }
            }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
            // Checks the thread first. Playback state is saved only when the core holds an error.
            if(activity.player.getPlayerError() == null)
            {
                return;
            }
            activity.savePlaybackState();
    }

    @Override
    public void onItemClick(int episode) {
        // Saves progress before switching so the outgoing episode's position is kept.
        activity.saveCurrentProgress();
        activity.playEpisode(episode);
    }
}
