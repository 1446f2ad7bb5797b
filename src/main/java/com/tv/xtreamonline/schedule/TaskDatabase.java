/*
 * Provides one process-wide Room database for tasks, built lazily on the first request, and hands
 * out its DAO. opened() stores a freshly opened database and initialises Room's invalidation
 * tracker on it; the DAO's LiveData queries depend on that tracker to refresh.
 */
package com.tv.xtreamonline.schedule;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** The tasks database; TaskDatabase_Impl is its generated part. */
public abstract class TaskDatabase extends RoomDatabase {
    private static TaskDatabase instance;

    public static synchronized TaskDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps this long-lived instance from holding on to an
            // activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), TaskDatabase.class, "task_database").build();
        }
        return instance;
    }

    public abstract TaskDao getTaskDao();

    public TaskDao taskDao() {
        return getTaskDao();
    }

    /** Called by the open helper's delegate when the database opens. */
    public void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
