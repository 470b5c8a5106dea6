/*
 * Counts BLE sightings per MAC address on the scanning activity and keeps only devices whose
 * strong-signal sightings are more than half of all their sightings. startScan shows a loading
 * dialog and empties scanDeviceList, bondedDevices, scanResults and characteristicCache. onLeScan
 * counts every sighting in bondedDevices, counts those at or above minRssi in characteristicCache,
 * and keeps the latest strong one in scanResults. onScanFinished adds passing devices to
 * publishDevices and opens DeviceScanResultActivity with them sorted by RSSI, or posts a toast if
 * none pass.
 */
package com.brisarel.tag.watch.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.brisarel.tag.watch.BleScanResult
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.utils.LoadingDialogHelper
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.ToastRunnable
import scan.ScanCallback

class BleScanCallback(val activity: BleScanActivity, val minRssi: Int) : ScanCallback() {
    override fun startScan() {
        val string = activity.getString(R.string.deviceScanning)
        activity.hintDialog = LoadingDialogHelper.showLoadingDialog(activity, string, true, -1L)
        activity.scanning = true
        activity.scanDeviceList.clear()
        activity.bondedDevices.clear()
        activity.scanResults.clear()
        activity.characteristicCache.clear()

    }

    override fun onScanFinished(scanResultList: ArrayList<*>) {
        val bondedDevices = activity.bondedDevices
        val characteristicCache = activity.characteristicCache
        activity.hintDialog.cancel()
        activity.scanning = false
        LogUtils.logE(app.text.TAG, "onScanFinished: 扫描结束")
        LogUtils.logE(app.text.TAG, "有效设备=${characteristicCache}")
        LogUtils.logE(app.text.TAG, "全部设备=${bondedDevices}")
        if (characteristicCache.isNotEmpty()) {
            // A MAC is in characteristicCache only if it had a strong sighting, and every sighting
            // is also counted in bondedDevices. So totals exists and is at least count.
            characteristicCache.forEach { (mac, count) ->
                val totals = bondedDevices[mac]
                LogUtils.logE(app.text.TAG, "mac=${mac} count=${count}")
                LogUtils.logE(app.text.TAG, "mac=${mac} totalCounts=${totals}")
                LogUtils.logE(app.text.TAG, "mac=${mac} 通过率为=${count.toFloat() / totals!!}")
                // 3 strong out of 5 gives 0.6 and the device is kept. 2 out of 4 gives exactly 0.5
                // and it is dropped, because the test is strictly greater.
                if (count.toFloat() / totals > 0.5) {
                    // The published RSSI comes from the most recent strong sighting, not from an
                    // average.
                    val bleDevice: BleDevice = activity.scanResults[mac]!!
                    activity.publishDevices.add(BleScanResult(mac, bleDevice.rssi))
                }
            }
        }
        LogUtils.logE(app.text.TAG, "最后展示的设备信息为=${activity.publishDevices}")
        activity.hintDialog.cancel()
        if (activity.publishDevices.isNotEmpty()) {//说明发现有可用的设备
            val intent = Intent(activity, DeviceScanResultActivity::class.java)
            // RssiComparator puts the strongest signal first. The sorted copy is wrapped in an
            // ArrayList to be put as the "deviceShowList" extra.
            val list = activity.publishDevices.sortedWith(RssiComparator())
            intent.putExtra("deviceShowList", ArrayList(list))
            activity.startActivity(intent)
        } else { //说明未发现可用的设备
            // 没找到可用设备
            Handler(Looper.getMainLooper()).post(ToastRunnable(activity, "没有可用设备"))
        }
    }

    override fun onLeScan(bleDevice: BleDevice) {
        bleDevice.let { r ->
            var devicesTotal = activity.bondedDevices[r.mac] ?: 0
            var devicesChache:Int = activity.characteristicCache[r.mac] ?: 0
            // Every sighting raises the total, whatever its signal. With minRssi -70, a reading of
            // -80 counts toward the total only.
            devicesTotal++
            activity.bondedDevices[r.mac] = devicesTotal
            LogUtils.logE(app.text.TAG, "onLeScan: ${r.mac}--z总次数次数==${devicesTotal}")
            // -65 passes a minRssi of -70: it raises the strong count and replaces the stored
            // device for that MAC.
            if (r.rssi >= minRssi) {
                devicesChache++
                LogUtils.logE(app.text.TAG, "onLeScan: ${r.mac}--有效次数==${devicesChache}")
                activity.characteristicCache[r.mac] = devicesChache
                activity.scanResults[r.mac] = r
            }
            LogUtils.logE(
                app.text.TAG,
                "onLeScan: bleDevice.mac=${r.mac}---bleDevice.rssi=${r.rssi}--" +
                        "devicesCountValid=${devicesChache}--devicesCount=${devicesTotal}"
            )
        }



    }

}
