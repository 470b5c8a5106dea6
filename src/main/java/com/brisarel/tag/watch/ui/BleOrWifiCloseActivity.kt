/*
 * Shows a one-button notice whose icon and message depend on whether the active network reports
 * internet capability. initData makes the choice once, when the screen is created, so a change in
 * connectivity while it is shown does not update it.
 */
package com.brisarel.tag.watch.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityBleWifiCloseBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

/**
 * Names what is off: Bluetooth when a network offers internet, else the network. The only button
 * closes the screen.
 */
class BleOrWifiCloseActivity : BaseActivity<ActivityBleWifiCloseBinding>() {

    // 常量定义
    companion object {
        // 默认常量
        const val NO_CODE = 0
    }

    override fun createBinding(): ActivityBleWifiCloseBinding {
        return ActivityBleWifiCloseBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // Only NET_CAPABILITY_INTERNET on the active network is tested, whatever its transport. No
        // active network, or no capabilities, gives false and therefore the Wi-Fi message.
        val isCellularActive = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (isCellularActive) {
            // 可以移动网络、WiFi、网线等等
            binding.iconImage.setBackgroundResource(R.drawable.ble_close)
            binding.messageText.text = getString(R.string.bleContent)
        } else {
            // 不可以移动网络、WiFi、网线等等
            binding.iconImage.setBackgroundResource(R.drawable.wifi_close)
            binding.messageText.text = getString(R.string.wifi_close)
        }
    }

    override fun initListeners() {
        binding.buttonView.setConfirmClick { exitClick() }
    }

    /**
     * The confirm button is the only control bound, and it closes just this activity.
     */
    private val exitClick: () -> Unit = {
        finish()
    }
}
