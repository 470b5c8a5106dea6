/*
 * Base class for HTTP result handlers. A subclass supplies parseResponse to turn an HttpResponse
 * into T, and supplies onSuccess and onError for the outcome. handleResponse takes the message
 * from the body stream, the error stream or the exception, in that order. On status 401 it clears
 * the stored user session and posts a sign-out push state. It then delivers the code and message
 * to onError on the main thread. StringCallback parses the body as text. DownloadCallback writes
 * the body to dir/fileName and posts progress to the main looper as each chunk arrives.
 */
package app.network.callback

import android.os.Handler
import android.os.Looper
import app.text.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

abstract class ResponseCallback<T> {
    companion object {
        /**
         * A handler bound to the main looper, so that posted callbacks run on the UI thread.
         */
        @JvmField
        val MAIN_HANDLER = Handler(Looper.getMainLooper())

        /**
         * Reads the stream as UTF-8, line by line, and appends "\n" after each line, so "a\nb"
         * becomes "a\nb\n". Any exception returns null, for example a null stream rejected by
         * InputStreamReader. The stream is closed in every case.
         */
        @JvmStatic
        fun readStream(stream: InputStream?): String? {
            return try {
                val reader = BufferedReader(InputStreamReader(stream, "utf-8"))
                val sb = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    sb.append(line + "\n")
                }
                sb.toString()
            } catch (e: Exception) {
                null
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    fun handleResponse(response: HttpResponse) {
        // The body stream wins, then the error stream, then the exception's message. If none of
        // these is present, the message is an empty string.
        var errorMessage = if (response.stream != null) readStream(response.stream) else if (response.errorStream != null) readStream(
            response.errorStream
        ) else if (response.error != null) response.error!!.message else ""
        // A 401 clears the cached user and saves an empty session. It then publishes SIGN_OUT with
        // a "logged in on another device" message and records a login analytics event.
        if (response.code == 401){
            UserManager.getInstance().clearCache()
            UserManager.saveUserSession("","")
            StringUtils.postPushState(PushStateEnum.SIGN_OUT, "账号已在其他设备登录", 0, LiveEventBus.get(PushStateEvent::class.java))
            AppEventUtils.sendSimpleEvent("login","${response.code}")
        }
        // A val copy gives the posted lambda a fixed value instead of the mutable var.
        val errorMsg = errorMessage
        MAIN_HANDLER.post {
            LogUtils.debug(
                "watch",
                "code=" + response.code + "--errorMessage=" + errorMsg
            )
            onError(response.code, errorMsg)
        }
    }

    abstract fun parseResponse(response: HttpResponse?): T
    abstract fun onSuccess(response: T)
    abstract fun onError(code: Int, message: String?)
    /**
     * No-op by default; only subclasses that want download progress override it.
     */
    open fun onProgress(current: Long, total: Long) {}
    abstract class StringCallback : ResponseCallback<String?>() {
        override fun parseResponse(response: HttpResponse?): String? {
            try {
                // A null response throws at !!, and that failure is rethrown as
                // RuntimeException("failure"). readStream itself returns null rather than
                // throwing.
                val str = readStream(response!!.stream)
                LogUtils.debug(null, "onParseResponse: $str")
                return str
            } catch (e: Exception) {
                throw RuntimeException("failure")
            }
        }
    }

    abstract class DownloadCallback(val dir: String, val fileName: String) :
        ResponseCallback<File?>() {
        override fun parseResponse(response: HttpResponse?): File? {
            // Copies the stream through an 8 KiB buffer.
            val bytes = ByteArray(8 * 1024)
            var `is`: InputStream? = null
            var os: FileOutputStream? = null
            return try {
                `is` = response!!.stream
                val total = response!!.totalLength
                val dirFile = File(dir)
                // mkdirs also creates any missing parent directories.
                if (!dirFile.exists()) {
                    dirFile.mkdirs()
                }
                val file = File(dirFile, fileName)
                var sum: Long = 0
                // Opening FileOutputStream without append replaces any existing file of the same
                // name.
                os = FileOutputStream(file)
                var len: Int
                while (`is`!!.read(bytes).also { len = it } != -1) {
                    sum += len.toLong()
                    os.write(bytes, 0, len)
                    // After each chunk, a DownloadProgressRunnable is posted to the main thread
                    // with the running byte count and totalLength. For example, three 8192-byte
                    // reads post 8192, 16384 and 24576.
                    val finalSum: Long = sum
                    MAIN_HANDLER.post(DownloadProgressRunnable(this, finalSum, total))
                }
                os.flush()
                file
            } catch (e: Exception) {
                e.printStackTrace()
                // Any I/O failure returns null instead of a file.
                null
            } finally {
                try {
                    os?.close()
                    `is`?.close()
                } catch (e: IOException) {
                }
                if (os != null) {
                    try {
                        os.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }
    }
}
