/*
 * A LiveEventBus event that carries a push's status, its display message and its numeric progress
 * value together.
 */
package com.brisarel.tag.watch.utils.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class PushStateEvent(
    /**
     * 进度状态
     */
    var status: PushStateEnum,
    /**
     * 进度信息，用于显示
     */
    var msg:String,
    /**
     * 进度
     */
    var progress: Int
):LiveEvent
