package com.mirimex

/**
 * Injects helper logic after existing instructions inside the annotated stub method body.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AfterMethod
