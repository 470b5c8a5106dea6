package com.mirimex

import kotlin.reflect.KClass

/**
 * Declares the mapped target reference used to resolve target class descriptor.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PatchClass(val clazz: KClass<*>)
