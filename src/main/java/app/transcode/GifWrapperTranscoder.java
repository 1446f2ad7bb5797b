/*
 * Transcodes Glide's GIF-or-bitmap wrapper. A wrapped bitmap goes through the bitmap drawable
 * transcoder; otherwise the wrapper's GIF resource is returned as it is.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

public final class GifWrapperTranscoder implements ResourceTranscoder {
    public final BitmapDrawableTranscoder bitmapDrawableResourceTranscoder;

    public GifWrapperTranscoder(BitmapDrawableTranscoder resourceTranscoder) {
        this.bitmapDrawableResourceTranscoder = resourceTranscoder;
    }

    @Override // app.transcode.ResourceTranscoder
    public final Resource transcode(Resource resource) {
        GifBitmapWrapper gifWrapper = (GifBitmapWrapper) resource.get();

        Resource bitmapResource = gifWrapper.getBitmapResource();
        // The bitmap takes precedence: when the wrapper holds a bitmap resource, its GIF resource
        // is never read.
        return bitmapResource != null ? this.bitmapDrawableResourceTranscoder.transcode(bitmapResource) : gifWrapper.getGifResource();
    }

    @Override // app.transcode.ResourceTranscoder
    public final String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
