package com.brisarel.tag.watch.utils

import java.security.MessageDigest

object MD5Utils {
    /** MD5 of the UTF-8 bytes as lowercase hex, the form the request signatures take. */
    @JvmStatic
    fun MD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
