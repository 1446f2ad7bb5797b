package app.transcode;

import util.TranscoderFactory;

import java.util.HashMap;

public final class TranscoderRegistry {
    public static final TranscoderFactory defaultFactory = new TranscoderFactory();
    /**
     * Untyped map of transcoders. Every registry shares one static default factory.
     */
    public final HashMap transcoders = new HashMap<>();
}
