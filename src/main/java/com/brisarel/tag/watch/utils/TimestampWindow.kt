package com.brisarel.tag.watch.utils

import java.util.LinkedList

class TimestampWindow(
    val timestamp: Long,
) {
    private val capacity: Int = 5
    private val history: LinkedList<Long> = LinkedList()
}
