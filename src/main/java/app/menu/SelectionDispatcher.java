/*
 * Reacts to item selection in several list screens, each SelectionDispatcher being bound at
 * construction to one owner object and a caseIndex that picks how the owner is cast and updated.
 * For the group-manager screens it scrolls the selected row to a fixed offset and moves the
 * highlight; for playback helpers and the notification menu it redraws; for the series screen it
 * stores the chosen entry's ids in Xtv statics and schedules a delayed load; for the
 * content-sources screen it parses the chosen server's info into Xtv statics and fills the detail
 * labels. Owner and index must match, since every case casts target without checking.
 */
package app.menu;

import com.tv.xtreamonline.activitys.PagerController;

import model.ChannelGroup2;
import model.Episode;

import adapter.PlaybackHelper;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;


import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.activitys.ContentSourcesActivity;
import com.tv.xtreamonline.activitys.MyListView;
import com.tv.xtreamonline.activitys.PlaylistEntry;
import com.tv.xtreamonline.activitys.ReorderAdapter;
import com.tv.xtreamonline.activitys.ReorderableListAdapter;
import com.tv.xtreamonline.activitys.tvGroupMangerActivity;
import com.tv.xtreamonline.activitys.tvSeriesGroupMangerActivity;
import com.tv.xtreamonline.activitys.vodGroupMangerActivity;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import app.details.PlayDelayTask;

