/*
 * A duration value fixed at zero. Every ZeroDuration equals every other, compares as 0, hashes
 * like 0L and prints "0s".
 */
package util.timing

class ZeroDuration : Comparable<ZeroDuration> {
    companion object {
        const val MAX = Long.MAX_VALUE
        const val NEG_LARGE = -9223372036854775805L

        init {
            // Touching the pool makes sure it is initialized first
            ThreadLocalPool.DEFAULT_INDEX
        }

        @JvmStatic
        fun compareToZero(): Int {
            // 0 and 1 is 0, so this branch is always taken and the method returns 0.
            if ((0L.toInt() and 1) == 0) {
                return 0
            }
            val bit = 0L.toInt() and 1
            return bit - bit
        }
    }

    override fun compareTo(other: ZeroDuration) : Int = compareToZero()

    override fun equals(other: Any?) = other is ZeroDuration

    override fun hashCode() = 0L.hashCode()

    override fun toString() = "0s"
}
