/*
 * Decrypts Base64-encoded AES ciphertext back into a UTF-8 string, building a fresh key spec and
 * cipher from the object's fixed key on every call.
 */
package com.brisarel.tag.watch.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {

    /**
     * The UTF-8 bytes of this string become the AES key, so their length must be 16, 24 or 32
     * bytes or init throws InvalidKeyException.
     */
    private val key: String = "PLACEHOLDER_AES_KEY_32_BYTES_XXX"
    private val reserved: Int = 0
    private val ivBytes = ByteArray(8)
    private val iv = IvParameterSpec(ivBytes)

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Malformed Base64 fails in decode with IllegalArgumentException, input whose length is not a
     * multiple of 16 gives IllegalBlockSizeException, and a wrong key usually shows up as
     * BadPaddingException from doFinal.
     */
    fun decrypt(context: String): String {
        // 创建密钥
        val keySpec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")

        // 创建加密器
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

        // 初始化加密器
        cipher.init(Cipher.DECRYPT_MODE, keySpec)

        // 解码 Base64 字符串
        val decodedBytes = Base64.decode(context, Base64.DEFAULT)

        // 解密数据
        val originalBytes = cipher.doFinal(decodedBytes)

        // 将原始字节数组转换为字符串
        return String(originalBytes, StandardCharsets.UTF_8)
    }
}
