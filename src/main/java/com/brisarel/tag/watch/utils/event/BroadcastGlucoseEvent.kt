package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 广播血糖
 */
class BroadcastGlucoseEvent:LiveEvent
