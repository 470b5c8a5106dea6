package com.mirimex

/** Marks helper parameter to receive the target method `this` object value. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ThisObject
