/*
 * Forwards glucose readings to the package com.hengyue.ytjw as BgEstimate broadcasts that carry
 * the dexdrip extra names. For each record, it works out a trend from the previous record kept in
 * memory for the same mac. It then checks a SharedPreferences marker keyed by mac and dataNo,
 * sends the broadcast, and writes the marker. The trend map lasts only as long as the process,
 * while the markers persist. So after a restart, the first new record for a device has no baseline
 * and goes out as Flat.
 */
package patches

import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object BrisarelBroadcastSupport {
    /**
     * Holds the last record handled for each device mac, used as the slope baseline. It is updated
     * whether the record was sent, skipped as a duplicate, or failed to send.
     */
    private val lastSentByMac = ConcurrentHashMap<String, BrisarelBloodSugarRecord>()

    fun broadcastRecords(context: Context, records: List<BrisarelBloodSugarRecord>, source: String) {
        if (records.isEmpty()) {
            Log.i("BrisarelBridge", "broadcast skip: no records, source=$source")
            return
        }

        val prefs = context.getSharedPreferences(
            "mirimex_brisarel_bridge",
            Context.MODE_PRIVATE
        )
        var sent = 0

        records.forEach { record ->
            val dedupeKey = dedupeKey(record)
            val last = lastSentByMac[record.mac]
            val slope = slopeInfo(last, record)
            // The marker stores the record's monitorTime, and -1 is the default for a missing key,
            // so any value of zero or more counts as already sent.
            if (prefs.getLong(dedupeKey, -1L) >= 0) {
                // Already delivered earlier; keep trend baseline fresh and skip duplicate send.
                lastSentByMac[record.mac] = record
                return@forEach
            }

            // Converts mmol/L to mg/dL with a factor of 18, so 5.5 mmol/L gives 99.0.
            val bg = record.mmol * 18.0
            try {
                // Explicitly targets the receiving app and also reaches it while stopped.
                val intent = Intent("com.eveningoutpost.dexdrip.BgEstimate").apply {
                    setPackage("com.hengyue.ytjw")
                    addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    putExtra("com.eveningoutpost.dexdrip.Extras.Time", record.monitorTime)
                    putExtra("com.eveningoutpost.dexdrip.Extras.BgEstimate", bg)
                    putExtra("com.eveningoutpost.dexdrip.Extras.BUBBLEBattery", "")
                    putExtra("com.eveningoutpost.dexdrip.Extras.BgSlopeName", slope.rawName)
                    putExtra("com.eveningoutpost.dexdrip.Extras.BgSlope", slope.mgdlPerMinute)
                    putExtra("pkg", context.packageName)
                    putExtra("mac", record.mac)
                    putExtra("dataNo", record.dataNo)
                    putExtra("source", source)
                }
                context.sendBroadcast(intent)
                // The marker is written only after sendBroadcast returns without throwing, so a
                // failed send is retried when the same record arrives in a later batch.
                prefs.edit().putLong(dedupeKey, record.monitorTime).apply()
                sent++
                Log.d(
                    "BrisarelBridge",
                    "broadcast dataNo=${record.dataNo} bg=${String.format("%.1f", bg)} arrow=${slope.name}/${slope.rawName} slope=${String.format("%.3f", slope.mgdlPerMinute)} source=$source mac=${record.mac} target=com.hengyue.ytjw pkgExtra=com.eveningoutpost.dexdrip"
                )
            } catch (t: Throwable) {
                Log.w("BrisarelBridge", "broadcast failed dataNo=${record.dataNo} source=$source", t)
            }
            // This runs for both successful and failed sends, so a failed record still becomes the
            // slope baseline for the next one.
            lastSentByMac[record.mac] = record
        }

        // The sent count covers only new broadcasts that went out; duplicates and failures are
        // left out.
        Log.d("BrisarelBridge", "broadcast batch done source=$source total=${records.size} sent=$sent")
    }

    private fun dedupeKey(record: BrisarelBloodSugarRecord): String {
        // The key joins mac and dataNo, so the same dataNo from two devices is tracked separately.
        return "sent.${record.mac}_${record.dataNo}"
    }

    private fun slopeInfo(previous: BrisarelBloodSugarRecord?, current: BrisarelBloodSugarRecord): SlopeInfo {
        if (previous == null) {
            return SlopeInfo("Flat", "NONE", 0.0)
        }
        // Example: previous 5.0 mmol/L, current 6.0 mmol/L 300000 ms later, giving 5 minutes and
        // (1.0 × 18) / 5 = 3.6 mg/dL per minute, which is DoubleUp in both labels.
        val deltaMinutes = (current.monitorTime - previous.monitorTime).toDouble() / 60_000.0
        // A zero or negative gap, from an equal timestamp or an out-of-order record, yields Flat
        // instead of a division by zero or a reversed slope.
        if (deltaMinutes <= 0.0) {
            return SlopeInfo("Flat", "NONE", 0.0)
        }
        val mgdlPerMinute = ((current.mmol - previous.mmol) * 18.0) / deltaMinutes
        // The canonical label uses only the ±1 and ±3 thresholds and goes to the log alone. The
        // raw label adds a FortyFive band and is sent as BgSlopeName, so 1.5 gives SingleUp here
        // but FortyFiveUp there.
        val canonical = when {
            mgdlPerMinute >= 3.0 -> "DoubleUp"
            mgdlPerMinute >= 1.0 -> "SingleUp"
            mgdlPerMinute <= -3.0 -> "DoubleDown"
            mgdlPerMinute <= -1.0 -> "SingleDown"
            else -> "Flat"
        }
        val raw = when {
            mgdlPerMinute >= 3.0 -> "DoubleUp"
            mgdlPerMinute >= 2.0 -> "SingleUp"
            mgdlPerMinute >= 1.0 -> "FortyFiveUp"
            mgdlPerMinute <= -3.0 -> "DoubleDown"
            mgdlPerMinute <= -2.0 -> "SingleDown"
            mgdlPerMinute <= -1.0 -> "FortyFiveDown"
            else -> "Flat"
        }
        return SlopeInfo(canonical, raw, mgdlPerMinute)
    }
}
