/*
 * A serializable response wrapper with a code, the server time, an AlertData payload and untyped
 * message fields.
 */
package com.brisarel.tag.watch.bean

import java.io.Serializable

data class AlertBean(
    val code: String,
    val currentTime: Long,
    val `data`: AlertData,
    val detailMessage: Any,
    val msg: Any
): Serializable {
    companion object {
        private const val serialVersionUID = 6649417045500090548L
    }
}
