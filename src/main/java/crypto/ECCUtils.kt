package crypto

import java.math.BigInteger
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECFieldFp
import java.security.spec.ECPoint

/** Elliptic-curve arithmetic over the keys' prime field (secp256r1 for the sensor). */
object ECCUtils {

    /**
     * ECDH: the private scalar times the peer's public point, as an uncompressed point
     * (0x04, X, Y, each coordinate as long as the field).
     */
    @JvmStatic
    fun multiplyPointB(privateKey: ECPrivateKey, publicKey: ECPublicKey): ByteArray {
        val curve = publicKey.params.curve
        val p = (curve.field as ECFieldFp).p
        val a = curve.a
        var result: ECPoint = ECPoint.POINT_INFINITY
        var addend = publicKey.w
        val k = privateKey.s
        for (i in 0 until k.bitLength()) {
            if (k.testBit(i)) result = add(result, addend, a, p)
            addend = add(addend, addend, a, p)
        }
        val size = (p.bitLength() + 7) / 8
        return byteArrayOf(4) + fixed(result.affineX, size) + fixed(result.affineY, size)
    }

    private fun add(first: ECPoint, second: ECPoint, a: BigInteger, p: BigInteger): ECPoint {
        if (first == ECPoint.POINT_INFINITY) return second
        if (second == ECPoint.POINT_INFINITY) return first
        val (x1, y1) = first.affineX to first.affineY
        val (x2, y2) = second.affineX to second.affineY
        val slope = if (x1 == x2) {
            if ((y1 + y2).mod(p).signum() == 0) return ECPoint.POINT_INFINITY
            (x1 * x1 * BigInteger.valueOf(3) + a) * (y1 * BigInteger.TWO).modInverse(p)
        } else {
            (y2 - y1) * (x2 - x1).modInverse(p)
        }.mod(p)
        val x3 = (slope * slope - x1 - x2).mod(p)
        val y3 = (slope * (x1 - x3) - y1).mod(p)
        return ECPoint(x3, y3)
    }

    private fun fixed(value: BigInteger, size: Int): ByteArray {
        val bytes = value.toByteArray()
        return if (bytes.size >= size) bytes.copyOfRange(bytes.size - size, bytes.size)
        else ByteArray(size - bytes.size) + bytes
    }
}
