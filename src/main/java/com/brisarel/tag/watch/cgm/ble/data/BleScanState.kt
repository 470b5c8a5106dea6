/*
 * Whether a BLE scan is idle or running.
 */
package com.brisarel.tag.watch.cgm.ble.data

enum class BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
