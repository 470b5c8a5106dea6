package com.brisarel.tag.watch.bean

/**
 * 获取Mqtt服务器连接地址返回的数据
 */
data class MqttConfigResponseBean(
    val code: String,
    val currentTime: Long,
    val data: MqttConfig,
    val detailMessage: Any,
    val msg: Any
)
