/*
 * Dispatches list item clicks for four activities. The mode chosen at construction decides how the
 * stored Activity is cast, so a mode paired with the wrong activity type throws ClassCastException
 * at click time. Mode 0 selects a server row. Mode 1 removes a channel from the add-channel target
 * list and toggles its match in the source list. Mode 2 applies a subtitle track in the player.
 * Any other mode switches season on the series screen and reloads its episodes.
 */
package com.tv.xtreamonline.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vlc.VlcMainActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import adapter.AddChannelAdapter;
import adapter.PlaybackHelper;
import app.vod.adapter.EpisodeAdapter;
import com.tv.xtreamonline.activitys.CategoryItem;
import model.ChannelGroup2;
import model.Episode;
import com.tv.xtreamonline.activitys.MediaItem;
import app.subtitles.OpenSubtitlesClient;

import java.util.ArrayList;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Activity activity;

    public ItemClickHandler(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        switch (this.mode) {
            case 0: {
                ContentSourcesActivity sourcesActivity = (ContentSourcesActivity) this.activity;
                // The clicked position becomes the selected server.
                sourcesActivity.selectedServerIndex = position;
                // The redraw lets the server adapter pick up the new selectedServerIndex.
                sourcesActivity.serverAdapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                addChannelActivity channelActivity = (addChannelActivity) this.activity;
                ArrayList selectedChannels = channelActivity.targetGroups;
                // The clicked position indexes the first target group's items; the channel is
                // identified by its name and url together.
                String name = ((MediaItem) ((CategoryItem) selectedChannels.get(0)).items.get(position)).name;
                String url = ((MediaItem) ((CategoryItem) selectedChannels.get(0)).items.get(position)).url;
                int selectedIndex = channelActivity.sourceGroupIndex;
                ArrayList groupChannels = ((CategoryItem) MenuMainActivity.groupList.get(selectedIndex)).items;
                int size = groupChannels.size();
                int index = 0;
                int foundIndex;
                // Find the removed channel in the main group list; -1 if absent
                while (true) {
                    if (index >= size) {
                        foundIndex = -1;
                        break;
                    }

                    try {
                        String otherName = ((MediaItem) groupChannels.get(index)).name;
                        String otherUrl = ((MediaItem) groupChannels.get(index)).url;
                        // A match needs both name and url to be equal. An exception here, such as
                        // one from a null name on a group entry, ends the search as not found
                        // rather than skipping that entry.
                        if (otherName.equals(name) && otherUrl.equals(url)) {
                            foundIndex = index;
                            break;
                        }
                    } catch (Exception e) {
                        foundIndex = -1;
                        break;
                    }

                    ++index;
                }

                if (foundIndex >= 0) {
                    // Toggling the matching index in sourceAdapter keeps the source list's check
                    // state in step with the removal.
                    channelActivity.sourceAdapter.toggleChecked(foundIndex);
                }

                AddChannelAdapter channelAdapter = channelActivity.targetAdapter;
                ((CategoryItem) channelAdapter.groups.get(0)).items.remove(position);
                channelAdapter.notifyDataSetChanged();
                // The counter is the remaining item count of the first target group over a fixed
                // 500, for example "12/500".
                channelActivity.targetCountText.setText(((CategoryItem) selectedChannels.get(0)).items.size() + "/500");
                return;
            }
            case 2: {
                VlcMainActivity vlcActivity = (VlcMainActivity) this.activity;
                // Each subtitle track row holds a movie id at [0] and a language at [1]. The
                // client receives both before message 2 is posted to the player's handler.
                String[] track = vlcActivity.subtitleTracks[position];
                String movieId = track[0];
                String language = track[1];
                OpenSubtitlesClient client = vlcActivity.credentialChecker;
                client.movieId = movieId;
                client.language = language;
                vlcActivity.messageHandler.sendEmptyMessage(2);
                // The saved track number is 1-based (position + 1), while the language and movie
                // id are saved as read.
                MenuMainActivity.xtv.saveSubtitleLanguage(position + 1, language, movieId);
                Dialog subtitleDialog = vlcActivity.subtitleDialog;
                // subtitleDialog may be null, so dismissal is guarded.
                if (subtitleDialog != null) {
                    subtitleDialog.dismiss();
                }
                return;
            }
            default: {
                TvSeriesActivity seriesActivity = (TvSeriesActivity) this.activity;
                // The clicked position is stored in totalPages and also becomes playbackHelper's
                // highlighted row.
                seriesActivity.totalPages = position;
                PlaybackHelper playbackHelper = seriesActivity.playbackHelper;
                playbackHelper.selectedPosition = position;
                playbackHelper.notifyDataSetChanged();
                EpisodeAdapter episodeAdapter = seriesActivity.adapter;
                // The old episodes are cleared before the new season's ids are set and message 2
                // is posted to the series handler.
                episodeAdapter.items.clear();
                episodeAdapter.refresh();
                // ids, titles and entries are read at the same position. Series id, season id and
                // season number come from the first episode of that entry, so an entry with no
                // episodes throws here.
                Xtv.currentCategoryId = seriesActivity.ids[position];
                Xtv.currentStreamId = seriesActivity.titles[position];
                ArrayList entries = seriesActivity.entries;
                Xtv.currentSeriesId = ((Episode) ((ChannelGroup2) entries.get(position)).episodes.get(0)).seriesId;
                Xtv.currentSeasonId = ((Episode) ((ChannelGroup2) entries.get(position)).episodes.get(0)).seasonId;
                Xtv.currentSeason = ((Episode) ((ChannelGroup2) entries.get(position)).episodes.get(0)).season;
                seriesActivity.handler.sendEmptyMessage(2);
                return;
            }
        }
    }
}
