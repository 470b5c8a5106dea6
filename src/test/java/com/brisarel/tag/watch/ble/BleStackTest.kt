/*
 * Drives BluetoothHolder, the scanner singleton and ECCUtils against a StandInSensor whose
 * advertising, connection answers, reads and writes come through Robolectric's Bluetooth shadows.
 * Each test sets the holder up afresh, records every callback as a string in events and compares
 * the whole list, so both order and count matter. Time moves by idling the main looper for whole
 * seconds, which is how the 10 s scan timeout and the 30 s connect timeout are reached without
 * real waiting.
 */
package com.brisarel.tag.watch.ble

import com.brisarel.tag.watch.setUpBluetoothHolder
import com.brisarel.tag.watch.advertise
import com.brisarel.tag.watch.acceptConnections
import standin.sensor.StandInSensor
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.util.Base64
import bluetooth.BluetoothHolder
import callback.BleReadCallback
import callback.BleWriteCallback
import com.brisarel.tag.watch.cgm.ble.callback.BleCharacterCallback
import com.brisarel.tag.watch.cgm.ble.callback.BleGattCallback
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.data.BleScanState
import com.brisarel.tag.watch.cgm.ble.exception.BleException
import crypto.ECCUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import scan.BleScanner
import scan.ScanCallback
import java.security.KeyPairGenerator
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.KeyAgreement

