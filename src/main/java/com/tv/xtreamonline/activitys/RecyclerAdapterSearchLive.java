/*
 * Binds live-channel search results (searchChannel) into search_list_live rows. Each row shows the
 * group and channel name, the programme airing now with its elapsed percentage, a logo, and
 * favourite, catch-up and lock badges. The adapter keeps its own reference to the list passed in,
 * and both onSetItemData and getCount read that reference. Losing focus hides the row's video
 * surface container; gaining focus changes nothing.
 */
package com.tv.xtreamonline.activitys;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.Xtv;
import com.tv.xtreamonline.common.ImageUtils;
import com.tv.xtreamonline.common.TimeUtil;
import com.tv.xtreamonline.commonClass.searchChannel;

import java.util.List;

public class RecyclerAdapterSearchLive extends searchRecyclerViewLive.CustomAdapter<Integer> {
    /**
     * This is the list given to the constructor. getCount and binding read it directly, so a
     * caller that edits the data must edit this same list object.
     */
    private List<searchChannel> list;

    public RecyclerAdapterSearchLive(Context context, List<searchChannel> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View v) {
        return new GalleryViewHolder(v);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.search_list_live;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, final int position) {
        final GalleryViewHolder myHolder = (GalleryViewHolder) holder;
        searchChannel data = null;
        // If position is out of range, data stays null and each later try block throws and is
        // skipped, leaving that row's views as they were.
        try {
            data = list.get(position);
        } catch (Exception e) {
        }


        try {
            // The subtitle is cleared first, so a row whose channel has no programme airing now
            // shows an empty subtitle instead of a recycled one.
            myHolder.subProgramName.setText("");
            if (data.shortEpgdata != null && data.shortEpgdata.size () > 0) {
                long currentTime = TimeUtil.getTime ();
                for (int i = 0; i < data.shortEpgdata.size (); i++) {

                    long startTime = 0;
                    long stopTime = 0;
                    startTime = data.shortEpgdata.get (i).start_timestamp;
                    stopTime = data.shortEpgdata.get (i).stop_timestamp;

                    String program = " -  " + data.shortEpgdata.get (i).name;
                    // The bounds are strict, so a programme that starts or stops exactly at the
                    // current second is not treated as current. If several entries overlap the
                    // current time, the last one in the list is the one shown.
                    if (startTime < currentTime && currentTime < stopTime) {
                        myHolder.subProgramName.setText (program);

                        // Elapsed share as a whole percentage: with start 1000, stop 4600 and now
                        // 1900, this gives 900 / 3600 * 100 = 25.
                        long leftTime = currentTime - startTime;
                        long total = stopTime - startTime;
                        int progress = (int) (((float) leftTime / (float) total) * 100);

                        myHolder.tvProgress.setProgress (progress);

                    }
                }
            }
        } catch (Exception e) {
        }


        try {
            String logoimage = data.logoUri;

            // Only a URI containing "http" is sent to the image loader. Null, empty or other
            // values show the bundled livetv drawable.
            if (!TextUtils.isEmpty(logoimage) && logoimage.contains("http")) {
                ImageUtils.displayImageLive(myHolder.logo, logoimage);
            } else {
                myHolder.logo.setImageResource(R.drawable.livetv);

            }
        } catch (Exception e) {
        }


        try {
            myHolder.groupName.setText (data.groupName);
            myHolder.groupName.setTextColor (Xtv.textColorFirst);
            myHolder.tv.setText (data.name);
            myHolder.tv.setTextColor (Xtv.textColorFirst);
            myHolder.subProgramName.setTextColor (Xtv.textColorForth);
            if (data.isFav) {
                myHolder.fav.setVisibility (View.VISIBLE);
                myHolder.fav.setImageResource (R.drawable.isfav);
            } else {
                myHolder.fav.setVisibility (View.GONE);
            }

            // Only the value 1 shows the catch-up badge; any other value hides it.
            if (data.mark_archive == 1) {
                myHolder.replay.setVisibility (View.VISIBLE);
                myHolder.replay.setImageResource (R.drawable.replaytv);
            } else {
                myHolder.replay.setVisibility (View.GONE);
            }

            if (data.isAddLocked) {
                myHolder.lock.setVisibility (View.VISIBLE);
                myHolder.lock.setImageResource (R.drawable.lock_tv);
            } else {
                myHolder.lock.setVisibility (View.GONE);
            }
        } catch (Exception e) {
        }


    }

    @Override
    protected void onItemFocus(View view, int position) {
    }

    /**
     * Hides the row's video container each time focus leaves the row.
     */
    @Override
    protected void onItemGetNormal(View view, int position) {
        FrameLayout videoSurface;
        videoSurface = view.findViewById(R.id.videoSurfaceContainer);
        videoSurface.setVisibility(View.GONE);
    }

    @Override
    protected int getCount() {
        return list.size();
    }

    /**
     * Holds the row's views; the fields are found by id once, when the holder is created.
     */
    private class GalleryViewHolder extends RecyclerView.ViewHolder {
        ImageView logo, fav, replay, lock;
        TextView groupName;
        TextView tv, subProgramName;
        ProgressBar tvProgress;
        LinearLayout xx;
        FrameLayout vlcPlayerView;

        GalleryViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.ProgramName);
            logo = itemView.findViewById(R.id.logo);
            fav = itemView.findViewById(R.id.fav);
            lock = itemView.findViewById(R.id.lock);
            replay = itemView.findViewById(R.id.isReplay);
            subProgramName = itemView.findViewById(R.id.SubProgramName);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            vlcPlayerView = itemView.findViewById(R.id.videoSurfaceContainer);
            xx = itemView.findViewById(R.id.epg_view);
            groupName = itemView.findViewById(R.id.groupName);


        }
    }
}
