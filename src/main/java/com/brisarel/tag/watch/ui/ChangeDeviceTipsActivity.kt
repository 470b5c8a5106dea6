/*
 * Shows a prompt for changing the paired device, with the layout chosen by the changeStatus intent
 * extra. Its buttons are wired to ChangeDeviceTipsClickListener with codes 0 to 2. handleConfirm
 * and handleReject are suspend functions that update the channel through NetManager. They record a
 * change type and close the screen only when that update returns true.
 */
package com.brisarel.tag.watch.ui

import android.view.View
import app.text.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.databinding.ActivityChangeDeviceTipsBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.event.PushStateEnum
import com.brisarel.tag.watch.utils.event.PushStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bluetooth.BluetoothHolder

class ChangeDeviceTipsActivity : BaseActivity<ActivityChangeDeviceTipsBinding>() {

    var changeStatus: Int = DEFAULT_VALUE

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): ActivityChangeDeviceTipsBinding {
        return ActivityChangeDeviceTipsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra means 0. Values other than 0 or 1 leave the inflated layout as it is.
        changeStatus = intent.getIntExtra("changeStatus", DEFAULT_VALUE)
        when (changeStatus) {
            0 -> {
                binding.firstLayout.visibility = View.VISIBLE
                binding.secondLayout.visibility = View.GONE
                binding.messageText.text = getString(R.string.change_device_alert_content)
                binding.titleText.text = getString(R.string.deviceUnbind)
            }

            1 -> {
                // When Bluetooth is on, status 1 keeps the default layout visibility.
                if (!BluetoothHolder.getInstance().isEnabled()) {
                    binding.secondLayout.visibility = View.VISIBLE
                    binding.firstLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun setListener() {
        // Codes 0 and 1 come from the two actions of confirmButton, and code 2 comes from the
        // reject action of cancelButton.
        binding.confirmButton.setConfirmClick(ChangeDeviceTipsClickListener(this, 0))
        binding.confirmButton.setRejectClick(ChangeDeviceTipsClickListener(this, 1))
        binding.cancelButton.setRejectClick(ChangeDeviceTipsClickListener(this, 2))
    }

    suspend fun handleConfirm() {
        // BLE state is cleared before the channel update, so it stays cleared even when the update
        // fails and the screen stays open.
        CgmWorkManager.getInstance().clearBleState()
        val updated = NetManager.getInstance().updateChannel(0)
        if (!updated) {
            return
        }
        UserManager.getInstance().setChangeType(1)
        // finish is launched on Main in a new scope without waiting, so handleConfirm returns
        // before the screen closes.
        CoroutineScope(Dispatchers.Main).launch {
            finish()
        }
    }

    suspend fun handleReject() {
        val updated = NetManager.getInstance().updateChannel(1)
        if (!updated) {
            return
        }
        UserManager.getInstance().setChangeType(3)
        // withContext suspends until the event is posted and finish is called. Only then does
        // getBindDevice run, back on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            StringUtils.postPushState(
                PushStateEnum.ACTION_CONNECT_DEVICE,
                "",
                0,
                LiveEventBus.get(
                    PushStateEvent::class.java
                )
            )
            finish()
        }
        NetManager.getInstance().getBindDevice()
    }
}
