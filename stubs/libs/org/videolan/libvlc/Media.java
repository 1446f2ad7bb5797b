// Stands in for LibVLC's Media: a URI (or file path) and its options (kept, as LibVLC's own such as
// :network-caching change nothing here). Its length and tracks come from the stream when the player
// opens it, as a demuxer finds them: an MP4 (ISO BMFF) states the length in its movie header and a
// track per trak; other streams (MPEG-TS live) have no length and no track listed.
package org.videolan.libvlc;

import android.net.Uri;

import org.videolan.libvlc.interfaces.IMedia;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Media implements IMedia {
    final LibVLC vlc;
    final Uri uri;
    final List<Track> tracks = new ArrayList<>();
    long length;

    public Media(LibVLC vlc, Uri uri) {
        this.vlc = vlc;
        this.uri = uri;
    }

    public Media(LibVLC vlc, String path) {
        this(vlc, Uri.fromFile(new File(path)));
    }

    final List<String> options = new ArrayList<>();
    boolean parsed;

    public void addOption(String option) {
        options.add(option);
    }

    // What the stream's header states: the length in ms and the tracks.
    static final class Header {
        long length;
        final List<Track> tracks = new ArrayList<>();
        Track entry; // the current trak's sample entry
    }

    // Reads the top-level boxes up to the movie box (moov); a stream that isn't MP4 gives an empty header.
    static Header read(InputStream in) throws IOException {
        Header h = new Header();
        DataInputStream d = new DataInputStream(in);
        byte[] b = new byte[8];
        while (d.read(b, 0, 1) == 1) {
            d.readFully(b, 1, 7);
            ByteBuffer head = ByteBuffer.wrap(b);
            long size = head.getInt() & 0xffffffffL;
            String type = new String(b, 4, 4, StandardCharsets.ISO_8859_1);
            // A size of 0 (a box that runs to the end) or 1 (a 64-bit size, as large mdat boxes
            // use) also stops the scan, so a moov after it is never found, while LibVLC's demuxer
            // reads such boxes.
            if (!type.matches("[a-z0-9 -]{4}") || size < 8) break; // not an MP4 box
            if (!type.equals("moov")) {
                // Boxes before moov are read through, not seeked over, so an MP4 whose moov sits
                // at the end is read whole before the player can report Playing.
                d.skipNBytes(size - 8);
                continue;
            }
            byte[] moov = new byte[(int) size - 8];
            d.readFully(moov);
            parse(ByteBuffer.wrap(moov), h, new int[3], new String[2]);
            break;
        }
        return h;
    }

    // Walks the boxes in buf: mvhd gives the length; in a trak, mdhd the timescale, hdlr the kind and
    // name, stsd the codec and its channels and rate or size, stts the frame time (frame rate).
    // at: timescale, frame time, kind; names: handler name, codec.
    private static void parse(ByteBuffer buf, Header h, int[] at, String[] names) {
        while (buf.remaining() >= 8) {
            int start = buf.position(), size = buf.getInt();
            byte[] t = new byte[4];
            buf.get(t);
            String type = new String(t, StandardCharsets.ISO_8859_1);
            ByteBuffer body = buf.slice(start + 8, size - 8);
            buf.position(start + size);
            int version = body.get(0);
            switch (type) {
                case "mvhd": // version 1: 64-bit times
                    h.length = version == 1 ? body.getLong(28) * 1000 / body.getInt(20) : (body.getInt(16) & 0xffffffffL) * 1000 / body.getInt(12);
                    break;
                case "trak":
                    parse(body, h, at, names);
                    addTrack(h, at, names);
                    break;
                case "mdia": case "minf": case "stbl":
                    parse(body, h, at, names);
                    break;
                case "mdhd":
                    at[0] = body.getInt(version == 1 ? 20 : 12);
                    break;
                case "hdlr": {
                    byte[] name = new byte[body.remaining() - 24];
                    body.get(24, name);
                    String kind = new String(name, StandardCharsets.UTF_8);
                    at[2] = body.getInt(8);
                    names[0] = kind.indexOf(0) >= 0 ? kind.substring(0, kind.indexOf(0)) : kind;
                    break;
                }
                case "stts":
                    at[1] = body.getInt(4) > 0 ? body.getInt(12) : 0;
                    break;
                case "stsd": {
                    ByteBuffer entry = body.slice(8, body.remaining() - 8);
                    byte[] codec = new byte[4];
                    entry.get(4, codec);
                    names[1] = new String(codec, StandardCharsets.ISO_8859_1).trim();
                    h.entry = entryTrack(entry, at);
                    break;
                }
            }
        }
    }

    private static final int SOUN = 0x736f756e, VIDE = 0x76696465, TEXT = 0x74657874, SBTL = 0x7362746c, SUBT = 0x73756274;

    // The sample entry as read: audio channels and rate, video size (the frame rate follows from stts).
    private static Track entryTrack(ByteBuffer e, int[] at) {
        if (at[2] == SOUN) return new AudioTrack(null, e.getShort(24), e.getInt(32) >>> 16, null);
        if (at[2] == VIDE) return new VideoTrack(null, e.getShort(32), e.getShort(34), 0);
        return null;
    }

    // The trak's track, with its codec, name and frame rate; kinds other than sound, video and text are left out.
    private static void addTrack(Header h, int[] at, String[] names) {
        Track read = h.entry;
        if (at[2] == SOUN && read instanceof AudioTrack) {
            AudioTrack a = (AudioTrack) read;
            h.tracks.add(new AudioTrack(names[1], a.channels, a.rate, names[0]));
        } else if (at[2] == VIDE && read instanceof VideoTrack) {
            VideoTrack v = (VideoTrack) read;
            // The frame rate is the integer quotient of timescale and first frame delta: 30000 /
            // 1001 gives 29, while LibVLC keeps a numerator and a denominator.
            h.tracks.add(new VideoTrack(names[1], v.width, v.height, at[1] > 0 ? at[0] / at[1] : 0));
        } else if (at[2] == TEXT || at[2] == SBTL || at[2] == SUBT) {
            h.tracks.add(new Track(Track.Type.Text, names[1], names[0]));
        }
        at[0] = at[1] = at[2] = 0;
        names[0] = names[1] = null;
        h.entry = null;
    }

    /**
     * Adds no :codec option, while LibVLC sets the decoder list here.
     */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    // The player keeps the media; there is nothing native to free.
    public void release() {
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public Track getTrack(int idx) {
        // An index out of range throws here, while LibVLC's getTrack returns null.
        return tracks.get(idx);
    }

    // The stream's bytes: http(s) by a connection (an error status throws), else a local file.
    InputStream open() throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            URLConnection c = new URL(uri.toString()).openConnection();
            c.setRequestProperty("User-Agent", vlc.userAgent);
            return c.getInputStream();
        }
        if ("file".equals(scheme)) return new FileInputStream(uri.getPath());
        throw new IOException("cannot open " + uri);
    }
}
