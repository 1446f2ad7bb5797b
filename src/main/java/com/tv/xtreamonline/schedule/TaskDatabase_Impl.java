/*
 * Room database implementation backed by the single table "tasks". It builds the invalidation
 * tracker for that table and the SQLite open helper from the DatabaseConfiguration. It also
 * empties the table on request and lazily supplies one shared TaskDao_Impl. createOpenHelper needs
 * a context in the configuration and fails fast without one.
 */
package com.tv.xtreamonline.schedule;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ads.ConfirmDeleteClickListener;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

public final class TaskDatabase_Impl extends TaskDatabase {
    public volatile TaskDao_Impl taskDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views. Change notifications
        // therefore cover only "tasks".
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "tasks");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _helperConfig) {
        // The RoomOpenHelper receives a ConfirmDeleteClickListener built around this database,
        // together with two fixed hash strings.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_helperConfig, new ConfirmDeleteClickListener(this, 1), "a4921009514c7e2989b0a28f4fc2e337", "2a870b7cf0c4b5a0313623374e0fbc22");
        final Context context = _helperConfig.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(_helperConfig.name).callback(_openCallback).build();
        // The configured factory chooses the concrete helper. A null name in the configuration
        // yields an in-memory database.
        return _helperConfig.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Removes every row but keeps the table. The statement runs on the calling thread, and
        // getWritableDatabase opens the database first if needed.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `tasks`");
    }

    @Override
    public final TaskDao_Impl getTaskDao() {
        // This is double-checked lazy init. The volatile field makes the unsynchronized first read
        // see a fully built TaskDao_Impl, so only one instance is ever kept.
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized(this) {
                if(taskDao == null) {
                    taskDao = new TaskDao_Impl(this);
                }
                return taskDao;
            }
        }
    }
}
