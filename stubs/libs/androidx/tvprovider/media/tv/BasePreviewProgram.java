// Stand-in for androidx.tvprovider's BasePreviewProgram (not served here): a program row held as the
// ContentValues of its columns.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

public abstract class BasePreviewProgram {
    final ContentValues mValues;

    BasePreviewProgram(ContentValues values) {
        mValues = values;
    }

    static ContentValues read(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return values;
    }

    static long getLong(ContentValues values, String column) {
        Long value = values.getAsLong(column);
        return value == null ? -1 : value;
    }

    public long getId() {
        return getLong(mValues, "_id");
    }

    public String getContentId() {
        return mValues.getAsString("content_id");
    }

    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }
}
