/*
 * Handles a tap on a scan-result row by marking it selected, redrawing the list and reporting that
 * result's mac.
 */
package app.ui.click

import android.view.View
import com.brisarel.tag.watch.adapter.DeviceScanResultAdapter

class DeviceScanClickListener(
    private val adapter: DeviceScanResultAdapter,
    private val holder: DeviceScanResultAdapter.DeviceScanResultHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyDataSetChanged()
        // position runs one ahead of scanResults, so position 1 reads the first entry.
        adapter.listener?.onItemClick(adapter.scanResults[position - 1].mac)
    }
}
