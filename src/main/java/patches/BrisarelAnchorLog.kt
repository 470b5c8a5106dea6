/*
 * Debug logging helper: d prefixes each message with a bracketed anchor label and drops it unless
 * isEnabled passes, and preview renders byte arrays as spaced uppercase hex for those messages.
 */
package patches

import android.util.Log
import java.util.Locale
import kotlin.math.min

internal object BrisarelAnchorLog {

    fun isEnabled(): Boolean {
        // Level 3 is Log.DEBUG. Output goes to BRISAREL_PATCH_TAG, but it is gated on the
        // "BrisarelAnchor" tag's loggable level.
        return Log.isLoggable("BrisarelAnchor", 3)
    }

    fun d(anchor: String, message: String) {
        if (!isEnabled()) return
        Log.d(BRISAREL_PATCH_TAG, "[" + anchor + "] " + message)
    }

    fun preview(bytes: ByteArray?, limit: Int = 24): String {
        if (bytes == null) return "null"
        if (bytes.isEmpty()) return "empty"
        // Example: 30 bytes with the default limit print 24 hex pairs and then " ..."; a limit of
        // 0 or less on a non-empty array prints only " ...".
        val capped = min(bytes.size, limit)
        val sb = StringBuilder()
        for (index in 0 until capped) {
            if (index > 0) {
                sb.append(' ')
            }
            sb.append(String.format(Locale.US, "%02X", bytes[index].toInt() and 0xFF))
        }
        return if (bytes.size > limit) {
            sb.toString() + " ..."
        } else {
            sb.toString()
        }
    }
}
