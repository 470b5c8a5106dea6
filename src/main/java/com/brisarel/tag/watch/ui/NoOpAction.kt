/*
 * A shared function object that does nothing when invoked.
 */
package com.brisarel.tag.watch.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
