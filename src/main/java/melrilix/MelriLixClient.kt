/*
 * Forwards health permission checks and record inserts to a content provider through
 * ContentResolver.call, with all data packed as byte arrays in a Bundle. checkPermissions
 * serializes the requested permissions with HealthPermission, sends them under the
 * CHECK_PERMISSIONS method and decodes the reply from the same EXTRA_DATA key. insertRecords picks
 * a message list type from the runtime class of the first record, copies each record's fields into
 * one item builder per record, and serializes the list. It then sends the bytes together with a
 * record type name under INSERT_RECORDS and reads a boolean result back. The two methods share no
 * state beyond the stored context, so they can be called in any order.
 */
package melrilix

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import api.HealthKitApi
import app.health.records.recordTypeName
import app.messages.DailyActivityItem
import app.messages.DailyActivityItemList
import app.messages.Entry2
import app.messages.EntryList
import app.messages.ExerciseSessionItem
import app.messages.ExerciseSessionItemList
import app.messages.FloatStringMessage
import app.messages.FloatStringMessageList
import app.messages.HeartRateItem
import app.messages.HeartRateItemList
import app.messages.IntStringMessage
import app.messages.IntStringMessageList
import app.messages.ItemList2
import app.messages.ItemListMessage
import app.messages.Page
import app.messages.PageList
import app.messages.Record
import app.messages.RecordList
import app.messages.RecordList2
import app.messages.Sample
import app.messages.SampleList
import app.messages.SampleRecord
import app.messages.Section
import app.messages.SectionList
import app.messages.Snapshot
import app.messages.Summary
import app.messages.SummaryList
import app.messages.TaggedRecord
import health.permission.HealthPermission
import record.BloodGlucoseAlertRecord
import record.BloodGlucoseConfigRecord
import record.BloodGlucoseDeviceAlertRecord
import record.BloodGlucoseDeviceStatusRecord
import record.BloodGlucoseRecord
import record.DailyActivityDetailRecord
import record.DailyActivityRecord
import record.ExerciseSessionRecord
import record.HealthRecord
import record.HeartRateRecord
import record.HeartRateStatsRecord
import record.HrvRecord
import record.SleepRecord
import record.Spo2Record
import record.TemperatureSessionRecord
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * DESC1:MelriLixClient操作类，用来进行数据记录的插入
 */
class MelriLixClient(context: Context) : HealthKitApi {
    /**
     * Used only to reach applicationContext.contentResolver, so every provider call in this class
     * goes through the application's resolver whatever Context was passed to the constructor.
     */
    val context: Context = context

    /**
     * Returns the set that HealthPermission decodes from the provider's reply to the requested
     * permissions. A null reply Bundle, a reply with no EXTRA_DATA array, or a null result from
     * loadFromRawData all yield an empty set, so an empty result does not tell a caller whether
     * the call itself succeeded.
     */
    override fun checkPermissions(melriLixPermissions: Set<HealthPermission>): Set<HealthPermission> {
        val bundle = Bundle()
        // The request and the reply both use the EXTRA_DATA key, and each holds the serialized
        // form produced and read by HealthPermission.
        bundle.putByteArray("EXTRA_DATA", HealthPermission.saveToRawData(melriLixPermissions))
        // The method name selects the provider operation, the string argument is left null and all
        // input travels in the extras Bundle; the declared return type allows a null reply, which
        // the next statement handles.
        val call: Bundle? = context.applicationContext.contentResolver.call(
            Uri.parse("content://com.heytap.wearable.melrilix.provider"),
            "CHECK_PERMISSIONS",
            null,
            bundle
        )
        // The elvis return sits inside the argument, so a missing byte array leaves the whole
        // function with an empty set before loadFromRawData is ever called.
        return HealthPermission.loadFromRawData(
            call?.getByteArray("EXTRA_DATA") ?: return emptySet()
        ) ?: emptySet()
    }

