/*
 * Shows download progress on the update screen's confirm button. Once progress is above zero it
 * also clears the button's click handler and hides the reject view; zero or less changes nothing.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import com.brisarel.tag.watch.utils.event.AppDownloadEvent

class AppDownloadProgressTask(val activity: AppUpdateActivity, val event: AppDownloadEvent) :
    Runnable {
    override fun run() {
        activity.binding.apply {
            when {
                event.progress > 0 -> {
                    val text =
                        if (event.progress == 100) "安装中..." else "${event.progress}%"
                    buttonView.setConfirmText(text)
                    buttonView.setConfirmClick(null)
                    if (buttonView.getRejectView().visibility == View.VISIBLE) {
                        buttonView.getRejectView().visibility = View.GONE
                    }
                }

                else -> {}
            }
        }

    }
}
