package com.mirimex.core

/**
 * Invocation metadata for a helper call emitted into the target method.
 */
data class HelperInvokeSpec(
    val ownerDescriptor: String,
    val methodName: String,
    val methodDescriptor: String,
    val parameterBindings: List<ParameterBindingSpec> = emptyList()
)
