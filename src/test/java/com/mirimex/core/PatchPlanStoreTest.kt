/*
 * Round-trips a patch plan through PatchPlanStore's properties file and checks the error raised
 * for an incomplete file.
 */
package com.mirimex.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class PatchPlanStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val target = TargetSpec("watch", "com.brisarel.tag.watch", "1.0", "app.apk", "stub.jar")

    /**
     * Builds the same patch on every call, differing only in the instruction anchor, so one plan
     * can hold an anchored and an unanchored copy under the same id.
     */
    private fun patch(anchor: InstructionAnchor?) = PatchSpec(
        id = "startup",
        targetAppId = "watch",
        targetPackageName = "com.brisarel.tag.watch",
        targetClass = "com.brisarel.tag.watch.MyApp",
        targetMethod = "onCreate",
        parameterTypes = listOf("int", "java.lang.String"),
        behavior = PatchBehavior.AFTER_METHOD,
        instructionAnchor = anchor,
        helperInvokeSpec = HelperInvokeSpec(
            "Lpatches/BrisarelStartupPatch;", "afterOnCreate", "(Ljava/lang/Object;)V",
            listOf(ParameterBindingSpec(ParameterBindingSource.THIS_OBJECT, descriptor = "Ljava/lang/Object;"))
        )
    )

    @Test
    fun planWithAndWithoutAnchorReadsBackEqual() {
        val plan = PatchPlan(target, listOf(patch(InstructionAnchor(opcode = "invoke-virtual", occurrence = 2)), patch(null)))
        // The plans directory does not exist yet, so write has to create it.
        val file = folder.root.resolve("plans/app.properties")
        PatchPlanStore.write(file, plan)
        // Equality covers every field, so both the null anchor and the parameter binding must come
        // back as written.
        assertEquals(plan, PatchPlanStore.read(file))
    }

    @Test
    fun missingKeyIsNamed() {
        val file = folder.newFile("broken.properties")
        file.writeText("target.id=watch\n")
        val error = assertThrows(IllegalStateException::class.java) { PatchPlanStore.read(file) }
        // Only target.id is present, and the message names target.packageName, so that key is
        // checked before any later missing one.
        assertEquals("Missing required property: target.packageName", error.message)
    }
}
