/*
 * On opening, looks up the bound device through DeviceManager, asks NetManager's sync search with
 * that device's id, and sets the message text to the maturityDevice string only when the search
 * returns true. The action button's click goes to ActivityClickHandler.
 */
package com.brisarel.tag.watch.ui

import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.databinding.ActivityMaturityDeviceBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaturityDeviceActivity : BaseActivity<ActivityMaturityDeviceBinding>() {

    companion object {
        private const val zeroValue = 0
    }

    override fun createBinding() = ActivityMaturityDeviceBinding.inflate(layoutInflater)

    override fun initData() {
        lifecycleScope.launch(Dispatchers.Main){
            val vo = DeviceManager.getInstance().getBindDevice()
            // With no bound device the search still runs, using id 0, rather than being skipped.
            val deviceId = vo?.id ?: zeroValue
            val result = NetManager.instance.getSearchSyncData(deviceId)
            if(result){
                binding.messageText.text = getString(R.string.maturityDevice)
            }
        }
    }

    override fun initListeners() {
        binding.actionButton.setRejectClick(ActivityClickHandler(this, 5))
    }
}
