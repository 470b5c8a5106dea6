/*
 * Keeps a mutable cache slot for a MethodSet, which groups three nullable reflected Methods. The
 * slot starts null, and EMPTY is a shared set whose three methods are all null.
 */
package app.log.stack

import java.lang.reflect.Method

object StackFrameReflector {
    var cached: MethodSet? = null

    val EMPTY = MethodSet(null, null, null)

    class MethodSet(method: Method?, method2: Method?, method3: Method?) {
        val primaryMethod: Method?
        val secondaryMethod: Method?
        val tertiaryMethod: Method?

        init {
            this.primaryMethod = method
            this.secondaryMethod = method2
            this.tertiaryMethod = method3
        }
    }
}
