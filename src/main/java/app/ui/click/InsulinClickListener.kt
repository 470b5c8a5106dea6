/*
 * One click listener serves two cases, chosen by kind. Kind 0 forwards an InsulinBean to the
 * InsulinAdapter's listener. Any other kind hands a TimestampWindow and a callback to
 * MiscUtils.throttleClick.
 */
package app.ui.click

import android.view.View
import com.brisarel.tag.watch.adapter.InsulinAdapter
import com.brisarel.tag.watch.bean.InsulinBean
import com.brisarel.tag.watch.utils.MiscUtils
import com.brisarel.tag.watch.utils.TimestampWindow

class InsulinClickListener(
    kind: Int,
    target: Any,
    data: Any
) : View.OnClickListener {
    private val kind: Int
    private val target: Any
    private val data: Any

    override fun onClick(view: View) {
        // target and data are cast without checks, so they must match kind, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val insulinAdapter = target as InsulinAdapter
                val insulinBean = data as InsulinBean
                insulinAdapter.listener?.onInsulinClick(insulinBean)
            }

            else -> MiscUtils.throttleClick(
                target as TimestampWindow,
                @Suppress("UNCHECKED_CAST") (data as () -> Unit)
            )
        }
    }

    init {
        this.kind = kind
        this.target = target
        this.data = data
    }
}
