package health.permission

import app.health.records.recordTypeName
import app.health.records.recordTypesByName
import app.messages.Item2
import app.messages.ItemList
import com.google.protobuf.InvalidProtocolBufferException
import kotlin.reflect.KClass
import record.HealthRecord

data class HealthPermission(val recordType: KClass<out HealthRecord>, val accessType: Int) {
    /**
     * Shows the record type by its RecordTypes name rather than the class name.
     */
    override fun toString(): String =
        "HealthPermission(recordType=${recordType.recordTypeName()}, accessType=$accessType)"

    companion object {
        /**
         * An ItemList of one Item2 (record type name, access type) per permission; the host health
         * app reads and answers in this form.
         */
        fun saveToRawData(permissions: Set<HealthPermission>): ByteArray =
            ItemList.newBuilder().addAllItems(permissions.map {
                Item2.newBuilder().name(it.recordType.recordTypeName()).version(it.accessType).build()
            }).build().toByteArray()

        /**
         * Null when the bytes don't parse; items naming an unknown record type are dropped.
         */
        fun loadFromRawData(data: ByteArray): Set<HealthPermission>? = try {
            ItemList.defaultInstance.parserForType.parseFrom(data).items_
                .mapNotNull { item -> recordTypesByName[item.name_]?.let { HealthPermission(it, item.version_) } }
                .toSet()
        } catch (e: InvalidProtocolBufferException) {
            null
        }
    }
}
