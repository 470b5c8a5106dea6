/*
 * Bridges the download callback to the suspended downloadFile caller. The base DownloadCallback is
 * given the target directory and file name. This class resumes with the downloaded file's absolute
 * path, or with null on an HTTP error, a null file or an exception.
 */
package com.brisarel.tag.watch.manager

import com.brisarel.tag.watch.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation
import app.network.callback.ResponseCallback
import java.io.File
import kotlin.Result

class FileDownloadCallback(
    fileName: String,
    private val continuation: CancellableContinuation<String?>,
    dir: String
) : ResponseCallback.DownloadCallback(dir, fileName) {
    override fun onError(code: Int, errStr: String?) {
        LogUtils.error("OTA", "download_package_error:$errStr")
        // Checking isActive first avoids resuming a cancelled or already-resumed continuation,
        // which would throw.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }

    override fun onSuccess(result: File?) {
        try {
            if (result == null) {
                LogUtils.error("OTA", "download_package_error:file is not found")
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                }
            } else {
                LogUtils.info("OTA", "download_package_success")
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(result.absolutePath))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
