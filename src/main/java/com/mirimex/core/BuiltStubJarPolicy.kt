package com.mirimex.core

/**
 * Defines how the already-built stub jar should be treated after successful patch apply.
 */
enum class BuiltStubJarPolicy {
    /**
     * The only constant, so a `when` over this enum needs one branch.
     */
    OVERWRITE_SOURCE_STUB
}
