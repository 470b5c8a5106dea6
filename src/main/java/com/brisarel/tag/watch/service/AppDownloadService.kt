/*
 * Runs an app update download as a service. The start intent carries an UpdateAppBean under
 * "updateInfo", and its downloadUrl goes to VersionControl, which has AppDownloadEventSender
 * attached so progress is posted on the event bus. Destroying the service cancels the download and
 * releases VersionControl.
 */
package com.brisarel.tag.watch.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import com.brisarel.tag.watch.bean.UpdateAppBean
import com.brisarel.tag.watch.utils.VersionControl

class AppDownloadService : Service() {
    private val versionControl: VersionControl by lazy { VersionControl() }
    private val appName = "示例应用"
    private val downloadingMessage = "正在下载中，请耐心等待..."

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // From API 33 the typed getParcelableExtra is used. Older releases read a plain
            // Parcelable, and the safe cast yields null on a wrong type, so no download starts.
            val updateInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("updateInfo", UpdateAppBean::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("updateInfo") as? UpdateAppBean
            }
            updateInfo?.let {
                versionControl.prepareVersion()
                // The listener is set before startDownload so that progress from the new download
                // is forwarded.
                versionControl.setProgressListener(AppDownloadEventSender())
                versionControl.startDownload(it.downloadUrl, appName, downloadingMessage)
            }
        }
        // Returns Service's default start mode whether or not a download began.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        versionControl.cancelDownload()
        versionControl.destroy()
    }
}
