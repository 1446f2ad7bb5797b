package app.transcode;

import bitmap.BitmapDrawableResource;
import bitmap.BitmapResource;
import bitmap.GlideBitmapDrawableResource;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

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
        // resource must hold a Bitmap or the cast throws. The result wraps it in a drawable
        // resource bound to these Resources and carries the pool along.
        Bitmap resourceValue = (Bitmap) resource.get();
        BitmapResource bitmapResource = new BitmapResource(resourceValue);
        Resources res = this.resources;
        BitmapDrawableResource drawableResource = new BitmapDrawableResource(res, bitmapResource);
        BitmapPool pool = this.bitmapPool;
        return new GlideBitmapDrawableResource(drawableResource, pool);
    }
}
