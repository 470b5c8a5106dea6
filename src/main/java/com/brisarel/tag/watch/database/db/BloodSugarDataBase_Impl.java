/*
 * Defines the Room database behind two tables: t_blood_sugar for glucose records and t_align for
 * alignment entries. createOpenHelper sets up a RoomOpenHelper delegate that creates or drops the
 * schema and, on open, records the database and starts the invalidation tracker.
 * createInvalidationTracker watches the same two tables so observers hear of writes to either. The
 * DAO getters build each DAO once and share it.
 */
package com.brisarel.tag.watch.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bloodsugar.dao.AlignDao;
import app.bloodsugar.dao.BloodSugarDao;
import app.bloodsugar.dao.AlignDao_Impl;
import app.bloodsugar.dao.BloodSugarDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The database class that Room's annotation processor would generate for BloodSugarDataBase,
 * written by hand in its shape (no processor runs in this build); Room.databaseBuilder loads it
 * by name. The identity hash is the MD5 of the two CREATE TABLE statements.
 */
public final class BloodSugarDataBase_Impl extends BloodSugarDataBase {
    private volatile BloodSugarDao _bloodSugarDao;

    private volatile AlignDao _alignDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Room compares version 3 with the version stored in the file to decide whether migrations
        // run. On open, the hash passed at the end must match the value in room_master_table, or
        // Room throws instead of opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, so each insert must supply every value, including the
                // origin blob; only id is filled by AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_blood_sugar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataNo` INTEGER NOT NULL, `voltage` INTEGER NOT NULL, `runtime` INTEGER NOT NULL, `current` INTEGER NOT NULL, `temperature` REAL NOT NULL, `showGlucose` REAL NOT NULL, `cgmGlucose` REAL NOT NULL, `adjGlucose` REAL NOT NULL, `alignId` INTEGER NOT NULL, `monitorTime` INTEGER NOT NULL, `mac` TEXT NOT NULL, `uploadState` INTEGER NOT NULL, `userId` TEXT NOT NULL, `softVersion` TEXT NOT NULL, `origin` BLOB NOT NULL, `dataType` INTEGER NOT NULL, `dataTag` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_align` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alignId` INTEGER NOT NULL, `alignTime` INTEGER NOT NULL, `alignMethod` TEXT NOT NULL, `alignCoefficient` TEXT NOT NULL, `deviceMac` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal both strings given to RoomOpenHelper below, or
                // the next open fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba719d6fc977cae37b882df2e89422e7')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Runs on a destructive migration; the registered callbacks are told only after
                // both tables are gone.
                _db.execSQL("DROP TABLE IF EXISTS `t_blood_sugar`");
                _db.execSQL("DROP TABLE IF EXISTS `t_align`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // This has to come first, because DAO queries go through mDatabase and the tracker
                // needs the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }
        }, "ba719d6fc977cae37b882df2e89422e7", "ba719d6fc977cae37b882df2e89422e7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "t_blood_sugar", "t_align");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_blood_sugar`");
            _db.execSQL("DELETE FROM `t_align`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing the write-ahead log lets VACUUM shrink the file. VACUUM is skipped
            // while an outer transaction is still open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BloodSugarDao glucoseDao() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built DAO,
        // and the lock ensures a single instance shared by all callers.
        if (_bloodSugarDao != null) {
            return _bloodSugarDao;
        }
        synchronized (this) {
            if (_bloodSugarDao == null) {
                _bloodSugarDao = new BloodSugarDaoImpl(this);
            }
            return _bloodSugarDao;
        }
    }

    @Override
    public AlignDao alignDao() {
        // Same lazy creation as glucoseDao, under the same lock.
        if (_alignDao != null) {
            return _alignDao;
        }
        synchronized (this) {
            if (_alignDao == null) {
                _alignDao = new AlignDao_Impl(this);
            }
            return _alignDao;
        }
    }
}
