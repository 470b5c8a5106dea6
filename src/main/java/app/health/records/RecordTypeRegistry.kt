/*
 * Maps string record-type names to health record classes and back, so a name can select a class
 * and a class can give its name. The reverse map is derived from the forward map, so both always
 * hold the same pairs. recordTypeName falls back to a fixed placeholder name for any class that is
 * not listed.
 */
package app.health.records

import record.BloodGlucoseAlertRecord
import record.BloodGlucoseConfigRecord
import record.BloodGlucoseDeviceAlertRecord
import record.BloodGlucoseDeviceStatusRecord
import record.BloodGlucoseRecord
import record.DailyActivityDetailRecord
import record.DailyActivityRecord
import record.ExerciseSessionRecord
import record.HeartRateRecord
import record.HeartRateStatsRecord
import record.HealthRecord
import record.HrvRecord
import record.Profile
import record.SleepRecord
import record.Spo2Record
import record.TemperatureSessionRecord
import kotlin.reflect.KClass

/**
 * Some keys differ from the class's simple name: "SleepSessionRecord" maps to SleepRecord and
 * "ProfileRecord" maps to Profile.
 */
val recordTypesByName: Map<String, KClass<out HealthRecord>> = mapOf(
    "BloodGlucoseRecord" to BloodGlucoseRecord::class,
    "BloodGlucoseAlertRecord" to BloodGlucoseAlertRecord::class,
    "BloodGlucoseDeviceAlertRecord" to BloodGlucoseDeviceAlertRecord::class,
    "BloodGlucoseDeviceStatusRecord" to BloodGlucoseDeviceStatusRecord::class,
    "BloodGlucoseConfigRecord" to BloodGlucoseConfigRecord::class,
    "DailyActivityRecord" to DailyActivityRecord::class,
    "DailyActivityDetailRecord" to DailyActivityDetailRecord::class,
    "ExerciseSessionRecord" to ExerciseSessionRecord::class,
    "SleepSessionRecord" to SleepRecord::class,
    "HeartRateRecord" to HeartRateRecord::class,
    "HeartRateStatsRecord" to HeartRateStatsRecord::class,
    "TemperatureSessionRecord" to TemperatureSessionRecord::class,
    "HrvRecord" to HrvRecord::class,
    "Spo2Record" to Spo2Record::class,
    "ProfileRecord" to Profile::class,
)

/**
 * associate keeps the last pair on a duplicate key, so if two names shared one class the later
 * name would win; here every class appears once.
 */
val namesByRecordType: Map<KClass<out HealthRecord>, String> =
    recordTypesByName.entries.associate { it.value to it.key }

/**
 * Example: SleepRecord::class gives "SleepSessionRecord", while an unlisted HealthRecord subclass
 * gives "UndefinedRecord".
 */
fun KClass<out HealthRecord>.recordTypeName(): String {
    return namesByRecordType[this] ?: "UndefinedRecord"
}
