package com.mirimex.core

/**
 * Instruction anchor lookup criteria for inserting helper invocations.
 */
data class InstructionAnchor(
    val invokeSignature: String? = null,
    val opcode: String? = null,
    val textContains: String? = null,
    val stringConstant: String? = null,
    val fieldSignature: String? = null,
    val occurrence: Int = 1,
    val offset: Int = 0,
    val afterMoveResult: Boolean = false
)
