package com.tv.xtreamonline.vlc;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tv.xtreamonline.R;
import com.tv.xtreamonline.common.RoundedImageView;
import com.tv.xtreamonline.vod.widget.RecyclerViewTv;
import com.tv.xtreamonline.vod.widget.RecyclerViewTvListInPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.videolan.libvlc.util.VLCVideoLayout;

/** The VLC and VOD layouts hold the views their code looks up, by name and by number, as the types it casts to. */
@RunWith(RobolectricTestRunner.class)
public class VlcVodLayoutsTest {
    private static View inflate(int layout) {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private static void has(View root, int id, Class<?> type) {
        View v = root.findViewById(id);
        assertTrue("view " + Integer.toHexString(id) + " is " + (v == null ? "missing" : v.getClass()), type.isInstance(v));
    }

    @Test
    public void vlcPlayerAndController() {
        View player = inflate(R.layout.activity5_vlc_player);
        has(player, R.id.playerView, VLCVideoLayout.class);
        has(player, R.id.play_pause_overlay, FrameLayout.class);
        View controls = inflate(R.layout.activity_vlc_player);
        has(controls, R.id.play_pause_icon, ImageView.class);
        has(controls, R.id.seek_bar, SeekBar.class);
        has(controls, R.id.now_playing_list, RecyclerViewTvListInPlayer.class);
        has(controls, R.id.favorite_icon, Button.class);
        has(controls, R.id.movie_name, TextView.class);
        has(controls, 2131297521, TextView.class);
        has(controls, 2131297788, TextView.class);
    }

    @Test
    public void vlcDialogs() {
        View info = inflate(R.layout.dialog9_ok_info);
        has(info, 2131296727, TextView.class);
        has(info, 2131297748, TextView.class);
        has(info, R.id.ok, Button.class);
        View tracks = inflate(R.layout.dialogue3_ittrack);
        has(tracks, 2131297742, TextView.class);
        has(tracks, R.id.listview, ListView.class);
        has(tracks, R.id.close, Button.class);
        View details = inflate(R.layout.dialogue5_info);
        has(details, R.id.logo, RoundedImageView.class);
        has(details, 2131297387, TextView.class);
        View options = inflate(2131493152);
        has(options, 2131297742, TextView.class);
        has(options, 2131297145, ListView.class);
        has(options, 2131296475, Button.class);
    }

    @Test
    public void seriesScreenAndCards() {
        View series = inflate(R.layout.movie_view);
        has(series, 2131296314, ListView.class);
        has(series, R.id.recycler_view, RecyclerViewTv.class);
        has(series, R.id.movie_poster, RoundedImageView.class);
        View card = inflate(2131492906);
        has(card, R.id.title, TextView.class);
        has(card, R.id.subtitle, TextView.class);
        has(card, R.id.poster, ImageView.class);
        has(card, R.id.image, View.class);
        View episode = inflate(R.layout.list_item_episode_detailed);
        has(episode, R.id.progress, android.widget.ProgressBar.class);
        has(episode, R.id.day, TextView.class);
    }
}
