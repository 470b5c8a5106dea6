/*
 * In the ARC flavor only, turns the broadcast into a LongPressEvent for LiveEventBus subscribers;
 * the intent is not inspected, so any delivery counts as one long press.
 */
package com.brisarel.tag.watch.receiver

import com.brisarel.tag.watch.BuildConfig
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.utils.event.LongPressEvent

class LongPressReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // 产品型号判断
        if(BuildConfig.FLAVOR == "ARC"){
            // 发送长按事件
            LiveEventBus.get(LongPressEvent::class.java).post(LongPressEvent())
        }
    }
}
