// Stand-in for androidx.tvprovider's TvContractCompat (androidx.tvprovider is not served here): the
// content URIs the app queries, taken from the platform's TvContract.
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {
    public static final class PreviewPrograms {
        /**
         * Taken from the platform class, so it needs API 26, unlike the library's own constants.
         */
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
    }

    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
    }
}
