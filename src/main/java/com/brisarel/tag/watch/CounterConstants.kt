/*
 * CounterState.count is a shared mutable counter that starts from the companion's zero.
 */
package com.brisarel.tag.watch

interface CounterConstants {
    companion object {
        val zero = 0
    }
    object CounterState {
        var count = zero
    }
}
