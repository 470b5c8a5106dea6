/*
 * Lists four patch behaviors, which PatchPlanStore saves by constant name and restores with
 * valueOf.
 */
package com.mirimex.core

enum class PatchBehavior {
    REPLACE_METHOD,
    BEFORE_METHOD,
    AFTER_METHOD,
    INLINE_AFTER
}
