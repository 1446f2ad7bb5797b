/*
 * Rewrites an existing TvMediaMetadata row with every column taken from the entity, finding the
 * row by its id. Room takes the statement from createQuery and calls bind for each entity.
 * Positions 1 to 18 are bound in the same order as the metadata insert, and position 19 feeds the
 * WHERE clause. The DAO passed in supplies the MediaConverters whose Gson turns the rating and
 * genre lists into JSON.
 */
package app.db;

import android.net.Uri;

import com.google.gson.Gson;
import com.tv.xtreamonline.launcher.models.TvMediaDatabase_Impl;
import com.tv.xtreamonline.launcher.models.TvMediaMetadata;
import com.tv.xtreamonline.launcher.models.TvMediaMetadataDao;

import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Update adapter for {@link TvMediaMetadata} rows, matched by id.
 */
public final class TvMediaMetadataUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Only its converters field is used, and bind reads it twice, so that field must be non-null
     * before any update runs.
     */
    public final TvMediaMetadataDao converters;

    public TvMediaMetadataUpdateAdapter(TvMediaMetadataDao converters, TvMediaDatabase_Impl database) {
        super(database);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // Nineteen placeholders: eighteen SET columns plus the id in WHERE. OR ABORT cancels only
        // this statement's changes on a constraint violation, and an id that matches no row
        // updates nothing.
        return "UPDATE OR ABORT `TvMediaMetadata` SET `id` = ?,`collectionId` = ?,`title` = ?,`searchableTitle` = ?,`contentUri` = ?,`author` = ?,`year` = ?,`playbackDurationMillis` = ?,`playbackPositionMillis` = ?,`ratings` = ?,`genres` = ?,`description` = ?,`trackNumber` = ?,`artUri` = ?,`artAspectRatio` = ?,`hidden` = ?,`watchNext` = ?,`programType` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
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
        MediaConverters adsWrapper = this.converters.converters;
        // Throws NullPointerException when converters.converters is null.
        adsWrapper.getClass();
        Uri contentUri = metadata.contentUri;
        // A Uri is stored in its string form, and a null Uri becomes NULL.
        String string = contentUri != null ? contentUri.toString() : null;
        if (string == null) supportSQLiteStatement.bindNull(5);
        else supportSQLiteStatement.bindString(5, string);
        String author = metadata.author;
        if (author == null) supportSQLiteStatement.bindNull(6);
        else supportSQLiteStatement.bindString(6, author);
        Integer year = metadata.year;
        // A missing year, duration or position becomes NULL; a present one is widened to long.
        if (year == null) supportSQLiteStatement.bindNull(7);
        else supportSQLiteStatement.bindLong(7, year.intValue());
        Long playbackDurationMillis = metadata.playbackDurationMillis;
        if (playbackDurationMillis == null) supportSQLiteStatement.bindNull(8);
        else supportSQLiteStatement.bindLong(8, playbackDurationMillis.longValue());
        Long playbackPositionMillis = metadata.playbackPositionMillis;
        if (playbackPositionMillis == null) supportSQLiteStatement.bindNull(9);
        else supportSQLiteStatement.bindLong(9, playbackPositionMillis.longValue());
        MediaConverters adsWrapper2 = this.converters.converters;
        List ratings = metadata.ratings;
        adsWrapper2.getClass();
        // Lists go through Gson as JSON arrays, so a one-genre list becomes ["Drama"], while a
        // null list binds NULL.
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
        // Primitive fields are bound directly, and the two booleans become 1 or 0.
        supportSQLiteStatement.bindLong(15, metadata.artAspectRatio);
        supportSQLiteStatement.bindLong(16, metadata.hidden ? 1L : 0L);
        supportSQLiteStatement.bindLong(17, metadata.watchNext ? 1L : 0L);
        supportSQLiteStatement.bindLong(18, metadata.programType);
        // The id is read again for the WHERE position. With both positions equal, the row keeps
        // its key. A null id binds NULL, which matches no row because NULL never equals anything
        // in SQL.
        String id2 = metadata.id;
        if (id2 == null) supportSQLiteStatement.bindNull(19);
        else supportSQLiteStatement.bindString(19, id2);
    }
}
