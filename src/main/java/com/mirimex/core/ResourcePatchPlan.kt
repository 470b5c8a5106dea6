/*
 * Bundles one target spec with the list of resource patch specs meant for that target, as
 * immutable data.
 */
package com.mirimex.core

data class ResourcePatchPlan(
    val target: TargetSpec,
    val patches: List<ResourcePatchSpec>,
)
