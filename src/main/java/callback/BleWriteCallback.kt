/*
 * Adapts WriteCallback by forwarding each packet's progress to onWriteSuccess and any error to
 * onFailure, with every argument passed on unchanged.
 */
package callback

import com.brisarel.tag.watch.cgm.ble.exception.BleException

/** WriteCallback under the names BleAuth uses. */
abstract class BleWriteCallback : WriteCallback() {
    abstract fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?)

    abstract fun onFailure(exception: BleException?)

    override fun onSuccess(current: Int, total: Int, justWrite: ByteArray?) =
        onWriteSuccess(current, total, justWrite)

    override fun onError(e: BleException) = onFailure(e)
}
