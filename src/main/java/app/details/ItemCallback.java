/*
 * Reacts to focus moving to an item on the series screen. It first takes focus away from the list
 * view. Then, only on one device version and release combination, it finds which 14-item page
 * holds the focused index. It also finds that page's neighbours and asks the activity to load any
 * of those pages whose first entry is still blank. Pages are numbered from the end of the first
 * data source's item list, and the neighbour indices are clamped before use.
 */
package app.details;

import android.util.Log;

import app.tv.ui.OnItemSelectListener;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vod.TvSeriesActivity;

import java.util.ArrayList;

import model.ChannelGroup2;
import model.Episode;

public final class ItemCallback implements OnItemSelectListener
{
    public final TvSeriesActivity activity;

    public ItemCallback(final TvSeriesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(final int n) {
        Log.e("TvSeriesActivity", "onItemFocus: " + n);
        final TvSeriesActivity activity = this.activity;
        activity.listView.setFocusable(false);
        if (Xtv.deviceVersionCode == 6 && !Xtv.androidRelease.equals("5.1.1") && !Xtv.androidRelease.equals("5.6.1")) {
            final ArrayList items = ((ChannelGroup2)Xtv.dataSources.get(0)).items;
            final int size = items.size();
            final int n2 = 14;
            // This is ceiling division: 30 items give 2 full pages plus a remainder of 2, so
            // pageCount is 3.
            int pageCount = size / n2;
            final int remainder = size % n2;
            if (remainder != 0) {
                pageCount++;
            }
            // pages are counted from the end of the list
            int current;
            // Trace with 30 items, where the remainder is 2: n=1 is below the remainder, so
            // current=2; n=5 gives 3-2-(3/14)=1; n=20 gives 3-2-(18/14)=0.
            if (remainder == 0) {
                current = pageCount - 1 - n / n2;
            }
            else if (n < remainder) {
                current = pageCount - 1;
            }
            else {
                current = pageCount - 2 - (n - remainder) / n2;
            }
            int before;
            int next;
            // Neighbours wrap around: from page 0 the previous page is the last one, and from the
            // last page the next page is 0.
            if (current == 0) {
                before = pageCount - 1;
                next = current + 1;
            }
            else if (current == pageCount - 1) {
                before = current - 1;
                next = 0;
            }
            else {
                before = current - 1;
                next = current + 1;
            }
            final int lastPage = pageCount - 1;
            // next is capped at lastPage and previous is floored at 0 before either is used as a
            // list index.
            if (next >= lastPage) {
                next = lastPage;
            }
            int previous = 0;
            if (before > 0) {
                previous = before;
            }
            // Page p starts at list index (lastPage - p) * 14; with lastPage 2, page 0 starts at
            // index 28 and page 2 at index 0.
            final Episode nextEpisode = (Episode)items.get((lastPage - next) * n2);
            // An entry whose info and title are both empty counts as not yet loaded; scheduleLoad
            // then receives that page number plus one.
            if (nextEpisode.info.isEmpty() && nextEpisode.title.isEmpty()) {
                next++;
                activity.scheduleLoad(next);
            }
            final Episode previousEpisode = (Episode)items.get((lastPage - previous) * n2);
            if (previousEpisode.info.isEmpty() && previousEpisode.title.isEmpty()) {
                previous++;
                activity.scheduleLoad(previous);
            }
            final Episode currentEpisode = (Episode)items.get((lastPage - current) * n2);
            if (currentEpisode.info.isEmpty() && currentEpisode.title.isEmpty()) {
                current++;
                activity.scheduleLoad(current);
            }
        }
    }
}
