/*
 * Reads all records through the database manager and builds a text table: one header, then two
 * lines per record (dataNo, type, time as MM-dd HH:mm, upload state, then showGlucose). The
 * finished text is set on tvDataTable.
 */
package com.brisarel.tag.watch.ui.debug

import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportAllData(activity: DebugActivity) {
    val listData = BloodSugarDBManager.getAllData()
    val list = StringBuilder("dataNo\t\ttype\ttime\t\tupload\n")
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
    // Only the view update moves to Main; the query and string building run on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        DebugActivity.getBinding(activity).tvDataTable.text = list
    }
}
