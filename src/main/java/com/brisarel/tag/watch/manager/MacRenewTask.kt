/*
 * Each time it runs, it posts a device MAC renew push-state event, with an empty message and a
 * zero code, on the event bus.
 */
package com.brisarel.tag.watch.manager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent

object MacRenewTask : Runnable {

    override fun run() {
        LiveEventBus.get(PushStateEvent::class.java)
            .post(PushStateEvent(PushStateEnum.DEVICE_MAC_RENEW, "", 0))
    }
}
