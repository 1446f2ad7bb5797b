/*
 * Holds the database and a MediaConverters instance for the metadata table's adapters; it has no
 * query methods of its own.
 */
package com.tv.xtreamonline.launcher.models;

import app.db.MediaConverters;

/** DAO of the TvMediaMetadata table; its insert and update adapters read {@link #converters}. */
public final class TvMediaMetadataDao {
    public final TvMediaDatabase_Impl database;
    public final MediaConverters converters = new MediaConverters();

    public TvMediaMetadataDao(TvMediaDatabase_Impl database) {
        this.database = database;
    }
}
