package callback

import com.brisarel.tag.watch.cgm.ble.exception.BleException

/** A read that hands on the bytes read. */
abstract class ReadCallback {
    abstract fun onSuccess(data: ByteArray?)

    abstract fun onError(e: BleException)
}
