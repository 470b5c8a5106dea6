/*
 * Saves a PatchPlan to a flat java.util.Properties file and rebuilds it from one. write puts the
 * target under target.* keys and each patch under patch.<index>.* through writePatch, and it
 * stores counts so read can walk the same indices through readPatch. Lists become pipe-joined
 * strings and nullable text becomes empty strings. Numbers, enums and booleans are parsed with
 * toInt, valueOf and toBooleanStrict, which throw on malformed text.
 */
package com.mirimex.core

import java.io.File
import java.util.Properties

object PatchPlanStore {
    /**
     * The whole Properties object is built in memory before the file is opened, so a failure while
     * flattening leaves any existing plan file unchanged.
     */
    fun write(file: File, plan: PatchPlan) {
        val properties = Properties().apply {
            setProperty("target.id", plan.target.id)
            setProperty("target.packageName", plan.target.packageName)
            setProperty("target.versionName", plan.target.versionName)
            setProperty("target.sourceApk", plan.target.sourceApk)
            setProperty("target.stubJar", plan.target.stubJar)
            // Enums are stored by constant name and read back with valueOf, so renaming a constant
            // makes older files fail to load.
            setProperty("target.builtStubJarPolicy", plan.target.builtStubJarPolicy.name)
            setProperty("target.strict", plan.target.strict.toString())
            // read loops over 0 until patch.count, so a count of 0 writes no patch keys and reads
            // back as an empty list.
            setProperty("patch.count", plan.patches.size.toString())
            plan.patches.forEachIndexed { index, patch ->
                writePatch(index, patch)
            }
        }
        // parentFile is null for a bare file name, and then no directories are created.
        file.parentFile?.mkdirs()
        // outputStream truncates any existing file, and store escapes special characters so that
        // load in read restores the same strings.
        file.outputStream().use { properties.store(it, "APK Patch Studio plan") }
    }

    fun read(file: File): PatchPlan {
        val properties = Properties().apply {
            file.inputStream().use { load(it) }
        }
        val target = TargetSpec(
            id = properties.getRequired("target.id"),
            packageName = properties.getRequired("target.packageName"),
            versionName = properties.getRequired("target.versionName"),
            sourceApk = properties.getRequired("target.sourceApk"),
            stubJar = properties.getRequired("target.stubJar"),
            builtStubJarPolicy = BuiltStubJarPolicy.valueOf(properties.getRequired("target.builtStubJarPolicy")),
            strict = properties.getRequired("target.strict").toBooleanStrict()
        )
        // toInt throws on a non-numeric count, and a count larger than the number of stored
        // patches makes readPatch look up keys that were never written.
        val patches = (0 until properties.getRequired("patch.count").toInt()).map { index ->
            readPatch(index, properties)
        }
        return PatchPlan(target, patches)
    }

    private fun Properties.writePatch(index: Int, patch: PatchSpec) {
        // Keys are namespaced by list position, so the third patch's id is stored as patch.2.id.
        val prefix = "patch.$index"
        setProperty("$prefix.id", patch.id)
        setProperty("$prefix.targetAppId", patch.targetAppId)
        setProperty("$prefix.targetPackageName", patch.targetPackageName)
        // Properties is Hashtable-backed and rejects null values, so nullable strings are stored
        // as empty text, and null and empty look the same in the file.
        setProperty("$prefix.targetVersionName", patch.targetVersionName.orEmpty())
        setProperty("$prefix.targetClass", patch.targetClass)
        setProperty("$prefix.targetMethod", patch.targetMethod)
        // Lists are joined with '|' and split again on read, so an element round-trips only if it
        // contains no '|', and an empty list is stored as an empty string.
        setProperty("$prefix.parameterTypes", patch.parameterTypes.joinToString("|"))
        setProperty("$prefix.returnType", patch.returnType.orEmpty())
        setProperty("$prefix.containsStrings", patch.containsStrings.joinToString("|"))
        setProperty("$prefix.containsInvokes", patch.containsInvokes.joinToString("|"))
        setProperty("$prefix.matchOpcodes", patch.matchOpcodes.joinToString("|"))
        setProperty("$prefix.behavior", patch.behavior.name)
        setProperty("$prefix.expectedMatchCount", patch.expectedMatchCount.toString())
        setProperty("$prefix.strict", patch.strict.toString())
        setProperty("$prefix.injectionBackend", patch.injectionBackend.name)
        // Without an anchor none of the anchor keys are written, and readPatch checks for the
        // occurrence key to tell the two cases apart.
        patch.instructionAnchor?.let { anchor ->
            setProperty("$prefix.anchor.invokeSignature", anchor.invokeSignature.orEmpty())
            setProperty("$prefix.anchor.opcode", anchor.opcode.orEmpty())
            setProperty("$prefix.anchor.textContains", anchor.textContains.orEmpty())
            setProperty("$prefix.anchor.stringConstant", anchor.stringConstant.orEmpty())
            setProperty("$prefix.anchor.fieldSignature", anchor.fieldSignature.orEmpty())
            setProperty("$prefix.anchor.occurrence", anchor.occurrence.toString())
            setProperty("$prefix.anchor.offset", anchor.offset.toString())
            setProperty("$prefix.anchor.afterMoveResult", anchor.afterMoveResult.toString())
        }
        setProperty("$prefix.helper.ownerDescriptor", patch.helperInvokeSpec.ownerDescriptor)
        setProperty("$prefix.helper.methodName", patch.helperInvokeSpec.methodName)
        setProperty("$prefix.helper.methodDescriptor", patch.helperInvokeSpec.methodDescriptor)
        // bindingCount tells readPatch how many binding groups to read, and bindings keep their
        // list order, so the second binding of patch 0 lives under patch.0.helper.binding.1.
        setProperty("$prefix.helper.bindingCount", patch.helperInvokeSpec.parameterBindings.size.toString())
        patch.helperInvokeSpec.parameterBindings.forEachIndexed { bindingIndex, binding ->
            val bindingPrefix = "$prefix.helper.binding.$bindingIndex"
            setProperty("$bindingPrefix.source", binding.source.name)
            setProperty("$bindingPrefix.index", binding.index.toString())
            setProperty("$bindingPrefix.descriptor", binding.descriptor)
        }
    }

