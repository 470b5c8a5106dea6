/*
 * LiveEventBus event carrying a download duration, which defaults to -1 when omitted.
 */
package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class ServiceConnectedCgm(var downloadDuration: Long = -1) : LiveEvent
