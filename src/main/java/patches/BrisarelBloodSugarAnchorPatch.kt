/*
 * Log-only hooks on two BloodSugarHelp methods: one records the raw payload and value of f, the
 * other the expression, both lists, the payload and the numeric result of b.
 */
package patches

import com.brisarel.tag.watch.database.entity.help.BloodSugarHelp
import com.mirimex.AfterMethod
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.JvmStatic

@PatchClass(clazz = BloodSugarHelp::class)
object BrisarelBloodSugarAnchorPatch {

    @JvmStatic
    @PatchMethod(name = "f", args = [ByteArray::class, Continuation::class], returns = Any::class)
    @AfterMethod
    fun afterParse(
        @MethodArg(0) payload: ByteArray?,
        @Result result: Any?
    ) {
        // Since f takes a Continuation it is a suspend function, so result can be the coroutine
        // suspension marker instead of a finished value.
        BrisarelAnchorLog.d(
            "bloodSugar.parse",
            "payload=" + BrisarelAnchorLog.preview(payload) + ", result=" + (result ?: "null")
        )
    }

    @JvmStatic
    @PatchMethod(name = "b", args = [String::class, List::class, List::class, ByteArray::class], returns = Double::class)
    @AfterMethod
    fun afterFormula(
        @MethodArg(0) expression: String?,
        @MethodArg(1) constants: List<*>?,
        @MethodArg(2) variables: List<*>?,
        @MethodArg(3) payload: ByteArray?,
        @Result result: Double
    ) {
        // The payload shows at most 24 bytes through preview; a null expression prints as "null"
        // through string concatenation.
        BrisarelAnchorLog.d(
            "bloodSugar.formula",
            "expr=" + expression +
                ", constants=" + constants +
                ", variables=" + variables +
                ", payload=" + BrisarelAnchorLog.preview(payload) +
                ", result=" + result
        )
    }
}
