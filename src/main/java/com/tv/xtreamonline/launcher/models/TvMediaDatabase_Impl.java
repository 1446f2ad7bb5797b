/*
 * Supplies Room's plumbing for TvMediaDatabase: an open helper from the configuration's factory,
 * an invalidation tracker over the TvMediaMetadata, TvMediaCollection and TvMediaBackground
 * tables, and two DAOs. Each DAO is created on first request, then reused for this database
 * instance. Open events pass through a RoomOpenHelper wrapping TvMediaOpenDelegate.
 */
package com.tv.xtreamonline.launcher.models;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class TvMediaDatabase_Impl extends TvMediaDatabase {
    public volatile TvMediaCollectionDao collectionDao;

    public volatile TvMediaMetadataDao metadataDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings are RoomOpenHelper's schema identity hashes, compared with the hash
        // stored in an existing database file.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new TvMediaOpenDelegate(this),
                "972757199e7901980ad373263ee7c66f", "6612bfd9ddd105bba59e2f9ee0673216");
        final Context context = configuration.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
        // The configured factory picks the concrete helper; openHelper is its callback, so create,
        // upgrade and open events reach the delegate.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Empty maps mean no shadow tables or views; changes to the listed tables notify
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TvMediaMetadata","TvMediaCollection","TvMediaBackground");
    }

    @Override
    public void clearAllTables() {
        // Empties the three tables the invalidation tracker observes.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `TvMediaMetadata`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `TvMediaCollection`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `TvMediaBackground`");
    }

    @Override
    public final TvMediaCollectionDao mediaDao() {
        if (collectionDao != null) {
            return collectionDao;
        } else {
            // Double-checked locking: the volatile field lets the unlocked path see a fully built
            // DAO, and the inner null check stops two threads creating two.
            synchronized(this) {
                if(collectionDao == null) {
                    collectionDao = new TvMediaCollectionDao(this);
                }
                return collectionDao;
            }
        }
    }

    @Override
    public final TvMediaMetadataDao metadataDao() {
        if (metadataDao != null) {
            return metadataDao;
        } else {
            synchronized(this) {
                if(metadataDao == null) {
                    metadataDao = new TvMediaMetadataDao(this);
                }
                return metadataDao;
            }
        }
    }
}
