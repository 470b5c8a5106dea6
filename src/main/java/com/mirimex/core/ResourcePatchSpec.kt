/*
 * Holds one patch's id, target file path, ordered operations, and verification rules, which
 * default to empty.
 */
package com.mirimex.core

data class ResourcePatchSpec(
    val id: String,
    val filePath: String,
    val operations: List<ResourcePatchOperation>,
    val verifications: ResourcePatchVerification = ResourcePatchVerification(),
)
