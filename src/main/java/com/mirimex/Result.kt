package com.mirimex

/** Marks helper parameter as receiving method result value. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Result
