package kotlin.reflect;

import android.util.Base64;

import com.brisarel.tag.watch.utils.MD5Utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's own helpers: hidden-string reader, byte packing of
 * the sensor commands, MD5, the AES reading of the bound sensor's keys and the record checks.
 */
public final class AppHelpers {
    /** Longest active time written to the sensor, ms (14 days, the app's default sensor life). */
    public static Long maxActiveTime = 14L * 24 * 60 * 60 * 1000;
    /** Time after which the sensor destroys itself, ms (one day past the active time). */
    public static long destructionTime = 15L * 24 * 60 * 60 * 1000;

    /** Reads a hidden string: no decoder is written, the argument comes back unchanged. */
    public static String hiddenText(String s) {
        return s;
    }

    /** Hex text of bytes, for the logs. */
    public static String toHex(byte[] bytes) {
        return ByteUtils.toHex(bytes);
    }

    /** The sensor's RTC seconds, low byte first. */
    public static int bytesToInt(byte[] bytes) {
        return ByteUtils.bytesToInt(bytes);
    }

    public static byte[] intToBytes(int value) {
        return ByteUtils.intToBytes(value);
    }

    /** Seconds as the sensor's four-byte little-endian field. */
    public static byte[] secondsToBytes(long value) {
        return ByteUtils.intToBytes((int) value);
    }

    /** The session name (hex text) as bytes. */
    public static byte[] hexToBytes(String hex) {
        return ByteUtils.hexToBytes(hex);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** MD5 as lowercase hex. */
    public static String md5(String s) {
        return MD5Utils.MD5(s);
    }

    /** No build sets this flag. */
    public static boolean l0() {
        return false;
    }

    /** AES/ECB/PKCS5 decryption of Base64 text under the key's bytes; "" when it does not decrypt. */
    public static String decryptAes(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static void checkTimestamp(int timestamp) {
        if (timestamp < 0) throw new IllegalArgumentException("timestamp must not be negative");
    }

    public static void checkNonNegative(float value, String name) {
        if (value < 0) throw new IllegalArgumentException(name + " must not be negative");
    }
}
