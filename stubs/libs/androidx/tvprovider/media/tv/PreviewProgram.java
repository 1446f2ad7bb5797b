// Stand-in for androidx.tvprovider's PreviewProgram (not served here): a row of the preview programs
// table, read from a cursor or made by its Builder.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class PreviewProgram extends BasePreviewProgram {
    /**
     * Only three columns here, while the library's projection lists every preview program column,
     * so programs read here carry no title, intent or poster.
     */
    public static final String[] PROJECTION = {"_id", "channel_id", "content_id"};

    PreviewProgram(ContentValues values) {
        super(values);
    }

    public static PreviewProgram fromCursor(Cursor cursor) {
        return new PreviewProgram(read(cursor));
    }

    public long getChannelId() {
        return getLong(mValues, "channel_id");
    }

    public static final class Builder {
        final ContentValues mValues;

        public Builder() {
            mValues = new ContentValues();
        }

        public Builder(PreviewProgram other) {
            mValues = other.toContentValues();
        }

        public Builder setChannelId(long channelId) {
            mValues.put("channel_id", channelId);
            return this;
        }

        public Builder setIntentUri(Uri uri) {
            mValues.put("intent_uri", uri == null ? null : uri.toString());
            return this;
        }

        public Builder setContentId(String id) {
            mValues.put("content_id", id);
            return this;
        }

        public Builder setTitle(String title) {
            mValues.put("title", title);
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            mValues.put("poster_art_uri", uri == null ? null : uri.toString());
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(mValues));
        }
    }
}
