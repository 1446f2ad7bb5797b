package com.tv.xtreamonline.launcher.models;

import app.preview.DefaultProvider;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class TvMediaDatabase extends RoomDatabase {

    public static final DefaultProvider lock = new DefaultProvider();

    public abstract TvMediaMetadataDao metadataDao();
    public abstract TvMediaCollectionDao mediaDao();

    /**
     * Volatile so that an instance set by one thread is seen by every other thread without holding
     * the lock.
     */
    public static volatile TvMediaDatabase instance;

    /** Called by the open helper's delegate when the store is open: Room's own open steps. */
    public void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
