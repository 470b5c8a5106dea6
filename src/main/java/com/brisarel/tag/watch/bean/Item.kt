/*
 * Device binding record with bind and unbind times; Serializable, so it can travel through Java
 * serialization.
 */
package com.brisarel.tag.watch.bean

import java.io.Serializable

data class Item(
    val bindTime: Long,
    val deviceId: Int,
    val deviceType: String,
    val mac: String,
    val nbatchNo: String,
    val reportStatus: Int,
    val scbatchNo: String,
    val serialNo: String,
    val unbindTime: Long
): Serializable {

    companion object{
        /**
         * 序列化的版本号
         */
        private const val serialVersionUID = 7649417045500090550L
    }
}
