package com.brisarel.tag.watch.cgm.ble.callback

import android.bluetooth.BluetoothGattCharacteristic
import com.brisarel.tag.watch.cgm.ble.exception.BleException

/** A read that hands on the characteristic itself, with the value read on it. */
abstract class BleCharacterCallback {
    abstract fun onSuccess(data: BluetoothGattCharacteristic)

    abstract fun onFailure(exception: BleException)
}