/** The BLE layer against the stand-in sensor: scan, connect, read and write, and their failures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleStackTest {
    /**
     * A process-wide singleton: its state outlives a test, which is why setUp reassigns its fields
     * before each one.
     */
    private val holder = BluetoothHolder.getInstance()
    /**
     * Each callback appends here in the order it fires. Tests that go through connect() drop the
     * first two entries ("start", "connected") before comparing.
     */
    private val events = mutableListOf<String>()

    /** The BLE manager as MyApp.onCreate sets it up. */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Grants the runtime permissions that scanning and connecting need on recent Android
        // versions, so the BLE calls below are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        setUpBluetoothHolder()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task due by then; the
     * default of 0 runs only what is already due.
     */
    private fun idle(seconds: Long = 0) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    /** Scan as BleScanActivity.scan() starts it: service 0x181F, no duplicates, 10 s; then scan again. */
    @Test
    fun scanFindsTheSensorWithItsRssiAndEndsAfterTheTimeout() {
        val sensor = StandInSensor("C0:11:22:33:44:55", -55)
        // Only the sightings, the finished list and the start are recorded; the scan state is read
        // from the scanner itself.
        val listener = object : ScanCallback() {
            override fun startScan() { events += "started" }
            override fun onLeScan(bleDevice: BleDevice) { events += "seen ${bleDevice.mac} ${bleDevice.rssi}" }
            override fun onScanFinished(scanResultList: ArrayList<*>) {
                events += "finished " + scanResultList.joinToString { (it as BleDevice).run { "$mac $rssi" } }
            }
        }
        // The scanner and its callback are singletons shared by both scans below, so configure()
        // must run before each start to reset the timeout and the listener.
        val scanner = BleScanner.BleScannerHolder.INSTANCE
        // Replays the start of a scan: a 10 000 ms timeout, an adapter scan filtered on one
        // service UUID, the state set from whether the adapter accepted it, and two
        // advertisements. Idling the callback's handler thread delivers the sightings.
        val scan = {
            scanner.callback.configure(null, null, false, 10000L, listener)
            val started = holder.bluetoothAdapter.startLeScan(
                arrayOf(UUID.fromString("0000181f-0000-1000-8000-00805f9b34fb")), scanner.callback
            )
            scanner.scanState = if (started) BleScanState.STATE_SCANNING else BleScanState.STATE_IDLE
            scanner.callback.setScanInfo(started)
            sensor.advertise()
            sensor.advertise()
            shadowOf(scanner.callback.handlerThread.looper).idle()
        }
        scan()
        // At 9 s the 10 s timeout has not fired, so the scan is still running.
        idle(9)
        assertEquals(BleScanState.STATE_SCANNING, scanner.scanState)
        idle(1)
        // Two advertisements give two "seen" events, but the finished list names the device only
        // once, so the batch holds each device one time.
        val oneScan = listOf("started", "seen C0:11:22:33:44:55 -55", "seen C0:11:22:33:44:55 -55", "finished C0:11:22:33:44:55 -55")
        assertEquals(oneScan, events)
        assertEquals(BleScanState.STATE_IDLE, scanner.scanState)
        // Once the timeout fires, the scan's callback must be off the adapter, or a second scan
        // would find it still registered.
        assertTrue(shadowOf(holder.bluetoothAdapter).leScanCallbacks.isEmpty())
        // The second scan must produce exactly the same four events again, which shows the timeout
        // left the scanner ready to scan once more.
        scan()
        idle(10)
        assertEquals(oneScan + oneScan, events)
    }

    private fun connect(sensor: StandInSensor): BleDevice {
        // Builds the device straight from the adapter's remote device for the MAC, with no scan
        // behind it.
        val device = BleDevice(holder.bluetoothAdapter.getRemoteDevice(sensor.mac), 0, null, 0L)
        holder.connect(device, object : BleGattCallback() {
            override fun onStartConnect() { events += "start" }
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                events += "fail ${exception.code} ${exception.description}"
            }
            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) { events += "connected" }
            override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) {
                events += "disconnected active=$isActiveDisConnected"
            }
        })
        // With a sensor that accepts, one idle with no time advance is enough to reach
        // onConnectSuccess.
        idle()
        return device
    }

    /** The bind flow's sensor step: connect, read the version (plain UUIDs, as CgmBindManager), then BleAuth's first read. */
    @Test
    fun connectedSensorAnswersTheVersionReadAndHiddenNamesEndInBleException() {
        // acceptConnections makes each GATT connection to this MAC succeed and expose the sensor's
        // services.
        val sensor = StandInSensor("C0:11:22:33:44:66", -50).apply { acceptConnections() }
        val device = connect(sensor)
        assertEquals(listOf("start", "connected"), events)
        assertTrue(holder.isBound(sensor.mac))
        // The encoded strings are decoded to plain UUID text before this read, as the version read
        // expects.
        val service = String(Base64.decode("MDAwMDE4MGEtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".toByteArray(), Base64.DEFAULT))
        val characteristic = String(Base64.decode("MDAwMDJhMjgtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi".toByteArray(), Base64.DEFAULT))
        holder.read(device, service, characteristic, object : BleCharacterCallback() {
            override fun onSuccess(data: BluetoothGattCharacteristic) { events += "version " + data.getStringValue(0) }
            override fun onFailure(exception: BleException) { events += "version failed" }
        })
        // This read passes the encoded strings unchanged, and the test expects it to end in a
        // BleException with ERROR_CODE_OTHER rather than a read.
        holder.read(device, "MDAwMDE4MGEtMDAwMC0xMDAwLTgwMDAtMDA4MDVmOWIzNGZi", "MDNsLZBhZoYmJNWaDZ3rKUVvWDrgAIUsFJI6TSFpKFOeYOYn",
            object : BleReadCallback() {
                override fun onReadSuccess(data: ByteArray?) { events += "time read" }
                override fun onFailure(exception: BleException) { events += "time failed ${exception.code}" }
            })
        idle()
        // Both reads were queued before one idle; their results must arrive in the order they were
        // issued.
        assertEquals(listOf("version V1.7.0", "time failed ${BleException.ERROR_CODE_OTHER}"), events.drop(2))
        holder.controller.get(sensor.mac)!!.disconnect()
        idle()
        // A disconnect started by the app reports active=true and removes the MAC from the bound
        // set.
        assertEquals("disconnected active=true", events.last())
        assertTrue(!holder.isBound(sensor.mac))
    }

    /** A write longer than one packet goes out in MTU-sized packets; callers resume at current == total. */
    @Test
    fun longWriteIsSentInPacketsAndReportedPerPacket() {
        val sensor = StandInSensor("C0:11:22:33:44:77", -50)
        val key = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb")
        // One service and one writable characteristic share the same UUID, so the write below
        // names it twice.
        sensor.services += BluetoothGattService(key, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(key, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        }
        sensor.acceptConnections()
        val device = connect(sensor)
        // 68 bytes holding 0 to 67, longer than a single 20-byte packet.
        holder.write(device, key.toString(), key.toString(), ByteArray(68) { it.toByte() }, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) { events += "$current/$total ${justWrite!!.size}" }
            override fun onFailure(exception: BleException?) { events += "failed" }
        })
        idle()
        // The expected split is 20 + 20 + 20 + 8 = 68 bytes, reported once per packet with a
        // running count out of 4.
        assertEquals(listOf("1/4 20", "2/4 20", "3/4 20", "4/4 8"), events.drop(2))
        val gatt = shadowOf(sensor.device).bluetoothGatts.single()
        // The last packet the GATT saw is bytes 60 to 67, so the packets keep the data's order.
        assertEquals(listOf<Byte>(60, 61, 62, 63, 64, 65, 66, 67), shadowOf(gatt).latestWrittenBytes.toList())
    }

    /** Notifications as the work flow enables them after auth: the CCCD write, done once the sensor took it. */
    @Test
    fun notifyWritesTheDescriptorAndReportsWhenTheSensorTookIt() {
        val sensor = StandInSensor("C0:11:22:33:44:79", -50)
        val key = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb")
        // The 0x2902 client configuration descriptor, which notifications are switched on through.
        val cccd = BluetoothGattDescriptor(StandInSensor.uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE)
        val records = BluetoothGattCharacteristic(key, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply { addDescriptor(cccd) }
        sensor.services += BluetoothGattService(key, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(records) }
        sensor.acceptConnections()
        val device = connect(sensor)
        // Lets the shadow GATT accept notifications on this characteristic; the descriptor write
        // follows from the holder.
        shadowOf(shadowOf(sensor.device).bluetoothGatts.single()).allowCharacteristicNotification(records)
        holder.notify(device, key.toString(), key.toString()) { characteristic, e -> events += "notify ${characteristic?.uuid} $e" }
        idle()
        // Success arrives as the characteristic with a null exception.
        assertEquals(listOf("notify $key null"), events.drop(2))
        // The descriptor must now hold the standard enable-notification value.
        assertEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE.toList(), cccd.value.toList())
    }

    /** No sensor answers: the connection attempt ends after 30 s. */
    @Test
    fun connectToAbsentSensorFailsAfterTheTimeout() {
        // No acceptConnections here, so the connection attempt never gets an answer.
        val device = connect(StandInSensor("C0:11:22:33:44:88", -50))
        // At 29 s only the start has been reported; at 30 s the holder's 30 000 ms operateTimeout
        // fails it with ERROR_CODE_TIMEOUT.
        idle(29)
        assertEquals(listOf("start"), events)
        idle(1)
        assertEquals(listOf("start", "fail ${BleException.ERROR_CODE_TIMEOUT} connect timeout"), events)
        // The timed-out device is dropped from the controller, so nothing stays registered for it.
        assertTrue(holder.controller.get(device.mac) == null)
    }

    /** BleAuth's session secret: the shared point agrees with the platform's ECDH (its X coordinate). */
    @Test
    fun multiplyPointGivesTheEcdhSharedPoint() {
        // Both key pairs are on P-256, the curve the shared point is computed on.
        val generator = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }
        val app = generator.generateKeyPair()
        val sensor = generator.generateKeyPair()
        val point = ECCUtils.multiplyPointB(app.private as ECPrivateKey, sensor.public as ECPublicKey)
        val agreement = KeyAgreement.getInstance("ECDH").apply { init(sensor.private); doPhase(app.public, true) }
        // 65 bytes is the uncompressed encoding: a 0x04 prefix, then the 32-byte X and the 32-byte
        // Y.
        assertEquals(65, point.size)
        assertEquals(4.toByte(), point[0])
        // Platform ECDH returns only the shared X coordinate, which must equal bytes 1 to 32 of
        // the point.
        assertEquals(agreement.generateSecret().toList(), point.copyOfRange(1, 33).toList())
        // Swapping the roles must give the same point, since multiplying either private key by the
        // other side's public key reaches the same result.
        val reverse = ECCUtils.multiplyPointB(sensor.private as ECPrivateKey, app.public as ECPublicKey)
        assertEquals(point.toList(), reverse.toList())
    }
}
