/*
 * Holds one target's ids, paths and patch list, and defaults to strict mode, the
 * OVERWRITE_SOURCE_STUB policy and no patches.
 */
package com.mirimex.core

data class TargetSpec(
    val id: String,
    val packageName: String,
    val versionName: String,
    val sourceApk: String,
    val stubJar: String,
    val builtStubJarPolicy: BuiltStubJarPolicy = BuiltStubJarPolicy.OVERWRITE_SOURCE_STUB,
    val patches: List<PatchSpec> = emptyList(),
    val strict: Boolean = true,
)
