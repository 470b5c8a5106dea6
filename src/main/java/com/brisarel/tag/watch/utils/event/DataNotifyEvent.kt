package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 数据更新
 */
class DataNotifyEvent:LiveEvent
