package com.tv.xtreamonline.schedule;

import F3.c_2;

import app.tv.ui.DataStore;

import ads.ConfirmDeleteClickListener;

import android.content.Context;

import c0.a_2;
import c0.i_2;
import c0.p_2;

import h0.b_2;

import java.util.HashMap;
import java.util.Set;

public final class TaskDatabase_Impl extends TaskDatabase {
    public volatile DataStore taskDao;

    @Override
    public final i_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow or view tables are declared. The only observed table is "tasks".
        return new i_2(this, _shadowTablesMap, _viewTables,
                "tasks");
    }

    @Override
    public final b_2 e(a_2 _helperConfig) {
        // The two hash strings are used when the database is opened, and they must change whenever
        // the schema changes.
        final p_2 _openCallback = new p_2(_helperConfig, new ConfirmDeleteClickListener(this, 1), "a4921009514c7e2989b0a28f4fc2e337", "2a870b7cf0c4b5a0313623374e0fbc22");
        final Context context = _helperConfig.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final c_2 _sqliteConfig = new c_2(context, _helperConfig.c, _openCallback, false);
        return _helperConfig.a.e(_sqliteConfig);
    }

    @Override
    public final DataStore getTaskDao() {
        // This is double-checked lazy init. The volatile field makes the unsynchronized first read
        // see a fully built DataStore, so only one instance is ever kept.
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized(this) {
                if(taskDao == null) {
                    taskDao = new DataStore(this);
                }
                return taskDao;
            }
        }
    }
}
