/*
 * Defines a Room database with blood sugar and align tables at schema version 3. It hands out one
 * cached instance through a provider whose synchronized getter builds the database on the first
 * call. Because the build falls back to destructive migration, a version change with no migration
 * path recreates the tables and drops their rows.
 */
package com.brisarel.tag.watch.database.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bloodsugar.dao.AlignDao
import app.bloodsugar.dao.BloodSugarDao
import app.database.entity.AlignEntity
import app.database.entity.BloodSugarEntity

@Database(
    entities = [BloodSugarEntity::class, AlignEntity::class],
    version = 3,
    exportSchema = false
)

abstract class BloodSugarDataBase : RoomDatabase() {
    companion object {
        private var instance: BloodSugarDataBase? = null

        val provider = BloodSugarDataBase.DatabaseProvider()
    }

    class BloodSugarCallback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)

        }
    }

    class DatabaseProvider() {
        @Synchronized
        fun getDatabase(application: Application?): BloodSugarDataBase {
            // The first call builds and caches the database, and later calls return the cache and
            // ignore the argument. A null application therefore throws through !! only when
            // nothing is cached yet.
            return instance ?: Room.databaseBuilder(
                application!!, BloodSugarDataBase::class.java,
                "blood_sugar_db"
            )
                .fallbackToDestructiveMigration()
                .addCallback(BloodSugarCallback())
                .build()
                .also { instance = it }
        }
    }

    
    abstract fun glucoseDao(): BloodSugarDao
    abstract fun alignDao(): AlignDao
}
