package com.mirimex

/**
 * Binds a helper parameter to a target method argument index.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodArg(val index: Int)
