/*
 * Forwards each download progress value from VersionControl to subscribers by posting it on
 * LiveEventBus as an AppDownloadEvent.
 */
package com.brisarel.tag.watch.service

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.utils.VersionControl
import com.brisarel.tag.watch.utils.event.AppDownloadEvent

class AppDownloadEventSender : VersionControl.ProgressListener {
    override fun onProgress(progress: Int) {
        LiveEventBus.get(AppDownloadEvent::class.java).post(AppDownloadEvent(progress))
    }
}
