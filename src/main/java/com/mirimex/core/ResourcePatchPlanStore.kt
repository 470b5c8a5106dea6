/*
 * Saves a ResourcePatchPlan to a java.util.Properties file and rebuilds it from one, flattening
 * nested lists into dotted, index-numbered keys. write walks each patch, its preserve-tag rules
 * and its operations, and stores a count beside every list. read loops from 0 up to each count to
 * fetch the same keys back. Operations and selectors each carry a kind string that both directions
 * map to a concrete class, and the private selector helpers handle the nested selector keys for
 * both sides.
 */
package com.mirimex.core

import java.io.File
import java.io.FileOutputStream
import java.util.Properties

object ResourcePatchPlanStore {
    /**
     * Every list is stored as a count key plus numbered entries, so read can rebuild it without
     * scanning keys; for example, the first attribute name of patch 0's second operation lands at
     * patch.0.operation.1.attributes.0.name.
     */
    fun write(file: File, plan: ResourcePatchPlan) {
        val props = Properties()
        // Only the target id is written, and read restores the other TargetSpec fields as empty
        // strings.
        props["target.id"] = plan.target.id
        props["patch.count"] = plan.patches.size.toString()
        plan.patches.forEachIndexed { patchIndex, patch ->
            val prefix = "patch.$patchIndex"
            props["$prefix.id"] = patch.id
            props["$prefix.filePath"] = patch.filePath
            props["$prefix.operationCount"] = patch.operations.size.toString()
            // Preserve ids are joined with a pipe into one value, and read passes that value
            // through splitPipe.
            props["$prefix.verify.preserveIds"] = patch.verifications.preserveIds.joinToString("|")
            props["$prefix.verify.preserveTags.count"] = patch.verifications.preserveTags.size.toString()
            patch.verifications.preserveTags.forEachIndexed { verifyIndex, rule ->
                props["$prefix.verify.preserveTags.$verifyIndex.id"] = rule.id
                props["$prefix.verify.preserveTags.$verifyIndex.tag"] = rule.tag
            }
            patch.operations.forEachIndexed { operationIndex, operation ->
                val operationPrefix = "$prefix.operation.$operationIndex"
                // Only these two operation kinds are written, and the kind strings here must match
                // the strings that read switches on.
                when (operation) {
                    is SetAttributesOperation -> {
                        props["$operationPrefix.kind"] = "setAttributes"
                        writeSelector(props, "$operationPrefix.selector", operation.selector)
                        props["$operationPrefix.attributes.count"] = operation.attributes.size.toString()
                        // Entries are sorted by key so the indexes don't depend on map iteration
                        // order: {b=2, a=1} stores a at index 0 and b at index 1.
                        operation.attributes.entries.sortedBy { it.key }.forEachIndexed { attrIndex, entry ->
                            props["$operationPrefix.attributes.$attrIndex.name"] = entry.key
                            props["$operationPrefix.attributes.$attrIndex.value"] = entry.value
                        }
                    }
                    is RemoveAttributesOperation -> {
                        props["$operationPrefix.kind"] = "removeAttributes"
                        writeSelector(props, "$operationPrefix.selector", operation.selector)
                        props["$operationPrefix.attributes.count"] = operation.attributes.size.toString()
                        // Removals keep their list order and store names only, with no value key.
                        operation.attributes.forEachIndexed { attrIndex, name ->
                            props["$operationPrefix.attributes.$attrIndex.name"] = name
                        }
                    }
                }
            }
        }
        // Parent directories are created first because FileOutputStream cannot create a file in a
        // missing directory; parentFile is null for a bare file name, so nothing is created in
        // that case.
        file.parentFile?.mkdirs()
        // Properties.store writes the comment as a header line, and key order in the file carries
        // no meaning because read looks every key up by name.
        FileOutputStream(file).use { output ->
            props.store(output, "APK Patch Studio resource patch plan")
        }
    }

