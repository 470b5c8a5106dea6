package com.brisarel.tag.watch.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.brisarel.tag.watch.BuildConfig
import java.text.DecimalFormat
import java.util.UUID
import kotlin.reflect.ByteUtils

/** The build flavour's name, as WatchUtils compares it. */
const val BUILD_SDK_NAME = BuildConfig.FLAVOR

/** Hex text of bytes, for the logs. */
fun ByteArray?.toHexString(): String = ByteUtils.toHex(this)

object AppUtils {
    /** Always one decimal: 5.0 gives "5.0". */
    val fixedDecimalFormat = DecimalFormat("0.0")

    /** At most one decimal: 5.0 gives "5", 5.25 gives "5.2". */
    val oneDecimalFormat = DecimalFormat("0.#")

    /**
     * A UUID built from the device's build fields, the same on every start of the app, without a
     * permission; it names the watch in request headers and signatures.
     */
    fun getDeviceId(): String = UUID.nameUUIDFromBytes(
        (Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT)
            .toByteArray()
    ).toString()

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        MiscUtils.getVersionCode(context.packageManager, context.packageName)

    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, service: Class<*>): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Int.MAX_VALUE).any { it.service.className == service.name }

    /** An mmol/L reading as shown: one decimal. */
    fun formatGlucose(value: Float): String = formatFixedDecimal(value)

    fun formatFixedDecimal(value: Number): String = fixedDecimalFormat.format(value)

    fun formatOneDecimal(value: Float): String = getOneDecimalFormat(value)

    fun getOneDecimalFormat(value: Number): String = oneDecimalFormat.format(value)
}
