package com.brisarel.tag.watch.service

import android.bluetooth.BluetoothGattCallback

/**
 * BLE连接的回调
 */
class BleGattCallback : BluetoothGattCallback()
