/*
 * Routes a click to one of several screen actions chosen by an integer code fixed at construction,
 * so one listener class serves many activities. Each code casts the held activity to the one
 * subclass it expects, so pairing a code with a different activity throws ClassCastException on
 * click. Some branches check network and Bluetooth state before choosing which screen to open. Any
 * code not matched, including negative values, is treated as closing ShareProtocolActivity.
 */
package com.brisarel.tag.watch.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import bluetooth.BluetoothHolder
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.AlertFeedback

class ActivityClickHandler(private val activity: BaseActivity<*>, private val action: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                activity as AlertActivity
                // Pauses every stream the shared sound pool is playing before closing, so an alert
                // sound does not keep playing after the screen is gone. A null pool skips the
                // pause.
                AlertFeedback.getInstance(activity).soundPool?.autoPause()
                activity.finish()
            }
            1 -> {
                activity as BleOrWifiCloseActivity
                // Internet counts as present only when there is an active network whose
                // capabilities report NET_CAPABILITY_INTERNET. No network or null capabilities
                // leave it false.
                var weInternet = false
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                if (network != null) {
                    val capabilities = cm.getNetworkCapabilities(network)
                    if (capabilities != null) {
                        weInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }
                }
                // Without internet the user is sent to Wi-Fi settings, and with internet the
                // Bluetooth adapter is switched on instead. The screen closes in both cases.
                if (!weInternet) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_WIFI_SETTINGS
                    activity.startActivity(intent)
                } else {
                    BluetoothHolder.getInstance().bluetoothAdapter.enable()
                }
                activity.finish()
            }
            2 -> {
                activity as DeviceInfoActivity
                // Change type 3 skips the Bluetooth requirement, and otherwise Bluetooth must be
                // on. In both cases an internet-capable network is also needed before the tips
                // screen opens.
                if ((UserManager.getInstance().getChangeType() == 3) || BluetoothHolder.getInstance().isEnabled()) {
                    var isWifiValid = false
                    val cm =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    if (network != null) {
                        val capabilities = cm.getNetworkCapabilities(network)
                        if (capabilities != null) {
                            isWifiValid =
                                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        }
                    }
                    if (isWifiValid) {
                        val intent = Intent(activity, ChangeDeviceTipsActivity::class.java)
                        // changeStatus is 0 for change type 3 and 1 otherwise. For example, change
                        // type 1 with Bluetooth on and internet present gives 1.
                        if (UserManager.getInstance().getChangeType() != 3) {
                            intent.putExtra("changeStatus", 1)
                        } else {
                            intent.putExtra("changeStatus", 0)
                        }
                        activity.startActivity(intent)
                        // Returning here stops the fall-through, so BleOrWifiCloseActivity opens
                        // only when a precondition failed.
                        return
                    }
                }
                val intent = Intent(activity, BleOrWifiCloseActivity::class.java)
                activity.startActivity(intent)
            }
            3 -> {
                activity as InsulinActivity
                // The selection is cleared before launching, so no earlier selectedBean is still
                // set when the result returns through logbookResultLauncher.
                activity.selectedBean = null
                val intent = Intent(activity, InsulinInputActivity::class.java)
                activity.logbookResultLauncher.launch(intent)
            }
            4 -> {
                activity as LowPowerActivity
                activity.finish()
            }
            5 -> {
                activity as MaturityDeviceActivity
                CgmWorkManager.getInstance().clearBleState()
                activity.finish()
            }
            6 -> {
                activity as OuEcologyActivity
                // The protocol name is passed as ShareAppName and launched through
                // activityLauncher, so the answer arrives at that launcher's callback.
                val intent = Intent(activity, ShareProtocolActivity::class.java).apply {
                    putExtra("ShareAppName", activity.protocolName)
                }
                activity.activityLauncher.launch(intent)
            }
            7 -> {
                activity as SelectUnitTipsActivity
                val intent = Intent(activity, SelectUnitConfirmActivity::class.java)
                intent.putExtra("unit", activity.unit)
                activity.startActivity(intent)
            }
            else -> {
                activity as ShareProtocolActivity
                activity.finish()
            }
        }
    }
}
