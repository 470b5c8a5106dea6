/*
 * Hooks four NetManager methods named f, g, d and e, each declared to return a Map, and sets the
 * Connection entry of the returned header map to close. Every hook passes the result and the
 * hooked method's name to applyConnectionClose. That helper casts the result to a mutable map,
 * overwrites the entry and logs the earlier value. A null or non-Map result is left untouched and
 * only produces a warning.
 */
package patches

import android.util.Log
import com.brisarel.tag.watch.manager.NetManager
import com.mirimex.AfterMethod
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.Result

@PatchClass(clazz = NetManager::class)
object BrisarelHttpConnectionPatch {
    private const val TAG = "BrisarelHttpPatch"
    private const val HEADER_CONNECTION = "Connection"
    private const val HEADER_CLOSE = "close"

    @AfterMethod
    @PatchMethod(args = [NetManager::class], name = "f", returns = Map::class)
    @JvmStatic
    fun afterBuildCommonHeaders(@Result result: Any?) {
        applyConnectionClose(result, "f")
    }

    @AfterMethod
    @PatchMethod(args = [NetManager::class, String::class], name = "g", returns = Map::class)
    @JvmStatic
    fun afterBuildSignedHeaders(@Result result: Any?) {
        applyConnectionClose(result, "g")
    }

    @AfterMethod
    @PatchMethod(args = [Long::class], name = "d", returns = Map::class)
    @JvmStatic
    fun afterBuildTimestampHeaders(@Result result: Any?) {
        applyConnectionClose(result, "d")
    }

    @AfterMethod
    @PatchMethod(args = [Long::class, String::class], name = "e", returns = Map::class)
    @JvmStatic
    fun afterBuildTimestampSignedHeaders(@Result result: Any?) {
        applyConnectionClose(result, "e")
    }

    /**
     * This writes into the same map object the hook received as the result, so the caller of the
     * hooked method sees the change only if it keeps using that map; source is the hooked method's
     * name and is used only in log text.
     */
    private fun applyConnectionClose(result: Any?, source: String) {
        val headers = result as? MutableMap<Any?, Any?> ?: run {
            Log.w(TAG, "skip source=$source: headers not mutable, type=${result?.javaClass?.name}")
            return
        }
        // previous is read before the write only so the log can show what was replaced, and it is
        // null when the key was absent.
        val previous = headers[HEADER_CONNECTION]
        // Any existing value, such as keep-alive, is replaced outright, so this key ends with the
        // single value close.
        headers[HEADER_CONNECTION] = HEADER_CLOSE
        Log.d(
            TAG,
            "applied Connection=close source=$source previous=$previous size=${headers.size}"
        )
    }
}
