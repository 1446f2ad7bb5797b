/*
 * Room calls this delegate when it opens the database: createAllTables builds the two tables for
 * schema version 1, dropAllTables removes them, and onOpen hands the opened database to
 * TvMediaDatabase. The column lists here must match what the DAOs bind and read, since Room maps
 * by column name.
 */
package com.tv.xtreamonline.launcher.models;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The open helper's delegate of the TvMedia database: the tables of its DAOs, with the columns of
 * app/db's insert and update adapters.
 */
public final class TvMediaOpenDelegate extends RoomOpenHelper.Delegate {
    private final TvMediaDatabase db;

    public TvMediaOpenDelegate(TvMediaDatabase db) {
        // Schema version 1.
        super(1);
        this.db = db;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase d) {
        // IF NOT EXISTS lets this run against a file that already has the table without failing;
        // id is the only required column.
        d.execSQL("CREATE TABLE IF NOT EXISTS `TvMediaCollection` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `artUri` TEXT, PRIMARY KEY(`id`))");
        // The four NOT NULL columns back the primitive fields artAspectRatio, hidden, watchNext
        // and programType; ratings and genres are TEXT, so their lists must be turned into text
        // before storing.
        d.execSQL("CREATE TABLE IF NOT EXISTS `TvMediaMetadata` (`id` TEXT NOT NULL, `collectionId` TEXT, `title` TEXT, `searchableTitle` TEXT, `contentUri` TEXT, `author` TEXT, `year` INTEGER, `playbackDurationMillis` INTEGER, `playbackPositionMillis` INTEGER, `ratings` TEXT, `genres` TEXT, `description` TEXT, `trackNumber` INTEGER, `artUri` TEXT, `artAspectRatio` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `watchNext` INTEGER NOT NULL, `programType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase d) {
        d.execSQL("DROP TABLE IF EXISTS `TvMediaCollection`");
        d.execSQL("DROP TABLE IF EXISTS `TvMediaMetadata`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase d) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase d) {
        // Runs on every open, after the tables exist.
        db.opened(d);
    }
}
