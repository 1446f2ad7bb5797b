/*
 * Transcoder that returns its input unchanged and has an empty id; since it holds no state, the
 * one shared instance is enough.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTranscoder implements ResourceTranscoder {
    public static final IdentityTranscoder instance = new IdentityTranscoder();

    @Override // app.transcode.ResourceTranscoder
    public final String getId() {
        return "";
    }

    @Override // app.transcode.ResourceTranscoder
    public final Resource transcode(Resource toTranscode) {
        return toTranscode;
    }
}
