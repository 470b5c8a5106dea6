/*
 * Collects attribute operations and preservation rules for one XML file through a DSL, then
 * freezes them into a ResourcePatchSpec. Operations keep their call order. Because
 * VerificationBuilder is an inner class, verify blocks write straight into this builder's shared
 * collections.
 */
package com.mirimex.core

class XmlPatchBuilder(
    private val id: String,
    private val filePath: String,
) {
    private val operations = mutableListOf<ResourcePatchOperation>()
    /**
     * The linked set drops duplicate ids but keeps the order in which each id was first added.
     */
    private val preserveIds = linkedSetOf<String>()
    private val preserveTags = mutableListOf<PreserveTagRule>()

    fun setAttributes(selector: NodeSelectorSpec, attributes: Map<String, String>) {
        operations += SetAttributesOperation(selector, attributes)
    }

    fun removeAttributes(selector: NodeSelectorSpec, attributes: List<String>) {
        operations += RemoveAttributesOperation(selector, attributes)
    }

    fun verify(block: VerificationBuilder.() -> Unit) {
        VerificationBuilder().apply(block).applyTo()
    }

    /**
     * Copies the collections, so later builder calls do not change a spec that was already built.
     */
    fun build(): ResourcePatchSpec = ResourcePatchSpec(
        id = id,
        filePath = filePath,
        operations = operations.toList(),
        verifications = ResourcePatchVerification(
            preserveIds = preserveIds.toList(),
            preserveTags = preserveTags.toList(),
        ),
    )

    inner class VerificationBuilder {
        fun preserveId(id: String) {
            preserveIds += id
        }

        fun preserveTag(id: String, tag: String) {
            // Preserving a tag also registers its id as preserved.
            preserveIds += id
            preserveTags += PreserveTagRule(id = id, tag = tag)
        }

        fun applyTo() {
        }
    }
}
