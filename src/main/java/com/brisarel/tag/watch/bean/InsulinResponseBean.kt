package com.brisarel.tag.watch.bean

/**
 * 获取胰岛素列表返回的数据
 */
data class InsulinResponseBean(
    val code: String,
    val currentTime: Long,
    val data: List<DataBean>,
    val detailMessage: Any,
    val msg: Any
)
