// Stand-in for ExoPlayer's SimpleCache, under the name the decompiled com.squareup.picasso.r uses (its own
// class is not in the tree): the cache folder and its evictor listener; initialize creates the folder.
package cache;

import java.io.File;

public class HttpClientHelper {
    public final File directory;
    public final Object listener;

    public HttpClientHelper(File directory, Object listener) {
        this.directory = directory;
        this.listener = listener;
    }

    public static void initialize(HttpClientHelper cache) {
        if (!cache.directory.exists()) {
            // A failed mkdirs goes unreported here, while SimpleCache fails initialization with a
            // CacheException.
            cache.directory.mkdirs();
        }
    }
}
