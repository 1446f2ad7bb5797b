/*
 * Holds a transcoder map that starts empty, along with a shared static MultiClassKey.
 */
package app.transcode;

import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;

public final class TranscoderRegistry {
    public static final MultiClassKey defaultFactory = new MultiClassKey();
    public final HashMap transcoders = new HashMap<>();
}
