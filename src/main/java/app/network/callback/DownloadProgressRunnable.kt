package app.network.callback

/** Hands one download progress step to the callback on the main thread. */
class DownloadProgressRunnable(
    private val callback: ResponseCallback<*>,
    private val current: Long,
    private val total: Long
) : Runnable {
    override fun run() {
        callback.onProgress(current, total)
    }
}
