package com.brisarel.tag.watch.utils

import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import app.network.callback.HttpClient
import app.network.callback.ResponseCallback
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.utils.event.D_STATUS_FAIL
import java.io.File

/**
 * Downloads the app's update package with the project's HttpClient into Download/<package name> on
 * external storage (the FileProvider's root), reports progress 1-100 (D_STATUS_FAIL on failure) to
 * progressListener and, once the file is complete, hands it to the package installer.
 */
class VersionControl {
    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    @JvmField
    var progressListener: ProgressListener? = null

    private var downloadedFile: File? = null
    private var cancelled = false

    private val updateDir: File
        get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/" + MyApp.appContext.packageName)

    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
    }

    /** Clears the previous download, so each update starts from an empty folder. */
    fun prepareVersion() {
        cancelled = false
        downloadedFile = null
        updateDir.deleteRecursively()
        updateDir.mkdirs()
    }

    fun startDownload(url: String, title: String, message: String) {
        LogUtils.info("VersionControl", "$title: $message $url")
        val fileName = url.substringAfterLast('/').substringBefore('?').ifEmpty { "update.apk" }
        HttpClient.get(url, null, null, object : ResponseCallback.DownloadCallback(updateDir.absolutePath, fileName) {
            override fun onProgress(current: Long, total: Long) {
                if (!cancelled && total > 0) progressListener?.onProgress((current * 100 / total).toInt().coerceIn(1, 99))
            }

            override fun onSuccess(response: File?) {
                if (cancelled) {
                    response?.delete()
                } else if (response == null) {
                    progressListener?.onProgress(D_STATUS_FAIL)
                } else {
                    downloadedFile = response
                    progressListener?.onProgress(100)
                    promptInstall()
                }
            }

            override fun onError(code: Int, message: String?) {
                LogUtils.error("VersionControl", "download failed: $code $message")
                if (!cancelled) progressListener?.onProgress(D_STATUS_FAIL)
            }
        })
    }

    /** Opens the installer for the downloaded package; nothing happens before the download ends. */
    fun promptInstall() {
        val file = downloadedFile ?: return
        val context = MyApp.appContext
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /** Later progress and results of a running download are dropped and its file removed. */
    fun cancelDownload() {
        cancelled = true
        downloadedFile?.delete()
        downloadedFile = null
    }

    fun destroy() {
        progressListener = null
    }
}
