/*
 * WorkManager worker that copies four alert fields from its input Data into a Bundle, then starts
 * AlertActivity through its Launcher, passing dataNo separately. A missing key falls back to zero,
 * so the activity still starts with, for example, 0.0 glucose and monitorTime 0.
 */
package com.brisarel.tag.watch.worker

import android.content.Context
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brisarel.tag.watch.ui.AlertActivity

class StartAlertActivityWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {
    /**
     * Returns success as soon as the start call returns, so the work never reports failure or asks
     * for a retry.
     */
    override fun doWork(): Result {
        val showGlucose = inputData.getDouble("showGlucose", 0.0)
        val type = inputData.getInt("type", 0)
        val dataNo = inputData.getInt("dataNo", 0)
        val monitorTime = inputData.getLong("monitorTime", 0)
        val bundle = Bundle()
        bundle.putDouble("showGlucose", showGlucose)
        bundle.putInt("type", type)
        bundle.putInt("dataNo", dataNo)
        bundle.putLong("monitorTime", monitorTime)
        // 启动血糖警报
        AlertActivity.Launcher.start(applicationContext, bundle, dataNo)
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

}
