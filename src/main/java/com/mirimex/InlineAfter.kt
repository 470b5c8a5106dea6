package com.mirimex

/**
 * Inserts helper logic after target anchor instructions, optionally anchored after MoveResult.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class InlineAfter(
    val invoke: String = "",
    val opcode: String = "",
    val textContains: String = "",
    val occurrence: Int = 1,
    val offset: Int = 0,
    val afterMoveResult: Boolean = false
)
