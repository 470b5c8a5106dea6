/*
 * Runs a debug action on click, chosen by the actionId fixed at construction, against the owning
 * DebugActivity, whose timer, debugFlag, limit and checkPermission it uses. Health-data and
 * database work for ids 4, 5 and 7 is launched in the activity's lifecycleScope on Dispatchers.IO,
 * so it stops with the activity, while the database export for id 6 runs inside onClick itself.
 * Other ids start intents, read the telephony device ID, play the high alert sound or vibrate, or
 * stop the app's services and end the process.
 */
package com.brisarel.tag.watch.ui.debug

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.MyApp
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.database.db.BloodSugarDataBase
import com.brisarel.tag.watch.service.AppDownloadService
import com.brisarel.tag.watch.service.BleService
import com.brisarel.tag.watch.service.BrisarelForegroundService
import com.brisarel.tag.watch.utils.AlertFeedback
import com.brisarel.tag.watch.utils.HealthRecordUtils
import com.brisarel.tag.watch.utils.ToastRunnable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles one debug button, chosen by actionId; any unlisted id toggles the repeating clear task.
 */
class DebugButtonListener(
    private val activity: DebugActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            /**实时血糖数据插入健康平台*/
            0 -> {
                // The record is written with the application context, so it does not hold on to
                // the debug activity.
                val glucoseRecord =
                    HealthRecordUtils.writeBloodGlucose(activity.applicationContext)
                glucoseRecord.toString()
            }
            /**oaps表盘跳转*/
            1 -> {
                // If no installed app handles this URI scheme, startActivity throws
                // ActivityNotFoundException, which the catch only prints.
                try {
                    val uri =
                        Uri.parse("oaps://theme/details?packageName=com.heytap.wearable.watchface.bloodglucose")
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            /**读取设备IMEI并弹出提示*/
            2 -> {
                // Any failure, such as a SecurityException without phone permission or the null
                // check on deviceId, yields an empty string, so the toast then reads "iemi = ".
                val imei = try {
                    val telephonyManager =
                        MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE)
                                as TelephonyManager
                    telephonyManager.deviceId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val toastRunnable = ToastRunnable(activity, "iemi = $imei")
                // Posting through the main looper makes the toast run on the UI thread whatever
                // thread onClick is called from.
                Handler(Looper.getMainLooper()).post(toastRunnable)

                val imei2 = try {
                    val telephonyManager2 =
                        MyApp.appContext.getSystemService(Context.TELEPHONY_SERVICE)
                                as TelephonyManager
                    telephonyManager2.deviceId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }

            3 -> {
                // An implicit intent with a custom action, so it opens whichever activity declares
                // that action.
                val intent = Intent("android.intent.action.BrisarelUnlock")
                activity.startActivity(intent)
            }
            4 -> {
                // The export runs on the IO dispatcher in lifecycleScope, so it is cancelled if
                // the activity is destroyed first.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    exportAllData(activity)
                }
            }
            5 -> {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    HealthRecordUtils.deleteHealthData(activity.applicationContext)
                }
            }

            /** 导出数据库 */
            6 -> {
                val permissions = mutableListOf<String>()
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.INTERNET)
                val noPermission = java.util.ArrayList<String>()

                // Granted permissions are reported to the activity with true; denied ones are
                // collected and requested together below.
                for (permission in permissions) {
                    val hasPermission =
                        ContextCompat.checkSelfPermission(activity, permission)
                    when (hasPermission) {
                        PackageManager.PERMISSION_DENIED -> noPermission.add(permission)
                        PackageManager.PERMISSION_GRANTED -> {
                            activity.checkPermission(permission, true)
                        }
                        else -> {
                            activity.checkPermission("Unknown_result", false)
                        }
                    }
                }
                //Request those permissions
                if (noPermission.size != 0) {
                    val permissionArray = arrayOfNulls<String>(noPermission.size)

                    for (index in noPermission.indices) {
                        permissionArray[index] = noPermission[index]
                    }

                    // activity.limit is the request code, so the activity's permission result
                    // callback can match this request.
                    ActivityCompat.requestPermissions(activity, permissionArray, activity.limit)
                }

                // Room writes ahead into a -wal file: a full checkpoint moves the rows into the
                // database file before it is copied.
                BloodSugarDataBase.provider.getDatabase(activity.application).openHelper.writableDatabase
                    .query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
                // The backup keeps the database file name and goes to the root of external
                // storage.
                val currentDBPath: String = activity.getDatabasePath("blood_sugar_db").absolutePath
                val backupDBPath =
                    Environment.getExternalStorageDirectory().absolutePath + "/blood_sugar_db"
                val currentDB = File(currentDBPath)
                val backupDB = File(backupDBPath)
                try {
                    FileInputStream(currentDB).use { fileInputStream ->
                        FileOutputStream(backupDB).use { fileOutputStream ->
                            var bytesRead: Int
                            val buffer = ByteArray(1024)
                            // read returns -1 at end of file, so the loop writes full 1024-byte
                            // chunks and then the remainder; a 2500-byte file is written as 1024,
                            // 1024 and 452 bytes.
                            while (fileInputStream.read(buffer).also { bytesRead = it } > 0) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                            }
                            fileOutputStream.flush()
                        }
                    }
                    Toast.makeText(activity, "Database exported successfully", Toast.LENGTH_SHORT)
                        .show()
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(activity, "Error exporting database", Toast.LENGTH_SHORT).show()
                    // Returning here stops the share step, so no chooser is offered for a copy
                    // that failed.
                    return
                }
                // Rebuilds the same path the copy wrote to, which is the file offered to the share
                // sheet.
                val path = Environment.getExternalStorageDirectory().absolutePath + "/blood_sugar_db"
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "*/*"
                // FileProvider turns the file into a content URI under the authority packageName
                // plus ".fileprovider", which must match the provider declared for the app.
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".fileprovider",
                        File(path)
                    )
                )
                // Without this flag the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(intent, "Send file"))
            }
            7 -> {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    clearDatabase(activity)
                }

            }
            /**强制退出软件*/
            8 -> {
                // 停止服务
                activity.stopService(Intent(activity, BleService::class.java))
                activity.stopService(Intent(activity, AppDownloadService::class.java))
                // The services are stopped first so they are not left running before the process
                // is killed.
                activity.stopService(Intent(activity, BrisarelForegroundService::class.java))
                // finishAffinity closes every activity in this task; exitProcess(0) then ends the
                // process itself.
                activity.finishAffinity()
                //然后退出应用程序
                exitProcess(0)
            }
            9 -> {
                // Unlike the IO cases, this launch uses lifecycleScope's default dispatcher, the
                // main thread.
                activity.lifecycleScope.launch {
                    notifyLatestData()
                }
            }

            10 -> {
                val alertFeedback = AlertFeedback.getInstance(activity.applicationContext)
                // Uses the application context, so the singleton does not keep a reference to the
                // activity.
                alertFeedback.loadSound(
                    activity.applicationContext, R.raw.high_alert,
                    1
                )
            }

            11 -> {
                val alertFeedback = AlertFeedback.getInstance(activity)
                alertFeedback.vibrate()
            }


            else -> {
                // debugFlag records whether ClearTask is scheduled, so each click of an unlisted
                // id flips between starting and stopping it.
                if (activity.debugFlag) {
                    activity.timer.cancel()
                    // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer is
                    // needed before the next schedule call.
                    activity.timer = Timer()
                    activity.debugFlag = false
                } else {
                    // ClearTask runs at once and then every 5000 ms until the next toggle cancels
                    // the timer.
                    activity.timer.schedule(DebugActivity.ClearTask(activity), 0, 5 * 1000L)
                    activity.debugFlag = true
                }
            }
        }
    }
}
