/*
 * Sends a glucose reading as a broadcast to one target package, carrying a JSON array with a
 * single "sgv" entry. The last sent reading is remembered per key in the default MMKV store, so
 * repeats are dropped across calls and app restarts. The direction code is mapped to a trend name
 * before sending, and each send or failure is reported through AppEventUtils.
 */
package com.brisarel.tag.watch.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object GlucoseBroadcaster {

    private val store = MMKV.defaultMMKV()

    /**
     * Any code not listed maps to an empty string, which is still written into the JSON.
     */
    private fun toDirectionName(direction: String): String {
        return when (direction) {
            "topRight" -> "FortyFiveUp"
            "top" -> "SingleUp"
            "doubleTop" -> "DoubleUp"
            "right" -> "Flat"
            "doubleBottom" -> "DoubleDown"
            "bottom" -> "SingleDown"
            "bottomRight" -> "FortyFiveDown"
            else -> ""
        }
    }

    fun sendEntryBroadcast(
        context: Context,
        sgv: String,
        direction: String,
        date: Long,
        action: String,
        packageName: String,
        key: String
    ) {
        // The dedupe signature joins sgv, the raw direction and the date formatted to the second
        // in the default locale; calling twice with "6.1", "right" and the same timestamp sends
        // only once.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val lastData = store.getString(key, "") ?: ""
        val currentData = "$sgv$direction${dateFormat.format(Date(date))}"

        if (lastData == currentData) return
        // The signature is stored before the broadcast is tried, so a reading whose send fails is
        // not sent again for the same key.
        store.putString(key, currentData)

        try {
            val intent = Intent(action).apply {
                setPackage(packageName)
                // This flag lets the broadcast reach the target package even while it is in the
                // stopped state.
                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

                val array = JSONArray()
                val bundle = Bundle().apply {
                    putString("collection", "entries")
                    val json = JSONObject().apply {
                        put("date", date)
                        put("type", "sgv")
                        put("sgv", sgv)
                        put("direction", toDirectionName(direction))
                    }
                    // array.put returns the same array, so the logged array.toString() shows the
                    // same single-entry JSON that is sent.
                    putString("data", array.put(json).toString())
                }
                putExtras(bundle)
                AppEventUtils.sendContentEvent("sendBroadcast", key+" ", array.toString())
            }
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            AppEventUtils.sendContentEvent("sendBroadcast",  key+" ","error : $e")
            e.toString()
        }
    }

}
