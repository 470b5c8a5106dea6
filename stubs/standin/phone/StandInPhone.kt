package standin.phone

import java.security.MessageDigest
import java.util.UUID

/**
 * Stand-in for the phone app, the GATT client of the watch's BleService: it builds the 16-character
 * auth code from the shared code table and writes it, then writes data commands as JSON. [write]
 * hands a write request to the watch's GATT server (under Robolectric, its shadow).
 */
class StandInPhone(private val codes: List<String>, private val write: (UUID, ByteArray) -> Unit) {

    /** Picks the table entries named by the 8 [digits], signs them with MD5 and interleaves both. */
    fun authCode(digits: String): String {
        val md5 = MessageDigest.getInstance("MD5")
            .digest(digits.map { codes[it - '0'] }.joinToString("").toByteArray())
            .joinToString("") { "%02x".format(it) }
        val sign = digits.indices.map { md5.chunked(4)[it][(digits[it] - '0') % 4] }
        return digits.indices.joinToString("") { "${digits[it]}${sign[it]}" }
    }

    fun authorise(code: String) = write(AUTH, code.toByteArray())

    fun unlock(mac: String) = write(DATA, "{\"0Ax1\":\"$mac\"}".toByteArray())

    companion object {
        val AUTH: UUID = UUID.fromString("e06e1d43-1319-4ebf-94b0-5b0e5318a2f1")
        val DATA: UUID = UUID.fromString("e06e1d43-1339-4ebf-94b0-5f0e8888a2f1")
    }
}
