package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 表盘数据刷新
 * type 刷新类型
 */
class DialDataRefreshEvent(var type:String):LiveEvent
