/*
 * Checks that notifyLatestData posts exactly one NewDataNotifyEvent, for the newest stored
 * reading, and sets the saved alert number to 0.
 */
package com.brisarel.tag.watch.ui.debug

import androidx.lifecycle.Observer
import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.utils.event.NewDataNotifyEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class NotifyLatestDataTest {
    @Test
    fun postsTheNewestStoredReadingAndResetsTheAlertNumber() {
        val now = System.currentTimeMillis()
        // monitorTime is now − (4 − no) × 5 minutes, so reading 3 is the newest (5 minutes ago)
        // and reading 1 the oldest (15 minutes ago).
        val readings = (1..3).map { no ->
            BloodSugarEntity().apply { dataNo = no; dataType = 2; userId = UserManager.getUserId(); showGlucose = 5.0 + no; monitorTime = now - (4 - no) * 300_000L }
        }
        runBlocking(Dispatchers.IO) { BloodSugarDBManager.testClearDatabase(); BloodSugarDBManager.saveEntities(readings) }
        // Starts from a non-zero value, so reading 0 afterwards shows the reset happened.
        SpUtils.getInstance(UserManager.getContext()).putInt("user_alert_datano", 7)
        val posted = mutableListOf<NewDataNotifyEvent>()
        // observeForever needs no lifecycle owner, so it collects every event delivered during the
        // test.
        LiveEventBus.get(NewDataNotifyEvent::class.java).observeForever(Observer { posted += it })

        runBlocking { notifyLatestData() }
        // The bus delivers events on the main looper, so idling it lets the observer run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(3), posted.map { it.newBean.dataNo })
        assertEquals(0, SpUtils.getInstance(UserManager.getContext()).getInt("user_alert_datano", -1))
    }
}
