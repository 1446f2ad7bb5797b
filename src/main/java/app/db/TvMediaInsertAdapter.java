/*
 * Turns media collections or media metadata into INSERT OR REPLACE statements for Room, with kind
 * choosing both the table and the binding branch. createQuery and bind switch on the same kind, so
 * each query's placeholders must match that branch's binds: four for collections and eighteen for
 * metadata. The owner object holds the MediaConverters whose Gson turns the rating and genre lists
 * into JSON. The owner's expected type changes with kind, so owner and kind must agree.
 */
package app.db;

import android.net.Uri;

import com.google.gson.Gson;
import com.tv.xtreamonline.launcher.models.TvMediaCollection;
import com.tv.xtreamonline.launcher.models.TvMediaCollectionDao;
import com.tv.xtreamonline.launcher.models.TvMediaDatabase_Impl;
import com.tv.xtreamonline.launcher.models.TvMediaMetadata;
import com.tv.xtreamonline.launcher.models.TvMediaMetadataDao;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert-or-replace adapter for {@link TvMediaCollection} rows (kind 0) and
 * {@link TvMediaMetadata} rows (other kinds).
 */
public final class TvMediaInsertAdapter extends EntityInsertionAdapter {
    /**
     * 0 selects the collection table; every other value selects the metadata table.
     */
    public final int kind;
    public final Object owner;

