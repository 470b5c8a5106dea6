/*
 * Forwards a dial-change broadcast as a DialDataRefreshEvent on LiveEventBus, only in the ARC
 * flavor; other flavors ignore it, and the intent's contents are never read.
 */
package com.brisarel.tag.watch.receiver

import com.brisarel.tag.watch.BuildConfig
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.utils.event.DialDataRefreshEvent

class DialChangReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // 产品型号判断
        if (BuildConfig.FLAVOR == "ARC") {
            // 通知重新读取当前表盘
            LiveEventBus.get(DialDataRefreshEvent::class.java).post(DialDataRefreshEvent("用户切换表盘"))
        }
    }
}
