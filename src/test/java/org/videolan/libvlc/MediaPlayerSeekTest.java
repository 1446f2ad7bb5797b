package org.videolan.libvlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The LibVLC stand-in's seeking and rate, as the VLC controller's seek bar and speed list use them. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerSeekTest {
    @Test
    public void setTimeMovesThePlayingClockAndAPausedOneReportsIt() throws Exception {
        File clip = File.createTempFile("clip", ".ts");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[188]);
        }
        LibVLC vlc = new LibVLC(RuntimeEnvironment.getApplication(), new ArrayList<>());
        MediaPlayer player = new MediaPlayer(vlc);
        Media media = new Media(vlc, clip.getPath());
        media.addOption(":length=120000");
        player.setMedia(media);
        List<Integer> events = new ArrayList<>();
        player.setEventListener(new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                events.add(event.type);
            }
        });
        player.play();
        for (int i = 0; i < 100 && !player.isPlaying(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(player.isPlaying());

        player.setTime(60000);
        long t = player.getTime();
        assertTrue(t >= 60000 && t < 61000);

        player.pause();
        player.setTime(30000);
        assertEquals(30000, player.getTime());
        events.clear();
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains(MediaPlayer.Event.TimeChanged));

        player.setTime(500000);
        assertEquals(120000, player.getTime());

        player.setRate(1.5f);
        assertEquals(1.5f, player.getRate(), 0f);
        player.release();
    }
}
