package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.brisarel.tag.watch.utils.AppStateEnum

/**
 * 解锁界面状态事件
 * @property type AppStateEnum
 * @property request String
 */
class UnlockWatchEvent(var type: AppStateEnum, var request: String) : LiveEvent
