/*
 * Runs a BLE peripheral that advertises this device and hosts one primary GATT service with three
 * characteristics: a notify characteristic, an auth write characteristic and a data write
 * characteristic. onStartCommand sets up the advertiser, the GATT server and the service once. It
 * also subscribes watchSendObserver to WatchSendDataEvent and schedules checkWatchState every ten
 * seconds. A central other than the bound device must write a valid 16-character code to the auth
 * characteristic; its address is then kept in authorizedAddress, which gates both outgoing
 * notifications and commands written to the data characteristic. Unauthorized centrals are cut
 * after ten seconds, and onDestroy tears down what onStartCommand set up.
 */
package com.brisarel.tag.watch.service

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelUuid
import android.telephony.TelephonyManager
import android.util.Log

import androidx.lifecycle.Observer

import auth.AppAuthState

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.utils.AppStateEnum
import com.brisarel.tag.watch.utils.GsonUtils
import com.brisarel.tag.watch.utils.TokenTable
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.UnlockWatchEvent
import com.brisarel.tag.watch.utils.event.WatchSendDataEvent

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BleService : Service() {
    val tag = "BleService"
    var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * One worker thread is enough because only checkWatchState is scheduled on it; onDestroy shuts
     * it down.
     */
    val scheduler = Executors.newScheduledThreadPool(1)
    var advertiser: BluetoothLeAdvertiser? = null
    var gattServer: BluetoothGattServer? = null
    val serviceUuid = UUID.fromString("00002ef7-0000-1000-8000-00888f9b34fb")
    val characteristicUuid = UUID.fromString("e06e1d43-1339-4dbf-94b5-5f0e8080a1ac")
    val descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    val dataCharacteristicUuid = UUID.fromString("e06e1d43-1339-4ebf-94b0-5f0e8888a2f1")
    val authCharacteristicUuid = UUID.fromString("e06e1d43-1319-4ebf-94b0-5b0e5318a2f1")
    /**
     * Set only when a central enables notifications through the descriptor; it is the single
     * target of watchSendObserver.
     */
    var connectedDevice: BluetoothDevice? = null
    var notifyDescriptor: BluetoothGattDescriptor? = null
    /**
     * Holds the colon-separated address of the one central that passed the auth check, or null. It
     * is written from GATT callbacks and read from a main-looper Handler and the event observer,
     * hence volatile.
     */
    @Volatile
    private var authorizedAddress: String? = null

    /**
     * Forwards each WatchSendDataEvent payload as a notification, only to the device that enabled
     * notifications and only while its address equals authorizedAddress; otherwise the event is
     * dropped. Passing false sends a notification rather than an indication, so no confirmation is
     * awaited.
     */
    val watchSendObserver = Observer<WatchSendDataEvent> { value ->
        connectedDevice?.takeIf { it.address == authorizedAddress }?.let { device ->
            val service = gattServer?.getService(serviceUuid)
            val readCharacteristic =
                service?.getCharacteristic(characteristicUuid)
            readCharacteristic?.let { character ->
                character.setValue(value.data.toByteArray())
                gattServer?.notifyCharacteristicChanged(
                    device,
                    character,
                    false
                )
            }
        }
    }


    /**
     * Start results only go to the log; a failed start is not retried.
     */
    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            Log.d(tag, "BLE Advertise Start Success")
        }

        override fun onStartFailure(errorCode: Int) {
            Log.d(tag, "BLE Advertise onStartFailure: $errorCode")
        }
    }

    /**
     * Start-only service: returning null means clients cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The observer was registered with observeForever, so it must be removed here or the event bus
     * keeps holding this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        advertiser?.stopAdvertising(advertiseCallback)
        gattServer?.close()
        scheduler.shutdown()
        LiveEventBus.get(WatchSendDataEvent::class.java).removeObserver(watchSendObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // gattServer doubles as the started flag: repeated start commands return here, so the
        // advertiser, server, observer and scheduled task are not created twice.
        if (gattServer != null) return super.onStartCommand(intent, flags, startId)
        val bleManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = bleManager.adapter
        bluetoothAdapter = adapter

        //=============Advertiser
        val advertiseSettings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setTimeout(0)
            .setConnectable(true)
            .build()
        // Any exception, including the !! on a null ID, falls back to an empty string, so
        // advertising still starts, with empty manufacturer data.
        val deviceId = try {
            (MyApp.appContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager).deviceId!!
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // The ID travels as manufacturer data in the advertisement, and the service UUID travels
        // in the scan response. The settings above use a timeout of 0, which means advertising has
        // no time limit, and they are connectable so centrals can open the GATT server.
        val advertiseData = AdvertiseData.Builder()
            .addManufacturerData(1, deviceId.toByteArray())
            .build()
        val scanResponse = AdvertiseData.Builder()
            .addServiceUuid(ParcelUuid(serviceUuid))
            .build()
        // bluetoothLeAdvertiser is null when Bluetooth is off or advertising is unsupported; the
        // ?. calls then skip advertising, and the GATT server is still opened.
        advertiser = adapter.bluetoothLeAdvertiser
        advertiser?.startAdvertising(
            advertiseSettings, advertiseData, scanResponse, advertiseCallback
        )
        //===============GattServer
        val service =
            BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                // This is the outgoing channel, readable and notifiable, used by watchSendObserver
                // and by the notification setup in onDescriptorWriteRequest.
                val notifyCharacteristic = BluetoothGattCharacteristic(
                    characteristicUuid,
                    BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ
                )
                // 0x2902 is the standard Client Characteristic Configuration descriptor that
                // centrals write to turn notifications on; only write permission is granted.
                val descriptor = BluetoothGattDescriptor(
                    descriptorUuid,
                    BluetoothGattDescriptor.PERMISSION_WRITE
                )
                notifyCharacteristic.addDescriptor(descriptor)
                addCharacteristic(notifyCharacteristic)

                // This write-only characteristic receives the 16-character code checked in
                // onCharacteristicWriteRequest.
                val authCharacteristic = BluetoothGattCharacteristic(
                    authCharacteristicUuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE
                )
                // This write-only characteristic receives JSON commands, which are acted on only
                // when they come from the authorized device.
                val dataCharacteristic = BluetoothGattCharacteristic(
                    dataCharacteristicUuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE
                )
                addCharacteristic(authCharacteristic)
                addCharacteristic(dataCharacteristic)
            }
        // addService completes asynchronously; its outcome arrives in onServiceAdded.
        gattServer = bleManager.openGattServer(this, gattServerCallback)
        gattServer?.addService(service)
        LiveEventBus.get(WatchSendDataEvent::class.java).observeForever(watchSendObserver)
        // An initial delay of 0 runs the first check immediately. Later runs start 10 seconds
        // after the previous one ends, because the delay is fixed rather than the rate.
        scheduler.scheduleWithFixedDelay({ checkWatchState() }, 0L, 10L, TimeUnit.SECONDS)

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    private val gattServerCallback = object : BluetoothGattServerCallback() {
        //=============Service 监听
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            Log.d(
                tag, "onConnectionStateChange:%s,%s,%s,%s".format(
                    device.name, device.address, status, newState
                )
            )
            // The %s in the template is filled with the BluetoothDevice object itself, not its
            // name.
            val message = (if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    "与[%s]连接成功"
                } else {
                    "与[%s]连接断开"
                }
            } else {
                "与[%s]连接出错,错误码:" + status
            }).format(device)
            Log.d(tag, message)
            val vo = DeviceManager.getInstance().bindDevice

            // With no bound device, mac is empty and never equals the stripped address, so every
            // central is treated as unbound. Example: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF",
            // which must match the bound mac exactly, case included.
            val mac = vo?.mac ?: ""
            val currentMac = device.address.replace(":", "")

            // Only centrals other than the bound device are policed; the bound device connects and
            // disconnects without any auth bookkeeping.
            if(status == BluetoothGatt.GATT_SUCCESS && mac != currentMac){
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Gives a new central ten seconds to pass the auth write. authorizedAddress is
                    // read when the delay expires, so a device that authenticated in time stays
                    // connected.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (authorizedAddress != device.address) disconnectDevice(device, this@BleService)
                    }, 10 * 1000L)
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Authorization is cleared only when the authorized central itself
                    // disconnects; other centrals leaving leave it intact.
                    if (authorizedAddress == device.address) {
                        authorizedAddress = null
                        val authState = AppAuthState.getInstance()
                        authState.isAuthSuccess = false
                    }
                }
            }
        }

        override fun onServiceAdded(status: Int, service: BluetoothGattService) {
            Log.d(tag, "onServiceAdded:%s,%s".format(status, service.uuid))
            var message = ""
            message = (if (status == BluetoothGatt.GATT_SUCCESS) {
                "添加服务[%s]成功"
            } else {
                "添加服务[%s]失败,错误码:$status"
            }).format(service.uuid)
            Log.d(tag, message)
        }

        //=============Descriptor 监听
        @SuppressLint("MissingPermission")
        override fun onDescriptorReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            descriptor: BluetoothGattDescriptor
        ) {
            Log.d(
                tag, "onDescriptorReadRequest:%s,%s,%s,%s,%s".format(
                    device.name, device.address, requestId, offset, descriptor.uuid
                )
            )
            // A descriptor read is answered with "8_DESC_" plus a random number from 0 to 99 at
            // the requested offset; the stored descriptor value is not consulted.
            val content = "8_DESC_" + (Math.random() * 100).toInt()
            gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, content.toByteArray())
            println("客户端读取Descriptor[${descriptor.uuid}]:$content")
            Log.d(tag, "客户端读取Descriptor[${descriptor.uuid}]:$content")
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray
        ) {
            // The value is compared as its Arrays.toString text; ENABLE_NOTIFICATION_VALUE renders
            // as "[1, 0]".
            val message = Arrays.toString(value)
            val content = String(value)
            Log.d(
                tag, "onDescriptorWriteRequest:%s,%s,%s,%s,%s,%s,%s,%s".format(
                    device.name, device.address, requestId, descriptor.uuid, preparedWrite,
                    responseNeeded, offset, message
                )
            )
            // The response echoes the written bytes with GATT_SUCCESS, whether or not
            // responseNeeded is set.
            gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
            println("客户端写入Descriptor[${descriptor.uuid}]:$message -- $content")
            Log.d(tag, "客户端写入Descriptor[${descriptor.uuid}]:$message -- $content")

            //判断当前是否为[设置notify]操作
            if (message == Arrays.toString(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                // Enabling notifications makes this central the notification target, with no auth
                // check here; a later subscriber replaces it, and writing the disable value leaves
                // it unchanged.
                connectedDevice = device
                notifyDescriptor = descriptor
                val characteristic = descriptor.characteristic
                //启个线程发送数据
                Thread {
                    // Sends one 256-byte zero-filled notification on its own thread as soon as
                    // notifications are on; the thread starts through the start() call inside the
                    // run scope function.
                    characteristic.value = ByteArray(256)
                    gattServer?.notifyCharacteristicChanged(
                        device, characteristic, false
                    )
                }.run {
                    start()
                }
            }
        }

        //=============Characteristic 监听
        @SuppressLint("MissingPermission")
        override fun onCharacteristicReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            characteristic: BluetoothGattCharacteristic
        ) {
            Log.d(
                tag, "onCharacteristicReadRequest:%s,%s,%s,%s,%s".format(
                    device.name, device.address, requestId, offset, characteristic.uuid
                )
            )
            val content: String
            // Any characteristic read is answered with "6_CHAR_" plus a random number from 0 to
            // 99, ignoring the stored value.
            content = "6_CHAR_" + (Math.random() * 100).toInt()
            gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, content.toByteArray())
            println("响应客户端(客户端读取) = Characteristic[${characteristic.uuid}]:$content")
            Log.d(tag, "响应客户端(客户端读取) = Characteristic[${characteristic.uuid}]:$content")

        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            requestBytes: ByteArray
        ) {
            val content = String(requestBytes)
            Log.d(
                tag, "onCharacteristicWriteRequest:%s,%s,%s,%s,%s,%s,%s,%s".format(
                    device.name, device.address, requestId, characteristic.uuid,
                    preparedWrite, responseNeeded, offset, content
                )
            )
            // Writes from the bound device return here before any branch, without a GATT response.
            val vo = DeviceManager.getInstance().bindDevice

            val mac = vo?.mac ?: ""
            val currentMac = device.address.replace(":", "")
            if(mac == currentMac){
                return
            }

            if (characteristic.uuid == authCharacteristicUuid) {
                var authPass = false
                val keys = TokenTable.codes
                // Only a 16-character string can pass. Even-index characters form codeStr and
                // odd-index characters form randomCode, so "1a2b3c4d5e6f7g8h" gives codeStr
                // "12345678" and randomCode "abcdefgh".
                if (content.length == 16) {
                    val codeB = StringBuilder()
                    val randomB = StringBuilder()
                    for (i in content.indices) {
                        if (i % 2 == 0) {
                            codeB.append(content[i])
                        } else {
                            randomB.append(content[i])
                        }
                    }
                    val args = arrayOf(codeB.toString(), randomB.toString())
                    val codeStr = args[0]
                    val randomCode = args[1]

                    //解析code；
                    val codeIndexArr = codeStr.toCharArray()
                    // Each digit of codeStr selects a TokenTable.codes entry by index, and the
                    // entries are concatenated in code order; non-digit characters are skipped.
                    val codeNativeB = StringBuilder()
                    for (j in codeIndexArr.indices) {
                        val keysIndex = (codeIndexArr[j].toString() + "").toIntOrNull()
                        if (keysIndex != null) {
                            codeNativeB.append(keys[keysIndex])
                        }
                    }
                    val nativeSign = codeNativeB.toString()
                    val messageDigest: MessageDigest
                    // Takes the MD5 of that concatenation in UTF-8 and renders it as 32 lowercase
                    // hex characters, padding bytes below 16 with a leading zero, so 0x0a becomes
                    // "0a".
                    var signNative = try {
                        messageDigest = MessageDigest.getInstance("MD5")
                        val input = messageDigest.digest(nativeSign.toByteArray(charset("UTF-8")))
                        val sb = StringBuilder()
                        for (b in input) {
                            val v = b.toInt() and 0xFF
                            if (v < 16) {
                                sb.append("0")
                            }
                            sb.append(Integer.toHexString(v))
                        }
                        sb.toString()
                    } catch (ignored: NoSuchAlgorithmException) {
                        ""
                    }
                    var newSign = ""
                    if (!signNative.isBlank()) {
                        // The 32 hex characters split into eight 4-character chunks. For chunk j,
                        // the j-th digit of codeStr modulo 4 picks one character: chunk "9f3c"
                        // with digit 6 gives 6 % 4 = 2, so "3".
                        val md5Key = signNative.chunked(4)
                        val ternaryArr = codeStr.toCharArray()
                        val signB = StringBuilder()
                        for (j in md5Key.indices) {
                            val keysNum = (ternaryArr[j].toString() + "").toIntOrNull()
                            if (keysNum != null) {
                                val key = keysNum % 4
                                val s = (md5Key[j] as String).toCharArray()
                                signB.append(s[key])
                            }
                        }
                        newSign = signB.toString()
                    }
                    // randomCode always has 8 characters, so any non-digit in codeStr shortens
                    // newSign and fails the match; a blank digest leaves newSign empty and also
                    // fails.
                    if (randomCode == newSign) {
                        authPass = true
                    }
                }
                if (authPass) {
                    gattServer?.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        0,
                        null
                    )
                } else {
                    gattServer?.sendResponse(
                        device, requestId, BluetoothGatt.GATT_FAILURE, 0, null
                    )
                }
                // A success replaces any earlier authorizedAddress. A failure revokes only this
                // device's own earlier authorization and never displaces another authorized
                // device.
                if (authPass) {
                    authorizedAddress = device.address
                } else if (authorizedAddress == device.address) {
                    authorizedAddress = null
                }
                // The global isAuthSuccess mirrors whether any device is currently authorized.
                AppAuthState.getInstance().isAuthSuccess = authorizedAddress != null
            } else {
                // Data writes need both the global flag and this device being the authorized one;
                // otherwise they get a failure response and the link is cancelled.
                val authSuccess = AppAuthState.getInstance().isAuthSuccess &&
                        authorizedAddress != null && authorizedAddress == device.address
                if (!authSuccess) {
                    gattServer?.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_FAILURE,
                        0,
                        null
                    )
                    disconnectDevice(device, this@BleService)
                    return
                }
                // Success is sent before the content is parsed, so the central sees success even
                // when the content triggers no action.
                gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null)

                // Keys are checked in order and only the first present one is handled. A non-blank
                // "0Ax1" value is posted as an UnlockWatchEvent with UNLOCK_WATCH, "0Ax2" calls
                // resetFactory, and "0Ax3" is accepted with no action.
                val contentMap = GsonUtils.parseHashMap(content)
                if (contentMap.containsKey("0Ax1")) {
                    val mac = contentMap["0Ax1"] as String
                    if (!mac.isBlank()) {
                        LiveEventBus.get(UnlockWatchEvent::class.java).post(UnlockWatchEvent(AppStateEnum.UNLOCK_WATCH, mac))
                    }

                } else if(contentMap.containsKey("0Ax2")){
                    WatchUtils.resetFactory()

                } else if (contentMap.containsKey("0Ax3")) {

                }
            }
        }


        // Execute-write requests are only logged; no response is sent.
        @SuppressLint("MissingPermission")
        override fun onExecuteWrite(device: BluetoothDevice, requestId: Int, preparedWrite: Boolean) {
            Log.d(
                tag, "onExecuteWrite:%s,%s,%s,%s".format(
                    device.name, device.address, requestId, preparedWrite
                )
            )
        }

        @SuppressLint("MissingPermission")
        override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
            Log.d(
                tag, "onMtuChanged:%s,%s,%s".format(
                    device.name, device.address, mtu
                )
            )
        }

        @SuppressLint("MissingPermission")
        override fun onNotificationSent(device: BluetoothDevice, status: Int) {
            Log.d(
                tag, "onNotificationSent:%s,%s,%s".format(
                    device.name, device.address, status
                )
            )

        }
    }

    companion object {
        /**
         * Cancels the link to any device except the bound one, comparing mac against the address
         * without colons; it does nothing when the GATT server is not open.
         */
        fun disconnectDevice(device: BluetoothDevice, service: BleService) {
            // 断开设备的 BLE 连接
            val vo = DeviceManager.getInstance().bindDevice

            val mac = vo?.mac ?: ""
            val currentMac = device.address.replace(":", "")
            if(mac != currentMac){
                service.gattServer?.let { server ->
                    server.cancelConnection(device)
                    Log.d(
                        "GattService",
                        "disconnectDevice Connected Device Disconnect: ${device.address}"
                    )
                }
            }

        }

        /**
         * Runs every ten seconds on the scheduler thread and skips the network call unless the
         * active network reports internet capability. Exceptions are caught because a throw would
         * stop all later runs of a scheduleWithFixedDelay task.
         */
        fun checkWatchState(){
            try {
                val connectivityManager = MyApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // 检查网络是否可用
                val network = connectivityManager.activeNetwork
                val hasInternet =
                    (network?.let { connectivityManager.getNetworkCapabilities(it) }
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false)
                if(hasInternet){
                    // The query runs in a new IO coroutine in a fresh, unattached scope, so the
                    // scheduler thread returns at once. When getWatchState returns 2, the device
                    // is factory reset.
                    CoroutineScope(Dispatchers.IO).launch {
                        NetManager.getInstance().getWatchState().apply {
                            if(this == 2){
                                WatchUtils.resetFactory()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
