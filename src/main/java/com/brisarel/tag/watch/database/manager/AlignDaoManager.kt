/*
 * Inserts and deletes align records through the shared database's DAO, which is fetched lazily on
 * first use. Every write runs under one mutex, so the check-then-insert in insert cannot
 * interleave with another insert or a delete.
 */
package com.brisarel.tag.watch.database.manager

import androidx.room.Transaction
import app.bloodsugar.dao.AlignDao
import app.database.entity.AlignEntity
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.db.BloodSugarDataBase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AlignDaoManager {

    val alignDao by lazy {
        BloodSugarDataBase.provider.getDatabase(MyApp.appContext).alignDao()
    }
    val deviceManager: DeviceManager by lazy {
        DeviceManager.getInstance()
    }

    /**
     * Shared by insert and both deletes, so one waits for the other. Waiting coroutines suspend
     * rather than block a thread.
     */
    private val mutex = Mutex()

    @Transaction
    suspend fun insert(list: ArrayList<AlignEntity>) {
        mutex.withLock {
            try {
                // Only entries not already stored are inserted
                val filterList = ArrayList<AlignEntity>()
                for (align in list) {
                    // A record counts as stored when a row matches its id, time and device MAC.
                    // For example, if one of three inputs matches, only two are inserted. Two
                    // equal entries in the same list both pass, since only stored rows are
                    // checked.
                    val alignEntities =
                        alignDao.queryAligns(
                            align.alignId,
                            align.alignTime,
                            align.deviceMac
                        )
                    if (alignEntities.isEmpty()) {
                        filterList.add(align)
                    }
                }
                if (filterList.isNotEmpty()) {
                    filterList.size.apply {
                        filterList.toString()
                    }
                    alignDao.insertAll(filterList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun deleteByDeviceMac(deviceMac: String) {
        mutex.withLock { alignDao.deleteByDeviceMac(deviceMac) }
    }

    suspend fun deleteAll() {
        mutex.withLock { alignDao.deleteAll() }
    }
}
