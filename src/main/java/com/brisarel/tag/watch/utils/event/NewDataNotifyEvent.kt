package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import app.database.entity.BloodSugarEntity

/**
 * 最新一条数据更新
 */
data class NewDataNotifyEvent(var newBean:  BloodSugarEntity):LiveEvent
