/*
 * Glide transcoder that wraps a decoded Bitmap resource in a GlideBitmapDrawable built with the
 * given Resources. It returns that drawable as a resource created with the bitmap pool. getId
 * returns a fixed string that names this transcoder.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource;

public final class BitmapDrawableTranscoder implements ResourceTranscoder {
    public final BitmapPool bitmapPool;
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override // app.transcode.ResourceTranscoder
    public final String getId() {
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }


    @Override // app.transcode.ResourceTranscoder
    public final Resource transcode(Resource resource) {
        // The input resource must hold a Bitmap; other content fails the cast with
        // ClassCastException.
        Bitmap resourceValue = (Bitmap) resource.get();
        Resources res = this.resources;
        GlideBitmapDrawable drawableResource = new GlideBitmapDrawable(res, resourceValue);
        BitmapPool pool = this.bitmapPool;
        // The pool passed in at construction is shared by every resource this transcoder creates.
        return new GlideBitmapDrawableResource(drawableResource, pool);
    }
}
