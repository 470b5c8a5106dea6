/*
 * Takes the last entry of getRecentData and resets the cached day index, the stored alert data
 * number and the alert record. It then posts that entry as a NewDataNotifyEvent on LiveEventBus.
 * When the list is empty, nothing is reset or posted.
 */
package com.brisarel.tag.watch.ui.debug

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.SpUtils
import com.brisarel.tag.watch.utils.event.NewDataNotifyEvent

suspend fun notifyLatestData() {
    val listData = BloodSugarDBManager.getRecentData()
    if (listData.isEmpty()) {
        return
    }
    // last() is safe here only because the empty case already returned above.
    val bloodSugar = listData.last()
    bloodSugar.toString()
    UserManager.getInstance().cacheDayIndex = 0

    SpUtils.getInstance(UserManager.getContext()).putInt("user_alert_datano", 0)
    UserManager.getInstance().saveAlertRecord(-1, -1)

    LiveEventBus.get(NewDataNotifyEvent::class.java)
        .post(NewDataNotifyEvent(bloodSugar))
}
