/*
 * Pairs a binding source with an index, defaulting to -1, and a type descriptor.
 */
package com.mirimex.core

data class ParameterBindingSpec(
    val source: ParameterBindingSource,
    val index: Int = -1,
    val descriptor: String
)
