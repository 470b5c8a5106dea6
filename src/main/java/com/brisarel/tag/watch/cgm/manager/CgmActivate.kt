/*
 * Activates a sensor tag over Bluetooth LE by writing values to fixed GATT service and
 * characteristic pairs. It can also read back the command state and the clock. Every read or write
 * wraps a callback-based BluetoothHolder call in suspendCancellableCoroutine on Dispatchers.IO, so
 * callers suspend until the callback fires; success becomes a value or true, and failure becomes
 * null or false. active() runs the writes in a fixed order: clock, then max active time on version
 * 1.4 or later, then destruction time on 1.5 or later, then command 3. Each BLE call first builds
 * a BleDevice from the MAC address held by DeviceManager. One shared instance is handed out
 * through getInstance().
 */
package com.brisarel.tag.watch.cgm.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.utils.LogUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.reflect.AppHelpers
import bluetooth.BluetoothHolder
import callback.ReadCallback
import callback.WriteCallback
import java.util.Arrays

/**
 * Holds no state of its own; every call reads the device name, MAC and version from DeviceManager
 * at the moment it runs.
 */
class CgmActivate {
    // 激活TAG
    suspend fun active(): Boolean {
        // 设置当前时间
        if (!writeRTC(0)) {
            // If the clock write fails, activation stops here and none of the later writes,
            // including command 3, are sent.
            return false
        }

        // TAG1.4,1.5新增指令
        val version = Regex("(\\d+\\.\\d+)").find(DeviceManager.getDeviceVersion())?.value
            ?.toFloat() ?: 0F
        // The regex takes the first "digits.digits" in the version string and parses it as a
        // float, so "V1.5.2" gives 1.5F and passes both version gates. A string with no match
        // gives 0F, which skips both optional writes.
        if (version >= 1.4F) {
            // A failed max active time write aborts activation, just like a failed clock write.
            if (!writeMaxActiveTime()) {
                return false
            }
        }
        val version1 = Regex("(\\d+\\.\\d+)").find(DeviceManager.getDeviceVersion())?.value
            ?.toFloat() ?: 0F
        // The version is parsed again here with the same regex, so it gives the same value as the
        // first parse unless DeviceManager's version changes in between.
        if (version1 >= 1.5F) {
            // The Boolean result is discarded, so activation goes on to command 3 whether this
            // write succeeds or fails.
            writeDestructionTime()
        }

        // 设置Cmd为3
        var cmdData = byteArrayOf(3)
        // The payload starts with the byte 3. When the device name is non-empty, the bytes from
        // AppHelpers.hexToBytes(name) are appended to it; with an empty name, only [3] is sent.
        LogUtils.debug("activateTag","createEncryptionData--cmd==" + Arrays.toString(cmdData))
        val name = DeviceManager.getInstance().deviceName
        if(!TextUtils.isEmpty(name)) {
            val data = AppHelpers.hexToBytes(name)
            cmdData = AppHelpers.concat(cmdData, data)
        }
        // Goes to the same service and characteristic pair that readCmd reads, so readCmd can be
        // used afterwards to check the state.
        if (!writeCmd(cmdData)) {
            LogUtils.error("BINDING","activate_error")
            return false
        }
        // Returning true only means command 3 was acknowledged; the destruction time write may
        // still have failed.
        LogUtils.info("BINDING","activate_success")
        return true
    }

