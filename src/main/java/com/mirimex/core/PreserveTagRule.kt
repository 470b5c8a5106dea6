/*
 * Pairs a rule id with a single tag name to preserve, as plain immutable data.
 */
package com.mirimex.core

data class PreserveTagRule(val id: String, val tag: String)
