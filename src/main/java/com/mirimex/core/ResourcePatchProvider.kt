/*
 * Declares one method that returns the resource patch specs an implementation provides.
 */
package com.mirimex.core

interface ResourcePatchProvider {
    fun patches(): List<ResourcePatchSpec>
}
