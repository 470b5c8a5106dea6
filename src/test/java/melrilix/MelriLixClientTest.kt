/*
 * Registers a HostHealthProvider at the host authority before each test and drives the health
 * bridge against it. Grants decide which record types the host accepts, inserted records arrive as
 * protobuf messages kept in host.records under their type name, and host.binders collects what
 * providers hand over. The last test checks that every message type serializes and parses back to
 * an equal message.
 */
package melrilix

import android.app.Application
import app.messages.*
import app.metadata.Metadata
import com.brisarel.tag.watch.utils.HealthRecordUtils
import com.brisarel.tag.watch.utils.HealthRecordUtils.ALERT_TYPE_LOW
import com.brisarel.tag.watch.utils.HealthRecordUtils.PERMISSION_READ
import com.brisarel.tag.watch.utils.HealthRecordUtils.PERMISSION_WRITE
import com.google.protobuf.MessageLite
import com.heytap.wearable.health.HostHealthProvider
import com.heytap.wearable.healthkit.api.unit.BloodGlucose
import com.heytap.wearable.melrilix.MelriLixProvider
import com.tencent.mmkv.MMKV
import com.heytap.wearable.melrilix.api.permission.RequestPermissionContract
import health.permission.HealthPermission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import record.BloodGlucoseAlertRecord
import record.BloodGlucoseConfigRecord
import record.BloodGlucoseDeviceStatusRecord
import record.BloodGlucoseRecord
import record.DailyActivityRecord

