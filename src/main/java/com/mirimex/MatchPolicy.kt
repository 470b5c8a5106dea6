package com.mirimex

/**
 * Enforces expected number of matches for selectors/annotation lookups in patch planning.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MatchPolicy(
    val expectedMatchCount: Int = 1
)
