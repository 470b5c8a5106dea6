/*
 * A patch operation that sets the given attributes on the nodes its selector matches.
 */
package com.mirimex.core

data class SetAttributesOperation(
    override val selector: NodeSelectorSpec,
    val attributes: Map<String, String>,
) : ResourcePatchOperation
