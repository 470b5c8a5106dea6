/*
 * Helpers for building XML and manifest resource patch specs and node selectors, plus internal
 * helpers that read required properties and split pipe-separated lists.
 */
package com.mirimex.core

import java.util.Properties

fun xmlPatch(id: String, filePath: String, block: XmlPatchBuilder.() -> Unit): ResourcePatchSpec =
    XmlPatchBuilder(id, filePath).apply(block).build()

fun manifestPatch(id: String, block: XmlPatchBuilder.() -> Unit): ResourcePatchSpec =
    xmlPatch(id, "AndroidManifest.xml", block)

fun byId(id: String): NodeSelectorSpec = NodeSelectorSpec.ById(id)

fun byTag(tag: String): NodeSelectorSpec = NodeSelectorSpec.ByTag(tag)

fun byTagAttr(tag: String, attribute: String, value: String): NodeSelectorSpec =
    NodeSelectorSpec.ByTagAttr(tag, attribute, value)

internal fun Properties.getRequired(key: String): String {
    // Throws instead of returning null, so callers always get a non-null value.
    return getProperty(key) ?: throw IllegalStateException("Missing required property: $key")
}

/**
 * Blank input gives an empty list; empty segments are dropped but kept ones are not trimmed, so
 * "a||b " gives ["a", "b "].
 */
internal fun String.splitPipe(): List<String> {
    return if (isBlank()) emptyList() else split("|").filter { it.isNotBlank() }
}
