package com.tv.xtreamonline.launcher.models;

import app.preview.DefaultProvider;

import ads.AdListenerHost;

import androidx.room.RoomDatabase;

import com.google.android.gms.internal.ads.V_2;

public abstract class TvMediaDatabase extends RoomDatabase {

    public static final DefaultProvider lock = new DefaultProvider();

    public abstract AdListenerHost metadataDao();
    public abstract V_2 mediaDao();

    /**
     * Volatile so that an instance set by one thread is seen by every other thread without holding
     * the lock.
     */
    public static volatile TvMediaDatabase instance;

}
