/*
 * Reads the app's blood sugar rows by reflection and turns them into a sorted, deduplicated list
 * of BrisarelBloodSugarRecord values. loadAllRecords gets the DAO from BloodSugarDBManager.getDao,
 * calls its getAll and passes the list to normalizeRecords. normalizeRecords converts each raw
 * entity with toRecord, filters with isEligible, sorts by monitorTime and then dataNo, and keeps
 * one record per mac and data number. Every field or method lookup goes through readFieldValue or
 * readMethodValue, which turn a missing name or an access failure into null, so the search just
 * moves on to the next candidate name.
 */
package patches

import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import kotlin.text.take

object BrisarelRecordSupport {

    fun loadAllRecords(): List<BrisarelBloodSugarRecord> {
        // A null DAO, no zero-argument getAll, or a non-List result gives an empty list. A missing
        // getDao still throws.
        val dbManagerObj = BloodSugarDBManager::class.java.getMethod("getDao").invoke(null) ?: return emptyList()
        // The DAO's type is not referenced here, so getAll is found by name on its runtime class,
        // and the first public zero-parameter match is invoked.
        val allM = dbManagerObj.javaClass.methods.firstOrNull { it.name == "getAll" && it.parameterCount == 0 } ?: return emptyList()
        val list = allM.invoke(dbManagerObj) as? List<*> ?: return emptyList()
        return normalizeRecords(list)
    }

    fun normalizeRecords(records: List<*>): List<BrisarelBloodSugarRecord> {
        // Sorting happens before deduplication, so for equal-type duplicates the record with the
        // earliest monitorTime is kept. The output follows the order in which keys first appear,
        // because replacing a value in a LinkedHashMap leaves the key in its original slot.
        val converted = records.mapNotNull { it?.toRecord() }
            .filter { it.isEligible() }
            .sortedWith(compareBy<BrisarelBloodSugarRecord> { it.monitorTime }.thenBy { it.dataNo })
        // One record per mac and data number; a dataType 0 record replaces any other type
        val dedup = LinkedHashMap<String, BrisarelBloodSugarRecord>()
        for (record in converted) {
            // Example: mac AA with dataNo 10 gives key AA_10. A type 2 record at time 100 and a
            // type 0 record at time 200 leave the type 0 record in the first record's slot.
            val key = "${record.mac}_${record.dataNo}"
            val existing = dedup[key]
            if (existing == null || shouldReplace(existing, record)) {
                dedup[key] = record
            }
        }
        // The warning fires only when the input had elements but none survived conversion and
        // filtering; it logs the first raw element's class and up to 180 characters of its text.
        if (dedup.isEmpty() && records.isNotEmpty()) {
            val firstRaw = records.firstOrNull()
            val firstType = firstRaw?.javaClass?.name
            val firstDump = firstRaw?.toString()?.take(180)
            android.util.Log.w(
                "BrisarelBridge",
                "normalizeRecords empty input=${records.size} firstClass=$firstType first=$firstDump"
            )
        }
        return dedup.values.toList()
    }

    /**
     * A public field, including an inherited one, is tried first, then a field declared on the
     * runtime class itself, so non-public fields of superclasses are not found. A missing field,
     * refused access and a field holding null all give null.
     */
    internal fun readFieldValue(target: Any, name: String): Any? {
        val field = runCatching { target.javaClass.getField(name) }.getOrNull()
            ?: runCatching { target.javaClass.getDeclaredField(name) }.getOrNull()
            ?: return null
        return runCatching {
            field.isAccessible = true
            field.get(target)
        }.getOrNull()
    }

    /**
     * Once a type 0 record is stored it is never displaced, and otherwise only a type 0 candidate
     * takes over: existing 3 with candidate 0 gives true, while existing 0 with candidate 3 or 0
     * gives false.
     */
    private fun shouldReplace(existing: BrisarelBloodSugarRecord, candidate: BrisarelBloodSugarRecord): Boolean {
        if (existing.dataType == 0) return false
        return candidate.dataType == 0
    }

