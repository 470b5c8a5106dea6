/*
 * Reads a Properties entry, treating missing or blank values as absent.
 */
package com.mirimex.core

import java.util.Properties

internal fun Properties.getOptional(key: String): String? {
    val value = getProperty(key)
    // Whitespace-only values also return null, never an empty string.
    return if (value.isNullOrBlank()) null else value
}
