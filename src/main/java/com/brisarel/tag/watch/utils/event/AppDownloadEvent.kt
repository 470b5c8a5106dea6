package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Event carrying a download progress value, posted through LiveEventBus.
 */
class AppDownloadEvent(var progress: Int) : LiveEvent
