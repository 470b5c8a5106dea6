/*
 * Replaces three VersionControl methods, a, b and c, with bodies that only log. The original
 * download, prompt and prepare steps then never run. Each patch declares the same argument types
 * as its target, so it matches that exact signature; a signature change in VersionControl would
 * stop it matching.
 */
package patches

import android.util.Log
import com.brisarel.tag.watch.utils.VersionControl
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ReplaceMethod

@PatchClass(clazz = VersionControl::class)
object BrisarelDisableVersionControlPatch {
    private const val TAG = "BrisarelUpdatePatch"

    @PatchMethod(args = [String::class, String::class, String::class], name = "a")
    @ReplaceMethod
    @JvmStatic
    fun skipStartDownload(
        @MethodArg(index = 0) downloadUrl: String?,
        @MethodArg(index = 1) title: String?,
        @MethodArg(index = 2) description: String?
    ) {
        // The three arguments are only logged, and nulls appear as "null".
        Log.i(TAG, "skip version download url=$downloadUrl title=$title description=$description")
    }

    @PatchMethod(args = [], name = "b")
    @ReplaceMethod
    @JvmStatic
    fun skipInstallPrompt() {
        // No prompt is shown and nothing else follows from this call.
        Log.i(TAG, "skip version install prompt")
    }

    @PatchMethod(args = [], name = "c")
    @ReplaceMethod
    @JvmStatic
    fun skipVersionPrepare() {
        Log.i(TAG, "skip version prepare")
    }
}
