package com.brisarel.tag.watch.utils

import android.os.Handler
import android.os.Looper
import patches.BrisarelDisableUpdateSchedulerPatch

/**
 * 主线程 Handler
 */
object MainHandler {

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 延时执行
     */
    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        // The delay goes through BrisarelDisableUpdateSchedulerPatch, not through mainHandler.
        BrisarelDisableUpdateSchedulerPatch.scheduleWithoutAutoUpdate(delayMillis, runnable)
    }

    /**
     * 取消任务
     */
    fun cancelTask(runnable: Runnable) {
        // Removes only runnables queued on mainHandler.
        mainHandler.removeCallbacks(runnable)
    }

}
