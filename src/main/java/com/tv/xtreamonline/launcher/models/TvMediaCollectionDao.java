/*
 * Reads all collection rows and deletes one, both through the TvMediaDatabase_Impl passed in.
 * Reads map each cursor row to a TvMediaCollection, turning the stored artUri text back into a
 * Uri, and deletes go through deletionAdapter inside a transaction. Both methods block the calling
 * thread.
 */
package com.tv.xtreamonline.launcher.models;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomSQLiteQuery;

import app.db.MediaConverters;
import app.db.TaskDao;

import java.util.ArrayList;
import java.util.List;

/** DAO of the TvMediaCollection table (the preview channels published to the home screen). */
public final class TvMediaCollectionDao {
    public final TvMediaDatabase_Impl database;
    public final MediaConverters converters = new MediaConverters();
    public final TaskDao deletionAdapter;

    public TvMediaCollectionDao(TvMediaDatabase_Impl database) {
        this.database = database;
        this.deletionAdapter = new TaskDao(database, 0);
    }

    public List<TvMediaCollection> getAllCollections() {
        // A query with no bound arguments; acquire takes it from Room's pool, and release below
        // returns it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `TvMediaCollection`", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Sized to the row count up front; an empty table gives an empty list, not null.
            List<TvMediaCollection> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indices are looked up by name on every row; a missing column throws
                // IllegalArgumentException.
                String artUri = cursor.getString(cursor.getColumnIndexOrThrow("artUri"));
                // A null artUri stays null rather than being parsed.
                list.add(new TvMediaCollection(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("description")),
                        artUri != null ? Uri.parse(artUri) : null));
            }
            return list;
        } finally {
            // Closed and released even when a row fails to map, so neither the cursor nor the
            // pooled query is left open.
            cursor.close();
            query.release();
        }
    }

    public void deleteCollection(TvMediaCollection collection) {
        database.assertNotSuspendingTransaction();
        // The change is kept only if handle returns normally; an exception skips
        // setTransactionSuccessful, and endTransaction then rolls it back.
        database.beginTransaction();
        try {
            deletionAdapter.handle(collection);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
