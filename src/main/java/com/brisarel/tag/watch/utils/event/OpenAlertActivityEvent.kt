package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 打开预警页面
 */
class OpenAlertActivityEvent:LiveEvent