    fun read(file: File): ResourcePatchPlan {
        val props = Properties()
        // use closes the stream after load, even if parsing throws.
        file.inputStream().use { input -> props.load(input) }
        return ResourcePatchPlan(
            target = TargetSpec(props.getRequired("target.id"), "", "", "", ""),
            patches = (0 until props.getRequired("patch.count").toInt()).map { patchIndex ->
                val prefix = "patch.$patchIndex"
                val preserveTagCount = props.getRequired("$prefix.verify.preserveTags.count").toInt()
                val operationCount = props.getRequired("$prefix.operationCount").toInt()
                ResourcePatchSpec(
                    id = props.getRequired("$prefix.id"),
                    filePath = props.getRequired("$prefix.filePath"),
                    operations = (0 until operationCount).map { operationIndex ->
                        val operationPrefix = "$prefix.operation.$operationIndex"
                        // An unrecognised kind string stops the whole read through error, which
                        // throws IllegalStateException.
                        when (val kind = props.getRequired("$operationPrefix.kind")) {
                            "setAttributes" -> {
                                val attrCount = props.getRequired("$operationPrefix.attributes.count").toInt()
                                SetAttributesOperation(
                                    selector = readSelector(props, "$operationPrefix.selector"),
                                    attributes = (0 until attrCount).associate { attrIndex ->
                                        props.getRequired("$operationPrefix.attributes.$attrIndex.name") to props.getRequired("$operationPrefix.attributes.$attrIndex.value")
                                    },
                                )
                            }
                            "removeAttributes" -> {
                                val attrCount = props.getRequired("$operationPrefix.attributes.count").toInt()
                                RemoveAttributesOperation(
                                    selector = readSelector(props, "$operationPrefix.selector"),
                                    attributes = (0 until attrCount).map { attrIndex ->
                                        props.getRequired("$operationPrefix.attributes.$attrIndex.name")
                                    },
                                )
                            }
                            else -> error("Unknown resource patch operation kind: $kind")
                        }
                    },
                    verifications = ResourcePatchVerification(
                        preserveIds = props.getRequired("$prefix.verify.preserveIds").splitPipe(),
                        preserveTags = (0 until preserveTagCount).map { verifyIndex ->
                            PreserveTagRule(
                                id = props.getRequired("$prefix.verify.preserveTags.$verifyIndex.id"),
                                tag = props.getRequired("$prefix.verify.preserveTags.$verifyIndex.tag"),
                            )
                        },
                    ),
                )
            },
        )
    }

    /**
     * Writes a kind tag plus only the fields that this selector variant has, under a prefix such
     * as patch.0.operation.0.selector.
     */
    private fun writeSelector(props: Properties, prefix: String, selector: NodeSelectorSpec) {
        when (selector) {
            is NodeSelectorSpec.ById -> {
                props["$prefix.kind"] = "byId"
                props["$prefix.id"] = selector.id
            }
            is NodeSelectorSpec.ByTag -> {
                props["$prefix.kind"] = "byTag"
                props["$prefix.tag"] = selector.tag
            }
            is NodeSelectorSpec.ByTagAttr -> {
                props["$prefix.kind"] = "byTagAttr"
                props["$prefix.tag"] = selector.tag
                props["$prefix.attribute"] = selector.attribute
                props["$prefix.value"] = selector.value
            }
        }
    }

    /**
     * Mirrors writeSelector: the kind tag decides which field keys are fetched, so both functions
     * must use the same kind strings and key names.
     */
    private fun readSelector(props: Properties, prefix: String): NodeSelectorSpec {
        return when (val kind = props.getRequired("$prefix.kind")) {
            "byId" -> NodeSelectorSpec.ById(props.getRequired("$prefix.id"))
            "byTag" -> NodeSelectorSpec.ByTag(props.getRequired("$prefix.tag"))
            "byTagAttr" -> NodeSelectorSpec.ByTagAttr(
                tag = props.getRequired("$prefix.tag"),
                attribute = props.getRequired("$prefix.attribute"),
                value = props.getRequired("$prefix.value"),
            )
            else -> error("Unknown selector kind: $kind")
        }
    }

}
