package com.mirimex

import kotlin.reflect.KClass

/**
 * Declares patch selector fields for target method lookup and matching.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PatchMethod(
    val name: String,
    val args: Array<KClass<*>> = [],
    val returns: KClass<*> = Unit::class,
    val invokes: Array<String> = [],
    val strings: Array<String> = []
)
