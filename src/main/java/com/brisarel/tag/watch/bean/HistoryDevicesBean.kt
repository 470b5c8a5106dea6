/*
 * Bound-device history response: a code and a nullable wrapper of items.
 */
package com.brisarel.tag.watch.bean

/**
 * 历史绑定设备列表返回的数据
 */
data class HistoryDevicesBean(val code: String, val data: Data?) {
    data class Data(val items: List<Item>)
}
