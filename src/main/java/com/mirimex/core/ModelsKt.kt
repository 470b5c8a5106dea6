package com.mirimex.core

import java.util.Properties

private fun Properties.getRequired(key: String): String =
    getProperty(key)
        ?: error("Missing required property: $key")

private fun Properties.getOptional(key: String): String? {
    val value = getProperty(key)
    return if (value.isNullOrBlank()) null else value
}

/**
 * Blank pieces are dropped: "a||b" gives [a, b]; kept pieces are not trimmed.
 */
private fun String.splitPipe(): List<String> =
    if (isBlank()) emptyList() else split("|").filter { it.isNotBlank() }