    // Each value is looked up under several candidate field and getter names of the entity
    private fun Any.toRecord(): BrisarelBloodSugarRecord? {
        val dataNo = readInt("b", "dataNo", "getDataNo")
        val mmol = readDouble("g", "f2565g", "showGlucose", "adjGlucose", "getShowGlucose", "getAdjGlucose")
        val monitorTime = readLong("k", "f2569k", "monitorTime", "getMonitorTime")
        val mac = readString("l", "f2570l", "mac", "getMac")
        // dataType alone is optional and defaults to -1, which shouldReplace treats as a non-zero
        // type; a missing value for any of the other four drops the entity.
        val dataType = readInt("q", "f2575q", "dataType", "getDataType") ?: -1
        if (dataNo == null || mmol == null || monitorTime == null || mac == null) {
            android.util.Log.d(
                "BrisarelBridge",
                "toRecord typed read failed class=${this.javaClass.name} dataNo=$dataNo mmol=$mmol monitorTime=$monitorTime mac=$mac"
            )
            return null
        }
        return BrisarelBloodSugarRecord(
            dataNo = dataNo,
            mmol = mmol,
            monitorTime = monitorTime,
            mac = mac,
            dataType = dataType
        )
    }

    /**
     * For each candidate name in order, a field of that name is tried before a zero-argument
     * method of that name, and the first Number found wins; values of other types, such as numeric
     * strings, are skipped rather than parsed.
     */
    private fun Any.readInt(vararg names: String): Int? {
        names.forEach { name ->
            val fieldValue = readFieldValue(this, name)
            if (fieldValue is Number) return fieldValue.toInt()
            val methodValue = readMethodValue(name)
            if (methodValue is Number) return methodValue.toInt()
        }
        return null
    }

    private fun Any.readLong(vararg names: String): Long? {
        names.forEach { name ->
            val fieldValue = readFieldValue(this, name)
            // Same search order as readInt; a floating-point value found here is truncated by
            // toLong.
            if (fieldValue is Number) return fieldValue.toLong()
            val methodValue = readMethodValue(name)
            if (methodValue is Number) return methodValue.toLong()
        }
        return null
    }

    private fun Any.readDouble(vararg names: String): Double? {
        names.forEach { name ->
            val fieldValue = readFieldValue(this, name)
            if (fieldValue is Number) return fieldValue.toDouble()
            val methodValue = readMethodValue(name)
            if (methodValue is Number) return methodValue.toDouble()
        }
        return null
    }

    private fun Any.readString(vararg names: String): String? {
        names.forEach { name ->
            val fieldValue = readFieldValue(this, name) as? String
            if (fieldValue != null) return fieldValue
            val methodValue = readMethodValue(name) as? String
            if (methodValue != null) return methodValue
        }
        return null
    }

    /**
     * Public methods, including inherited ones, are searched before methods declared on the
     * runtime class. The return inside the inline runCatching leaves readMethodValue with null
     * when no method matches, and errors thrown by the invoked method also become null.
     */
    private fun Any.readMethodValue(name: String): Any? {
        return runCatching {
            val method = this.javaClass.methods.firstOrNull { it.name == name && it.parameterCount == 0 }
                ?: this.javaClass.declaredMethods.firstOrNull { it.name == name && it.parameterCount == 0 }
                ?: return null
            method.isAccessible = true
            method.invoke(this)
        }.getOrNull()
    }

    private fun BrisarelBloodSugarRecord.isEligible(): Boolean {
        // Example: dataNo 15 passes the multiple-of-5 test, 12 fails and 0 passes; a non-positive
        // time, a blank mac or a glucose value of zero or less also rejects the record.
        return dataNo >= 0 && dataNo % 5 == 0 && monitorTime > 0 && mac.isNotBlank() && mmol > 0.0
    }
}
