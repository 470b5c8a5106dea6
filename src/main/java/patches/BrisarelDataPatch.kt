/*
 * Runs after BloodSugarHelp.f has parsed a byte payload. It logs the payload length and the class
 * of the returned object, then passes that object to BrisarelBridgeFacade.onParsedEntity.
 */
package patches

import android.util.Log
import com.brisarel.tag.watch.database.entity.help.BloodSugarHelp
import com.mirimex.AfterMethod
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.Result
import kotlin.coroutines.Continuation

@PatchClass(clazz = BloodSugarHelp::class)
object BrisarelDataPatch {
    private const val TAG = "BrisarelBridge"

    @AfterMethod
    @PatchMethod(args = [ByteArray::class, Continuation::class], name = "f", returns = Any::class)
    @JvmStatic
    fun afterBloodSugarParsed(
        @MethodArg(index = 0) payload: ByteArray?,
        @Result result: Any?
    ) {
        // A null result ends the hook, so nothing is forwarded.
        val entity = result ?: return
        Log.i(TAG, "afterParse hook hit, class=${entity::class.java.name}")
        // A length of -1 marks a null payload.
        Log.d("OTT_PATCH", "[bridge.afterParse] payloadLen=${payload?.size ?: -1} class=${entity::class.java.name}")
        BrisarelBridgeFacade.onParsedEntity(entity)
    }
}
