package record

/**
 * A record the host health app stores. insertRecords sends records() as one list of one type.
 */
interface HealthRecord {
    fun records(): List<HealthRecord> = listOf(this)
}
