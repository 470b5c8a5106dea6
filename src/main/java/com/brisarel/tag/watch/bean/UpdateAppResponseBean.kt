package com.brisarel.tag.watch.bean

/**
 * 获取最新版本返回的数据
 */
data class UpdateAppResponseBean(val code: String, val data: UpdateAppBean?)
