package app.support;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.tv.xtreamonline.PlayerActivity;

import java.util.ArrayList;

import log.PairListHolder;

/**
 * The subtitle menu of the player when the media has text tracks (PlayerDialogClickListener
 * action 7): row 0 turns subtitles off, the next trackCount rows pick a text track of the holder,
 * and the last two rows are the online choices of the menu without tracks (PlayerItemClickListener
 * action 0, rows 1 and 2).
 */
public final class SubtitleTrackClickListener implements AdapterView.OnItemClickListener {
    public final PlayerActivity activity;
    public final int trackCount;
    public final PairListHolder holder;
    public final int mode;

    public SubtitleTrackClickListener(PlayerActivity activity, int trackCount, PairListHolder holder, int mode) {
        this.activity = activity;
        this.trackCount = trackCount;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > trackCount) {
            new PlayerItemClickListener(activity, 0).onItemClick(parent, view, position - trackCount, id);
            return;
        }
        DefaultTrackSelector selector = activity.trackSelector;
        if (selector != null) {
            DefaultTrackSelector.ParametersBuilder builder = selector.buildUponParameters();
            if (position == 0) {
                activity.subtitleView.setVisibility(View.GONE);
                builder.setRendererDisabled(holder.rendererIndex, true);
            } else {
                Pair track = (Pair) ((ArrayList) holder.trackIndexes).get(position - 1);
                activity.subtitleView.setVisibility(View.VISIBLE);
                builder.setRendererDisabled(holder.rendererIndex, false)
                        .setSelectionOverride(holder.rendererIndex, (TrackGroupArray) holder.trackGroups,
                                new DefaultTrackSelector.SelectionOverride((Integer) track.first, (Integer) track.second));
            }
            selector.setParameters(builder);
        }
        if (activity.subtitleDialog != null) {
            activity.subtitleDialog.dismiss();
        }
    }
}
