package com.brisarel.tag.watch.utils

import patches.BrisarelDisableVersionControlPatch

/**
 * The app's update package steps. BrisarelDisableVersionControlPatch replaces startDownload,
 * promptInstall and prepareVersion: each only logs, so no download starts, no progress is reported
 * and no installer opens.
 */
class VersionControl {
    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    @JvmField
    var progressListener: ProgressListener? = null

    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
    }

    fun prepareVersion() {
        BrisarelDisableVersionControlPatch.skipVersionPrepare()
    }

    fun startDownload(url: String?, title: String, message: String) {
        BrisarelDisableVersionControlPatch.skipStartDownload(url, title, message)
    }

    fun promptInstall() {
        BrisarelDisableVersionControlPatch.skipInstallPrompt()
    }

    /** No download runs, so there is nothing to cancel. */
    fun cancelDownload() {
    }

    fun destroy() {
        progressListener = null
    }
}
