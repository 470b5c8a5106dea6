/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo in its centre. createQrCode
 * encodes the content into a bit matrix and paints each module in bitmapColor or bgColor into a w
 * by h ARGB bitmap. When logoBitmap is given, it hands that bitmap to overlayLogo, which draws
 * onto a new one. A WriterException in createQrCode, or any exception in overlayLogo, gives null.
 */
package com.brisarel.tag.watch.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import java.util.Hashtable
import com.google.zxing.MultiFormatWriter

internal object QrCodeUtils {
    fun overlayLogo(qrBitmap: Bitmap?, logo: Bitmap, logoRatio: Float): Bitmap? {
        // Ratios outside 0 to 1 fall back to 0.2.
        val ratio = if (logoRatio in 0f..1f) logoRatio else 0.2f
        try {
            val finalW = qrBitmap!!.width
            val finalH = qrBitmap.height
            val logoW = logo.width
            val logoH = logo.height
            val bitmap = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(qrBitmap, 0f, 0f, null)
            val sx = finalW * ratio / logoW
            val sy = finalH * ratio / logoH
            // Scaling around the centre shrinks a logo drawn centred at its own size to ratio of
            // the code's width and height. An 800x800 code with a 200x100 logo at 0.2 gives sx 0.8
            // and sy 1.6, so the logo fills 160x160 and does not keep its aspect ratio.
            canvas.scale(sx, sy, (finalW / 2).toFloat(), (finalH / 2).toFloat())
            canvas.drawBitmap(
                logo, (finalW / 2 - logoW / 2).toFloat(), (finalH / 2 - logoH / 2).toFloat(), null
            )
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun createQrCode(
        mContent: String,
        w: Int = 800,
        h: Int = 800,
        margin: String = "1",
        characterSet: String = "UTF-8",
        errorLevel: String = "L",
        bitmapColor: Int = Color.BLACK,
        bgColor: Int = Color.WHITE,
        logoBitmap: Bitmap? = null,
        logoRatio: Float = 0.2f
    ): Bitmap? {
        // Empty content or a negative size returns null before any encoding.
        if (TextUtils.isEmpty(mContent) || w < 0 || h < 0) return null

        try {
            val hst = Hashtable<EncodeHintType, Any>()
            // Each hint is set only when its string is non-empty; otherwise ZXing uses its own
            // default.
            if (!TextUtils.isEmpty(characterSet)) hst[EncodeHintType.CHARACTER_SET] = characterSet
            if (!TextUtils.isEmpty(errorLevel)) hst[EncodeHintType.ERROR_CORRECTION] = errorLevel
            if (!TextUtils.isEmpty(margin)) hst[EncodeHintType.MARGIN] = margin

            val bm = MultiFormatWriter().encode(mContent, BarcodeFormat.QR_CODE, w, h, hst)
            val pixels = IntArray(w * h)
            for (i in 0 until h) {
                for (j in 0 until w) {
                    // 从位矩阵的行数据中取出 (j, i) 处的位
                    val isSet = bm.get(j, i)
                    // Pixels are row-major: row i starts at i * w, which matches the stride w
                    // passed to setPixels.
                    pixels[i * w + j] =
                        if (isSet) bitmapColor else bgColor
                }
            }
            var bitmap: Bitmap? = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap!!.setPixels(pixels, 0, w, 0, 0, w, h)

            if (logoBitmap != null) {
                // overlayLogo's result, a new bitmap or null on failure, becomes the return value.
                bitmap = overlayLogo(bitmap, logoBitmap, logoRatio)
            }
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

}
