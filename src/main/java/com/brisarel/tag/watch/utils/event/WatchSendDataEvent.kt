package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.brisarel.tag.watch.utils.AppStateEnum

/**
 * 发送消息到手机事件
 * @property type AppStateEnum
 * @property data String
 */
class WatchSendDataEvent(var type: AppStateEnum, var data: String) : LiveEvent
