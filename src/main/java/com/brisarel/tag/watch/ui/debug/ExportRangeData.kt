/*
 * Builds the same two-line-per-record table as exportAllData, but from getBloodSugarRangeData
 * called with bounds 0 and Long.MAX_VALUE plus the arguments 2 and true. Its header also has one
 * more tab before upload.
 */
package com.brisarel.tag.watch.ui.debug

import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportRangeData(activity: DebugActivity) {
    val listData = BloodSugarDBManager.getBloodSugarRangeData(
        0,
        Long.MAX_VALUE,
        2,
        true
    )
    val list = StringBuilder("dataNo\t\ttype\ttime\t\t\tupload\n")
    listData.forEach {
        list
            .append(it.dataNo)
            .append("\t\t")
            .append(it.dataType)
            .append("\t\t")
            .append(SimpleDateFormat("MM-dd HH:mm").format(Date(it.monitorTime)))
            .append("\t\t")
            .append(it.uploadState)
            .append("\n")
            .append(it.showGlucose)
            .append("\n")
    }
    withContext(Dispatchers.Main) {
        DebugActivity.getBinding(activity).tvDataTable.text = list
    }
}
