// Stand-in for androidx.tvprovider's WatchNextProgram (not served here): a row of the watch-next
// table read from a cursor.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;

public final class WatchNextProgram extends BasePreviewProgram {
    /**
     * Only two columns here, while the library's projection lists every watch-next column.
     */
    public static final String[] PROJECTION = {"_id", "content_id"};

    WatchNextProgram(ContentValues values) {
        super(values);
    }

    public static WatchNextProgram fromCursor(Cursor cursor) {
        return new WatchNextProgram(read(cursor));
    }
}
