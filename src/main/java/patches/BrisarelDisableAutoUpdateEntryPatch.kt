/*
 * Replaces UnlockActivity.o with a body that only logs, so nothing the original did runs when o is
 * called.
 */
package patches

import android.util.Log
import com.brisarel.tag.watch.ui.UnlockActivity
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ReplaceMethod

@PatchClass(clazz = UnlockActivity::class)
object BrisarelDisableAutoUpdateEntryPatch {
    private const val TAG = "BrisarelUpdatePatch"

    @PatchMethod(args = [], name = "o")
    @ReplaceMethod
    @JvmStatic
    fun skipUnlockAutoCheck() {
        Log.i(TAG, "skip auto update check from UnlockActivity")
    }
}
