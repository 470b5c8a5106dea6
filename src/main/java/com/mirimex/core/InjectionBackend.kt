package com.mirimex.core

/**
 * Injection backend used by patch execution.
 */
enum class InjectionBackend {
    /**
     * Sole backend constant, so every patch run uses the dexlib2 path.
     */
    DEXLIB2
}