/**
 * The health bridge against the stand-in host health app, registered at its authority. The
 * OPPO flavour gate and the oppoSyncDial flag stay closed in this build, so the writing code is
 * called directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MelriLixClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var host: HostHealthProvider

    @Before
    fun registerHost() {
        MMKV.initialize(context)
        // setupContentProvider creates the provider and registers it under this authority, so
        // calls made through a content resolver reach this instance.
        host = Robolectric.setupContentProvider(HostHealthProvider::class.java, "com.heytap.wearable.melrilix.provider")
    }

    @Test
    fun glucoseReadingArrivesInHostWithValueAndTime() {
        host.grant("BloodGlucoseRecord", PERMISSION_WRITE)

        // The reading time is given in milliseconds.
        assertTrue(HealthRecordUtils.writeMelriLixRecord(context, 6.4, "bottomRight", 1_700_000_123_456L))

        val stored = host.records["BloodGlucoseRecord"]!!.single() as SampleRecord
        // The host keeps seconds: 1_700_000_123_456 ms divided by 1000 is 1_700_000_123, and the
        // 456 ms are dropped.
        assertEquals(1_700_000_123, stored.count)
        // The glucose value arrives as a float in the ratio field.
        assertEquals(6.4f, stored.ratio)
        assertEquals(4, stored.limit)
        // The debug row "Delete health data".
        assertEquals(1, HealthRecordUtils.deleteHealthData(context))
        // After deleting, the host holds no list for the type at all, not an empty one.
        assertEquals(null, host.records["BloodGlucoseRecord"])
    }

    @Test
    fun insertRefusedWithoutWriteGrant() {
        host.grant("BloodGlucoseRecord", PERMISSION_READ)
        val record = BloodGlucoseRecord(1_700_000_000, BloodGlucose(5.5f), 3, Metadata.EMPTY)

        // Without a write grant the insert answers false instead of throwing, and nothing is
        // stored.
        assertFalse(MelriLixFactory.client(context).insertRecords(record))
        assertEquals(null, host.records["BloodGlucoseRecord"])
    }

    @Test
    fun checkPermissionsAnswersTheGrantedPart() {
        val client = MelriLixFactory.client(context)
        // With no grants at all the answer is empty.
        assertEquals(emptySet<HealthPermission>(), client.checkPermissions(HealthRecordUtils.requiredPermissions))

        host.grant("BloodGlucoseRecord", PERMISSION_READ)
        host.grant("DailyActivityRecord", PERMISSION_READ)
        // The answer is the granted part of the requested set, so both read permissions must be
        // among requiredPermissions to appear here.
        assertEquals(
            setOf(
                HealthPermission(BloodGlucoseRecord::class, PERMISSION_READ),
                HealthPermission(DailyActivityRecord::class, PERMISSION_READ)
            ),
            client.checkPermissions(HealthRecordUtils.requiredPermissions)
        )
    }

    @Test
    fun providerStartHandsItsBinderToTheHost() {
        // Creating the provider under the app's ".melrilix" authority runs its start-up, which
        // hands exactly one binder to the host.
        Robolectric.buildContentProvider(MelriLixProvider::class.java).create("${context.packageName}.melrilix")

        assertEquals(1, host.binders.size)
    }

    @Test
    fun permissionRequestCarriesTheSetBothWays() {
        val contract = RequestPermissionContract()
        val intent = contract.createIntent(context, HealthRecordUtils.requiredPermissions)

        // The request is addressed to the host health app's package.
        assertEquals("com.heytap.wearable.health", intent.`package`)
        // -1 is the value of Activity.RESULT_OK, and parseResult reads back the same permission
        // set the intent carried.
        assertEquals(HealthRecordUtils.requiredPermissions, contract.parseResult(-1, intent))
        // An empty permission set is refused when the intent is built.
        assertTrue(runCatching { contract.createIntent(context, emptySet()) }.isFailure)
    }

    @Test
    fun recordsOfEachKindArriveAsTheirMessages() {
        for (type in listOf("BloodGlucoseAlertRecord", "BloodGlucoseDeviceStatusRecord", "BloodGlucoseConfigRecord")) {
            host.grant(type, PERMISSION_WRITE)
        }
        val client = MelriLixFactory.client(context)
        // The two metadata strings come out as title and description in an alert message, and as
        // name and label in a status message.
        val device = Metadata("sensor-1", "com.brisarel.tag.watch")
        assertTrue(client.insertRecords(BloodGlucoseAlertRecord(100, BloodGlucose(3.1f), BloodGlucose(3.9f), ALERT_TYPE_LOW, device)))
        assertTrue(client.insertRecords(BloodGlucoseDeviceStatusRecord(200, connected = true, expired = false, metadata = device)))
        assertTrue(client.insertRecords(BloodGlucoseConfigRecord(BloodGlucose(3.9f), BloodGlucose(10.0f), 300, 14f, device)))

        // An alert record maps its time to number, its two glucose values to offsetX and offsetY,
        // and its alert type to level.
        assertEquals(
            Page.newBuilder().number(100).offsetX(3.1f).offsetY(3.9f).level(ALERT_TYPE_LOW).title("sensor-1").description("com.brisarel.tag.watch").build(),
            host.records["BloodGlucoseAlertRecord"]!!.single()
        )
        // The device status record maps its time to version and connected to enabled.
        assertEquals(
            Summary.newBuilder().version(200).enabled(true).name("sensor-1").label("com.brisarel.tag.watch").build(),
            host.records["BloodGlucoseDeviceStatusRecord"]!!.single()
        )
        // For the config record only its integer field is checked, and it lands in priority_.
        assertEquals(300, (host.records["BloodGlucoseConfigRecord"]!!.single() as Sample).priority_)
    }

    @Test
    fun messagesOfEachKindParseBackEqual() {
        val sample = SampleRecord.newBuilder().count(1).ratio(5.5f).level(3).limit(2).name("d").label("p").build()
        // These messages are filled through their fields directly; each repeated field is replaced
        // by a mutable copy with room for one element before it is added to.
        val detailed = DetailedRecord().apply {
            version = 1
            flags = 7
            entries = entries.mutableCopyWithCapacity(1).apply { add(IntTriple().apply { first_ = 1; third_ = 3 }) }
        }
        val snapshot = Snapshot().apply {
            id = 1
            kind = 2
            scale = 0.5f
            floatPair = FloatPair().apply { first_ = 1.5f }
            intPair = IntPair().apply { second_ = 4 }
            records = records.mutableCopyWithCapacity(1).apply { add(detailed) }
            secondaryText = "s"
        }
        val messages: List<MessageLite> = listOf(
            RecordList.newBuilder().addAllEntries(listOf(sample, sample)).build(),
            PageList.newBuilder().addAllPages(listOf(Page.newBuilder().number(1).offsetY(2f).title("t").build())).build(),
            SummaryList.newBuilder().addAllItems(listOf(Summary.newBuilder().version(3).active(true).build())).build(),
            SampleList.newBuilder().addAllSamples(listOf(Sample.newBuilder().heading(10f).priority(5).note("n").build())).build(),
            ItemList2.newBuilder().addAllItems(listOf(Record.newBuilder().id(1).rank(2).build())).build(),
            IntStringMessageList.newBuilder().addAllRecords(listOf(IntStringMessage.newBuilder().intOne(1).intFive(5).build())).build(),
            EntryList.newBuilder().addAllEntries(listOf(Entry2.newBuilder().number(1).kind(2).build())).build(),
            ItemListMessage.newBuilder().addAllItems(listOf(snapshot)).build(),
            RecordList2.newBuilder().addAllRecords(listOf(TaggedRecord.newBuilder().first(1).third(3).build())).build(),
            SectionList.newBuilder().addAllSections(listOf(Section.newBuilder().value1(1).value4(4).build())).build(),
            FloatStringMessageList.newBuilder().addAllItems(listOf(FloatStringMessage.newBuilder().intOne(1).floatOne(2.5f).build())).build(),
            DailyActivityItemList.newBuilder().addAllItems(listOf(DailyActivityItem.newBuilder().date("2026-12-16").value6(6).build())).build(),
            ExerciseSessionItemList.newBuilder().addAllItems(listOf(ExerciseSessionItem.newBuilder().value1(1).value7(7).build())).build(),
            HeartRateItemList.newBuilder().addAllItems(listOf(HeartRateItem.newBuilder().value2(2).build())).build(),
        )
        for (message in messages) {
            val bytes = message.toByteArray()
            // Nested messages are written with their serializedSize as a length prefix, so a wrong
            // size would break parsing of any message that contains this one.
            assertEquals(message.serializedSize, bytes.size)
            // Each message's own parser must rebuild an equal message from its bytes.
            assertEquals(message, message.parserForType.parseFrom(bytes))
        }
    }
}
