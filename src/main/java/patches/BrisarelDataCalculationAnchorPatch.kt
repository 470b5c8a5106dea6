/*
 * Logs what DataCalculationManager.b returns, right after it returns, as a trace point. The hook
 * only reads the result and leaves it unchanged.
 */
package patches

import com.brisarel.tag.watch.cgm.manager.DataCalculationManager
import com.mirimex.AfterMethod
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.Result
import kotlin.coroutines.Continuation

@PatchClass(clazz = DataCalculationManager::class)
object BrisarelDataCalculationAnchorPatch {
    @AfterMethod
    @PatchMethod(
        args = [Continuation::class],
        name = "b",
        returns = Any::class
    )
    @JvmStatic
    fun afterCheckAndProcessingAllNeedGlucoseData(
        @Result result: Any?
    ) {
        // A null result is logged as the text "null".
        BrisarelAnchorLog.d(
            "dataCalculation.checkAll",
            "result=${result ?: "null"}"
        )
    }
}