    /**
     * The owner type depends on kind. Kind 0 casts it to TvMediaCollectionDao, and other kinds cast
     * it to TvMediaMetadataDao.
     */
    public TvMediaInsertAdapter(Object owner, TvMediaDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override 
    public final String createQuery() {
        switch (kind) {
            case 0:
            {
                // OR REPLACE deletes any row that already holds the same key and writes the new
                // one, so re-inserting an id overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `TvMediaCollection` (`id`,`title`,`description`,`artUri`) VALUES (?,?,?,?)";
            }
            default:
            {
                return "INSERT OR REPLACE INTO `TvMediaMetadata` (`id`,`collectionId`,`title`,`searchableTitle`,`contentUri`,`author`,`year`,`playbackDurationMillis`,`playbackPositionMillis`,`ratings`,`genres`,`description`,`trackNumber`,`artUri`,`artAspectRatio`,`hidden`,`watchNext`,`programType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        switch (kind) {
            case 0:
            {
                TvMediaCollection collection = (TvMediaCollection)object;
                String id = collection.id;
                if (id == null) supportSQLiteStatement.bindNull(1);
                else supportSQLiteStatement.bindString(1, id);
                String title = collection.title;
                if (title == null) supportSQLiteStatement.bindNull(2);
                else supportSQLiteStatement.bindString(2, title);
                String description = collection.description;
                if (description == null) supportSQLiteStatement.bindNull(3);
                else supportSQLiteStatement.bindString(3, description);
                // Requires the owner to be a TvMediaCollectionDao; any other owner throws
                // ClassCastException here, before the art URI is bound.
                MediaConverters adsWrapper = ((TvMediaCollectionDao)this.owner).converters;
                // Calling getClass on a null reference throws NullPointerException, so a
                // collection DAO without converters fails here even though this branch never uses
                // them.
                adsWrapper.getClass();
                Uri artUri = collection.artUri;
                // A Uri is stored in its toString form, and a missing Uri becomes SQL NULL.
                String string = artUri != null ? artUri.toString() : null;
                if (string == null) supportSQLiteStatement.bindNull(4);
                else supportSQLiteStatement.bindString(4, string);
                return;
            }
            default:
            {
                TvMediaMetadata metadata = (TvMediaMetadata)object;
                String id = metadata.id;
                if (id == null) supportSQLiteStatement.bindNull(1);
                else supportSQLiteStatement.bindString(1, id);
                String collectionId = metadata.collectionId;
                if (collectionId == null) supportSQLiteStatement.bindNull(2);
                else supportSQLiteStatement.bindString(2, collectionId);
                String title = metadata.title;
                if (title == null) supportSQLiteStatement.bindNull(3);
                else supportSQLiteStatement.bindString(3, title);
                String searchableTitle = metadata.searchableTitle;
                if (searchableTitle == null) supportSQLiteStatement.bindNull(4);
                else supportSQLiteStatement.bindString(4, searchableTitle);
                // In this branch the owner must be a TvMediaMetadataDao; any other type makes this
                // cast throw ClassCastException.
                TvMediaMetadataDao converters = (TvMediaMetadataDao)this.owner;
                MediaConverters adsWrapper = converters.converters;
                // Throws NullPointerException when converters.converters is null.
                adsWrapper.getClass();
                Uri contentUri = metadata.contentUri;
                String string = contentUri != null ? contentUri.toString() : null;
                if (string == null) supportSQLiteStatement.bindNull(5);
                else supportSQLiteStatement.bindString(5, string);
                String author = metadata.author;
                if (author == null) supportSQLiteStatement.bindNull(6);
                else supportSQLiteStatement.bindString(6, author);
                // A missing boxed number becomes NULL; a present one is widened to long, the
                // integer type SQLite binding takes.
                Integer year = metadata.year;
                if (year == null) supportSQLiteStatement.bindNull(7);
                else supportSQLiteStatement.bindLong(7, year.intValue());
                Long playbackDurationMillis = metadata.playbackDurationMillis;
                if (playbackDurationMillis == null) supportSQLiteStatement.bindNull(8);
                else supportSQLiteStatement.bindLong(8, playbackDurationMillis.longValue());
                Long playbackPositionMillis = metadata.playbackPositionMillis;
                if (playbackPositionMillis == null) supportSQLiteStatement.bindNull(9);
                else supportSQLiteStatement.bindLong(9, playbackPositionMillis.longValue());
                MediaConverters adsWrapper2 = converters.converters;
                List ratings = metadata.ratings;
                adsWrapper2.getClass();
                // Ratings and genres are stored as Gson JSON text, so a list holding "PG" and
                // "13+" becomes ["PG","13+"]. An empty list gives [] while a null list gives NULL,
                // which keeps the two cases apart.
                String ratingsJson = ratings != null ? ((Gson)adsWrapper2.gson).toJson(ratings) : null;
                if (ratingsJson == null) supportSQLiteStatement.bindNull(10);
                else supportSQLiteStatement.bindString(10, ratingsJson);
                List genres = metadata.genres;
                String genresJson = genres != null ? ((Gson)adsWrapper2.gson).toJson(genres) : null;
                if (genresJson == null) supportSQLiteStatement.bindNull(11);
                else supportSQLiteStatement.bindString(11, genresJson);
                String description = metadata.description;
                if (description == null) supportSQLiteStatement.bindNull(12);
                else supportSQLiteStatement.bindString(12, description);
                Integer trackNumber = metadata.trackNumber;
                if (trackNumber == null) supportSQLiteStatement.bindNull(13);
                else supportSQLiteStatement.bindLong(13, trackNumber.intValue());
                Uri artUri = metadata.artUri;
                String uri = artUri != null ? artUri.toString() : null;
                if (uri == null) supportSQLiteStatement.bindNull(14);
                else supportSQLiteStatement.bindString(14, uri);
                // artAspectRatio and programType are primitives, so they are always bound as
                // numbers and never as NULL.
                supportSQLiteStatement.bindLong(15, metadata.artAspectRatio);
                // hidden and watchNext are stored as 1 or 0.
                supportSQLiteStatement.bindLong(16, metadata.hidden ? 1L : 0L);
                supportSQLiteStatement.bindLong(17, metadata.watchNext ? 1L : 0L);
                supportSQLiteStatement.bindLong(18, metadata.programType);
                return;
            }
        }
    }
}
