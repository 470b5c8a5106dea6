package com.brisarel.tag.watch.ui.fragment

import n1.c_2

class TimeAxisFormatter(private val fragment: FirstFragment) : c_2 {
    /**
     * Returns an empty label for every axis value.
     */
    override fun getFormattedValue(value: Float): String {
        FirstFragment.formatHourMinute(value.toLong())
        return ""
    }
}
