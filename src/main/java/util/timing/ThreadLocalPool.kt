/*
 * Singleton holding four per-thread slots and a default index of 0.
 */
package util.timing

object ThreadLocalPool {
    @JvmField
    val DEFAULT_INDEX = 0
    private val locals: Array<ThreadLocal<Any>> = Array(4) { ThreadLocal() }
}
