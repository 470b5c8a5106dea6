/*
 * Adapts BleGattCallback to shorter abstract names. Each connection event forwards to its
 * counterpart and drops the gatt and status arguments. Failures also drop the device. Subclasses
 * therefore see only the device, the exception and whether the app itself asked for the
 * disconnect.
 */
package callback

import android.bluetooth.BluetoothGatt
import com.brisarel.tag.watch.cgm.ble.callback.BleGattCallback
import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.ble.exception.BleException

/** BleGattCallback under the names the work flow's BleConnectCallback uses. */
abstract class ConnectCallback : BleGattCallback() {
    abstract fun onConnectStart()

    abstract fun onConnectSuccess(bleDevice: BleDevice)

    abstract fun onConnectError(e: BleException)

    abstract fun onDisconnected(isActive: Boolean, bleDevice: BleDevice)

    override fun onStartConnect() = onConnectStart()

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) =
        onConnectError(exception)

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) =
        onConnectSuccess(bleDevice)

    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        device: BleDevice,
        gatt: BluetoothGatt,
        status: Int
    ) = onDisconnected(isActiveDisConnected, device)
}