import app.vod.adapter.EpisodeAdapter;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public final class SelectionDispatcher implements android.widget.AdapterView.OnItemSelectedListener
{
    /**
     * Picks the branch in onItemSelected: 0, 4, 5, 6, 7, 8 and 9 have their own cases and any
     * other value falls to default, which treats target as a TvSeriesActivity.
     */
    public final int caseIndex;
    /**
     * The object the chosen branch updates; it must be of the type that branch casts to.
     */
    public final Object target;

    public SelectionDispatcher(Object target, int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    private void onSelectNone(AdapterView adapterview) {}

    private void onSelectSkip(AdapterView adapterview) {}

    private void onSelectPending(AdapterView adapterview) {}

    private void onSelectIdle(AdapterView adapterview) {}

    private void onSelectStale(AdapterView adapterview) {}

    private void onSelectBlank(AdapterView adapterview) {}

    private void onSelectEmpty(AdapterView adapterview) {}

    private void onSelectUnused(AdapterView adapterview) {}

    private void onSelectDiscard(AdapterView adapterview) {}

    private void onSelectHold(AdapterView adapterview) {}

    private void onSelectPassive(AdapterView adapterview) {}

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // caseIndex tells which owner this listener was created for; target is that owner
        switch (caseIndex) {
        // The scroll offset comes from a row's measured height: with pageSize 2, a 60 px row and a
        // 2 px divider the selected row lands 124 px below the list top, two rows down, with no
        // animation since the duration is 0.
        case 8:
            AbsListView seriesScrollList = (MyListView)((tvSeriesGroupMangerActivity)target).listViews.get(0);
            ListView seriesListView = (ListView)((tvSeriesGroupMangerActivity)target).listViews.get(0);
            view = ((ReorderableListAdapter)((tvSeriesGroupMangerActivity)target).thirdAdapters.get(0)).getView(0, null, seriesListView);
            // A fresh row for position 0 is built and measured with UNSPECIFIED specs, so its
            // natural height is known even when no row is on screen.
            view.measure(0, 0);
            seriesScrollList.smoothScrollToPositionFromTop(i, (int)(double)(((ReorderableListAdapter)((tvSeriesGroupMangerActivity)target).thirdAdapters.get(0)).pageSize * (view.getMeasuredHeight() + seriesListView.getDividerHeight())), 0);
            // The highlight moves only when enabled is already true; enabled is set afterwards, so
            // the first selection after it was false scrolls and updates the texts but leaves the
            // highlight where it was.
            if(((ReorderableListAdapter)((tvSeriesGroupMangerActivity)target).thirdAdapters.get(0)).enabled)
                ((ReorderableListAdapter)((tvSeriesGroupMangerActivity)target).thirdAdapters.get(0)).setSelectedPosition(i);
            ((tvSeriesGroupMangerActivity)target).countText.setText((new StringBuilder()).append("").append(((List)((tvSeriesGroupMangerActivity)target).groupLists.get(0)).size()).toString());
            ((ReorderableListAdapter)((tvSeriesGroupMangerActivity)target).thirdAdapters.get(0)).enabled = true;
            ((tvSeriesGroupMangerActivity)target).labelText.setText(((tvSeriesGroupMangerActivity)target).currentLabel);
            return;

        // The notification menu only redraws its rows.
        case 0:
            NotificationMenu notificationmenu = (NotificationMenu)target;
            notificationmenu.adapter.notifyDataSetChanged();
            return;

        // Both indexes store the position as the highlighted row, then redraw.
        case 5:
        case 6:
            ((PlaybackHelper)target).selectedPosition = i;
            ((PlaybackHelper)target).notifyDataSetChanged();
            return;

        // Same flow as case 8 for tvGroupMangerActivity: reserved is the multiplier of row height
        // for the offset, and flagged gates the highlight the way enabled does there.
        case 7:
            AbsListView groupScrollList = (MyListView)((tvGroupMangerActivity)target).listViews.get(0);
            ListView groupListView = (ListView)((tvGroupMangerActivity)target).listViews.get(0);
            view = ((ReorderAdapter)((tvGroupMangerActivity)target).reorderAdapters.get(0)).getView(0, null, groupListView);
            view.measure(0, 0);
            groupScrollList.smoothScrollToPositionFromTop(i, (int)(double)(((ReorderAdapter)((tvGroupMangerActivity)target).reorderAdapters.get(0)).reserved * (view.getMeasuredHeight() + groupListView.getDividerHeight())), 0);
            if(((ReorderAdapter)((tvGroupMangerActivity)target).reorderAdapters.get(0)).flagged)
            {
                ((ReorderAdapter)((tvGroupMangerActivity)target).reorderAdapters.get(0)).selectedPosition = i;
                ((ReorderAdapter)((tvGroupMangerActivity)target).reorderAdapters.get(0)).notifyDataSetChanged();
            }
            ((tvGroupMangerActivity)target).channels_no_text.setText((new StringBuilder()).append("").append(((List)((tvGroupMangerActivity)target).groupLists.get(0)).size()).toString());
            ((ReorderAdapter)((tvGroupMangerActivity)target).reorderAdapters.get(0)).flagged = true;
            ((tvGroupMangerActivity)target).focus_text.setText(((tvGroupMangerActivity)target).scrollText);
            return;

        // Same flow as case 8 for vodGroupMangerActivity, using pinnedAdapters for the rows and
        // groups for the count.
        case 9:
            AbsListView vodScrollList = (MyListView)((vodGroupMangerActivity)target).listViews.get(0);
            ListView vodListView = (ListView)((vodGroupMangerActivity)target).listViews.get(0);
            view = ((ReorderableListAdapter)((vodGroupMangerActivity)target).pinnedAdapters.get(0)).getView(0, null, vodListView);
            view.measure(0, 0);
            vodScrollList.smoothScrollToPositionFromTop(i, (int)(double)(((ReorderableListAdapter)((vodGroupMangerActivity)target).pinnedAdapters.get(0)).pageSize * (view.getMeasuredHeight() + vodListView.getDividerHeight())), 0);
            if(((ReorderableListAdapter)((vodGroupMangerActivity)target).pinnedAdapters.get(0)).enabled)
                ((ReorderableListAdapter)((vodGroupMangerActivity)target).pinnedAdapters.get(0)).setSelectedPosition(i);
            ((vodGroupMangerActivity)target).countText.setText((new StringBuilder()).append("").append(((List)((vodGroupMangerActivity)target).groups.get(0)).size()).toString());
            ((ReorderableListAdapter)((vodGroupMangerActivity)target).pinnedAdapters.get(0)).enabled = true;
            ((vodGroupMangerActivity)target).headerText.setText(((vodGroupMangerActivity)target).hide);
            return;

        // default also catches indexes 1, 2 and 3; the case 4 label after it is still matched by
        // value, since label order in a switch does not affect which case runs.
        default:
            ((TvSeriesActivity)target).totalPages = i;
            ((TvSeriesActivity)target).playbackHelper.selectedPosition = i;
            ((TvSeriesActivity)target).playbackHelper.notifyDataSetChanged();
            EpisodeAdapter episodeadapter = ((TvSeriesActivity)target).adapter;
            episodeadapter.items.clear();
            episodeadapter.refresh();
            Xtv.currentCategoryId = ((TvSeriesActivity)target).ids[i];
            Xtv.currentStreamId = ((TvSeriesActivity)target).titles[i];
            // ids, titles and entries must line up with the list positions, and entries.get(i)
            // must hold at least one episode, since its first episode supplies the series id,
            // season id and season.
            Xtv.currentSeriesId = ((Episode)((ChannelGroup2)((TvSeriesActivity)target).entries.get(i)).episodes.get(0)).seriesId;
            Xtv.currentSeasonId = ((Episode)((ChannelGroup2)((TvSeriesActivity)target).entries.get(i)).episodes.get(0)).seasonId;
            Xtv.currentSeason = ((Episode)((ChannelGroup2)((TvSeriesActivity)target).entries.get(i)).episodes.get(0)).season;
            // Cancelling the previous timer before scheduling a new 400 ms task means fast
            // scrolling starts a load only for an entry that stays selected for 400 ms;
            // Timer.cancel drops tasks not yet run.
            if(((TvSeriesActivity)target).loadTimer != null)
                ((TvSeriesActivity)target).loadTimer.cancel();
            ((TvSeriesActivity)target).loadTimer = new Timer();
            ((TvSeriesActivity)target).loadTimer.schedule(new PlayDelayTask((TvSeriesActivity)target, Xtv.currentSeason), 400L);
            return;

        case 4:
            Log.e("onItemSelected", (new StringBuilder()).append("  position   ").append(i).toString());
            ContentSourcesActivity activity = (ContentSourcesActivity)target;
            activity.selectedServerIndex = i;
            // The chosen entry's epgOffset is passed to setPanelState below.
            activity.epgOffsetValue = ((PlaylistEntry)activity.serverList.get(i)).epgOffset;
            activity.serverAdapter.setSelected(i);
            AbsListView serverListView = activity.serverListView;
            View view1 = activity.serverAdapter.getView(0, null, serverListView);
            view1.measure(0, 0);
            int itemHeight = view1.getMeasuredHeight();
            int dividerHeight = activity.serverListView.getDividerHeight();
            // The adapter's listMode (2, set by ContentSourcesActivity) is the number of rows kept
            // above the selected one.
            int offset = (int)(double)(activity.serverAdapter.listMode * (dividerHeight + itemHeight));
            // Unlike the group-manager cases, this scroll animates over 400 ms.
            serverListView.smoothScrollToPositionFromTop(i, offset, 400);
            activity.setPanelState(1, activity.epgOffsetValue);
            activity.switchPage(0);
            PlaylistEntry entry = (PlaylistEntry)activity.serverList.get(i);
            PagerController session = activity.deviceSession;
            String info = entry.serverInfo;
            // With no stored info the four counters reset to 0, and the name and the two time
            // labels get placeholder text; screenWidth, timeZone and macAddress keep their
            // previous values.
            if(info.isEmpty())
            {
                Xtv.sortMode = 0;
                Xtv.listStyleIndex = 0;
                Xtv.bufferIndex = 0;
                Xtv.languageIndex = 0;
                Xtv.tempPath = session.context.getString(0x7f1002b6);
                Xtv.tempName = "-";
                Xtv.tempUrl = "-";
            } else
            {
                // Keys are read in order, and a missing key or bad JSON stops the rest: statics
                // set before the failure take new values, later ones keep old ones, and the error
                // is dropped.
                try
                {
                    JSONObject jsonobject = new JSONObject(info);
                    Xtv.screenWidth = jsonobject.getInt("serverType");
                    session.timeZone = jsonobject.getString("timeZoneString");
                    Xtv.macAddress = jsonobject.getString("timeShiftAddress");
                    Xtv.sortMode = jsonobject.getInt("serverRadioNum");
                    Xtv.listStyleIndex = jsonobject.getInt("serverVodNum");
                    Xtv.bufferIndex = jsonobject.getInt("serverSeriesNum");
                    Xtv.languageIndex = jsonobject.getInt("serverLiveNum");
                    Xtv.tempPath = jsonobject.getString("server_type");
                    Xtv.tempName = jsonobject.getString("epg_update_time");
                    Xtv.tempUrl = jsonobject.getString("content_update_time");
                }
                catch(Exception exception) { }
            }
            // A failure in the label block is printed and skips the remaining labels, but the
            // password state and status refresh below still run.
            try
            {
                activity.passwordLabel1.setText(entry.passwordText1);
                activity.passwordLabel2.setText(entry.passwordText2);
                activity.passwordLabel3.setText(entry.passwordText3);
                activity.urlLabel.setText(entry.urlText);
                activity.passwordLabel4.setText(entry.passwordText4);
                // Each counter shows as "<label>  N" when above zero and "<label>  0" otherwise,
                // so -1 also displays 0; through the statics above, serverLabel shows
                // serverLiveNum, macLabel serverVodNum, modeLabel serverSeriesNum and epgLabel
                // serverRadioNum.
                if(Xtv.languageIndex > 0)
                {
                    activity.serverLabel.setText((new StringBuilder()).append(activity.getString(0x7f100304)).append("  ").append(Xtv.languageIndex).toString());
                } else
                {
                    activity.serverLabel.setText((new StringBuilder()).append(activity.getString(0x7f100304)).append("  0").toString());
                }
                if(Xtv.listStyleIndex > 0)
                {
                    activity.macLabel.setText((new StringBuilder()).append(activity.getString(0x7f100318)).append("  ").append(Xtv.listStyleIndex).toString());
                } else
                {
                    activity.macLabel.setText((new StringBuilder()).append(activity.getString(0x7f100318)).append("  0").toString());
                }
                if(Xtv.bufferIndex > 0)
                {
                    activity.modeLabel.setText((new StringBuilder()).append(activity.getString(0x7f100306)).append("  ").append(Xtv.bufferIndex).toString());
                } else
                {
                    activity.modeLabel.setText((new StringBuilder()).append(activity.getString(0x7f100306)).append("  0").toString());
                }
                if(Xtv.sortMode > 0)
                {
                    activity.epgLabel.setText((new StringBuilder()).append(activity.getString(0x7f100278)).append("  ").append(Xtv.sortMode).toString());
                } else
                {
                    activity.epgLabel.setText((new StringBuilder()).append(activity.getString(0x7f100278)).append("  0").toString());
                }
                activity.nameLabel.setText(Xtv.tempPath);
                activity.offsetLabel.setText(entry.offsetText);
                activity.timezoneLabel.setText(Xtv.tempName);
                activity.expiryLabel.setText(Xtv.tempUrl);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // testFlag is stored before togglePasswordVisibility reads it, and the status refresh
            // runs last with the chosen index.
            activity.testFlag = entry.testEnabled;
            activity.lastPassword = entry.password;
            activity.togglePasswordVisibility(activity.testFlag);
            activity.refreshServerStatus(i, false);
            return;
        }
    }

    /**
     * Clearing the selection changes nothing for any caseIndex.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
        switch (caseIndex) {
            default:
                break;
        }
    }
}
