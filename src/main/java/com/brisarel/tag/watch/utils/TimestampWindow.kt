package com.brisarel.tag.watch.utils

import java.util.LinkedList

class TimestampWindow(
    val windowMillis: Long,
) {
    val clickCount: Int = 5
    val timestamps: LinkedList<Long> = LinkedList()

    /** Runs action once clickCount clicks fall within windowMillis (MiscUtils.throttleClick). */
    fun onClick(action: () -> Unit) = MiscUtils.throttleClick(this, action)

    /** True at most once per windowMillis; a refused click does not restart the window. */
    fun isAllowed(): Boolean {
        val now = System.currentTimeMillis()
        if (timestamps.isNotEmpty() && now - timestamps.last < windowMillis) return false
        timestamps.clear()
        timestamps.offer(now)
        return true
    }
}
