package com.brisarel.tag.watch.bean

/**
 * 查询亲友邀请列表返回的数据
 */
data class FriendResponseBean(val code: String, val data: List<FriendBean>?)
