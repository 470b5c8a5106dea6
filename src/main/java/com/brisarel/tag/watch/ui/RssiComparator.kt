/*
 * Orders scan results by descending RSSI, so -50 comes before -70. It does this by passing o2
 * before o1 to compareValues.
 */
package com.brisarel.tag.watch.ui

import com.brisarel.tag.watch.BleScanResult
import kotlin.comparisons.compareValues

class RssiComparator : Comparator<BleScanResult> {
    override fun compare(o1: BleScanResult, o2: BleScanResult): Int {
        return compareValues(o2.rssi, o1.rssi)
    }
}
