/*
 * Checks the helpers that turn integers, hex and big integers into bytes, hash strings and decrypt
 * AES text. Each test calls a helper and compares the result with a value worked out by hand, and
 * no state is shared between the tests.
 */
package com.brisarel.tag.watch.utils

import android.util.Base64
import java.math.BigInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.ByteUtils
import kotlin.reflect.AppHelpers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The byte, hash and key rules that the sensor exchange and the signed requests rest on. */
class SharedHelpersTest {
    @Test
    fun sensorIntegersAreLittleEndianAndRoundTrip() {
        // 0x01020304 comes out lowest byte first, as 4, 3, 2, 1, and bytesToInt reverses that
        // exactly.
        val bytes = AppHelpers.intToBytes(0x01020304)
        assertArrayEquals(byteArrayOf(4, 3, 2, 1), bytes)
        assertEquals(0x01020304, AppHelpers.bytesToInt(bytes))
        // BleAuth reads a 3-byte time and adds one second.
        assertEquals(0x030201 + 1, ByteUtils.bytesToInt(byteArrayOf(1, 2, 3)) + 1)
        assertEquals("0a0bff", ByteUtils.toHex(ByteUtils.hexToBytes("0A0BFF")))
        // Slicing from index 1 with 2 yields the bytes 2 and 3.
        assertArrayEquals(byteArrayOf(2, 3), ByteUtils.sliceBytes(1, 2, byteArrayOf(1, 2, 3, 4)))
    }

    @Test
    fun publicKeyCoordinatesTakeExactly32Bytes() {
        val high = BigInteger("ff" + "00".repeat(31), 16) // toByteArray adds a sign byte: 33 bytes
        // bigIntToBytes drops the sign byte, so the result is 32 bytes with 0xff first.
        assertEquals(32, ByteUtils.bigIntToBytes(high).size)
        assertEquals(0xff.toByte(), ByteUtils.bigIntToBytes(high)[0])
        val small = ByteUtils.bigIntToBytes(BigInteger.valueOf(0x0102))
        // A short value is padded on the left: 0x0102 gives 30 zero bytes followed by 1 and 2.
        assertArrayEquals(ByteArray(30) + byteArrayOf(1, 2), small)
    }

    @Test
    fun signaturesAreLowercaseMd5Hex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5("abc"))
        assertEquals(MD5Utils.MD5("acme-watch"), AppHelpers.md5("acme-watch"))
    }

    @Test
    fun sensorKeysDecryptUnderTheirKeyOnly() {
        // Thirty-two ASCII characters give a 32-byte key, so the cipher runs as AES-256.
        val key = "0123456789abcdef0123456789abcdef"
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        val sealed = Base64.encodeToString(cipher.doFinal("k".repeat(192).toByteArray()), Base64.DEFAULT)
        assertEquals("k".repeat(192), AppHelpers.decryptAes(sealed, key))
        // With the reversed key decryption fails, and decryptAes must answer with an empty string
        // instead of throwing.
        assertEquals("", AppHelpers.decryptAes(sealed, key.reversed()))
    }
}
