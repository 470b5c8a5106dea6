package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 长按事件
 */
class LongPressEvent:LiveEvent