    /**
     * Mirrors writePatch key for key, taking each value from getRequired or, for keys that may be
     * absent or stored empty, from getOptional.
     */
    private fun readPatch(index: Int, properties: Properties): PatchSpec {
        val prefix = "patch.$index"
        val bindingCount = properties.getRequired("$prefix.helper.bindingCount").toInt()
        return PatchSpec(
            id = properties.getRequired("$prefix.id"),
            targetAppId = properties.getRequired("$prefix.targetAppId"),
            targetPackageName = properties.getRequired("$prefix.targetPackageName"),
            targetVersionName = properties.getOptional("$prefix.targetVersionName"),
            targetClass = properties.getRequired("$prefix.targetClass"),
            targetMethod = properties.getRequired("$prefix.targetMethod"),
            parameterTypes = properties.getRequired("$prefix.parameterTypes").splitPipe(),
            returnType = properties.getOptional("$prefix.returnType"),
            containsStrings = properties.getRequired("$prefix.containsStrings").splitPipe(),
            containsInvokes = properties.getRequired("$prefix.containsInvokes").splitPipe(),
            matchOpcodes = properties.getOptional("$prefix.matchOpcodes")?.splitPipe().orEmpty(),
            behavior = PatchBehavior.valueOf(properties.getRequired("$prefix.behavior")),
            // An anchor is only written together with its occurrence key.
            instructionAnchor = if (properties.containsKey("$prefix.anchor.occurrence")) {
                // The arguments are positional in the order writePatch emits them, and the
                // occurrence, offset and afterMoveResult values must parse or loading throws.
                InstructionAnchor(
                    properties.getOptional("$prefix.anchor.invokeSignature"),
                    properties.getOptional("$prefix.anchor.opcode"),
                    properties.getOptional("$prefix.anchor.textContains"),
                    properties.getOptional("$prefix.anchor.stringConstant"),
                    properties.getOptional("$prefix.anchor.fieldSignature"),
                    properties.getRequired("$prefix.anchor.occurrence").toInt(),
                    properties.getRequired("$prefix.anchor.offset").toInt(),
                    properties.getRequired("$prefix.anchor.afterMoveResult").toBooleanStrict()
                )
            } else null,
            helperInvokeSpec = HelperInvokeSpec(
                properties.getRequired("$prefix.helper.ownerDescriptor"),
                properties.getRequired("$prefix.helper.methodName"),
                properties.getRequired("$prefix.helper.methodDescriptor"),
                (0 until bindingCount).map { bindingIndex ->
                    val bindingPrefix = "$prefix.helper.binding.$bindingIndex"
                    // Each binding is read back at its written position, so the list order matches
                    // the saved plan.
                    ParameterBindingSpec(
                        source = ParameterBindingSource.valueOf(properties.getRequired("$bindingPrefix.source")),
                        index = properties.getRequired("$bindingPrefix.index").toInt(),
                        descriptor = properties.getRequired("$bindingPrefix.descriptor")
                    )
                }
            ),
            expectedMatchCount = properties.getRequired("$prefix.expectedMatchCount").toInt(),
            strict = properties.getRequired("$prefix.strict").toBooleanStrict(),
            injectionBackend = properties.getOptional("$prefix.injectionBackend")?.let { InjectionBackend.valueOf(it) } ?: InjectionBackend.DEXLIB2
        )
    }
}
