/*
 * Describes one code patch as immutable data: the target app and package, how to find a method by
 * class, name, signature and optional string, invoke or opcode filters, and what behavior and
 * helper call to apply.
 */
package com.mirimex.core

data class PatchSpec(
    val id: String,
    val targetAppId: String,
    val targetPackageName: String,
    val targetVersionName: String? = null,
    val targetClass: String,
    val targetMethod: String,
    val parameterTypes: List<String> = emptyList(),
    val returnType: String? = null,
    val containsStrings: List<String> = emptyList(),
    val containsInvokes: List<String> = emptyList(),
    val matchOpcodes: List<String> = emptyList(),
    val behavior: PatchBehavior,
    val instructionAnchor: InstructionAnchor? = null,
    val helperInvokeSpec: HelperInvokeSpec,
    val expectedMatchCount: Int = 1,
    val strict: Boolean = true,
    val injectionBackend: InjectionBackend = InjectionBackend.DEXLIB2,
)
