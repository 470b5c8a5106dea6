/*
 * Manages one sensor's GATT link. connect() opens it, and the link counts as connected only after
 * service discovery succeeds. read, notify and write queue Operations, which next() starts one at
 * a time. finish() completes each one, driven by the GATT callbacks or by the operation timeout.
 * The system's callbacks are posted to the main-thread handler, except notified records, which go
 * straight to CgmMonitor. A lost link or release() fails the running and queued operations,
 * removes this object from its BluetoothController and closes the GATT.
 */
package com.brisarel.tag.watch.cgm.ble.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import callback.WriteCallback
import com.brisarel.tag.watch.cgm.ble.callback.BleGattCallback
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import com.brisarel.tag.watch.cgm.manager.CgmMonitor
import java.util.UUID

/**
 * One GATT connection to one sensor. Reads and writes are queued and run one at a time, each
 * bounded by the operation timeout; everything runs on the main thread, as do the callbacks.
 */
@SuppressLint("MissingPermission")
class BleBluetooth(val bleDevice: BleDevice, private val controller: BluetoothController) {

    /**
     * Non-null from connectGatt until close(). connect() uses it to tell a link that is up or
     * coming up from no link at all.
     */
    var gatt: BluetoothGatt? = null
        private set
    /**
     * Set only in onServicesFound and cleared on disconnect or release. Operations started while
     * it is false fail with device not connected.
     */
    var isConnected = false
        private set
    /**
     * Cleared by fail() and release(), so a failed attempt is reported at most once and a released
     * link reports nothing more.
     */
    private var connectCallback: BleGattCallback? = null
    /**
     * Set by disconnect() and reset by each fresh connect. A drop the app did not ask for
     * therefore reaches onDisConnected as false.
     */
    private var activeDisconnect = false
    /**
     * The default ATT MTU. write() splits data into packets of mtu - 3 bytes, so 20 bytes until
     * onMtuChanged reports a larger value.
     */
    private var mtu = 23
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Operations waiting their turn; current is the one in flight.
     */
    private val queue = ArrayDeque<Operation>()
    private var current: Operation? = null
    /**
     * Armed only for a fresh connectGatt. It is removed once services are found or the attempt
     * fails; if it fires first, the attempt fails through fail().
     */
    private val connectTimeout = Runnable {
        fail(BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"))
    }
    /**
     * Rearmed for every request and every write packet. If it fires, the current operation ends
     * with a timeout error.
     */
    private val operationTimeout = Runnable {
        finish(null, BleException(BleException.ERROR_CODE_TIMEOUT, "operation timeout"))
    }

    /**
     * A read (packets empty), notifications to enable (notify) or a write of packets, one GATT
     * request per packet.
     */
    private class Operation(
        val serviceUuid: String,
        val characteristicUuid: String,
        val packets: List<ByteArray>,
        val onRead: ((BluetoothGattCharacteristic?, BleException?) -> Unit)?,
        val onWrite: WriteCallback?,
        val timeout: Long,
        val notify: Boolean = false
    ) {
        /**
         * Packets acknowledged so far, which is also the index of the next packet request() sends.
         */
        var written = 0
    }

    /** Connects once; a caller that finds the link up (or coming up) takes over its callback. */
    fun connect(context: Context, callback: BleGattCallback, timeout: Long) = handler.post {
        connectCallback = callback
        callback.onStartConnect()
        val current = gatt
        // A link that is already up is reported at once. One still being set up reports its result
        // later, to this callback only.
        if (current != null) {
            if (isConnected) callback.onConnectSuccess(bleDevice, current, BluetoothGatt.GATT_SUCCESS)
            return@post
        }
        // Reset so an earlier disconnect() does not mark this new link's later drop as
        // app-requested.
        activeDisconnect = false
        // autoConnect false makes one direct connection attempt, which the timeout armed next
        // bounds.
        gatt = bleDevice.device.connectGatt(context, false, GattCallback())
        handler.postDelayed(connectTimeout, timeout)
    }

    fun read(
        serviceUuid: String,
        characteristicUuid: String,
        timeout: Long,
        onRead: (BluetoothGattCharacteristic?, BleException?) -> Unit
    ) = enqueue(Operation(serviceUuid, characteristicUuid, emptyList(), onRead, null, timeout))

    /** Enables the characteristic's notifications (its CCCD); onDone once the sensor took the write. */
    fun notify(
        serviceUuid: String,
        characteristicUuid: String,
        timeout: Long,
        onDone: (BluetoothGattCharacteristic?, BleException?) -> Unit
    ) = enqueue(Operation(serviceUuid, characteristicUuid, emptyList(), onDone, null, timeout, notify = true))

    /** Splits data into packets of the link's payload size (MTU - 3). */
    fun write(
        serviceUuid: String,
        characteristicUuid: String,
        data: ByteArray,
        timeout: Long,
        callback: WriteCallback
    ) {
        val size = mtu - 3
        // With the default MTU of 23, size is 20, so 45 bytes give the ranges 0-20, 20-40 and
        // 40-45: packets of 20, 20 and 5 bytes.
        val packets = (data.indices step size).map { data.copyOfRange(it, minOf(it + size, data.size)) }
        enqueue(Operation(serviceUuid, characteristicUuid, packets, null, callback, timeout))
    }

    /** Disconnects at the app's request; the callback is told isActiveDisConnected = true. */
    fun disconnect() {
        activeDisconnect = true
        // If the link was counted as connected, the resulting state change reaches
        // onConnectionChanged, which reports onDisConnected with isActiveDisConnected true.
        gatt?.disconnect()
        patches.BrisarelBleBluetoothAnchorPatch.afterDisconnectGatt()
    }

    /** Clears the system's cache of this device's services (a hidden BluetoothGatt method). */
    fun refresh() {
        // runCatching swallows a missing method or a failing call, so this call never throws.
        runCatching { gatt?.javaClass?.getMethod("refresh")?.invoke(gatt) }
        patches.BrisarelBleBluetoothAnchorPatch.afterRefreshGatt()
    }

    fun close() {
        gatt?.close()
        // Cleared so a later connect() opens a new GATT instead of finding the closed one.
        gatt = null
        patches.BrisarelBleBluetoothAnchorPatch.afterCloseGatt()
    }

    /** Drops the connection and everything queued on it. */
    fun release() {
        handler.removeCallbacks(connectTimeout)
        // Cleared first, so the disconnect below reaches no callback and any fail() that follows
        // returns at once.
        connectCallback = null
        isConnected = false
        // The running operation fails with connection released. Because isConnected is already
        // false, each queued one then fails in next() with device not connected.
        failAll(BleException(BleException.ERROR_CODE_OTHER, "connection released"))
        controller.remove(this)
        disconnect()
        close()
        patches.BrisarelBleBluetoothAnchorPatch.afterReleaseGatt()
    }

    /**
     * Posted so queueing and starting requests run on the main thread, whichever thread the caller
     * is on.
     */
    private fun enqueue(operation: Operation) = handler.post {
        queue.addLast(operation)
        next()
    }

    private fun next() {
        // One GATT request at a time: a busy link leaves the operation queued until finish() calls
        // next() again.
        if (current != null) return
        val operation = queue.removeFirstOrNull() ?: return
        current = operation
        val characteristic = findCharacteristic(operation)
        // Fails without arming the timeout. finish() then starts the next queued operation, so
        // while the link is down the whole queue fails in turn.
        if (characteristic == null) {
            val reason = if (isConnected) "characteristic not found" else "device not connected"
            finish(null, BleException(BleException.ERROR_CODE_OTHER, "$reason: ${operation.characteristicUuid}"))
            return
        }
        // Armed before the request starts. finish() removes it, whether a reply, an error or the
        // timeout ends the operation.
        handler.postDelayed(operationTimeout, operation.timeout)
        if (!request(operation, characteristic)) {
            finish(null, BleException(BleException.ERROR_CODE_OTHER, "request not started: ${operation.characteristicUuid}"))
        }
    }

    private fun findCharacteristic(operation: Operation): BluetoothGattCharacteristic? {
        if (!isConnected) return null
        // UUID.fromString throws on a malformed string, and runCatching turns that into a missing
        // characteristic.
        return runCatching {
            gatt?.getService(UUID.fromString(operation.serviceUuid))
                ?.getCharacteristic(UUID.fromString(operation.characteristicUuid))
        }.getOrNull()
    }

    @Suppress("DEPRECATION")
    private fun request(operation: Operation, characteristic: BluetoothGattCharacteristic): Boolean {
        val gatt = gatt ?: return false
        if (operation.notify) {
            val descriptor = characteristic.getDescriptor(CCCD) ?: return false
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // setCharacteristicNotification only lets this phone deliver the notifications.
            // Writing the CCCD is what asks the sensor to send them, and its onDescriptorWrite
            // ends the operation.
            return gatt.setCharacteristicNotification(characteristic, true) && gatt.writeDescriptor(descriptor)
        }
        if (operation.packets.isEmpty()) {
            return gatt.readCharacteristic(characteristic)
        }
        // Write with response, so each packet gets an onCharacteristicWrite, and that reply drives
        // the next packet.
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        characteristic.value = operation.packets[operation.written]
        return gatt.writeCharacteristic(characteristic)
    }

    /** Ends the current request: a read completes, a write goes on with its next packet. */
    private fun finish(characteristic: BluetoothGattCharacteristic?, error: BleException?) {
        val operation = current ?: return
        handler.removeCallbacks(operationTimeout)
        // For three packets, the acknowledgements report (1, 3, p0), then (2, 3, p1), then (3, 3,
        // p2). After the last one the operation ends.
        if (error == null && operation.packets.isNotEmpty()) {
            operation.written++
            val total = operation.packets.size
            operation.onWrite?.onSuccess(operation.written, total, operation.packets[operation.written - 1])
            if (operation.written < total && characteristic != null) {
                // Each packet gets its own full timeout. If the next request cannot start, the
                // write ends with an error after the progress already reported.
                handler.postDelayed(operationTimeout, operation.timeout)
                if (request(operation, characteristic)) return
                handler.removeCallbacks(operationTimeout)
                operation.onWrite?.onError(BleException(BleException.ERROR_CODE_OTHER, "request not started"))
            }
        } else if (error != null) {
            // An error reaches whichever of onRead and onWrite the operation has; reads and
            // notifies have onRead.
            operation.onRead?.invoke(null, error)
            operation.onWrite?.onError(error)
        } else {
            operation.onRead?.invoke(characteristic, null)
        }
        // Clearing current before next() is what lets the following operation start.
        current = null
        next()
    }

    private fun failAll(error: BleException) {
        // Each finish() starts the next queued operation, which fails at once while the link is
        // down. The loop therefore ends only once the queue is empty.
        while (current != null) {
            finish(null, error)
        }
    }

    /** A connection attempt that failed; reported once. */
    private fun fail(error: BleException) {
        // Returns when the failure was already reported or the link released, so a timeout and a
        // state change cannot both report it.
        val callback = connectCallback ?: return
        connectCallback = null
        handler.removeCallbacks(connectTimeout)
        controller.remove(this)
        gatt?.disconnect()
        close()
        callback.onConnectFail(bleDevice, error)
    }

    private fun onConnectionChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
        // Being connected is not enough: the link counts as up only after onServicesFound sees a
        // successful discovery.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            if (!gatt.discoverServices()) {
                fail(BleException(BleException.ERROR_CODE_GATT, "discover services not started"))
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A drop after success is a disconnect. A drop before services were found ends the
            // connection attempt and is reported through onConnectFail with its GATT status.
            if (isConnected) {
                isConnected = false
                failAll(BleException(BleException.ERROR_CODE_OTHER, "disconnected"))
                controller.remove(this)
                close()
                // The callback's own gatt is passed on, because close() has already cleared the
                // field.
                connectCallback?.onDisConnected(activeDisconnect, bleDevice, gatt, status)
            } else {
                fail(BleException(BleException.ERROR_CODE_GATT, "gatt status $status"))
            }
        }
    }

    private fun onServicesFound(gatt: BluetoothGatt, status: Int) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(BleException(BleException.ERROR_CODE_GATT, "discover services status $status"))
            return
        }
        // Removed here only on success; fail() removes it on the failure paths.
        handler.removeCallbacks(connectTimeout)
        isConnected = true
        connectCallback?.onConnectSuccess(bleDevice, gatt, status)
    }

    private fun onRequestDone(characteristic: BluetoothGattCharacteristic, status: Int) {
        // Replies for any characteristic other than the current operation's are ignored, including
        // late ones after a timeout moved the queue on.
        if (current?.characteristicUuid?.let { UUID.fromString(it) } != characteristic.uuid) return
        finish(
            characteristic,
            if (status == BluetoothGatt.GATT_SUCCESS) null
            else BleException(BleException.ERROR_CODE_GATT, "gatt status $status")
        )
    }

    /** The system's callbacks for this connection, handed on to the main thread. */
    inner class GattCallback : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            patches.BrisarelGattCallbackAnchorPatch.afterOnConnectionStateChange(gatt, status, newState)
            // Posted so the connection state changes on the main thread, in order with the queue.
            handler.post { onConnectionChanged(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            patches.BrisarelGattCallbackAnchorPatch.afterOnServicesDiscovered(gatt, status)
            handler.post { onServicesFound(gatt, status) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            patches.BrisarelGattCallbackAnchorPatch.afterOnMtuChanged(gatt, mtu, status)
            // Only a successful change is kept. Packets already split keep their old size, and the
            // next write() uses the new one.
            if (status == BluetoothGatt.GATT_SUCCESS) handler.post { this@BleBluetooth.mtu = mtu }
        }

        @Deprecated("Deprecated in Android")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            patches.BrisarelGattCallbackAnchorPatch.afterOnCharacteristicRead(gatt, characteristic, status)
            handler.post { onRequestDone(characteristic, status) }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            patches.BrisarelGattCallbackAnchorPatch.afterOnCharacteristicWrite(gatt, characteristic, status)
            handler.post { onRequestDone(characteristic, status) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            patches.BrisarelGattCallbackAnchorPatch.afterOnDescriptorWrite(gatt, descriptor, status)
            // A descriptor write ends the notify operation of the characteristic that owns the
            // descriptor.
            handler.post { onRequestDone(descriptor.characteristic, status) }
        }

        /** A record the sensor notifies; the monitor parses, stores and announces it. */
        @Deprecated("Deprecated in Android")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            patches.BrisarelGattCallbackAnchorPatch.afterOnCharacteristicChanged(gatt, characteristic)
            // Not posted to the main thread: the record goes straight to CgmMonitor, whose
            // single-lane dispatcher keeps records in order.
            CgmMonitor.getInstance().infoNotify(characteristic.value)
        }
    }

    private companion object {
        /** The Client Characteristic Configuration descriptor. */
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
