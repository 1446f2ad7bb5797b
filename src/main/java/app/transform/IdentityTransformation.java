package app.transform;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * Does nothing and returns the same resource that was passed in.
 */
public final class IdentityTransformation implements Transformation {
    /**
     * Shared instance. The class holds no state.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final String getId() {
        return "";
    }

    @Override
    public final Resource transform(Resource resource, int outWidth, int outHeight) {
        // Size arguments are ignored, and the same reference comes back.
        return resource;
    }
}
