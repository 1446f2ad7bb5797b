// Stand-in for androidx.tvprovider's PreviewChannel (not served here): a preview channel row (type
// TYPE_PREVIEW) and its logo URI.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract.Channels;
import android.net.Uri;

public class PreviewChannel {
    final ContentValues mValues;
    final Uri mLogoUri;

    PreviewChannel(ContentValues values, Uri logoUri) {
        mValues = values;
        mLogoUri = logoUri;
    }

    public static PreviewChannel fromCursor(Cursor cursor) {
        return new PreviewChannel(BasePreviewProgram.read(cursor), null);
    }

    public long getId() {
        return BasePreviewProgram.getLong(mValues, Channels._ID);
    }

    public String getInternalProviderId() {
        return mValues.getAsString(Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public boolean isBrowsable() {
        return BasePreviewProgram.getLong(mValues, Channels.COLUMN_BROWSABLE) == 1;
    }

    public ContentValues toContentValues() {
        return new ContentValues(mValues);
    }

    public static class Columns {
        /**
         * Only three columns here, while the library's projection also lists the type, display
         * name, description, app link and other channel columns, so rows read here lack them.
         */
        public static final String[] PROJECTION =
                {Channels._ID, Channels.COLUMN_INTERNAL_PROVIDER_ID, Channels.COLUMN_BROWSABLE};
    }

    public static final class Builder {
        final ContentValues mValues;
        Uri mLogoUri;

        public Builder() {
            mValues = new ContentValues();
            mValues.put(Channels.COLUMN_TYPE, Channels.TYPE_PREVIEW);
        }

        public Builder(PreviewChannel other) {
            mValues = other.toContentValues();
        }

        public Builder setInternalProviderId(String id) {
            mValues.put(Channels.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public Builder setLogo(Uri logoUri) {
            mLogoUri = logoUri;
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            mValues.put(Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setDisplayName(CharSequence name) {
            mValues.put(Channels.COLUMN_DISPLAY_NAME, name == null ? null : name.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            mValues.put(Channels.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(new ContentValues(mValues), mLogoUri);
        }
    }
}
