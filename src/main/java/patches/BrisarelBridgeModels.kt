/*
 * Shared constants for the bridge: package names and a SHA1 string for the target, log tags,
 * broadcast actions, the watchdog alarm request code and timing, and SharedPreferences names and
 * keys.
 */
package patches

internal const val BRISAREL_TARGET_PACKAGE = "com.hengyue.ytjw"
internal const val BRISAREL_TARGET_SHA1 = "F4:39:CB:D5:55:5E:72:38:B9:19:CF:5D:5E:AF:0E:9B:A1:74:6D:7B"
internal const val BRISAREL_XDRIP_PACKAGE = "com.eveningoutpost.dexdrip"
internal const val BRISAREL_BRIDGE_TAG = "BrisarelBridge"
/**
 * Must match the tag BrisarelAnchorLog.d writes to, which repeats this value.
 */
internal const val BRISAREL_PATCH_TAG = "OTT_PATCH"
internal const val BRISAREL_BG_ESTIMATE_ACTION = "com.eveningoutpost.dexdrip.BgEstimate"
internal const val BRISAREL_WATCHDOG_ACTION = "patches.brisarel.bridge.BLE_WATCHDOG"
internal const val BRISAREL_WATCHDOG_REQUEST_CODE = 2993
/**
 * 330_000 ms equals BRISAREL_WATCHDOG_PERIOD_MS plus BRISAREL_WATCHDOG_OFFSET_MS (300_000 + 30_000),
 * i.e. 5.5 minutes.
 */
internal const val BRISAREL_WATCHDOG_INTERVAL_MS = 330_000L
internal const val BRISAREL_WATCHDOG_PERIOD_MS = 300_000L
internal const val BRISAREL_WATCHDOG_OFFSET_MS = 30_000L
internal const val BRISAREL_PREFS_NAME = "mirimex_brisarel_bridge"
/**
 * Key prefix kept distinct from the watchdog.last keys below, so the two key groups in the same
 * preferences file cannot collide.
 */
internal const val BRISAREL_SENT_PREFIX = "sent."
/**
 * These five keys mirror the five fields of BrisarelBloodSugarRecord, one key per field.
 */
internal const val BRISAREL_WATCHDOG_LAST_DATA_NO = "watchdog.last.dataNo"
internal const val BRISAREL_WATCHDOG_LAST_MMOL = "watchdog.last.mmol"
internal const val BRISAREL_WATCHDOG_LAST_MONITOR_TIME = "watchdog.last.monitorTime"
internal const val BRISAREL_WATCHDOG_LAST_MAC = "watchdog.last.mac"
internal const val BRISAREL_WATCHDOG_LAST_DATA_TYPE = "watchdog.last.dataType"
