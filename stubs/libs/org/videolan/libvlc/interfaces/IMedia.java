// Stands in for LibVLC's IMedia: the track classes that Media.getTrack returns.
package org.videolan.libvlc.interfaces;

public interface IMedia {
    class Track {
        public static class Type {
            public static final int Audio = 0, Video = 1, Text = 2;
        }

        public final int type;
        public final String codec, description;

        public Track(int type, String codec, String description) {
            this.type = type;
            this.codec = codec;
            this.description = description;
        }
    }

    class AudioTrack extends Track {
        public final int channels, rate;

        public AudioTrack(String codec, int channels, int rate, String description) {
            super(Type.Audio, codec, description);
            this.channels = channels;
            this.rate = rate;
        }
    }

    class VideoTrack extends Track {
        public final int width, height, frameRateNum;

        public VideoTrack(String codec, int width, int height, int frameRateNum) {
            // Unlike LibVLC, which passes the track's description through, this stub always leaves
            // a video track's description null.
            super(Type.Video, codec, null);
            this.width = width;
            this.height = height;
            this.frameRateNum = frameRateNum;
        }
    }
}
