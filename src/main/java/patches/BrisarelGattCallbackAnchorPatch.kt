/*
 * Logs the events of GattCallback, covering connection state, service discovery, MTU changes,
 * descriptor writes and characteristic change, read and write. Each hook is a BeforeMethod, so it
 * runs before the original callback, whatever its function name says. Each only writes through
 * BrisarelAnchorLog.d, under a tag made of "gatt." and the callback name. None of them changes the
 * arguments or stops the original from running.
 */
package patches

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.brisarel.tag.watch.cgm.ble.bluetooth.BleBluetooth.GattCallback
import com.mirimex.BeforeMethod
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod

@PatchClass(clazz = GattCallback::class)
object BrisarelGattCallbackAnchorPatch {
    @BeforeMethod
    @PatchMethod(
        args = [BluetoothGatt::class, Int::class, Int::class],
        name = "onConnectionStateChange"
    )
    @JvmStatic
    fun afterOnConnectionStateChange(
        @MethodArg(index = 0) gatt: BluetoothGatt?,
        @MethodArg(index = 1) status: Int,
        @MethodArg(index = 2) newState: Int
    ) {
        // A null gatt is logged as "null". status and newState are written as raw integers.
        BrisarelAnchorLog.d(
            "gatt.onConnectionStateChange",
            "gatt=${gatt ?: "null"}, status=$status, newState=$newState"
        )
    }

    @BeforeMethod
    @PatchMethod(
        args = [BluetoothGatt::class, Int::class],
        name = "onServicesDiscovered"
    )
    @JvmStatic
    fun afterOnServicesDiscovered(
        @MethodArg(index = 0) gatt: BluetoothGatt?,
        @MethodArg(index = 1) status: Int
    ) {
        // status is logged as received, before the original callback acts on the discovered
        // services.
        BrisarelAnchorLog.d(
            "gatt.onServicesDiscovered",
            "gatt=${gatt ?: "null"}, status=$status"
        )
    }

    @BeforeMethod
    @PatchMethod(
        args = [BluetoothGatt::class, Int::class, Int::class],
        name = "onMtuChanged"
    )
    @JvmStatic
    fun afterOnMtuChanged(
        @MethodArg(index = 0) gatt: BluetoothGatt?,
        @MethodArg(index = 1) mtu: Int,
        @MethodArg(index = 2) status: Int
    ) {
        // mtu and status are logged raw, so a failed negotiation still shows the mtu value that
        // was passed in.
        BrisarelAnchorLog.d(
            "gatt.onMtuChanged",
            "gatt=${gatt ?: "null"}, mtu=$mtu, status=$status"
        )
    }

    @BeforeMethod
    @PatchMethod(
        args = [BluetoothGatt::class, BluetoothGattDescriptor::class, Int::class],
        name = "onDescriptorWrite"
    )
    @JvmStatic
    fun afterOnDescriptorWrite(
        @MethodArg(index = 0) gatt: BluetoothGatt?,
        @MethodArg(index = 1) descriptor: BluetoothGattDescriptor?,
        @MethodArg(index = 2) status: Int
    ) {
        // Logs the descriptor UUID and the UUID of the characteristic that owns it. A null
        // descriptor makes both print as null.
        BrisarelAnchorLog.d(
            "gatt.onDescriptorWrite",
            "gatt=${gatt ?: "null"}, descriptor=${descriptor?.uuid}, characteristic=${descriptor?.characteristic?.uuid}, status=$status"
        )
    }

    @BeforeMethod
    @PatchMethod(
        args = [BluetoothGatt::class, BluetoothGattCharacteristic::class],
        name = "onCharacteristicChanged"
    )
    @JvmStatic
    fun afterOnCharacteristicChanged(
        @MethodArg(index = 0) gatt: BluetoothGatt?,
        @MethodArg(index = 1) characteristic: BluetoothGattCharacteristic?
    ) {
        // The value is read when the hook runs, before the original callback. len is -1 when the
        // characteristic or its value is null, and the byte preview comes from
        // BrisarelAnchorLog.preview.
        BrisarelAnchorLog.d(
            "gatt.onCharacteristicChanged",
            "gatt=${gatt ?: "null"}, characteristic=${characteristic?.uuid}, len=${characteristic?.value?.size ?: -1}, preview=${BrisarelAnchorLog.preview(characteristic?.value)}"
        )
    }

    @BeforeMethod
    @PatchMethod(
        args = [BluetoothGatt::class, BluetoothGattCharacteristic::class, Int::class],
        name = "onCharacteristicRead"
    )
    @JvmStatic
    fun afterOnCharacteristicRead(
        @MethodArg(index = 0) gatt: BluetoothGatt?,
        @MethodArg(index = 1) characteristic: BluetoothGattCharacteristic?,
        @MethodArg(index = 2) status: Int
    ) {
        // Same fields as the change hook, plus the read status.
        BrisarelAnchorLog.d(
            "gatt.onCharacteristicRead",
            "gatt=${gatt ?: "null"}, characteristic=${characteristic?.uuid}, status=$status, len=${characteristic?.value?.size ?: -1}, preview=${BrisarelAnchorLog.preview(characteristic?.value)}"
        )
    }

    @BeforeMethod
    @PatchMethod(
        args = [BluetoothGatt::class, BluetoothGattCharacteristic::class, Int::class],
        name = "onCharacteristicWrite"
    )
    @JvmStatic
    fun afterOnCharacteristicWrite(
        @MethodArg(index = 0) gatt: BluetoothGatt?,
        @MethodArg(index = 1) characteristic: BluetoothGattCharacteristic?,
        @MethodArg(index = 2) status: Int
    ) {
        // Same fields as the read hook. Here the value is whatever the characteristic holds when
        // the write callback arrives.
        BrisarelAnchorLog.d(
            "gatt.onCharacteristicWrite",
            "gatt=${gatt ?: "null"}, characteristic=${characteristic?.uuid}, status=$status, len=${characteristic?.value?.size ?: -1}, preview=${BrisarelAnchorLog.preview(characteristic?.value)}"
        )
    }
}
