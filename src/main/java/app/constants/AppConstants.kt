/*
 * Keeps two public default strings on the companion object that any caller can reassign for all
 * readers, plus private concurrent maps and a list held there.
 */
package app.constants

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

interface AppConstants {
    companion object Defaults {
        var METHOD_DEFAULT: String = ""

        var COEFFICIENT_DEFAULT: String = ""

        private val primaryCache: ConcurrentHashMap<Any?, Any?> = ConcurrentHashMap<Any?, Any?>()

        private val secondaryCache: ConcurrentHashMap<Any?, Any?> = ConcurrentHashMap<Any?, Any?>()

        private val pendingPrimary: MutableList<Any?> = ArrayList<Any?>()
    }
}
