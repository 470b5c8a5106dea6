package com.mirimex.core

/** Selector contract used to resolve target patch sites. */
sealed interface NodeSelectorSpec {
    data class ById(val id: String) : NodeSelectorSpec
    data class ByTag(val tag: String) : NodeSelectorSpec
    /**
     * Combines a tag with a single attribute name and value pair.
     */
    data class ByTagAttr(val tag: String, val attribute: String, val value: String) : NodeSelectorSpec
}
