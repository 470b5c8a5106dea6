package com.mirimex

/**
 * Replaces the target method body with helper logic generated from the stub method.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReplaceMethod
