/*
 * Lists the ids and tag rules to preserve, and both default to empty lists.
 */
package com.mirimex.core

data class ResourcePatchVerification(
    val preserveIds: List<String> = emptyList(),
    val preserveTags: List<PreserveTagRule> = emptyList(),
)
