/*
 * Hooks four CgmWorkManager methods through the com.mirimex patch annotations, each matched by
 * name and parameter types. Every handler only writes one BrisarelAnchorLog line using the
 * arguments it binds with @MethodArg, and none changes arguments or results. Three handlers are
 * marked @BeforeMethod and one @AfterMethod.
 */
package patches

import com.brisarel.tag.watch.cgm.ble.data.BleDevice
import com.brisarel.tag.watch.cgm.manager.CgmWorkManager
import com.mirimex.AfterMethod
import com.mirimex.BeforeMethod
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import kotlin.coroutines.Continuation

@PatchClass(
    clazz = CgmWorkManager::class
)
object BrisarelWorkFlowAnchorPatch {
    @BeforeMethod
    @PatchMethod(
        name = "b",
        args = [String::class, String::class]
    )
    @JvmStatic
    fun afterReconnect(
        @MethodArg(index = 0) mac: String,
        @MethodArg(index = 1) reason: String
    ) {
        BrisarelAnchorLog.d(
            "workflow.reconnect",
            "reconnect requested, mac=$mac, reason=$reason"
        )
    }

    @AfterMethod
    @PatchMethod(
        name = "a",
        args = []
    )
    @JvmStatic
    fun afterClearBleState() {
        BrisarelAnchorLog.d("workflow.clearBleState", "clear BLE state invoked")
    }

    /**
     * Only the first argument, the MAC, is bound; the BleDevice and Continuation arguments are
     * left unread.
     */
    @BeforeMethod
    @PatchMethod(
        name = "c",
        returns = Any::class,
        args = [String::class, BleDevice::class, Continuation::class]
    )
    @JvmStatic
    fun afterRunWorkflow(@MethodArg(index = 0) mac: String) {
        BrisarelAnchorLog.d("workflow.run", "runWorkFlow returned, mac=$mac")
    }

    @BeforeMethod
    @PatchMethod(
        name = "d",
        returns = Any::class,
        args = [String::class, Continuation::class]
    )
    @JvmStatic
    fun afterStartBleConnect(@MethodArg(index = 0) mac: String) {
        BrisarelAnchorLog.d(
            "workflow.startBleConnect",
            "startBleConnect returned, mac=$mac"
        )
    }
}
