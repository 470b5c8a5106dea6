/*
 * Loads the history device list off the main thread and shows it in a WearableRecyclerView. The
 * fetch runs on Dispatchers.IO inside lifecycleScope. Only a non-null result is passed back to the
 * main thread, where the layout manager and a DeviceHistoryAdapter are attached.
 */
package com.brisarel.tag.watch.ui

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.wear.widget.WearableRecyclerView
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.DeviceHistoryAdapter
import com.brisarel.tag.watch.databinding.ActivityHistoryDevicesBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryDevicesActivity : BaseActivity<ActivityHistoryDevicesBinding>() {
    val tag = "HistoryDevicesActivity"

    override fun createBinding(): ActivityHistoryDevicesBinding {
        val view = layoutInflater.inflate(R.layout.activity_history_devices, null, false)
        // Only one view is required here, so it is checked directly, without the id variable the
        // longer checks use.
        val deviceList = ViewBindings.findChildViewById<WearableRecyclerView>(view, R.id.recycler_view)
        if (deviceList == null) {
            val resourceName = view.resources.getResourceName(R.id.recycler_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityHistoryDevicesBinding(view as LinearLayout, deviceList)
    }

    override fun initData() {
        // Both coroutines belong to lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val macAddresses = NetManager.holder.getInstance().getHistoryDevices()
            LogUtils.debug(tag, "mac地址列表=$macAddresses")
            // A null result skips the UI step and leaves the list with no adapter, so it shows
            // nothing; a non-null list, even an empty one, gets an adapter.
            macAddresses?.also {
                // The RecyclerView must be changed on the main thread, so the view setup runs on
                // Dispatchers.Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    // The layout manager is set together with the adapter, so until data arrives
                    // the recycler has neither.
                    binding.deviceList.layoutManager = LinearLayoutManager(applicationContext)
                    binding.deviceList.adapter = DeviceHistoryAdapter(it)
                }
            }
        }
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_UNUSED or FLAG_TITLE
    }

    companion object {
        const val FLAG_NONE = 0x00000000
    }
}