    // 读取cmd 状态
    suspend fun readCmd(): Int? = withContext(Dispatchers.IO) {
        // Suspends until the read callback fires. It returns the first byte read, as an unsigned
        // value from 0 to 255, or null when the MAC is invalid, no data arrives, parsing fails or
        // the read errors.
        return@withContext suspendCancellableCoroutine<Int?> { cont ->
            LogUtils.debug(null,"读取设备cmd状态")
            // getRemoteDevice throws IllegalArgumentException for an invalid address. That case
            // resumes with null at once, and no read is started.
            val device = try { createBleDevice() } catch (e: IllegalArgumentException) { cont.resume(null); return@suspendCancellableCoroutine }
            BluetoothHolder.getInstance().read(
                device,
                AppHelpers.hiddenText("MDAwMDE4MWYtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi"),
                AppHelpers.hiddenText("ZDc4ZDA3MDYtYzc3NS00NDhkLThhNzgtMDEyMTVlN2MyZTEx"),
                object : ReadCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onSuccess(data: ByteArray?) {
                        try {
                            // A null payload is treated as a failed read, not as an error event.
                            if (data == null) {
                                if (cont.isActive) cont.resume(null)
                            } else {
                                LogUtils.info("CGM", "read_cmd:" + AppHelpers.toHex(data))
                                // first() throws NoSuchElementException on an empty array, which
                                // the catch below turns into null. The mask maps a signed byte
                                // such as -1 to 255.
                                val cmd = data.first().toInt() and 0xff
                                // The isActive checks stop the coroutine from being resumed twice,
                                // because a second resume throws.
                                if (cont.isActive) cont.resume(cmd)
                            }
                        } catch (e: Exception) {
                            if (cont.isActive) {
                                cont.resume(null)
                            }
                        }
                    }

                    @SuppressLint("MissingPermission")
                    override fun onError(e: BleException) {
                        try {
                            val msg = "read_cmd_error:${e.description}"
                            LogUtils.error("CGM", msg)
                            // Besides logging, read errors are reported as a "cgm"/"error" app
                            // event; the caller still only sees null.
                            AppEventUtils.sendContentEvent("cgm", "error", msg)
                            if (cont.isActive) {
                                cont.resume(null)
                            }
                        } catch (e: Exception) {
                            if (cont.isActive) {
                                cont.resume(null)
                            }
                        }
                    }
                }
            )
        }
    }

    // 读取当前时间
    suspend fun readRTC(): Int? = withContext(Dispatchers.IO) {
        // Reads the same service and characteristic pair that writeRTC writes to. The bytes are
        // converted with AppHelpers.bytesToInt, and null stands for every failure.
        return@withContext suspendCancellableCoroutine<Int?> { cont ->
            val device = try { createBleDevice() } catch (e: IllegalArgumentException) { cont.resume(null); return@suspendCancellableCoroutine }
            BluetoothHolder.getInstance().read(
                device,
                AppHelpers.hiddenText("MDAwMDE4MGEtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi"),
                AppHelpers.hiddenText("MDAwMDJhMmItMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi"),
                object : ReadCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onSuccess(data: ByteArray?) {
                        try {
                            if (data == null) {
                                if (cont.isActive) cont.resume(null)
                            } else {
                                LogUtils.info("CGM", "read_current_time:" + AppHelpers.toHex(data))
                                // Any exception thrown by the conversion is caught below and
                                // resumes with null.
                                val time = AppHelpers.bytesToInt(data)
                                if (cont.isActive) cont.resume(time)
                            }
                        } catch (e: Exception) {
                            if (cont.isActive) cont.resume(null)
                        }
                    }

                    @SuppressLint("MissingPermission")
                    override fun onError(e: BleException) {
                        try {
                            val msg = "read_current_time_error:${e.description}"
                            LogUtils.error("CGM", msg)
                            AppEventUtils.sendContentEvent("cgm", "error", msg)
                            if (cont.isActive) {
                                cont.resume(null)
                            }
                        } catch (e: Exception) {
                            if (cont.isActive) {
                                cont.resume(null)
                            }
                        }
                    }
                }
            )
        }
    }

    // 把设备设置成nodata
    suspend fun setDeviceToNodata(): Boolean = withContext(Dispatchers.IO) {
        // Writes AppHelpers.intToBytes(7) to the same service and characteristic pair that
        // writeDestructionTime uses, and returns true only when the write callback reports
        // success.
        return@withContext suspendCancellableCoroutine { cont ->
            val nodataData = AppHelpers.intToBytes(7)
            // The payload is logged before the MAC is checked, so the log line appears even when
            // the write is never attempted.
            LogUtils.info("CGM", "write_nodata:" + AppHelpers.toHex(nodataData))
            val device = try { createBleDevice() } catch (e: IllegalArgumentException) { cont.resume(false); return@suspendCancellableCoroutine }
            BluetoothHolder.getInstance().write(
                device,
                AppHelpers.hiddenText("ODRjNWI3MTEtNjU1YS00NjBkLTg5Y2EtMzM3ZGJjOTgxODU3"),
                AppHelpers.hiddenText("NkFBNzk5QjYtQjM3NC00MTQ4LThGMzYtNkQ0NDBDMEVDMjAz"),
                nodataData,
                object : WriteCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onSuccess(status: Int, code: Int, data: ByteArray?) {
                        // Success is decided only by which callback fires; status, code and any
                        // returned data are ignored.
                        LogUtils.info("CGM", "write_nodata_success")
                        if (cont.isActive) cont.resume(true)
                    }

                    @SuppressLint("MissingPermission")
                    override fun onError(e: BleException) {
                        LogUtils.error("CGM", "write_nodata_error:${e.description}")
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                }
            )
        }
    }

    /**
     * 把时间写入到设备上
     */
    private suspend fun writeRTC(time: Int): Boolean = withContext(Dispatchers.IO) {
        // active() passes 0 here, so the clock value written during activation is intToBytes(0).
        return@withContext suspendCancellableCoroutine { cont ->
            val romeTime = AppHelpers.intToBytes(time)
            LogUtils.info("CGM", "write_current_time:" + AppHelpers.toHex(romeTime))
            val device = try { createBleDevice() } catch (e: IllegalArgumentException) { cont.resume(false); return@suspendCancellableCoroutine }
            BluetoothHolder.getInstance().write(
                device,
                AppHelpers.hiddenText("MDAwMDE4MGEtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi"),
                AppHelpers.hiddenText("MDAwMDJhMmItMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi"),
                romeTime,
                object : WriteCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onSuccess(status: Int, code: Int, data: ByteArray?) {
                        LogUtils.info("CGM", "write_current_time_success")
                        if (cont.isActive) cont.resume(true)
                    }

                    @SuppressLint("MissingPermission")
                    override fun onError(e: BleException) {
                        LogUtils.error("CGM", "write_current_time_error:${e.description}")
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                }
            )
        }
    }

    // 最大激活时长
    private suspend fun writeMaxActiveTime(): Boolean = withContext(Dispatchers.IO) {
        // AppHelpers.maxActiveTime must be set before this runs. The !! throws
        // NullPointerException inside the coroutine block, and it reaches the caller of active()
        // instead of turning into false.
        return@withContext suspendCancellableCoroutine { cont ->
            var engrossData = AppHelpers.secondsToBytes(AppHelpers.maxActiveTime!!.div(1000))
            val name = DeviceManager.getInstance().deviceName
            // The device name bytes are appended in the same way as in the command 3 payload, so
            // the written value is the duration bytes followed by the name bytes.
            if(!TextUtils.isEmpty(name)) {
                val data = AppHelpers.hexToBytes(name)
                engrossData = AppHelpers.concat(engrossData, data)
            }
            LogUtils.info("CGM", "write_max_active_time:" + AppHelpers.toHex(engrossData))
            val device = try { createBleDevice() } catch (e: IllegalArgumentException) { cont.resume(false); return@suspendCancellableCoroutine }
            BluetoothHolder.getInstance().write(
                device,
                AppHelpers.hiddenText("MDAwMDE4MGEtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi"),
                AppHelpers.hiddenText("YjhmZDk4NDgtMGNjZC00MjNmLWJkMzQtMjQxOWFhN2VhMDA0"),
                engrossData,
                object : WriteCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onSuccess(status: Int, code: Int, data: ByteArray?) {
                        LogUtils.info("CGM", "write_max_active_time_success")
                        if (cont.isActive) cont.resume(true)
                    }

                    @SuppressLint("MissingPermission")
                    override fun onError(e: BleException) {
                        LogUtils.error("CGM", "write_max_active_time_error:${e.description}")
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                }
            )
        }
    }

    // 自毁时间
    private suspend fun writeDestructionTime(): Boolean = withContext(Dispatchers.IO) {
        return@withContext suspendCancellableCoroutine { cont ->
            val cmd = byteArrayOf(0x04.toByte())
            // The layout is reversed compared with writeMaxActiveTime: the seconds bytes come
            // first and a single trailing 0x04 follows. There is no name suffix. destructionTime /
            // 1000L is integer division, so leftover milliseconds are dropped.
            val engrossData = AppHelpers.concat(AppHelpers.secondsToBytes(AppHelpers.destructionTime / 1000L), cmd)
            LogUtils.info("CGM", "write_destruction_time:" + AppHelpers.toHex(engrossData))
            val device = try { createBleDevice() } catch (e: IllegalArgumentException) { cont.resume(false); return@suspendCancellableCoroutine }
            BluetoothHolder.getInstance().write(
                device,
                AppHelpers.hiddenText("ODRjNWI3MTEtNjU1YS00NjBkLTg5Y2EtMzM3ZGJjOTgxODU3"),
                AppHelpers.hiddenText("NkFBNzk5QjYtQjM3NC00MTQ4LThGMzYtNkQ0NDBDMEVDMjAz"),
                engrossData,
                object : WriteCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onSuccess(status: Int, code: Int, data: ByteArray?) {
                        LogUtils.info("CGM", "write_max_active_time_success")
                        if (cont.isActive) cont.resume(true)
                    }

                    @SuppressLint("MissingPermission")
                    override fun onError(e: BleException) {
                        LogUtils.error("CGM", "write_max_active_time_error:${e.description}")
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                }
            )
        }
    }

    // 写cmd指令
    private suspend fun writeCmd(data: ByteArray): Boolean = withContext(Dispatchers.IO) {
        // The caller provides the full payload. It goes to the characteristic pair that readCmd
        // reads from.
        return@withContext suspendCancellableCoroutine { cont ->
            LogUtils.info("CGM", "write_cmd:" + AppHelpers.toHex(data))
            val device = try { createBleDevice() } catch (e: IllegalArgumentException) { cont.resume(false); return@suspendCancellableCoroutine }
            BluetoothHolder.getInstance().write(
                device,
                AppHelpers.hiddenText("MDAwMDE4MWYtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi"),
                AppHelpers.hiddenText("ZDc4ZDA3MDYtYzc3NS00NDhkLThhNzgtMDEyMTVlN2MyZTEx"),
                data,
                object : WriteCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onSuccess(status: Int, code: Int, data: ByteArray?) {
                        LogUtils.info("CGM", "write_cmd_success")
                        if (cont.isActive) cont.resume(true)
                    }

                    @SuppressLint("MissingPermission")
                    override fun onError(e: BleException) {
                        LogUtils.error("CGM", "write_cmd_error:${e.description}")
                        if (cont.isActive) { cont.resume(false) }
                    }
                }
            )
        }
    }

    companion object {
        @Volatile
        private var instance: CgmActivate? = null
        fun getInstance(): CgmActivate {
            if (instance == null) {
                // The second null check inside synchronized stops two threads that both passed the
                // first check from each creating an instance.
                synchronized(this) {
                    if (instance == null) {
                        instance = CgmActivate()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Used by every read and write method. It lets getRemoteDevice throw IllegalArgumentException
     * for a bad address, and each caller catches that and resumes with null or false.
     */
    private fun createBleDevice(): BleDevice {
        // 格式化MAC地址 没有冒号时每两位补一个冒号
        var mac = DeviceManager.getInstance().getMac()
        try {
            if (mac != "") {
                if (!mac.contains(':')) {
                    // A MAC without colons gets a colon after every two characters and is then cut
                    // to 17 characters, so "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF:" and then
                    // "AA:BB:CC:DD:EE:FF". Input shorter than 17 characters after this step makes
                    // substring throw, and that is caught below, setting the MAC to "".
                    mac = Regex("(.{2})").replace(mac, "$1:").substring(0, 17)
                }
            } else {
                mac = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any formatting failure leaves an empty MAC. getRemoteDevice rejects that below with
            // IllegalArgumentException, so the failure reaches the caller as null or false.
            mac = ""
        }
        val mDevice: BluetoothDevice = BluetoothHolder.getInstance().bluetoothAdapter.getRemoteDevice(mac)
        return BleDevice(
            device = mDevice,
            0,
            null,
            0
        )
    }
}
