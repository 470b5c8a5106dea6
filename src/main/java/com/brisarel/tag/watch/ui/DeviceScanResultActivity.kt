/*
 * Shows the BLE devices found by the previous scan and lets the user choose one before moving to
 * the serial-number input screen. initViews reads the list from the launching intent and binds it
 * to the RecyclerView through DeviceScanResultAdapter. It also sets the action button's enabled
 * state and background. selectedMac is the shared state: it is set either by the single-device
 * shortcut or by the adapter's click callback, and startConnect reads it when launching
 * InputSnActivity.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import click.ItemClickListener
import com.brisarel.tag.watch.BleScanResult
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.DeviceScanResultAdapter
import com.brisarel.tag.watch.databinding.ActivityDeviceScanResultBinding
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.LogUtils

/**
 * 展示扫描到的设备
 */
class DeviceScanResultActivity : BaseActivity<ActivityDeviceScanResultBinding>() {
    private val tag = DeviceScanResultActivity::class.java.simpleName

    /**
     * Stays null until an item is tapped or the list has exactly one entry; startConnect forwards
     * whatever value it holds.
     */
    private var selectedMac: String? = null

    override fun createBinding(): ActivityDeviceScanResultBinding =
        ActivityDeviceScanResultBinding.inflate(layoutInflater)

    override fun initViews() {
        //获取之前页面扫描到的设备列表
        val dataMap =
            intent.getSerializableExtra("deviceShowList") as ArrayList<BleScanResult>
        LogUtils.debug(tag, "dataMap=$dataMap")
        val adapter = DeviceScanResultAdapter(this, dataMap)
        val layoutManager = LinearLayoutManager(this)
        binding.deviceList.layoutManager = layoutManager
        binding.deviceList.adapter = adapter
        // A list of exactly one device is preselected and the button enabled; with 0 or 2 or more
        // devices the button stays disabled until the user taps an item.
        if (dataMap.size ==1){
            //可以选择，按钮颜色改变
            binding.actionButton.isEnabled = true
            binding.actionButton.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.custom_button_background)
            selectedMac = dataMap[0].mac
        }else{
            binding.actionButton.isEnabled = false
            binding.actionButton.background =
                ContextCompat.getDrawable(applicationContext, R.drawable.custom_rounded_background_gary)
        }

        //选择项监听哪一个条目被选中
        adapter.listener = object : ItemClickListener {
            // Each tap overwrites selectedMac, so the last tapped device is the one connected.
            override fun onItemClick(mac: String) {
                selectedMac = mac
                LogUtils.debug(tag, "点击了条目索引--$mac")
                //可以选择，按钮颜色改变
                binding.actionButton.isEnabled = true
                binding.actionButton.background =
                    ContextCompat.getDrawable(applicationContext, R.drawable.custom_button_background)
            }
        }
    }

    override fun getHeaderFlags(): Int {
        // Combines both flags bitwise so the header gets the left and the right icon.
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    //选择配对设备,开始连接
    fun startConnect(view: View) {
        //通过意图启动配对设备界面
        val intent = Intent(this@DeviceScanResultActivity, InputSnActivity::class.java)
        // The device MAC is passed under the key "sn".
        intent.putExtra("sn", selectedMac)
        startActivity(intent)
    }
}