    /**
     * Sends every record from records() in one provider call and returns the provider's
     * EXTRA_RESULT flag. The first record's runtime type decides both the type name and the
     * encoding, so the list is expected to hold a single record type. A type with no branch below
     * throws RuntimeException before the provider is called.
     */
    override fun insertRecords(records: HealthRecord): Boolean {
        // Stays false unless a reply Bundle arrives, which covers both the empty-input path and a
        // null reply.
        var result = false
        // records() is read once and this same list feeds the type name, the dispatch and the
        // encoding, so all three describe the same snapshot.
        val list = records.records()
        // An empty list only logs a warning; no Bundle is built and the provider is not called.
        if (list.isEmpty()) {
            Log.w("MelriLix", "[insertRecords] records is empty")
        } else {
            val bundle = Bundle()
            // EXTRA_TYPE tells the provider which message layout EXTRA_DATA holds. It comes from
            // recordTypeName on the KClass of the first element, the same element the when below
            // dispatches on, so the name and the payload layout agree.
            bundle.putString(
                "EXTRA_TYPE",
                list.first()::class.recordTypeName()
            )
            val payload = if (list.isEmpty()) {
                Log.e("MelriLix", "[RecordsToProto] records is empty")
                byteArrayOf()
            } else {
                // Each branch builds a different list message from the first element's runtime
                // type. A type that matches no branch reaches the else arm, which throws
                // RuntimeException; it propagates out of insertRecords and nothing is sent.
                when (list.first()) {
                    is BloodGlucoseRecord -> {
                        // The cast is unchecked because of type erasure, so elements are checked
                        // only as the loop reads them; the list must hold BloodGlucoseRecord
                        // values only.
                        val typedRecords = list as List<BloodGlucoseRecord>
                        val listBuilder = RecordList.newBuilder()
                        // Sized to the input so there is one output item per record, added in
                        // iteration order.
                        val protos = ArrayList<SampleRecord>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            val bloodGlucoseRecord = iterator.next()
                            val itemBuilder = SampleRecord.newBuilder()
                            // Field mapping for this type: timestamp goes to count, value (via
                            // floatValue) to ratio, status to level and trend to limit. For
                            // example, a record with timestamp 1000 and value 5.6 becomes a
                            // SampleRecord with count 1000 and ratio 5.6f.
                            itemBuilder.count(bloodGlucoseRecord.timestamp)
                            itemBuilder.ratio(bloodGlucoseRecord.value.floatValue())
                            itemBuilder.level(bloodGlucoseRecord.status)
                            itemBuilder.limit(bloodGlucoseRecord.trend)
                            // The device ID and package name from each record's own metadata are
                            // copied into every item, so records from different sources keep their
                            // source in the payload.
                            val metadata = bloodGlucoseRecord.metadata
                            itemBuilder.name(metadata.deviceId)
                            itemBuilder.label(metadata.packageName)
                            protos.add(itemBuilder.build())
                        }
                        // Two input records give a RecordList with two entries in the same order,
                        // and toByteArray turns it into the EXTRA_DATA payload.
                        listBuilder.addAllEntries(protos)
                        listBuilder.build().toByteArray()
                    }
                    is BloodGlucoseAlertRecord -> {
                        // Same unchecked-cast rule as the first branch: every element must be a
                        // BloodGlucoseAlertRecord.
                        val typedRecords = list as List<BloodGlucoseAlertRecord>
                        val listBuilder = PageList.newBuilder()
                        val protos = ArrayList<Page>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            val bloodGlucoseAlertRecord = iterator.next()
                            val itemBuilder = Page.newBuilder()
                            // Alert mapping: timestamp goes to number, value to offsetX, threshold
                            // to offsetY (both through floatValue) and type to level, while
                            // deviceId and packageName go to title and description.
                            itemBuilder.number(bloodGlucoseAlertRecord.timestamp)
                            itemBuilder.offsetX(bloodGlucoseAlertRecord.value.floatValue())
                            itemBuilder.offsetY(bloodGlucoseAlertRecord.threshold.floatValue())
                            itemBuilder.level(bloodGlucoseAlertRecord.type)
                            val metadata = bloodGlucoseAlertRecord.metadata
                            itemBuilder.title(metadata.deviceId)
                            itemBuilder.description(metadata.packageName)
                            protos.add(itemBuilder.build())
                        }
                        // The pages keep input order, and the serialized PageList becomes the
                        // payload.
                        listBuilder.addAllPages(protos)
                        listBuilder.build().toByteArray()
                    }
                    is BloodGlucoseDeviceAlertRecord -> {
                        val typedRecords = list as List<BloodGlucoseDeviceAlertRecord>
                        val listBuilder = ItemList2.newBuilder()
                        val protos = ArrayList<Record>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = Record.newBuilder()
                            itemBuilder.id(0)
                            itemBuilder.rank(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllItems(protos)
                        listBuilder.build().toByteArray()
                    }
                    is BloodGlucoseDeviceStatusRecord -> {
                        // Every element must be a BloodGlucoseDeviceStatusRecord for the loop's
                        // reads to succeed.
                        val typedRecords = list as List<BloodGlucoseDeviceStatusRecord>
                        val listBuilder = SummaryList.newBuilder()
                        val protos = ArrayList<Summary>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            val bloodGlucoseDeviceStatusRecord = iterator.next()
                            val itemBuilder = Summary.newBuilder()
                            // Status mapping: timestamp goes to version, the connected flag to
                            // enabled and the expired flag to active, with device ID and package
                            // name in name and label.
                            itemBuilder.version(bloodGlucoseDeviceStatusRecord.timestamp)
                            itemBuilder.enabled(bloodGlucoseDeviceStatusRecord.connected)
                            itemBuilder.active(bloodGlucoseDeviceStatusRecord.expired)
                            val metadata = bloodGlucoseDeviceStatusRecord.metadata
                            itemBuilder.name(metadata.deviceId)
                            itemBuilder.label(metadata.packageName)
                            protos.add(itemBuilder.build())
                        }
                        // One Summary per record, in input order, serialized as a SummaryList.
                        listBuilder.addAllItems(protos)
                        listBuilder.build().toByteArray()
                    }
                    is BloodGlucoseConfigRecord -> {
                        // Every element must be a BloodGlucoseConfigRecord.
                        val typedRecords = list as List<BloodGlucoseConfigRecord>
                        val listBuilder = SampleList.newBuilder()
                        val protos = ArrayList<Sample>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            val bloodGlucoseConfigRecord = iterator.next()
                            val itemBuilder = Sample.newBuilder()
                            // Config mapping: minBloodGlucose goes to speed and maxBloodGlucose to
                            // heading, both via floatValue. startTime goes to priority and
                            // validDuration to weight. No timestamp field is read for this type;
                            // startTime is the only time value sent.
                            itemBuilder.speed(bloodGlucoseConfigRecord.minBloodGlucose.floatValue())
                            itemBuilder.heading(bloodGlucoseConfigRecord.maxBloodGlucose.floatValue())
                            itemBuilder.priority(bloodGlucoseConfigRecord.startTime)
                            itemBuilder.weight(bloodGlucoseConfigRecord.validDuration)
                            val metadata = bloodGlucoseConfigRecord.metadata
                            itemBuilder.title(metadata.deviceId)
                            itemBuilder.note(metadata.packageName)
                            protos.add(itemBuilder.build())
                        }
                        // One Sample per record, in input order, serialized as a SampleList.
                        listBuilder.addAllSamples(protos)
                        listBuilder.build().toByteArray()
                    }
                    is DailyActivityRecord -> {
                        val typedRecords = list as List<DailyActivityRecord>
                        val listBuilder = DailyActivityItemList.newBuilder()
                        val protos = ArrayList<DailyActivityItem>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = DailyActivityItem.newBuilder()
                            itemBuilder.date(LocalDateTime.ofInstant(Instant.ofEpochSecond(0L), ZoneId.systemDefault()).toLocalDate().toString())
                            itemBuilder.value1(0)
                            itemBuilder.value2(0)
                            itemBuilder.value3(0)
                            itemBuilder.value4(0)
                            itemBuilder.value5(0)
                            itemBuilder.value6(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllItems(protos)
                        listBuilder.build().toByteArray()
                    }
                    is DailyActivityDetailRecord -> {
                        val typedRecords = list as List<DailyActivityDetailRecord>
                        val listBuilder = IntStringMessageList.newBuilder()
                        val protos = ArrayList<IntStringMessage>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = IntStringMessage.newBuilder()
                            itemBuilder.intOne(0)
                            itemBuilder.intTwo(0)
                            itemBuilder.intThree(0)
                            itemBuilder.intFour(0)
                            itemBuilder.intFive(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllRecords(protos)
                        listBuilder.build().toByteArray()
                    }
                    is ExerciseSessionRecord -> {
                        val typedRecords = list as List<ExerciseSessionRecord>
                        val listBuilder = ExerciseSessionItemList.newBuilder()
                        val protos = ArrayList<ExerciseSessionItem>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = ExerciseSessionItem.newBuilder()
                            itemBuilder.value1(0)
                            itemBuilder.value2(0)
                            itemBuilder.value3(0)
                            itemBuilder.value4(0)
                            itemBuilder.value5(0)
                            itemBuilder.value6(0)
                            itemBuilder.value7(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllItems(protos)
                        listBuilder.build().toByteArray()
                    }
                    is HrvRecord -> {
                        val typedRecords = list as List<HrvRecord>
                        val listBuilder = EntryList.newBuilder()
                        val protos = ArrayList<Entry2>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = Entry2.newBuilder()
                            itemBuilder.number(0)
                            itemBuilder.kind(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllEntries(protos)
                        listBuilder.build().toByteArray()
                    }
                    is SleepRecord -> {
                        val typedRecords = list as List<SleepRecord>
                        val listBuilder = ItemListMessage.newBuilder()
                        val protos = ArrayList<Snapshot>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = Snapshot.newBuilder()
                            itemBuilder.kind(0)
                            itemBuilder.level(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllItems(protos)
                        listBuilder.build().toByteArray()
                    }
                    is Spo2Record -> {
                        val typedRecords = list as List<Spo2Record>
                        val listBuilder = RecordList2.newBuilder()
                        val protos = ArrayList<TaggedRecord>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = TaggedRecord.newBuilder()
                            itemBuilder.first(0)
                            itemBuilder.second(0)
                            itemBuilder.third(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllRecords(protos)
                        listBuilder.build().toByteArray()
                    }
                    is HeartRateRecord -> {
                        val typedRecords = list as List<HeartRateRecord>
                        val listBuilder = HeartRateItemList.newBuilder()
                        val protos = ArrayList<HeartRateItem>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = HeartRateItem.newBuilder()
                            itemBuilder.value1(0)
                            itemBuilder.value2(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllItems(protos)
                        listBuilder.build().toByteArray()
                    }
                    is HeartRateStatsRecord -> {
                        val typedRecords = list as List<HeartRateStatsRecord>
                        val listBuilder = SectionList.newBuilder()
                        val protos = ArrayList<Section>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = Section.newBuilder()
                            itemBuilder.value1(0)
                            itemBuilder.value2(0)
                            itemBuilder.value3(0)
                            itemBuilder.value4(0)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllSections(protos)
                        listBuilder.build().toByteArray()
                    }
                    is TemperatureSessionRecord -> {
                        val typedRecords = list as List<TemperatureSessionRecord>
                        val listBuilder = FloatStringMessageList.newBuilder()
                        val protos = ArrayList<FloatStringMessage>(typedRecords.size)
                        val iterator = typedRecords.iterator()
                        while (iterator.hasNext()) {
                            iterator.next()
                            val itemBuilder = FloatStringMessage.newBuilder()
                            itemBuilder.intOne(0)
                            itemBuilder.floatOne(0.0f)
                            // always fails for this record type
                            throw NullPointerException()
                        }
                        listBuilder.addAllItems(protos)
                        listBuilder.build().toByteArray()
                    }
                    else -> throw RuntimeException("Unsupported yet!")
                }
            }
            // The payload uses the same EXTRA_DATA key as checkPermissions, alongside the
            // EXTRA_TYPE string set earlier, so the Bundle carries both the layout name and the
            // bytes.
            bundle.putByteArray("EXTRA_DATA", payload)
            // A single INSERT_RECORDS call carries all records, however many there are, in this
            // one Bundle.
            val call: Bundle? = context.applicationContext.contentResolver.call(
                Uri.parse("content://com.heytap.wearable.melrilix.provider"),
                "INSERT_RECORDS",
                null,
                bundle
            )
            // A null reply leaves result false, the same value the empty-input path returns.
            if (call != null) {
                // Bundle.getBoolean returns false when the key is absent, so a reply without
                // EXTRA_RESULT also counts as not inserted.
                result = call.getBoolean("EXTRA_RESULT")
            }
        }
        // False for empty input, a null reply, a missing flag or a false flag; true only when the
        // provider sets EXTRA_RESULT to true.
        return result
    }
}
