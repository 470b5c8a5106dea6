/*
 * Serializable value holding one align record, where -1 and empty-string defaults mark fields that
 * were never set.
 */
package com.brisarel.tag.watch

import java.io.Serializable

data class AlignRespVO(
    val alignId: Int = -1,
    val alignTime: Long = -1,
    val alignMethod: String = "",
    val alignCoefficient: String = "",
) : Serializable {
    companion object {
        private const val serialVersionUID = 5649418046500091546L
    }
}
