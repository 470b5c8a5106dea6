package com.heytap.wearable.health

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import app.messages.ItemList
import app.messages.PageList
import app.messages.RecordList
import app.messages.SampleList
import app.messages.SummaryList
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite

/**
 * Stand-in for the host health app's provider (content://com.heytap.wearable.melrilix.provider),
 * which lives in the watch's own health app and can't be had here; tests register it under
 * Robolectric. It answers the calls MelriLix makes: CHECK_AVAILABLE, SET_CLIENT_BINDER (keeps the
 * client's binder per calling package), CHECK_PERMISSIONS (the granted part of the asked set) and
 * INSERT_RECORDS (parses the list message of the named record type and stores its items, if WRITE
 * is granted on that type); delete removes stored records. Grants are what the host app's permission
 * screen would record.
 */
class HostHealthProvider : ContentProvider() {
    val binders = HashMap<String?, IBinder>()
    val records = HashMap<String, MutableList<MessageLite>>()
    private val granted = HashSet<Pair<String, Int>>()

    fun grant(recordType: String, accessType: Int) {
        granted.add(recordType to accessType)
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val reply = Bundle()
        when (method) {
            "CHECK_AVAILABLE" -> {}
            "SET_CLIENT_BINDER" -> {
                val binder = extras?.getBinder("EXTRA_DATA")
                if (binder != null) binders[callingPackage] = binder
                reply.putBoolean("EXTRA_RESULT", binder != null)
            }
            "CHECK_PERMISSIONS" -> {
                val asked = parse(extras?.getByteArray("EXTRA_DATA")) { ItemList.defaultInstance.parserForType.parseFrom(it).items_ }
                val allowed = asked?.filter { (it.name_ to it.version_) in granted } ?: return null
                reply.putByteArray("EXTRA_DATA", ItemList.newBuilder().addAllItems(allowed).build().toByteArray())
            }
            "INSERT_RECORDS" -> {
                val type = extras?.getString("EXTRA_TYPE")
                val items = if ((type to 2) !in granted) null else parse(extras?.getByteArray("EXTRA_DATA")) {
                    when (type) {
                        "BloodGlucoseRecord" -> RecordList.defaultInstance.parserForType.parseFrom(it).entries
                        "BloodGlucoseAlertRecord" -> PageList.DEFAULT_INSTANCE.parserForType.parseFrom(it).pages
                        "BloodGlucoseDeviceStatusRecord" -> SummaryList.defaultInstance.parserForType.parseFrom(it).items
                        "BloodGlucoseConfigRecord" -> SampleList.defaultInstance.parserForType.parseFrom(it).samples_
                        else -> null
                    }
                }
                items?.let { records.getOrPut(type!!) { ArrayList() }.addAll(it) }
                reply.putBoolean("EXTRA_RESULT", items != null)
            }
            else -> return null
        }
        return reply
    }

    private fun <T> parse(data: ByteArray?, parser: (ByteArray) -> T?): T? = try {
        data?.let(parser)
    } catch (e: InvalidProtocolBufferException) {
        null
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /** Removes the records of the type the uri's path names, or all records for the bare authority; the count removed. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        (uri.lastPathSegment?.let { listOf(it) } ?: records.keys.toList()).sumOf { records.remove(it)?.size ?: 0 }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
