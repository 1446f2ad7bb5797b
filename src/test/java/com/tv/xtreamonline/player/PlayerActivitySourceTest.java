package com.tv.xtreamonline.player;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.tv.xtreamonline.PlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ExoPlayer screen picks its media source from the URL: HLS for .m3u8, progressive for .mp4. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivitySourceTest {
    @Test
    public void buildsTheHlsSourceForM3u8AndTheProgressiveOneForMp4() {
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class).get();
        // mediaSourceFactory is assigned directly because onCreate was never run to set it.
        a.mediaSourceFactory = new DefaultDataSourceFactory(a, "test");
        assertTrue(a.buildMediaSource(Uri.parse("http://127.0.0.1:8080/live/demo/demo123/1.m3u8")) instanceof HlsMediaSource);
        assertTrue(a.buildMediaSource(Uri.parse("http://127.0.0.1:8080/movie/demo/demo123/7.mp4")) instanceof ProgressiveMediaSource);
    }

    @Test
    public void aSubtitleFileIsMergedWithTheVideo() {
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class).get();
        a.mediaSourceFactory = new DefaultDataSourceFactory(a, "test");
        // The subtitle path does not have to exist, since only the type of the returned source is
        // checked.
        assertTrue(a.buildMediaSourceWithSubtitles(Uri.parse("http://127.0.0.1:8080/movie/demo/demo123/7.mp4"),
                "/tmp/movie.srt") instanceof MergingMediaSource);
    }
}
