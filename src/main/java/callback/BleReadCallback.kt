/*
 * Adapts ReadCallback by forwarding the bytes read to onReadSuccess and any error to onFailure,
 * both unchanged.
 */
package callback

import com.brisarel.tag.watch.cgm.ble.exception.BleException

/** ReadCallback under the names BleAuth uses. */
abstract class BleReadCallback : ReadCallback() {
    abstract fun onReadSuccess(data: ByteArray?)

    abstract fun onFailure(exception: BleException)

    override fun onSuccess(data: ByteArray?) = onReadSuccess(data)

    override fun onError(e: BleException) = onFailure(e)
}
