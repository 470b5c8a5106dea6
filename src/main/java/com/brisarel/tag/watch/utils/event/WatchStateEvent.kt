/*
 * LiveEventBus event type carrying one mutable integer state value.
 */
package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class WatchStateEvent(var state: Int): LiveEvent
