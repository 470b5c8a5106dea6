/*
 * Shared contract for resource patch operations: each one exposes the node selector that it works
 * on.
 */
package com.mirimex.core

interface ResourcePatchOperation {
    val selector: NodeSelectorSpec
}
