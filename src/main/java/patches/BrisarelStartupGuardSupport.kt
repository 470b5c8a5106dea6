/*
 * Decides once per process whether the host may keep running: the target package must resolve as
 * the default home activity, and one of its signing certificates must hash to the expected SHA-1
 * fingerprint. ensureAllowedOrExit runs both checks, caches the combined result in a volatile
 * field, and on a false result ends the process through terminateHost. Later calls reuse the
 * cached value without querying the package manager again. The signature path fetches package info
 * by SDK level, pulls certificate bytes, hashes each with sha1Of and compares the formatted
 * fingerprints as strings.
 */
package patches

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.util.Log
import java.security.MessageDigest
import java.util.Locale
import kotlin.system.exitProcess

object BrisarelStartupGuardSupport {
    private const val TAG = "BrisarelBridge"
    private const val TARGET_PACKAGE = "com.hengyue.ytjw"
    private const val EXPECTED_SHA1 = "F4:39:CB:D5:55:5E:72:38:B9:19:CF:5D:5E:AF:0E:9B:A1:74:6D:7B"

    /**
     * Null until the first check completes; volatile so other threads see the stored result. Two
     * threads racing the first call may both run the checks.
     */
    @Volatile
    private var cachedAllowed: Boolean? = null

    // Allowed only when the target package is the default home app and carries the expected signing certificate.
    fun ensureAllowedOrExit(
        context: Context,
        host: Any? = null,
    ): Boolean {
        // A cached false still terminates, so every call after a failed check ends the process,
        // not just the first one.
        cachedAllowed?.let { cached ->
            if (!cached) {
                terminateHost(host)
            }
            return cached
        }
        val launcherOk = isTargetDefaultLauncher(context)
        val signatureOk = hasExpectedSignature(context)
        // Both checks have already run before they are combined, so both results appear in the
        // logs even when the first fails.
        val allowed = launcherOk && signatureOk
        cachedAllowed = allowed
        Log.i(TAG, "startup guard launcherOk=$launcherOk signatureOk=$signatureOk target=$TARGET_PACKAGE")
        Log.d("OTT_PATCH", "[startup.guard] launcherOk=$launcherOk signatureOk=$signatureOk target=$TARGET_PACKAGE")
        if (!allowed) {
            terminateHost(host)
        }
        return allowed
    }

    private fun isTargetDefaultLauncher(context: Context): Boolean {
        return try {
            // ACTION_MAIN with CATEGORY_HOME is the home-screen intent. When no default home app
            // is set, resolution returns the system chooser, whose package won't equal the target.
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            val resolved = context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY,
            )
            val resolvedPackage = resolved?.activityInfo?.packageName
            val matched = resolvedPackage == TARGET_PACKAGE
            if (!matched) {
                Log.w(TAG, "startup guard launcher mismatch resolved=$resolvedPackage expected=$TARGET_PACKAGE")
            }
            matched
        } catch (error: Throwable) {
            Log.w(TAG, "startup guard launcher resolve failed", error)
            false
        }
    }

    private fun hasExpectedSignature(context: Context): Boolean {
        val digests = try {
            loadSigningDigests(context.packageManager)
        } catch (error: Throwable) {
            Log.w(TAG, "startup guard signature read failed", error)
            // A package that isn't installed throws from getPackageInfo, so it lands here and
            // fails the check.
            return false
        }
        // The comparison is exact, so case and colons must match the format sha1Of produces.
        val matched = digests.any { it == EXPECTED_SHA1 }
        if (!matched) {
            Log.w(
                TAG,
                "startup guard signature mismatch actual=$digests expected=$EXPECTED_SHA1",
            )
        }
        return matched
    }

    private fun loadSigningDigests(packageManager: PackageManager): List<String> {
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(
                TARGET_PACKAGE,
                PackageManager.GET_SIGNING_CERTIFICATES,
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(TARGET_PACKAGE, PackageManager.GET_SIGNATURES)
        }
        val signatures = extractSignatureBytes(packageInfo)
        // distinct drops repeats when the same certificate appears more than once in the list.
        return signatures.map(::sha1Of).distinct()
    }

    private fun extractSignatureBytes(packageInfo: PackageInfo): List<ByteArray> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = packageInfo.signingInfo ?: return emptyList()
            // With several signers the current signers are used; otherwise the rotation history is
            // used, so an older certificate in that lineage can also match.
            val signatures = if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            } ?: emptyArray()
            return signatures.map { it.toByteArray() }
        }
        // Before P the deprecated signatures array is read; null gives an empty list, which makes
        // the match fail.
        @Suppress("DEPRECATION")
        val signatures = packageInfo.signatures ?: emptyArray()
        return signatures.map { it.toByteArray() }
    }

    // Colon-separated upper-case hex SHA-1 fingerprint.
    private fun sha1Of(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-1").digest(bytes)
        // Masking with 0xFF keeps negative bytes to two digits, e.g. byte -1 formats as FF, not
        // FFFFFFFF.
        return digest.joinToString(separator = ":") { byte ->
            String.format(Locale.US, "%02X", byte.toInt() and 0xFF)
        }
    }

    /**
     * Finishes the activity stack if the host is an Activity, kills its own pid, then calls
     * exitProcess. Each step's failure is only logged, so the next step still runs.
     */
    private fun terminateHost(host: Any?): Nothing {
        try {
            (host as? Activity)?.finishAffinity()
        } catch (error: Throwable) {
            Log.w(TAG, "startup guard finishAffinity failed", error)
        }
        try {
            Process.killProcess(Process.myPid())
        } catch (error: Throwable) {
            Log.w(TAG, "startup guard killProcess failed", error)
        }
        exitProcess(0)
    }
}
