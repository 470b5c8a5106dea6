/*
 * Bundles one target with its ordered patch list and renders both as newline-separated key=value
 * lines, followed by one line per patch.
 */
package com.mirimex.core

data class PatchPlan(
    val target: TargetSpec,
    val patches: List<PatchSpec>
) {
    /**
     * Each patch line has the form id: behavior :: class->method, and the summary leaves out the
     * stub jar policy and the strict flag.
     */
    fun summary(): String {
        return buildString {
            append("target=${target.id}").appendLine()
            append("package=${target.packageName}").appendLine()
            append("version=${target.versionName}").appendLine()
            append("sourceApk=${target.sourceApk}").appendLine()
            append("stubJar=${target.stubJar}").appendLine()
            append("patchCount=${patches.size}").appendLine()
            patches.forEach { patch ->
                append("- ${patch.id}: ${patch.behavior} :: ${patch.targetClass}->${patch.targetMethod}").appendLine()
            }
        }
    }
}
