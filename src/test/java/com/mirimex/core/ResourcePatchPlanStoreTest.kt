/*
 * Builds an XML layout patch and a manifest patch with the DSL, writes them together with their
 * target to one properties file and reads them back unchanged.
 */
package com.mirimex.core

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ResourcePatchPlanStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun patchesBuiltWithTheDslReadBackEqual() {
        val patches = listOf(
            xmlPatch("hide-rows", "res/layout/fragment_mine.xml") {
                setAttributes(byId("llEcology"), mapOf("android:visibility" to "gone", "android:alpha" to "0"))
                removeAttributes(byTagAttr("TextView", "android:id", "@+id/tvSync"), listOf("android:onClick"))
                // Both checks add to the preserved ids in call order, as the assertion on
                // preserveIds below shows.
                verify { preserveTag("llSyncDial", "LinearLayout"); preserveId("llEcology") }
            },
            manifestPatch("exported") { setAttributes(byTag("application"), mapOf("android:allowBackup" to "false")) },
        )
        val file = folder.root.resolve("resource-plan.properties")
        ResourcePatchPlanStore.write(file, ResourcePatchPlan(TargetSpec("watch", "", "", "", ""), patches))

        val read = ResourcePatchPlanStore.read(file)
        assertEquals("watch", read.target.id)
        assertEquals(patches, read.patches)
        assertEquals(listOf("llSyncDial", "llEcology"), read.patches[0].verifications.preserveIds)
        // manifestPatch takes no file path of its own and is given AndroidManifest.xml.
        assertEquals("AndroidManifest.xml", read.patches[1].filePath)
    }
}
