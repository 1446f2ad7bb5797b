// Stands in for LibVLC's MediaPlayer (native code): it decodes and draws nothing, but keeps the
// player's state and sends its events to the listener on the main looper, in a real player's
// order: play() sends Opening, then, once the media opens on a background thread (http(s): a
// connection answered without an error status; a file: it exists), Playing, LengthChanged
// (when the media has a length), Buffering 100, Vout (when views are attached), then
// TimeChanged and PositionChanged every 250 ms, and EndReached when the time reaches the length;
// a media that can't be opened ends in EncounteredError. The time runs on
// SystemClock.uptimeMillis while playing. Track lists come from the media (see Media), with
// "Disable" (-1) first as in LibVLC; added slaves are subtitles. record(path) copies the stream's
// bytes to path on a background thread until record(null), stop or a new media.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    public static class Event extends AbstractVLCEvent {
        public static final int Opening = 258, Buffering = 259, Playing = 260, Paused = 261,
                Stopped = 262, EndReached = 265, EncounteredError = 266, TimeChanged = 267,
                PositionChanged = 268, LengthChanged = 273, Vout = 274, RecordChanged = 286;
        private final float argf1;

        Event(int type, float argf1) {
            super(type);
            this.argf1 = argf1;
        }

        public float getBuffering() {
            return argf1;
        }
    }

    // The app's listeners take either the event or its base type.
    public interface EventListener {
        default void onEvent(Event event) {
            onEvent((AbstractVLCEvent) event);
        }

        default void onEvent(AbstractVLCEvent event) {
        }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public enum ScaleType {
        SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL
    }

    // LibVLC's states
    private static final int IDLE = 0, OPENING = 1, PLAYING = 3, PAUSED = 4, STOPPED = 5, ENDED = 6, ERROR = 7;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile EventListener listener;
    private Media media;
    private VLCVideoLayout views;
    private ScaleType scale = ScaleType.SURFACE_BEST_FIT;
    private int state, opening, volume = 100, audio = -1, spu = -1;
    // time: the time when playing last (re)started at uptime `since`, or the time now otherwise
    private long time, since;
    private volatile Thread recorder;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (MediaPlayer.this) {
                if (state != PLAYING) return;
                long t = getTime(), length = media.length;
                // A media without a length, such as a live stream, ticks on forever here and never
                // gets EndReached, while LibVLC ends it when its input runs out.
                if (length > 0 && t >= length) {
                    halt();
                    time = length;
                    state = ENDED;
                    send(Event.EndReached, 0);
                    return;
                }
                // TimeChanged carries no value here, unlike LibVLC's event, whose getTimeChanged
                // gives the new time, so only getTime gives it.
                send(Event.TimeChanged, 0);
                send(Event.PositionChanged, length > 0 ? (float) t / length : 0);
                main.postDelayed(this, 250);
            }
        }
    };

    public MediaPlayer(LibVLC vlc) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void send(int type, float argf1) {
        Event event = new Event(type, argf1);
        main.post(() -> {
            EventListener l = listener;
            if (l != null) l.onEvent(event);
        });
    }

    // Ends the current playing, opening and recording without an event.
    private void halt() {
        opening++;
        main.removeCallbacks(tick);
        recorder = null;
    }

    public synchronized void setMedia(Media media) {
        halt();
        this.media = media;
        state = IDLE;
        time = 0;
        TrackDescription[] audios = getAudioTracks();
        audio = audios == null ? -1 : audios[1].id;
        spu = -1;
    }

    public IMedia getMedia() {
        return media;
    }

    public synchronized void play() {
        if (media == null || state == OPENING || state == PLAYING) return;
        if (state == PAUSED) {
            since = SystemClock.uptimeMillis();
            state = PLAYING;
            send(Event.Playing, 0);
            main.postDelayed(tick, 250);
            return;
        }
        int id = ++opening;
        Media m = media;
        state = OPENING;
        time = 0;
        send(Event.Opening, 0);
        new Thread(() -> {
            Media.Header header;
            try (InputStream in = m.open()) {
                header = m.parsed ? null : Media.read(in);
            } catch (Exception e) {
                opened(id, false, null);
                return;
            }
            opened(id, true, header);
        }).start();
    }

    // The media opened (ok) or failed; the first opening gives it the length and tracks its header states,
    // and the first audio track plays (as LibVLC selects one).
    private synchronized void opened(int id, boolean ok, Media.Header header) {
        if (id != opening) return;
        if (!ok) {
            state = ERROR;
            send(Event.EncounteredError, 0);
            return;
        }
        if (header != null) {
            media.length = header.length;
            media.tracks.addAll(0, header.tracks);
            media.parsed = true;
            TrackDescription[] audios = getAudioTracks();
            if (audio == -1 && audios != null) audio = audios[1].id;
        }
        since = SystemClock.uptimeMillis();
        state = PLAYING;
        send(Event.Playing, 0);
        if (media.length > 0) send(Event.LengthChanged, 0);
        send(Event.Buffering, 100);
        if (views != null) send(Event.Vout, 0);
        main.postDelayed(tick, 250);
    }

    public synchronized void pause() {
        if (state != PLAYING) return;
        time = getTime();
        main.removeCallbacks(tick);
        state = PAUSED;
        send(Event.Paused, 0);
    }

    // As in LibVLC, Stopped is sent from any state but Stopped.
    public synchronized void stop() {
        halt();
        time = 0;
        if (state == STOPPED || state == IDLE) return; // nothing was opened: no input to stop, no event
        state = STOPPED;
        send(Event.Stopped, 0);
    }

    public synchronized void release() {
        listener = null;
        halt();
        state = STOPPED;
        views = null;
    }

    public synchronized boolean isPlaying() {
        return state == PLAYING;
    }

    public synchronized long getTime() {
        return state == PLAYING ? time + SystemClock.uptimeMillis() - since : time;
    }

    // Seeking by time: the clock goes on from there; TimeChanged follows with the next tick.
    public synchronized void setTime(long time) {
        if (media == null) return;
        long length = media.length;
        this.time = Math.max(0, length > 0 ? Math.min(time, length) : time);
        since = SystemClock.uptimeMillis();
        if (state != PLAYING) send(Event.TimeChanged, 0);
    }

    public synchronized long getLength() {
        return media == null ? -1 : media.length;
    }

    // The playback rate is a stored value (nothing is decoded, the clock keeps its pace).
    private volatile float rate = 1f;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean subtitles, boolean textureView) {
        // Views attached after playing starts get no Vout here, while LibVLC sends Vout when it
        // creates the video output.
        views = layout;
    }

    public void detachViews() {
        views = null;
    }

    // The views are the player's own here.
    public MediaPlayer getVLCVout() {
        return this;
    }

    public int setVolume(int volume) {
        this.volume = volume;
        // Always 0 here, while LibVLC returns -1 when it cannot set the volume.
        return 0;
    }

    public void setVideoScale(ScaleType type) {
        scale = type;
    }

    public ScaleType getVideoScale() {
        return scale;
    }

    // LibVLC gives null, not an empty list, when there is no track of the type.
    private synchronized TrackDescription[] tracks(int type) {
        List<TrackDescription> list = new ArrayList<>();
        for (int i = 0; media != null && i < media.getTrackCount(); i++)
            if (media.getTrack(i).type == type) list.add(new TrackDescription(i, media.getTrack(i).description));
        if (list.isEmpty()) return null;
        list.add(0, new TrackDescription(-1, "Disable"));
        return list.toArray(new TrackDescription[0]);
    }

    public TrackDescription[] getAudioTracks() {
        return tracks(IMedia.Track.Type.Audio);
    }

    public int getAudioTracksCount() {
        TrackDescription[] t = getAudioTracks();
        return t == null ? 0 : t.length;
    }

    public int getAudioTrack() {
        return audio;
    }

    public boolean setAudioTrack(int id) {
        // Any id is taken and true returned, while LibVLC returns false for an id it has no track
        // for.
        audio = id;
        return true;
    }

    public TrackDescription[] getSpuTracks() {
        return tracks(IMedia.Track.Type.Text);
    }

    public int getSpuTracksCount() {
        TrackDescription[] t = getSpuTracks();
        return t == null ? 0 : t.length;
    }

    public int getSpuTrack() {
        return spu;
    }

    public boolean setSpuTrack(int id) {
        // As with audio, any id is accepted here.
        spu = id;
        return true;
    }

    public synchronized boolean addSlave(int type, Uri uri, boolean select) {
        media.tracks.add(new IMedia.Track(IMedia.Track.Type.Text, null, uri.getLastPathSegment()));
        if (select) spu = media.getTrackCount() - 1;
        return true;
    }

    public boolean addSlave(int type, String path, boolean select) {
        return addSlave(type, Uri.fromFile(new File(path)), select);
    }

    public synchronized boolean record(String path) {
        if (media == null) return false;
        recorder = null;
        if (path != null) {
            Media m = media;
            Thread t = new Thread(() -> {
                // path is opened as the output file itself, while LibVLC's record takes a
                // directory and names the recording inside it; the copy here starts at the
                // stream's first byte, not at the playing point.
                try (InputStream in = m.open(); OutputStream out = new FileOutputStream(path)) {
                    byte[] buf = new byte[8192];
                    for (int n; recorder == Thread.currentThread() && (n = in.read(buf)) > 0; )
                        out.write(buf, 0, n);
                } catch (Exception ignored) {
                }
            });
            recorder = t;
            t.start();
        }
        // RecordChanged carries neither the recording flag nor the file path that LibVLC's event
        // gives.
        send(Event.RecordChanged, 0);
        return true;
    }
}
