/*
 * Calls the database manager's test clear, then posts a fixed toast through the main looper so the
 * message shows even when this runs off the main thread.
 */
package com.brisarel.tag.watch.ui.debug

import android.os.Handler
import android.os.Looper
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.utils.ToastRunnable

suspend fun clearDatabase(activity: DebugActivity) {
    BloodSugarDBManager.testClearDatabase()
    Handler(Looper.getMainLooper())
        .post(ToastRunnable(activity, "清除成功"))
}
