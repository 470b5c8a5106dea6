/*
 * Holds one shared, mutable list of ten short string codes.
 */
package com.brisarel.tag.watch.utils

object TokenTable {
    val codes = arrayListOf<String>(
        "a0", "1b", "c3",
        "d4", "5e", "f6",
        "7g", "h8", "9i",
        "jk"
    )
}
