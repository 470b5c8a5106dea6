/*
 * Exposes zero as a compile-time constant through the companion object.
 */
package com.brisarel.tag.watch

interface ZeroValueHolder {
    companion object {
        const val zero = 0
    }
}
