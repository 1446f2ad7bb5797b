/*
 * Handles clicks and selections in the player's episode list. A click stores the position in
 * Xtv.seriesIndex, asks the activity to save progress and sends message 0 to the controller's UI
 * handler. A selection only acts on device code 6 when the release is neither 5.1.1 nor 5.6.1. It
 * maps the position to a page of 14 episodes and schedules loading of the current page and its two
 * neighbours if their first entry is still blank.
 */
package app.vlc.menu;

import android.util.Log;

import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.vlc.VideControllerVLC;
import com.tv.xtreamonline.vlc.VlcMainActivity;

import app.tv.ui.OnItemClickListener;
import app.tv.ui.OnItemSelectListener;
import model.ChannelGroup2;
import model.Episode;

import java.util.ArrayList;

public final class PageChangeHandler implements OnItemClickListener, OnItemSelectListener {

    public final VideControllerVLC controller;

    public PageChangeHandler(VideControllerVLC controller) {
        this.controller = controller;
    }


    @Override
    public void onItemClick(int position) {
        Xtv.seriesIndex = position;
        VideControllerVLC instance = this.controller;

        ((VlcMainActivity) instance.mediaPlayer).saveProgress(position);
        instance.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onItemSelected(int position) {
        VideControllerVLC instance = this.controller;
        String deviceVersion = Xtv.androidRelease;
        int deviceIndex = Xtv.deviceVersionCode;

        if (deviceIndex == 6 && ((!deviceVersion.equals("5.1.1")) && (!deviceVersion.equals("5.6.1")))) {
            ArrayList<ChannelGroup2> series = Xtv.dataSources;
            // Only the first group's episodes are paged, so dataSources must hold at least one
            // group.
            ArrayList<Episode> channels = series.get(0).episodes;
            int nbOfChannel = channels.size();
            // The page count rounds up, and positions count from the end of the list. With 30
            // episodes, maxPage is 3 and the remainder is 2: positions 0–1 are page 2, 2–15 are
            // page 1 and 16–29 are page 0. With 28 episodes there is no remainder, and position 15
            // gives 2 - 1 - 1 = 0.
            int maxPage = nbOfChannel/14;
            int remainBoolean = nbOfChannel % 14;
            if (remainBoolean != 0) maxPage += 1;
            int currentPage;
            if (remainBoolean == 0) {
                currentPage = maxPage -1 -(position/14);
            } else {
                if (position < remainBoolean) currentPage = maxPage - 1;
                else currentPage = maxPage -2 -( (position-remainBoolean) /14);
            }
            Log.e("TvSeriesActivity","maxPage: "+maxPage);
            Log.e("TvSeriesActivity", "remainPage: " + remainBoolean);
            Log.e("TvSeriesActivity", "currentPage: " + currentPage);

            //Wrap around at the first and the last page
            int prevPage=currentPage-1, nextPage=currentPage+1;
            // With 3 pages, page 0 gets previous 2 and next 1, and page 2 gets previous 1 and next
            // 0.
            if (currentPage==0) { prevPage = maxPage - 1; nextPage = currentPage + 1;}
            else if (currentPage==maxPage-1) { prevPage = currentPage - 1; nextPage = 0; }

            //Clamp both neighbour pages into range
            if (nextPage >= maxPage) nextPage = maxPage - 1;
            // With a single page, previous starts at 0 and next at 1, so after clamping all three
            // pages are page 0 and all three checks read the same entry.
            if (prevPage <= 0) prevPage = 0;

            //Pages are stored from the end of the list backwards
            int lastPage = maxPage - 1;

            //Load the next page if it is still empty
            Episode nextChannel = channels.get((lastPage - nextPage) * 14);
            if (nextChannel.details.isEmpty() && nextChannel.name.isEmpty()) {
                // scheduleChannelChange takes a 1-based page number, hence page + 1.
                instance.scheduleChannelChange(nextPage+1);
            }

            //Load the previous page if it is still empty
            Episode prevChannel = channels.get((lastPage - prevPage) * 14);
            if (prevChannel.details.isEmpty() && prevChannel.name.isEmpty()) {
                instance.scheduleChannelChange(prevPage+1);
            }

            Episode currChannel = channels.get((lastPage - currentPage) * 14);
            if (currChannel.details.isEmpty() && currChannel.name.isEmpty()) {
                instance.scheduleChannelChange(currentPage+1);
            }
        }
    }
}
