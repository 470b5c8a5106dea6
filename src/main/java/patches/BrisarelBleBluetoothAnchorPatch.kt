/*
 * Log-only hooks attached to four BleBluetooth methods; each writes a distinct anchor label so the
 * log shows which of c, d, f or a ran, and none of them changes arguments or results.
 */
package patches

import com.brisarel.tag.watch.cgm.ble.bluetooth.BleBluetooth
import com.mirimex.AfterMethod
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import kotlin.jvm.JvmStatic

/**
 * Each hook runs after the matching no-argument BleBluetooth method and only logs. It writes
 * nothing unless BrisarelAnchorLog.isEnabled() is true.
 */
@PatchClass(clazz = BleBluetooth::class)
object BrisarelBleBluetoothAnchorPatch {

    /**
     * Binding is by method name with an empty argument list, so each hook attaches only to the
     * no-argument overload of that name.
     */
    @JvmStatic
    @PatchMethod(name = "c", args = [])
    @AfterMethod
    fun afterReleaseGatt() {
        BrisarelAnchorLog.d("ble.release", "release/cleanup invoked")
    }

    @JvmStatic
    @PatchMethod(name = "d", args = [])
    @AfterMethod
    fun afterDisconnectGatt() {
        BrisarelAnchorLog.d("ble.disconnect", "disconnect invoked")
    }

    @JvmStatic
    @PatchMethod(name = "f", args = [])
    @AfterMethod
    fun afterRefreshGatt() {
        BrisarelAnchorLog.d("ble.refresh", "refresh invoked")
    }

    @JvmStatic
    @PatchMethod(name = "a", args = [])
    @AfterMethod
    fun afterCloseGatt() {
        BrisarelAnchorLog.d("ble.close", "close invoked")
    }
}
