/*
 * Supplies axis labels through ValueFormatter by passing each value, truncated to a Long, to
 * FirstFragment.formatHourMinute and then returning an empty label.
 */
package com.brisarel.tag.watch.ui.fragment

import n1.ValueFormatter

class TimeAxisFormatter(private val fragment: FirstFragment) : ValueFormatter {
    override fun getFormattedValue(value: Float): String {
        FirstFragment.formatHourMinute(value.toLong())
        return ""
    }
}
