package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/** The progress value that reports a failed download. */
const val D_STATUS_FAIL = -1

/**
 * Event carrying a download progress value, posted through LiveEventBus.
 */
class AppDownloadEvent(var progress: Int) : LiveEvent {
    /** D_STATUS_FAIL after a failed download, else the progress. */
    val status: Int get() = progress
}
