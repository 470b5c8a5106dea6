/*
 * A resource patch operation that lists the attribute names to remove from whatever nodes its
 * selector picks.
 */
package com.mirimex.core

data class RemoveAttributesOperation(
    override val selector: NodeSelectorSpec,
    val attributes: List<String>,
) : ResourcePatchOperation
