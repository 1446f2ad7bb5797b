// Stands in for LibVLC's Media: a URI (or file path) and its options. The stand-in reads these
// options and ignores the others (such as :network-caching):
//   :length=<ms>                                  length; without it the media is live (0)
//   :audio=<codec>|<channels>|<rate>|<name>       an audio track
//   :video=<codec>|<width>|<height>|<frame rate>  a video track
//   :spu=<name>                                   a subtitle track
package org.videolan.libvlc;

import android.net.Uri;

import org.videolan.libvlc.interfaces.IMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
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

    public void addOption(String option) {
        String[] kv = option.split("=", 2);
        String[] v = kv.length > 1 ? kv[1].split("\\|") : null;
        switch (kv[0]) {
            case ":length": length = Long.parseLong(kv[1]); break;
            case ":audio": tracks.add(new AudioTrack(v[0], Integer.parseInt(v[1]), Integer.parseInt(v[2]), v[3])); break;
            case ":video": tracks.add(new VideoTrack(v[0], Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]))); break;
            case ":spu": tracks.add(new Track(Track.Type.Text, null, kv[1])); break;
        }
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    // The player keeps the media; there is nothing native to free.
    public void release() {
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public Track getTrack(int idx) {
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
