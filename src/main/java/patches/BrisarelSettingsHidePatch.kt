/*
 * Hooks MineFragment.h and, given the fragment instance, sets the views with the resource id names
 * llEcology and llSyncDial under its root view to GONE.
 */
package patches

import android.view.View
import com.brisarel.tag.watch.ui.fragment.MineFragment
import com.mirimex.AfterMethod
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ThisObject

@PatchClass(clazz = MineFragment::class)
object BrisarelSettingsHidePatch {

    @AfterMethod
    @PatchMethod(
        args = [],
        name = "h"
    )
    @JvmStatic
    fun afterSetListener(
        @ThisObject fragmentObject: Any?
    ) {
        val fragment = fragmentObject as? MineFragment ?: return
        // If MineFragment.i throws, the hook returns without hiding either view.
        val root = runCatching { MineFragment.i(fragment).root }.getOrElse { return }
        hideView(root!!, "llEcology")
        hideView(root, "llSyncDial")
    }

    private fun hideView(root: View, idName: String) {
        // The id is resolved by name at run time in the app's own package; getIdentifier returns 0
        // for an unknown name, and in that case nothing changes.
        val resId = root.resources.getIdentifier(idName, "id", root.context.packageName)
        if (resId == 0) return
        root.findViewById<View>(resId)?.visibility = View.GONE
    }
}
